package com.obrizo.t6app.rfid.presenter;

import com.obrizo.t6app.mvp.ContextProvider;

public interface RfidReaderView extends ContextProvider {

    /**
     * 设置epc
     * @param epc 卡号
     */
    void showEpc(String epc);

    /**
     * 显示初始化状态和当前操作
     * @param status 初始化状态
     * @param operator 当前操作
     */
    void displayStatus(String status, String operator);

    /**
     * 提示消息
     * @param msg 消息
     */
    void toastWhenFinished(String msg);

}
