package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 备品备件表单
 */
@Entity(generateConstructors = false)
public class SparepartsBean implements Serializable {


    private static final long serialVersionUID = 5406788957216501611L;

    @Id(autoincrement = true)
    private Long id;//id
    @Property(nameInDb = "images_id")
    private String imagesId;

    @Property(nameInDb = "is_del")
    private Integer isDel;//数据标识


    @NotNull
    private String name;//名称

    private String code;//编码

    @NotNull
    @Property(nameInDb = "create_time")
    private String createTime;//创建时间

    private Integer creator;//创建人
    @Property(nameInDb = "final_time")
    private String finalTime;//上条数据更新时间时间
    @Property(nameInDb = "final_modifier")
    private Integer finalModifier;//更新人
    @Property(nameInDb = "order_num")
    private String orderNum;//排序
    @Property(nameInDb = "modifier_name")
    private String modifierName;//更新人
    @Property(nameInDb = "creator_name")
    private String creatorName;//创建人


    @NotNull
    @Property(nameInDb = "spec_model")
    private String specModel;//规格型号

    @Property(nameInDb = "spec_1_name")
    private String spec1Name;
    @Property(nameInDb = "spec_2_name")
    private String spec2Name;
    @Property(nameInDb = "max_amount")
    private Integer maxAmount;
    @Property(nameInDb = "min_amount")
    private Integer minAmount;
    private Integer amount;//库存数量
    private Integer unit;//单位
    @Property(nameInDb = "unit_str")
    private String unitStr;//单位
    @Property(nameInDb = "producer_id")
    private String producerId;
    @Property(nameInDb = "producer_code")
    private String producerCode;
    private String producer;//生产厂商

    private Integer status;//状态
    @Property(nameInDb = "ly_type")
    private String lyType;//动力来源

    @Property(nameInDb = "is_bind_device_tree")
    private Integer isBindDeviceTree;

    @Property(nameInDb = "category_name")
    private String categoryName;//所属分类


    @Property(nameInDb = "category_code")
    private String categoryCode;//所属分类

    @Property(nameInDb = "category_id")
    private Integer categoryId;//所属分类ID

    @Property(nameInDb = "company_id")
    private Integer companyId;//所属公司

    @Property(nameInDb = "file_list")
    private String fileList;

    @Property(nameInDb = "is_bind_device_tree_str")
    private String isBindDeviceTreeStr;

    @Transient
    private List<UploadFileBean> baseUploadFilesEntityList;

    public Integer getAmount() {
        return this.amount;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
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

    public String getFileList() {
        return this.fileList;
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

    public String getImagesId() {
        return this.imagesId;
    }

    public Integer getIsBindDeviceTree() {
        return this.isBindDeviceTree;
    }

    public String getIsBindDeviceTreeStr() {
        return this.isBindDeviceTreeStr;
    }

    public Integer getIsDel() {
        return this.isDel;
    }

    public String getLyType() {
        return this.lyType;
    }

    public Integer getMaxAmount() {
        return this.maxAmount;
    }

    public Integer getMinAmount() {
        return this.minAmount;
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

    public String getProducer() {
        return this.producer;
    }

    public String getProducerCode() {
        return this.producerCode;
    }

    public String getProducerId() {
        return this.producerId;
    }

    public String getSpec1Name() {
        return this.spec1Name;
    }

    public String getSpec2Name() {
        return this.spec2Name;
    }

    public String getSpecModel() {
        return this.specModel;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getUnit() {
        return this.unit;
    }

    public String getUnitStr() {
        return this.unitStr;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setFileList(String fileList) {
        this.fileList = fileList;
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

    public void setImagesId(String imagesId) {
        this.imagesId = imagesId;
    }

    public void setIsBindDeviceTree(Integer isBindDeviceTree) {
        this.isBindDeviceTree = isBindDeviceTree;
    }

    public void setIsBindDeviceTreeStr(String isBindDeviceTreeStr) {
        this.isBindDeviceTreeStr = isBindDeviceTreeStr;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setLyType(String lyType) {
        this.lyType = lyType;
    }

    public void setMaxAmount(Integer maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(Integer minAmount) {
        this.minAmount = minAmount;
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

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setProducerCode(String producerCode) {
        this.producerCode = producerCode;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public void setSpec1Name(String spec1Name) {
        this.spec1Name = spec1Name;
    }

    public void setSpec2Name(String spec2Name) {
        this.spec2Name = spec2Name;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public SparepartsBean(Long id, String imagesId, Integer isDel, String name, String code, String createTime, Integer creator, String finalTime, Integer finalModifier, String orderNum, String modifierName, String creatorName, String specModel, String spec1Name, String spec2Name, Integer maxAmount, Integer minAmount, Integer amount, Integer unit, String unitStr, String producerId, String producerCode, String producer, Integer status, String lyType, Integer isBindDeviceTree, String categoryName, String categoryCode, Integer categoryId, Integer companyId, String fileList, String isBindDeviceTreeStr) {
        this.id = id;
        this.imagesId = imagesId;
        this.isDel = isDel;
        this.name = name;
        this.code = code;
        this.createTime = createTime;
        this.creator = creator;
        this.finalTime = finalTime;
        this.finalModifier = finalModifier;
        this.orderNum = orderNum;
        this.modifierName = modifierName;
        this.creatorName = creatorName;
        this.specModel = specModel;
        this.spec1Name = spec1Name;
        this.spec2Name = spec2Name;
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
        this.amount = amount;
        this.unit = unit;
        this.unitStr = unitStr;
        this.producerId = producerId;
        this.producerCode = producerCode;
        this.producer = producer;
        this.status = status;
        this.lyType = lyType;
        this.isBindDeviceTree = isBindDeviceTree;
        this.categoryName = categoryName;
        this.categoryCode = categoryCode;
        this.categoryId = categoryId;
        this.companyId = companyId;
        this.fileList = fileList;
        this.isBindDeviceTreeStr = isBindDeviceTreeStr;
    }

    @Generated(hash = 1588013009)
    public SparepartsBean() {
    }


}
