package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 用户表
 */

@Entity
public class User {
    @Id (autoincrement = true)
    private Long id;

    // 用户编号
    private String code;

    // 图片
    private String photo;

    // 真实姓名
    private String name;

    // 性别
    private Integer sex;

    // 工种
    private String jobsName;

    // 项目岗位
    private String roleName;

    // 班组
    private Integer deptId;

    private String deptName;

    // 职位
    private String position;

    // 状态
    private Integer jobStatus;

    // 入职时间
    private Date entryDate;

    // 手机号码
    private String mobile;

    // 备用电话号码
    private String telephone;

    // 邮箱
    private String email;

    // 备注
    private String remark;

    // 是否重置密码
    private Integer hasResetPassword;
    @Generated(hash = 515220080)
    public User(Long id, String code, String photo, String name, Integer sex,
            String jobsName, String roleName, Integer deptId, String deptName,
            String position, Integer jobStatus, Date entryDate, String mobile,
            String telephone, String email, String remark,
            Integer hasResetPassword) {
        this.id = id;
        this.code = code;
        this.photo = photo;
        this.name = name;
        this.sex = sex;
        this.jobsName = jobsName;
        this.roleName = roleName;
        this.deptId = deptId;
        this.deptName = deptName;
        this.position = position;
        this.jobStatus = jobStatus;
        this.entryDate = entryDate;
        this.mobile = mobile;
        this.telephone = telephone;
        this.email = email;
        this.remark = remark;
        this.hasResetPassword = hasResetPassword;
    }
    @Generated(hash = 586692638)
    public User() {
    }
    public String getCode() {
        return this.code;
    }
    public Integer getDeptId() {
        return this.deptId;
    }
    public String getDeptName() {
        return this.deptName;
    }
    public String getEmail() {
        return this.email;
    }
    public Date getEntryDate() {
        return this.entryDate;
    }
    public Integer getHasResetPassword() {
        return this.hasResetPassword;
    }
    public Long getId() {
        return this.id;
    }
    public Integer getJobStatus() {
        return this.jobStatus;
    }
    public String getJobsName() {
        return this.jobsName;
    }
    public String getMobile() {
        return this.mobile;
    }
    public String getName() {
        return this.name;
    }
    public String getPhoto() {
        return this.photo;
    }
    public String getPosition() {
        return this.position;
    }
    public String getRemark() {
        return this.remark;
    }
    public String getRoleName() {
        return this.roleName;
    }
    public Integer getSex() {
        return this.sex;
    }
    public String getTelephone() {
        return this.telephone;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }
    public void setHasResetPassword(Integer hasResetPassword) {
        this.hasResetPassword = hasResetPassword;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }
    public void setJobsName(String jobsName) {
        this.jobsName = jobsName;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public void setSex(Integer sex) {
        this.sex = sex;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }


}
