package com.obrizo.t6app.rfid.presenter;

public enum  RfidLoopingStatus{
    /** 停止状态 */
    STOPPED(),
    /** 正在启动 */
    STARTING(),
    /** 已经启动 */
    STARTED(),
    /** 正在停止 */
    STOPPING()
    ;

}
