package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.OrgsBean;

import java.util.List;

/**
 * One page of organisations (sys/org/offList): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class OrgBean {

    private List<OrgsBean> list;

    public List<OrgsBean> getList() {
        return list;
    }
}
