package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 活跃人员Bean
 */

@Entity
public class UnlineDetailResultBean {

    @Id
    private Long id;

    @Unique
    private Long parentId;

    private String code;

    private Integer userId;

    private String detail;

    @Generated(hash = 1322663495)
    public UnlineDetailResultBean(Long id, Long parentId, String code, Integer userId, String detail) {
        this.id = id;
        this.parentId = parentId;
        this.code = code;
        this.userId = userId;
        this.detail = detail;
    }

    @Generated(hash = 940492094)
    public UnlineDetailResultBean() {
    }

    public String getCode() {
        return this.code;
    }
    public String getDetail() {
        return this.detail;
    }
    public Long getId() {
        return this.id;
    }
    public Long getParentId() {
        return this.parentId;
    }
    public Integer getUserId() {
        return this.userId;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }


}
