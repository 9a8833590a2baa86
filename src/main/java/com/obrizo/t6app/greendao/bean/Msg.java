package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 消息表
 */
@Entity
public class Msg {

    @Id
    // 消息id (infoId)
    private Long id;
    // 消息分组编码
    private String code;
    // 消息内容
    private String msg;
    // 消息名称
    private String name;
    // 打开的页面
    private String appUrl;
    // 用户id
    private Integer userId;
    // 0:未读 1:已读
    private Integer unReadType;
    // 接收时间
    private Long createDate;

    @Generated(hash = -2030068061)
    public Msg(Long id, String code, String msg, String name, String appUrl, Integer userId, Integer unReadType, Long createDate) {
        this.id = id;
        this.code = code;
        this.msg = msg;
        this.name = name;
        this.appUrl = appUrl;
        this.userId = userId;
        this.unReadType = unReadType;
        this.createDate = createDate;
    }

    @Generated(hash = 74637346)
    public Msg() {
    }

    public Long getId() {
        return this.id;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getName() {
        return this.name;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getUnReadType() {
        return this.unReadType;
    }

    public Long getCreateDate() {
        return this.createDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUnReadType(Integer unReadType) {
        this.unReadType = unReadType;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
