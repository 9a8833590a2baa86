/*
 * Caches the workbench menu as one WorkLocalFavoriteBean row per type value, using a shared
 * instance and the greenDAO session in App.daoUtils. Deletes and updates look the row up by type
 * first, so each type is expected to match at most one row.
 */
package com.obrizo.t6app.greendao.utils.work;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.WorkLocalFavoriteBeanDao;
import com.obrizo.t6app.greendao.bean.work.WorkLocalFavoriteBean;

import org.greenrobot.greendao.query.QueryBuilder;

public class WorkMenuDaoUtils {
    private static WorkMenuDaoUtils instance = null;

    private WorkMenuDaoUtils() {
    }

    public static WorkMenuDaoUtils getInstance() {
        if (instance == null) {
            synchronized (WorkMenuDaoUtils.class) {
                if (instance == null) {
                    instance = new WorkMenuDaoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 删除工作台缓存的数据
     * @param type 类型
     */
    public void deleteWorkMenuData(int type) {
        // Does nothing when no row exists for the type.
        WorkLocalFavoriteBean workLocalFavoriteBean = queryWorkMenuData(type);
        if (null != workLocalFavoriteBean){
            App.daoUtils.getSession().getWorkLocalFavoriteBeanDao().delete(workLocalFavoriteBean);
        }
    }

    /**
     * 插入缓存数据
     * @param data WorkLocalFavoriteBean
     */
    public void insertWorkMenuData(WorkLocalFavoriteBean data) {
        App.daoUtils.getSession().getWorkLocalFavoriteBeanDao().insertOrReplace(data);
    }

    /**
     * Unlike the SPEP queries, this does not detach cached entities first. unique() returns null
     * for no row and throws if two rows share the type.
     */
    public WorkLocalFavoriteBean queryWorkMenuData(int type) {
        QueryBuilder<WorkLocalFavoriteBean> builder = App.daoUtils.getSession().getWorkLocalFavoriteBeanDao().queryBuilder();
        builder.where(WorkLocalFavoriteBeanDao.Properties.Type.eq(type));
        return builder.build().forCurrentThread().unique();
    }

    /**
     * 更新工作台缓存数据，不存在时插入
     * @param data WorkLocalFavoriteBean
     */
    public void updateWorkMenuData(WorkLocalFavoriteBean data) {
        // Works as an upsert by type. An existing row keeps its own key and gets only data's
        // workMenu; otherwise data itself is inserted.
        WorkLocalFavoriteBean local = queryWorkMenuData(data.getType());
        if (null == local){
            insertWorkMenuData(data);
        }else {
            local.setWorkMenu(data.getWorkMenu());
            App.daoUtils.getSession().getWorkLocalFavoriteBeanDao().update(local);
        }
    }
}
