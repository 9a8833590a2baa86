package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.UsersBean;

import java.util.List;

/**
 * One page of people (sys/user/offList): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class UserBean {

    private List<UsersBean> list;

    public List<UsersBean> getList() {
        return list;
    }
}
