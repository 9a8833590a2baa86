package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 活跃人员Bean
 */

@Entity
public class UnlineResultBean {

    @Id
    private Long id;

    @Unique
    private Long parentId;

    // 上传code标准
    private String code;

    private Integer userId;

    // 上传集合类型0活跃人员 1班后会 2离线模式
    private int dataType;

    private String addList;

    // 存储上传的时间
    private String addTime;

    private String rfCode;

    private String devCode;

    // 上传状态 0:等待上传 1:正在上传 2:上传完成 3:上传暴露
    private int uploadStatus;

    private String uploadTime;

    @Generated(hash = 601900810)
    public UnlineResultBean(Long id, Long parentId, String code, Integer userId,
            int dataType, String addList, String addTime, String rfCode,
            String devCode, int uploadStatus, String uploadTime) {
        this.id = id;
        this.parentId = parentId;
        this.code = code;
        this.userId = userId;
        this.dataType = dataType;
        this.addList = addList;
        this.addTime = addTime;
        this.rfCode = rfCode;
        this.devCode = devCode;
        this.uploadStatus = uploadStatus;
        this.uploadTime = uploadTime;
    }

    @Generated(hash = 1904284414)
    public UnlineResultBean() {
    }

    public String getAddList() {
        return this.addList;
    }
    public String getAddTime() {
        return this.addTime;
    }
    public String getCode() {
        return this.code;
    }
    public int getDataType() {
        return this.dataType;
    }
    public String getDevCode() {
        return this.devCode;
    }
    public Long getId() {
        return this.id;
    }
    public Long getParentId() {
        return this.parentId;
    }
    public String getRfCode() {
        return this.rfCode;
    }
    public int getUploadStatus() {
        return this.uploadStatus;
    }
    public String getUploadTime() {
        return this.uploadTime;
    }
    public Integer getUserId() {
        return this.userId;
    }
    public void setAddList(String addList) {
        this.addList = addList;
    }
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
    public void setRfCode(String rfCode) {
        this.rfCode = rfCode;
    }
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }


}
