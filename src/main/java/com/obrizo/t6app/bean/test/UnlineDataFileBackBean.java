/*
 * Read-only record of one uploaded file. It has no constructor arguments and no setters, so its
 * private fields can only be filled by reflection, such as Gson. Any field missing from the answer
 * stays null.
 */
package com.obrizo.t6app.bean.test;

/**
 * One stored file as tnpm-bg/uploadMultiFile answers it; name is the uploaded file's name.
 */
public class UnlineDataFileBackBean {

    /**
     * Boxed Integer, so a missing id or size reads as null rather than 0.
     */
    private Integer id;
    private String code;
    private String name;
    private String url;
    private Integer size;
    private String suffix;
    private String type;
    private String createTime;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Integer getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }
}
