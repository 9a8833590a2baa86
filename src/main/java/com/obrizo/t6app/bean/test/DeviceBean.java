package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.DevicesBean;

import java.util.List;

/**
 * One page of devices (base/device/list): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class DeviceBean {

    private List<DevicesBean> list;

    public List<DevicesBean> getList() {
        return list;
    }
}
