package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class DeviceClasssBean implements Serializable {

    private static final long serialVersionUID = 8330089110079742078L;
    @Id
    private Long id;
    private Integer creator;
    private String code;
    private Integer level;
    private String creatorName;
    private String orderNum;
    private Integer isLeaf;
    private Integer parentId;//可空
    private String content;//可空
    private String finalTime;
    private Integer companyId;
    private String parentName;
    private String parentCode;
    private String createTime;
    private String name;
    private String parentId_name;
    private String longCode;
    private String modifierName;
    private Integer isDel;
    private Integer finalModifier;
    private String longName;
    private String parentId_code;
    private boolean isCheck;

    @Generated(hash = 2062767774)
    public DeviceClasssBean(Long id, Integer creator, String code, Integer level,
            String creatorName, String orderNum, Integer isLeaf, Integer parentId,
            String content, String finalTime, Integer companyId, String parentName,
            String parentCode, String createTime, String name, String parentId_name,
            String longCode, String modifierName, Integer isDel, Integer finalModifier,
            String longName, String parentId_code) {
        this.id = id;
        this.creator = creator;
        this.code = code;
        this.level = level;
        this.creatorName = creatorName;
        this.orderNum = orderNum;
        this.isLeaf = isLeaf;
        this.parentId = parentId;
        this.content = content;
        this.finalTime = finalTime;
        this.companyId = companyId;
        this.parentName = parentName;
        this.parentCode = parentCode;
        this.createTime = createTime;
        this.name = name;
        this.parentId_name = parentId_name;
        this.longCode = longCode;
        this.modifierName = modifierName;
        this.isDel = isDel;
        this.finalModifier = finalModifier;
        this.longName = longName;
        this.parentId_code = parentId_code;
    }

    @Generated(hash = 1083766980)
    public DeviceClasssBean() {
    }

    public String getCode() {
        return code;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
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

    public String getParentCode() {
        return parentCode;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentId_code() {
        return parentId_code;
    }

    public String getParentId_name() {
        return parentId_name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setParentId_code(String parentId_code) {
        this.parentId_code = parentId_code;
    }

    public void setParentId_name(String parentId_name) {
        this.parentId_name = parentId_name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
