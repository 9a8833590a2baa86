package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 离线设备基础数据
 */
@Entity
public class DevicesBean implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    private Long id;
    // 设备编码
    private String code;
    // 设备名称
    private String name;
    // 卡码
    private String rfCode;
    @Transient
    private boolean isCheck;

    @Generated(hash = 862833967)
    public DevicesBean(Long id, String code, String name, String rfCode) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.rfCode = rfCode;
    }

    @Generated(hash = -1014703154)
    public DevicesBean() {
    }

    public Long getId() {
        return this.id;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getRfCode() {
        return this.rfCode;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRfCode(String rfCode) {
        this.rfCode = rfCode;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
