package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity(generateConstructors = false)
public class LocalLevelsBean implements Serializable {


    private static final long serialVersionUID = 2628774942418511904L;

    @Id(autoincrement = true)
    private Long id;
    private String code;

    @NotNull
    @Property(nameInDb = "create_name")
    private String creatorName;

    @NotNull
    @Property(nameInDb = "order_num")
    private String orderNum;

    @Property(nameInDb = "loca_level")
    private String locaLevel;

    @Property(nameInDb = "is_leaf")
    private Integer isLeaf;

    @Property(nameInDb = "org_id")
    private String orgId;

    private String content;

    @Property(nameInDb = "final_time")
    private String finalTime;

    @NotNull
    @Property(nameInDb = "long_code")
    private String longCode;

    @Property(nameInDb = "finalModifier")
    private Integer finalModifier;

    private String parentId_code;

    private Integer creator;

    @NotNull
    @Property(nameInDb = "import_level")
    private String importLevel;

    private Integer level;

    @Property(nameInDb = "parent_id")
    private Integer parentId;

    @Property(nameInDb = "company_id")
    private Integer companyId;
    private String parentName;

    @NotNull
    @Property(nameInDb = "create_time")
    private String createTime;

    @NotNull
    private String name;
    private String parentId_name;

    @Property(nameInDb = "loca_type")
    private String locaType;

    @Property(nameInDb = "modifier_name")
    private String modifierName;

    @Property(nameInDb = "is_del")
    private Integer isDel;

    @NotNull
    @Property(nameInDb = "long_name")
    private String longName;

    @Transient
    private boolean isCheck;

    public LocalLevelsBean(Long id, String code, String creatorName, String orderNum, String locaLevel, Integer isLeaf, String orgId, String content, String finalTime, String longCode, Integer finalModifier, String parentId_code, Integer creator, String importLevel, Integer level, Integer parentId, Integer companyId, String parentName, String createTime, String name, String parentId_name, String locaType, String modifierName, Integer isDel, String longName) {
        this.id = id;
        this.code = code;
        this.creatorName = creatorName;
        this.orderNum = orderNum;
        this.locaLevel = locaLevel;
        this.isLeaf = isLeaf;
        this.orgId = orgId;
        this.content = content;
        this.finalTime = finalTime;
        this.longCode = longCode;
        this.finalModifier = finalModifier;
        this.parentId_code = parentId_code;
        this.creator = creator;
        this.importLevel = importLevel;
        this.level = level;
        this.parentId = parentId;
        this.companyId = companyId;
        this.parentName = parentName;
        this.createTime = createTime;
        this.name = name;
        this.parentId_name = parentId_name;
        this.locaType = locaType;
        this.modifierName = modifierName;
        this.isDel = isDel;
        this.longName = longName;
    }

    public String getCode() {
        return this.code;
    }

    public Integer getCompanyId() {
        return this.companyId;
    }

    public String getContent() {
        return this.content;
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

    public Integer getFinalModifier() {
        return this.finalModifier;
    }

    public String getFinalTime() {
        return this.finalTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getImportLevel() {
        return this.importLevel;
    }

    public boolean getIsCheck() {
        return this.isCheck;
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

    public String getLocaLevel() {
        return this.locaLevel;
    }

    public String getLocaType() {
        return this.locaType;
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

    public String getOrderNum() {
        return this.orderNum;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public Integer getParentId() {
        return this.parentId;
    }

    public String getParentId_code() {
        return this.parentId_code;
    }

    public String getParentId_name() {
        return this.parentId_name;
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

    public void setImportLevel(String importLevel) {
        this.importLevel = importLevel;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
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

    public void setLocaLevel(String locaLevel) {
        this.locaLevel = locaLevel;
    }

    public void setLocaType(String locaType) {
        this.locaType = locaType;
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

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    @Generated(hash = 1948055998)
    public LocalLevelsBean() {
    }
}
