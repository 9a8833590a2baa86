package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UploadFileBean {
    @Id
    private Long id;
    // 序列编码 MD5 + 时间戳
    private String fileCode;
    //  各种缓存项目的id，0为草稿
    private Integer fileId;
    //  名称
    private String fileName;
    //  大小
    private Integer fileSize;
    //  格式
    private String fileSuffix;
    //  image（图片）|  voice（音频） | attachment（其它附件）
    private String fileType;
    //  本地路径
    private String fileLocalPath;
    //  BASE64
    private String fileBaseData;
    //  网络路径
    private String fileUrl;
    //  上传状态  1：正在上传 2：上传完成
    private Integer uploadStatus;
    //  末次上传时间
    private String uploadTime;
    //  快速获取记录 | -- | --
    private String bak1;
    //  扩展
    private String bak2;
    @Generated(hash = 1771640978)
    public UploadFileBean(Long id, String fileCode, Integer fileId,
            String fileName, Integer fileSize, String fileSuffix, String fileType,
            String fileLocalPath, String fileBaseData, String fileUrl,
            Integer uploadStatus, String uploadTime, String bak1, String bak2) {
        this.id = id;
        this.fileCode = fileCode;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileSuffix = fileSuffix;
        this.fileType = fileType;
        this.fileLocalPath = fileLocalPath;
        this.fileBaseData = fileBaseData;
        this.fileUrl = fileUrl;
        this.uploadStatus = uploadStatus;
        this.uploadTime = uploadTime;
        this.bak1 = bak1;
        this.bak2 = bak2;
    }
    @Generated(hash = 1211178176)
    public UploadFileBean() {
    }
    public String getBak1() {
        return this.bak1;
    }
    public String getBak2() {
        return this.bak2;
    }
    public String getFileBaseData() {
        return this.fileBaseData;
    }
    public String getFileCode() {
        return this.fileCode;
    }
    public Integer getFileId() {
        return this.fileId;
    }
    public String getFileLocalPath() {
        return this.fileLocalPath;
    }
    public String getFileName() {
        return this.fileName;
    }
    public Integer getFileSize() {
        return this.fileSize;
    }
    public String getFileSuffix() {
        return this.fileSuffix;
    }
    public String getFileType() {
        return this.fileType;
    }
    public String getFileUrl() {
        return this.fileUrl;
    }
    public Long getId() {
        return this.id;
    }
    public Integer getUploadStatus() {
        return this.uploadStatus;
    }
    public String getUploadTime() {
        return this.uploadTime;
    }
    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }
    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }
    public void setFileBaseData(String fileBaseData) {
        this.fileBaseData = fileBaseData;
    }
    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }
    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }
    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }
    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

}
