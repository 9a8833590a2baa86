package com.obrizo.t6app.webstock;

/**
 * One message frame of the message web socket (JSON).
 */
public class WebStockBean {
    private Long infoId;
    private String code;
    private String msg;
    private String appUrl;
    private String name;
    /**
     * True when the message was already delivered as an offline push notification.
     */
    private boolean hadOfflinePushed;

    public Long getInfoId() {
        return infoId;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isHadOfflinePushed() {
        return hadOfflinePushed;
    }
}
