package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 枚举缓存bean
 */
@Entity
public class UnlineEnumTypeBean {

    @Id
    private Long id;

    // 1:用工性质
    private int enumType;

    // 枚举数据语句
    private String enumInfoList;
    @Generated(hash = 280355204)
    public UnlineEnumTypeBean(Long id, int enumType, String enumInfoList) {
        this.id = id;
        this.enumType = enumType;
        this.enumInfoList = enumInfoList;
    }
    @Generated(hash = 1982122902)
    public UnlineEnumTypeBean() {
    }
    public String getEnumInfoList() {
        return this.enumInfoList;
    }
    public int getEnumType() {
        return this.enumType;
    }
    public Long getId() {
        return this.id;
    }
    public void setEnumInfoList(String enumInfoList) {
        this.enumInfoList = enumInfoList;
    }
    public void setEnumType(int enumType) {
        this.enumType = enumType;
    }
    public void setId(Long id) {
        this.id = id;
    }



}
