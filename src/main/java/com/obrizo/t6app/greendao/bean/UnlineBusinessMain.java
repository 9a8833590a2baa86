package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 离线业务表 主表
 */
@Entity
public class UnlineBusinessMain {
    @Id(autoincrement = true)
    private Long id;
    // 用户id
    private Integer userId;
    // 业务接口编码
    private String businessCode;
    // 接口返回
    private Long businessId;
    // 卡码
    private String rfCode;
    // 设备码
    private String devCode;
    // 当前业务id对应则是单据
    private String businessData;
    // 单据时间
    private String businessDataTime;
    // 项目名称
    private String businessProData;
    // 项目时间
    private String businessProDataTime;
    // 上传状态 0:等待上传 1:正在上传 2:上传完成 3:上传暴露
    private Integer uploadStatus;
    // 上传时间
    private String uploadTime;
    // 上传失败的返回
    private String uploadFail;
    // 班组 | 项目 | 工种
    private String classDate;
    // 1白班，2中班，3晚班
    private Integer classes;
    // 扩展
    private String bak1;
    // 扩展
    private String bak2;
    @Generated(hash = 1323208564)
    public UnlineBusinessMain(Long id, Integer userId, String businessCode,
            Long businessId, String rfCode, String devCode, String businessData,
            String businessDataTime, String businessProData,
            String businessProDataTime, Integer uploadStatus, String uploadTime,
            String uploadFail, String classDate, Integer classes, String bak1,
            String bak2) {
        this.id = id;
        this.userId = userId;
        this.businessCode = businessCode;
        this.businessId = businessId;
        this.rfCode = rfCode;
        this.devCode = devCode;
        this.businessData = businessData;
        this.businessDataTime = businessDataTime;
        this.businessProData = businessProData;
        this.businessProDataTime = businessProDataTime;
        this.uploadStatus = uploadStatus;
        this.uploadTime = uploadTime;
        this.uploadFail = uploadFail;
        this.classDate = classDate;
        this.classes = classes;
        this.bak1 = bak1;
        this.bak2 = bak2;
    }
    @Generated(hash = 1254367129)
    public UnlineBusinessMain() {
    }
    public String getBak1() {
        return this.bak1;
    }
    public String getBak2() {
        return this.bak2;
    }
    public String getBusinessCode() {
        return this.businessCode;
    }
    public String getBusinessData() {
        return this.businessData;
    }
    public String getBusinessDataTime() {
        return this.businessDataTime;
    }
    public Long getBusinessId() {
        return this.businessId;
    }
    public String getBusinessProData() {
        return this.businessProData;
    }
    public String getBusinessProDataTime() {
        return this.businessProDataTime;
    }
    public String getClassDate() {
        return this.classDate;
    }
    public Integer getClasses() {
        return this.classes;
    }
    public String getDevCode() {
        return this.devCode;
    }
    public Long getId() {
        return this.id;
    }
    public String getRfCode() {
        return this.rfCode;
    }
    public String getUploadFail() {
        return this.uploadFail;
    }
    public Integer getUploadStatus() {
        return this.uploadStatus;
    }
    public String getUploadTime() {
        return this.uploadTime;
    }
    public Integer getUserId() {
        return this.userId;
    }
    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }
    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }
    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }
    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }
    public void setBusinessDataTime(String businessDataTime) {
        this.businessDataTime = businessDataTime;
    }
    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }
    public void setBusinessProData(String businessProData) {
        this.businessProData = businessProData;
    }
    public void setBusinessProDataTime(String businessProDataTime) {
        this.businessProDataTime = businessProDataTime;
    }
    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }
    public void setClasses(Integer classes) {
        this.classes = classes;
    }
    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setRfCode(String rfCode) {
        this.rfCode = rfCode;
    }
    public void setUploadFail(String uploadFail) {
        this.uploadFail = uploadFail;
    }
    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
