/*
 * Holds one row of the offline module list. The code is set only by the constructor and has no
 * setter, so it stays fixed for the row's life. The three visibility flags and the name can be
 * changed later through their setters. Nothing ties the flags to each other, so any combination of
 * them can be true at once.
 */
package com.obrizo.t6app.bean.test;

/**
 * One row of the offline download/upload lists: the module code and the row's display state.
 */
public class UnlineBusinessListBean {

    private String code;
    private boolean progressVisible;
    private boolean finishVisible;
    private boolean uploadFileVisible;
    private String businessName;

    /**
     * The arguments are the code, then the three flags in field order, then the name. Because the
     * flags are positional booleans, passing two of them in swapped order still compiles and goes
     * unnoticed.
     */
    public UnlineBusinessListBean(String code, boolean progressVisible, boolean finishVisible,
                                  boolean uploadFileVisible, String businessName) {
        this.code = code;
        this.progressVisible = progressVisible;
        this.finishVisible = finishVisible;
        this.uploadFileVisible = uploadFileVisible;
        this.businessName = businessName;
    }

    public String getCode() {
        return code;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
    }

    public boolean isFinishVisible() {
        return finishVisible;
    }

    public void setFinishVisible(boolean finishVisible) {
        this.finishVisible = finishVisible;
    }

    public boolean isUploadFileVisible() {
        return uploadFileVisible;
    }

    public void setUploadFileVisible(boolean uploadFileVisible) {
        this.uploadFileVisible = uploadFileVisible;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
