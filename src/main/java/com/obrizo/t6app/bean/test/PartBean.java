package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.PartsBean;

import java.util.List;

/**
 * One page of BOM parts (base/parts/offList): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class PartBean {

    private List<PartsBean> list;

    public List<PartsBean> getList() {
        return list;
    }
}
