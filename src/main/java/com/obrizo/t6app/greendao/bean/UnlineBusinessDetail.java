package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 业务提交集合
 */
@Entity
public class UnlineBusinessDetail {
    @Id(autoincrement = true)
    private Long id;
    private Long parentId;
    private Long bdId;
    // 业务id
    private String code;
    // 用户id
    private Integer userId;
    private String rfCode;
    private String devCode;
    // 提交集合
    private String detail;

    @Generated(hash = 517176014)
    public UnlineBusinessDetail(Long id, Long parentId, Long bdId, String code,
            Integer userId, String rfCode, String devCode, String detail) {
        this.id = id;
        this.parentId = parentId;
        this.bdId = bdId;
        this.code = code;
        this.userId = userId;
        this.rfCode = rfCode;
        this.devCode = devCode;
        this.detail = detail;
    }

    @Generated(hash = 547425257)
    public UnlineBusinessDetail() {
    }

    public Long getBdId() {
        return this.bdId;
    }

    public String getCode() {
        return this.code;
    }

    public String getDetail() {
        return this.detail;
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

    public Integer getUserId() {
        return this.userId;
    }

    public void setBdId(Long bdId) {
        this.bdId = bdId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
