/*
 * Pairs an integer enum type with a list of key and description entries, both filled through
 * setters on no-argument instances.
 */
package com.obrizo.t6app.bean;

import java.util.List;

public class EnumTypeBean {

    private int enumType;
    private List<EnumInfoListBean> enumInfoList;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show in this bean.
     */
    public List<EnumInfoListBean> getEnumInfoList() {
        return enumInfoList;
    }

    public int getEnumType() {
        return enumType;
    }

    public void setEnumInfoList(List<EnumInfoListBean> enumInfoList) {
        this.enumInfoList = enumInfoList;
    }

    public void setEnumType(int enumType) {
        this.enumType = enumType;
    }

    /**
     * Static nested, so entries can be created without an enclosing EnumTypeBean.
     */
    public static class EnumInfoListBean {

        private String desc;
        private String key;

        public String getDesc() {
            return desc;
        }

        public String getKey() {
            return key;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
