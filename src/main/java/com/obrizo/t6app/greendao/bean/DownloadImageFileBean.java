package com.obrizo.t6app.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 离线业务中下载的图片
 */
@Entity
public class DownloadImageFileBean {

    @Id(autoincrement = true)
    private Long id;
    // 文件id
    private Integer fileId;
    // 编号
    private String code;
    // 文件编号
    private String fileCode;
    // 文件名称
    private String fileName;
    // 文件大小
    private int fileSize;
    // 文件后缀名
    private String fileSuffix;
    // 文件类型
    private String fileType;
    // 下载到本地文件路径
    private String fileLocalPath;
    // 文件下载url
    private String fileUrl;
    // 下载状态
    private Integer downloadStatus;
    // 下载失败原因
    private String downloadFail;
    // 下载时间
    private String downloadTime;
    private String bak1;
    private String bak2;

    @Generated(hash = 793695626)
    public DownloadImageFileBean(Long id, Integer fileId, String code, String fileCode, String fileName, int fileSize, String fileSuffix, String fileType, String fileLocalPath, String fileUrl, Integer downloadStatus, String downloadFail, String downloadTime, String bak1, String bak2) {
        this.id = id;
        this.fileId = fileId;
        this.code = code;
        this.fileCode = fileCode;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileSuffix = fileSuffix;
        this.fileType = fileType;
        this.fileLocalPath = fileLocalPath;
        this.fileUrl = fileUrl;
        this.downloadStatus = downloadStatus;
        this.downloadFail = downloadFail;
        this.downloadTime = downloadTime;
        this.bak1 = bak1;
        this.bak2 = bak2;
    }

    @Generated(hash = -570935488)
    public DownloadImageFileBean() {
    }

    public Long getId() {
        return this.id;
    }

    public Integer getFileId() {
        return this.fileId;
    }

    public String getCode() {
        return this.code;
    }

    public String getFileCode() {
        return this.fileCode;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getFileSuffix() {
        return this.fileSuffix;
    }

    public String getFileType() {
        return this.fileType;
    }

    public String getFileLocalPath() {
        return this.fileLocalPath;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public Integer getDownloadStatus() {
        return this.downloadStatus;
    }

    public String getDownloadFail() {
        return this.downloadFail;
    }

    public String getDownloadTime() {
        return this.downloadTime;
    }

    public String getBak1() {
        return this.bak1;
    }

    public String getBak2() {
        return this.bak2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadFail(String downloadFail) {
        this.downloadFail = downloadFail;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }
}
