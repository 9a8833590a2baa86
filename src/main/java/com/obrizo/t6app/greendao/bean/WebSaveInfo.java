package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class WebSaveInfo {

    private String view;
    private String title;
    private String value;
    private int userId;
    private int isShow;

    public int getIsShow() {
        return this.isShow;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getValue() {
        return this.value;
    }

    public String getView() {
        return this.view;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setView(String view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "WebSaveInfo{" +
                "view='" + view + '\'' +
                ", title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", userId=" + userId +
                ", isShow=" + isShow +
                '}';
    }

    @Generated(hash = 1656866665)
    public WebSaveInfo(String view, String title, String value, int userId, int isShow) {
        this.view = view;
        this.title = title;
        this.value = value;
        this.userId = userId;
        this.isShow = isShow;
    }

    @Generated(hash = 733167159)
    public WebSaveInfo() {
    }
}
