package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Unique;

@Entity(
        nameInDb = "message_group_table",//将此实体类映射到数据库中的表名，表名会自动设置为与类名相同。使用这个注释可以为要映射的表设置不同的名称
        indexes = {@Index(value = "code ASC", unique = true)}//在于将字段标记为唯一字段
)
public class MessageGroup {


    @Id
    private Long id;
    private String name;
    @Unique
    private String code;
    private String color;
    private String url;
    private Integer orderNum;
    private Integer userId;
    private String lastMsg;
    private Integer lastNum;
    private String on;

    private Long updateTime;

    @Generated(hash = 231850782)
    public MessageGroup(Long id, String name, String code, String color, String url, Integer orderNum, Integer userId, String lastMsg, Integer lastNum, String on, Long updateTime) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.color = color;
        this.url = url;
        this.orderNum = orderNum;
        this.userId = userId;
        this.lastMsg = lastMsg;
        this.lastNum = lastNum;
        this.on = on;
        this.updateTime = updateTime;
    }

    @Generated(hash = 33663418)
    public MessageGroup() {
    }

    public String getCode() {
        return this.code;
    }

    public String getColor() {
        return this.color;
    }

    public Long getId() {
        return this.id;
    }

    public String getLastMsg() {
        return this.lastMsg;
    }

    public Integer getLastNum() {
        return this.lastNum;
    }

    public String getName() {
        return this.name;
    }

    public String getOn() {
        return this.on;
    }

    public Integer getOrderNum() {
        return this.orderNum;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastNum(Integer lastNum) {
        this.lastNum = lastNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
