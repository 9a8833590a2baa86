/*
 * Presenter contract that lets a view switch continuous RFID tag (EPC) reading on and off.
 */
package com.obrizo.t6app.rfid.presenter;

import com.obrizo.t6app.mvp.Presenter;

public interface RfidReaderControl extends Presenter {

    /**
     * 关掉epc识别
     */
    void stopLoopReadTag();
    /**
     * 打开epc识别
     */
    void startLoopReadTag();

}
