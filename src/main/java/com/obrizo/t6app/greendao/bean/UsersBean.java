package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 选人实体
 */
@Entity
public class UsersBean implements Serializable{
    private static final long serialVersionUID = -6098473283456986155L;

    @Id
    private Long id;

    // 用户code
    private String code;

    // 状态
    private String jobStatus_name;

    // 姓名
    private String name;

    // 班组名称
    private String deptId_name;

    // 班组Id
    private Integer deptId;

    // 项目角色名称
    private String roleName;

    // 头像
    private String photo;

    // 状态
    private Integer status;

    // 选中状态，不存库
    @Transient
    private boolean isCheck;
    @Generated(hash = 1392500635)
    public UsersBean(Long id, String code, String jobStatus_name, String name,
            String deptId_name, Integer deptId, String roleName, String photo,
            Integer status) {
        this.id = id;
        this.code = code;
        this.jobStatus_name = jobStatus_name;
        this.name = name;
        this.deptId_name = deptId_name;
        this.deptId = deptId;
        this.roleName = roleName;
        this.photo = photo;
        this.status = status;
    }
    @Generated(hash = 1031898111)
    public UsersBean() {
    }
    public String getCode() {
        return this.code;
    }
    public Integer getDeptId() {
        return this.deptId;
    }
    public String getDeptId_name() {
        return this.deptId_name;
    }
    public Long getId() {
        return this.id;
    }
    public String getJobStatus_name() {
        return this.jobStatus_name;
    }
    public String getName() {
        return this.name;
    }
    public String getPhoto() {
        return this.photo;
    }
    public String getRoleName() {
        return this.roleName;
    }
    public Integer getStatus() {
        return this.status;
    }
    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }
    public void setDeptId_name(String deptId_name) {
        this.deptId_name = deptId_name;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setJobStatus_name(String jobStatus_name) {
        this.jobStatus_name = jobStatus_name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }

}
