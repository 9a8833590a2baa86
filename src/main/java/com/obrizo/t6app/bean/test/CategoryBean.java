package com.obrizo.t6app.bean.test;

import com.obrizo.t6app.greendao.bean.CategorysBean;

import java.util.List;

/**
 * One page of spare-part categories (scm category/list): the rows under "list".
 * Gson fills them straight into the local table's bean.
 */
public class CategoryBean {

    private List<CategorysBean> list;

    public List<CategorysBean> getList() {
        return list;
    }
}
