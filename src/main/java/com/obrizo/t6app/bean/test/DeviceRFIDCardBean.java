package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.DeviceRFIDCardsBean;

import java.util.List;

/**
 * One page of device card bindings (base/deviceRFIDCard/offList): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class DeviceRFIDCardBean {

    private List<DeviceRFIDCardsBean> list;

    public List<DeviceRFIDCardsBean> getList() {
        return list;
    }
}
