/*
 * Holds the createCaptcha reply; Gson maps the code, uuid, img and msg JSON keys onto public
 * fields.
 */
package com.obrizo.t6app.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取验证码接口实体
 */
public class CaptchaResponse implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("img")
    public String img;

    @SerializedName("msg")
    public String msg;
}
