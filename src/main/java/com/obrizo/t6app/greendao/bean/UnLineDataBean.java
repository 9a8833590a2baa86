package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 离线基础数据同步项
 */
@Entity
public class UnLineDataBean {

    @Id
    private Long id;
    // 离线数据名称
    private String unlineFuncName;
    // 同步时间
    private String time;
    // 是否选中同步
    @Transient
    private boolean isCheck;

    @Generated(hash = -1209104678)
    public UnLineDataBean(Long id, String unlineFuncName, String time) {
        this.id = id;
        this.unlineFuncName = unlineFuncName;
        this.time = time;
    }

    @Generated(hash = 351087400)
    public UnLineDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public String getUnlineFuncName() {
        return this.unlineFuncName;
    }

    public String getTime() {
        return this.time;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUnlineFuncName(String unlineFuncName) {
        this.unlineFuncName = unlineFuncName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
