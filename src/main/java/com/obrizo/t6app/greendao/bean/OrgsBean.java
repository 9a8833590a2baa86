package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity(generateConstructors = false)
public class OrgsBean implements Serializable {


    private static final long serialVersionUID = -2273519780942169054L;


    @Id(autoincrement = true)
    private Long id;

    private Integer creator;

    private String code;

    private Integer level;

    @Property(nameInDb = "create_name")
    private String creatorName;

    @NotNull
    @Property(nameInDb = "order_num")
    private Integer orderNum;

    @Property(nameInDb = "is_admin")
    private Integer isAdmin;

    @Property(nameInDb = "is_company")
    private Integer isCompany;

    @Property(nameInDb = "is_leaf")
    private Integer isLeaf;

    @Property(nameInDb = "parent_id")
    private Long parentId;

    @Property(nameInDb = "final_time")
    private String finalTime;

    @Property(nameInDb = "company_id")
    private Integer companyId;

    @NotNull
    @Property(nameInDb = "parent_name")
    private String parentName;

    @NotNull
    @Property(nameInDb = "create_time")
    private String createTime;

    @NotNull
    private String name;
    private String longCode;

    private String describe;

    @Property(nameInDb = "modifier_name")
    private String modifierName;

    @Property(nameInDb = "is_del")
    private Integer isDel;

    @Property(nameInDb = "final_modifier")
    private Integer finalModifier;

    @NotNull
    @Property(nameInDb = "long_name")
    private String longName;

    @Transient
    private boolean isCheck;

    public OrgsBean(Long id, Integer creator, String code, Integer level, String creatorName, Integer orderNum, Integer isAdmin, Integer isCompany, Integer isLeaf, Long parentId, String finalTime, Integer companyId, String parentName, String createTime, String name, String longCode, String describe, String modifierName, Integer isDel, Integer finalModifier, String longName) {
        this.id = id;
        this.creator = creator;
        this.code = code;
        this.level = level;
        this.creatorName = creatorName;
        this.orderNum = orderNum;
        this.isAdmin = isAdmin;
        this.isCompany = isCompany;
        this.isLeaf = isLeaf;
        this.parentId = parentId;
        this.finalTime = finalTime;
        this.companyId = companyId;
        this.parentName = parentName;
        this.createTime = createTime;
        this.name = name;
        this.longCode = longCode;
        this.describe = describe;
        this.modifierName = modifierName;
        this.isDel = isDel;
        this.finalModifier = finalModifier;
        this.longName = longName;
    }

    public String getCode() {
        return this.code;
    }

    public Integer getCompanyId() {
        return this.companyId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Integer getCreator() {
        return this.creator;
    }

    public String getCreatorName() {
        return this.creatorName;
    }

    public String getDescribe() {
        return this.describe;
    }

    public Integer getFinalModifier() {
        return this.finalModifier;
    }

    public String getFinalTime() {
        return this.finalTime;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIsAdmin() {
        return this.isAdmin;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public Integer getIsCompany() {
        return this.isCompany;
    }

    public Integer getIsDel() {
        return this.isDel;
    }

    public Integer getIsLeaf() {
        return this.isLeaf;
    }

    public Integer getLevel() {
        return this.level;
    }

    public String getLongCode() {
        return this.longCode;
    }

    public String getLongName() {
        return this.longName;
    }

    public String getModifierName() {
        return this.modifierName;
    }

    public String getName() {
        return this.name;
    }

    public Integer getOrderNum() {
        return this.orderNum;
    }

    public Long getParentId() {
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public void setIsAdmin(Integer isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsCompany(Integer isCompany) {
        this.isCompany = isCompany;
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

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Generated(hash = 1623321876)
    public OrgsBean() {
    }
}
