/*
 * Holds configuration values filled through setters on a no-argument instance, with a paired
 * getter for each of its ten fields. Three flags are boxed Integers while the ids are plain ints,
 * so the flags can be absent as null where the ids default to 0.
 */
package com.obrizo.t6app.bean;

public class SystemConfigBean {

    private int id;
    /**
     * Boxed, so null stays distinct from 0; comparing with == against another Integer or unboxing
     * a null value into an int needs care, the latter throwing NullPointerException.
     */
    private Integer isCaptchaEnable;
    private String name;
    private Integer isAutoPassword;
    private Integer hideUserProtocol;
    private String logo;
    /**
     * Plain int ids read as 0 when never set.
     */
    private int logoId;
    private String color;
    private String appImageUrl;
    private int appImageId;

    public int getAppImageId() {
        return appImageId;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getColor() {
        return color;
    }

    public Integer getHideUserProtocol() {
        return hideUserProtocol;
    }

    public int getId() {
        return id;
    }

    public Integer getIsAutoPassword() {
        return isAutoPassword;
    }

    public Integer getIsCaptchaEnable() {
        return isCaptchaEnable;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }

    public void setAppImageId(int appImageId) {
        this.appImageId = appImageId;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHideUserProtocol(Integer hideUserProtocol) {
        this.hideUserProtocol = hideUserProtocol;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAutoPassword(Integer isAutoPassword) {
        this.isAutoPassword = isAutoPassword;
    }

    public void setIsCaptchaEnable(Integer isCaptchaEnable) {
        this.isCaptchaEnable = isCaptchaEnable;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Omits isCaptchaEnable, isAutoPassword and hideUserProtocol, so log output from it does
        // not show those three flags.
        return "SystemConfigBean{" + "id=" + id + ", name='" + name + '\'' + ", logo='" + logo + '\'' + ", logoId=" + logoId + ", color='" + color + '\'' + ", appImageUrl='" + appImageUrl + '\'' + ", appImageId=" + appImageId + '}';
    }
}
