package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.LocalLevelsBean;

import java.util.List;

/**
 * One page of function locations (base/loca/offList): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class LocalLevelBean {

    private List<LocalLevelsBean> list;

    public List<LocalLevelsBean> getList() {
        return list;
    }
}
