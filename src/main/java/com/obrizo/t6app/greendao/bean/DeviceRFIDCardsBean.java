package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class DeviceRFIDCardsBean implements Serializable {

    private static final long serialVersionUID = 183430681801368770L;
    @Id
    private Long id;
    private Integer creator;
    private String code;
    private String creatorName;
    private String orderNum;
    private String remark;
    private Integer locaId;//locationId
    private String finalTime;
    private String locaName;
    private Integer companyId;
    private String createTime;
    private String name;
    private String modifierName;
    private Integer isDel;
    private Integer finalModifier;

    @Generated(hash = 1090902971)
    public DeviceRFIDCardsBean(Long id, Integer creator, String code,
            String creatorName, String orderNum, String remark, Integer locaId,
            String finalTime, String locaName, Integer companyId, String createTime,
            String name, String modifierName, Integer isDel, Integer finalModifier) {
        this.id = id;
        this.creator = creator;
        this.code = code;
        this.creatorName = creatorName;
        this.orderNum = orderNum;
        this.remark = remark;
        this.locaId = locaId;
        this.finalTime = finalTime;
        this.locaName = locaName;
        this.companyId = companyId;
        this.createTime = createTime;
        this.name = name;
        this.modifierName = modifierName;
        this.isDel = isDel;
        this.finalModifier = finalModifier;
    }

    @Generated(hash = 183974000)
    public DeviceRFIDCardsBean() {
    }

    public String getCode() {
        return code;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public Integer getFinalModifier() {
        return finalModifier;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public Integer getLocaId() {
        return locaId;
    }

    public String getLocaName() {
        return locaName;
    }

    public String getModifierName() {
        return modifierName;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setFinalModifier(Integer finalModifier) {
        this.finalModifier = finalModifier;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setLocaId(Integer locaId) {
        this.locaId = locaId;
    }

    public void setLocaName(String locaName) {
        this.locaName = locaName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
