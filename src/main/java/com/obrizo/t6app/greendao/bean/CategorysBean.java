package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class CategorysBean implements Serializable {

    private static final long serialVersionUID = -7511811331242837036L;
    @Id
    private Long id;
    private Integer creator;
    private String code;
    private Integer level;
    private String creatorName;
    private String orderNum;
    private String remark;
    private Integer isLeaf;
    private Integer parentId;
    private String finalTime;
    private Integer companyId;
    private String parentName;
    private String createTime;
    private String name;
    private String longCode;
    private String modifierName;
    private Integer isDel;
    private Integer finalModifier;
    private String longName;

    @Generated(hash = 1794718444)
    public CategorysBean(Long id, Integer creator, String code, Integer level,
            String creatorName, String orderNum, String remark, Integer isLeaf,
            Integer parentId, String finalTime, Integer companyId,
            String parentName, String createTime, String name, String longCode,
            String modifierName, Integer isDel, Integer finalModifier,
            String longName) {
        this.id = id;
        this.creator = creator;
        this.code = code;
        this.level = level;
        this.creatorName = creatorName;
        this.orderNum = orderNum;
        this.remark = remark;
        this.isLeaf = isLeaf;
        this.parentId = parentId;
        this.finalTime = finalTime;
        this.companyId = companyId;
        this.parentName = parentName;
        this.createTime = createTime;
        this.name = name;
        this.longCode = longCode;
        this.modifierName = modifierName;
        this.isDel = isDel;
        this.finalModifier = finalModifier;
        this.longName = longName;
    }

    @Generated(hash = 966325712)
    public CategorysBean() {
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

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLongCode() {
        return longCode;
    }

    public String getLongName() {
        return longName;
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

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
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

    public void setIsLeaf(Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setLongName(String longName) {
        this.longName = longName;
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

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
