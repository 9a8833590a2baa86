/*
 * Holds the login reply. Gson fills it by matching JSON keys to these field names, since none
 * carry @SerializedName. The fields are the session token, expiry, user id, result code, authority
 * list, system parameters, and captcha data with a message.
 */
package com.obrizo.t6app.network;

import java.util.List;
import java.util.Map;

public class BaseLoginResponse {

    private String token;
    private int expire;
    private int userId;
    private int code;
    private List<String> authorityList;
    /**
     * img and uuid below use the same JSON keys as CaptchaResponse, so the login reply can carry
     * those same captcha fields alongside this flag.
     */
    private boolean captchaOnOff;
    private Map<String, Object> sysParams; //系统公共参数
    private String img;
    private String uuid;
    private String msg;

    public boolean isCaptchaOnOff() {
        return captchaOnOff;
    }

    public void setCaptchaOnOff(boolean captchaOnOff) {
        this.captchaOnOff = captchaOnOff;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Object> getSysParams() {
        return sysParams;
    }

    public void setSysParams(Map<String, Object> sysParams) {
        this.sysParams = sysParams;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public int getExpire() {
        return expire;
    }

    public int getUserId() {
        return userId;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object's list. The value is
     * null if the reply had no such key.
     */
    public List<String> getAuthorityList() {
        return authorityList;
    }

    public void setAuthorityList(List<String> authorityList) {
        this.authorityList = authorityList;
    }

}
