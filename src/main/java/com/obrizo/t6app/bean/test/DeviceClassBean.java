package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.DeviceClasssBean;

import java.util.List;

/**
 * One page of device classes (base/deviceClass/list): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class DeviceClassBean {

    private List<DeviceClasssBean> list;

    public List<DeviceClasssBean> getList() {
        return list;
    }
}
