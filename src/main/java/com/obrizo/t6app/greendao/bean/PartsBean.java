package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity(generateConstructors = false)
public class PartsBean implements Serializable {
    @Transient
    private boolean isCheck;

    private static final long serialVersionUID = 1256798340765536224L;
    @Id(autoincrement = true)
    private Long id;
    @NotNull
    private String createTime;
    private Integer creator;
    private Integer finalModifier;
    @NotNull
    private String orderNum;
    private String modifierName;
    private String description;
    private Integer isDel;
    private Integer isLeaf;
    private Integer level;
    private String creatorName;
    private String finalTime;
    private String attachment;
    private String describe;
    private String size;
    private String imgs;
    private String texture;
    private String manufacturer;
    private String manufacturerCode;
    private String importantLevel_name;
    private String importantLevel;

    private String supplierCode;
    private String supplierId;
    private String manufacturerId;

    private String source;
    private String supper;
    private String parentId_code;
    private String model;
    private String bomType;
    private String bomCode;
    private String parentId_name;

    @NotNull
    private String code;
    @Property(nameInDb = "deviceId_code")
    private String deviceId_code;
    @Property(nameInDb = "device_id")
    private Integer deviceId;
    @NotNull
    @Property(nameInDb = "long_code")
    private String longCode;
    @Property(nameInDb = "deviceId_name")
    private String deviceId_name;
    @Property(nameInDb = "parent_id")
    private Integer parentId;
    @Property(nameInDb = "company_id")
    private Integer companyId;
    private String parentName;
    @NotNull
    private String name;
    @NotNull
    @Property(nameInDb = "long_name")
    private String longName;

    public String getCode() {
        return this.code;
    }

    public Integer getCompanyId() {
        return this.companyId;
    }

    public Integer getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceId_code() {
        return this.deviceId_code;
    }

    public String getDeviceId_name() {
        return this.deviceId_name;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public String getLongCode() {
        return this.longCode;
    }

    public String getLongName() {
        return this.longName;
    }

    public String getName() {
        return this.name;
    }

    public Integer getParentId() {
        return this.parentId;
    }

    public String getParentName() {
        return this.parentName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceId_code(String deviceId_code) {
        this.deviceId_code = deviceId_code;
    }

    public void setDeviceId_name(String deviceId_name) {
        this.deviceId_name = deviceId_name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public PartsBean(Long id, String code, String deviceId_code, Integer deviceId, String longCode, String deviceId_name, Integer parentId, Integer companyId, String parentName, String name, String longName) {
        this.id = id;
        this.code = code;
        this.deviceId_code = deviceId_code;
        this.deviceId = deviceId;
        this.longCode = longCode;
        this.deviceId_name = deviceId_name;
        this.parentId = parentId;
        this.companyId = companyId;
        this.parentName = parentName;
        this.name = name;
        this.longName = longName;
    }

    @Generated(hash = 1755822330)
    public PartsBean() {
    }
}
