package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.SparepartsBean;

import java.util.List;

/**
 * One page of spare parts (scm baseInfo/list): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class SparepartBean {

    private List<SparepartsBean> list;

    public List<SparepartsBean> getList() {
        return list;
    }
}
