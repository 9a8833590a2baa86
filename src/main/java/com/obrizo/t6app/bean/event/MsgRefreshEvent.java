package com.obrizo.t6app.bean.event;

/**
 * Posted when a web-socket message was stored; code is the message group to refresh.
 */
public class MsgRefreshEvent {

    private String refresh;
    private String code;

    public MsgRefreshEvent(String refresh, String code) {
        this.refresh = refresh;
        this.code = code;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getCode() {
        return code;
    }
}
