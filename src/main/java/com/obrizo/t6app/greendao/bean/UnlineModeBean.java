package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 模块授权数据bean
 */
@Entity
public class UnlineModeBean implements Serializable{
    private static final long serialVersionUID = -1001037038745567668L;

    @Id
    private Long id;

    // 功能编号
    private String code;

    // 最多一个中文字
    private String menuOffLine;
    @Generated(hash = 1068696884)
    public UnlineModeBean(Long id, String code, String menuOffLine) {
        this.id = id;
        this.code = code;
        this.menuOffLine = menuOffLine;
    }

    @Generated(hash = 807140798)
    public UnlineModeBean() {
    }

    public String getCode() {
        return this.code;
    }
    public Long getId() {
        return this.id;
    }
    public String getMenuOffLine() {
        return this.menuOffLine;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setMenuOffLine(String menuOffLine) {
        this.menuOffLine = menuOffLine;
    }



}
