/*
 * Reads and writes offline business records through the greenDAO session in App.daoUtils, using
 * one shared instance. The records are UnlineBusinessMain headers, UnlineBusinessDetail lines and
 * UnlineBusiness scanned items. Each query detaches its DAO's cached entities first, so results
 * are loaded fresh from the database. It then filters by business code and user ID, plus narrower
 * keys. List queries return lazy, cursor-backed lists; single-row queries use unique(). Update
 * methods report any exception as the string "fail" instead of throwing.
 */
package com.obrizo.t6app.greendao.utils;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.UnlineBusinessDao;
import com.obrizo.t6app.greendao.UnlineBusinessDetailDao;
import com.obrizo.t6app.greendao.UnlineBusinessMainDao;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineBusinessMain;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @ClassName SPEPDaoUtils 数据库操作
 */
public class SPEPDaoUtils extends BaseDaoUtils {

    /**
     * Created on the first getInstance call; the class declares no other fields, and all database
     * access goes through App.daoUtils.
     */
    private static SPEPDaoUtils instance = null;

    private SPEPDaoUtils() {
        super();
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check keeps a thread
     * that waited on the lock from replacing an instance another thread just created.
     */
    public static SPEPDaoUtils getInstance() {
        if (instance == null) {
            synchronized (SPEPDaoUtils.class) {
                if (instance == null) {
                    instance = new SPEPDaoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 删除所有UnlineBusinessMain数据
     */
    public void deleteSpepMainAllData() {
        // Removes every UnlineBusinessMain row regardless of business code or user; detail and
        // scanned-item tables are left untouched.
        App.daoUtils.getSession().getUnlineBusinessMainDao().deleteAll();;
    }

    /**
     * 查询SPEP明细数据
     *
     * @param code     BusinessCode
     * @param userId   收发员ID
     * @param parentId 主单据的ID
     * @return
     */
    public List<UnlineBusinessDetail> querySpepDetailData(String code, int userId, long parentId) {
        // Clearing the identity cache makes the query build new entity objects instead of
        // returning instances that may carry unsaved in-memory edits.
        App.daoUtils.getSession().getUnlineBusinessDetailDao().detachAll();
        QueryBuilder<UnlineBusinessDetail> builder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
        builder.where(
                UnlineBusinessDetailDao.Properties.Code.eq(code),
                UnlineBusinessDetailDao.Properties.UserId.eq(userId),
                UnlineBusinessDetailDao.Properties.ParentId.eq(parentId));
        // listLazyUncached loads each row only when it is accessed and keeps its cursor open until
        // the list is closed, so callers must close it.
        return builder.build().forCurrentThread().listLazyUncached();
    }

    /**
     * 查询SPEP签收数据
     *
     * @param code     BusinessCode
     * @param userId   收发员ID
     * @param parentId 主单据的ID
     * @param bdId     明细数据的ID
     * @return
     */
    public UnlineBusinessDetail querySpepDetailSignData(String code, int userId, long parentId, long bdId) {
        App.daoUtils.getSession().getUnlineBusinessDetailDao().detachAll();
        QueryBuilder<UnlineBusinessDetail> builder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
        builder.where(
                UnlineBusinessDetailDao.Properties.Code.eq(code),
                UnlineBusinessDetailDao.Properties.UserId.eq(userId),
                UnlineBusinessDetailDao.Properties.ParentId.eq(parentId),
                UnlineBusinessDetailDao.Properties.BdId.eq(bdId));
        // unique() returns null when no row matches all four keys and throws if more than one
        // does.
        return builder.build().forCurrentThread().unique();
    }

    /**
     * 查询SPEP主单的数据
     *
     * @param code     BusinessCode
     * @param userId   收发员ID
     * @param pageSize
     * @param pageNum
     * @return
     */
    public List<UnlineBusinessMain> querySpepMainData(String code, int userId, int pageSize, int pageNum) {
        App.daoUtils.getSession().getUnlineBusinessMainDao().detachAll();
        QueryBuilder<UnlineBusinessMain> builder = App.daoUtils.getSession().getUnlineBusinessMainDao().queryBuilder();
        builder.where(UnlineBusinessMainDao.Properties.BusinessCode.eq(code), UnlineBusinessMainDao.Properties.UserId.eq(userId));
        // pageNum is zero-based: with pageSize 20 and pageNum 2 the offset is 40, giving rows 41
        // to 60. greenDAO requires a limit whenever an offset is set, which the next line
        // supplies.
        builder.offset(pageNum * pageSize);
        builder.limit(pageSize);
        return builder.build().forCurrentThread().listLazyUncached();
    }

    /**
     * 查询扫描到此条数据的详情
     *
     * @param code       BusinessCode
     * @param userId     收发员ID
     * @param businessId 包裹明细中的主键
     * @param rfCode     SPEP码或关务码
     * @return
     */
    public UnlineBusiness querySpepSecByCode(String code, int userId, long businessId, String rfCode) {
        App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
        QueryBuilder<UnlineBusiness> builder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
        builder.where(
                UnlineBusinessDao.Properties.BusinessCode.eq(code),
                UnlineBusinessDao.Properties.UserId.eq(userId),
                UnlineBusinessDao.Properties.BusinessId.eq(businessId),
                UnlineBusinessDao.Properties.RfCode.eq(rfCode));
        // Matches on business code, user, parent business ID and scanned code together; returns
        // null if nothing matches.
        return builder.build().forCurrentThread().unique();
    }

    /**
     * 查询扫描到此条数据的详情
     *
     * @param code   BusinessCode
     * @param userId 收发员ID
     * @param rfCode 条码
     * @return
     */
    public List<UnlineBusiness> querySpepSecCode(String code, int userId, String rfCode) {
        App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
        QueryBuilder<UnlineBusiness> builder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
        // The chained whereOr adds one grouped condition, giving code AND user AND (DevCode =
        // rfCode OR RfCode = rfCode). A scan therefore matches an item by either of its codes, and
        // several items can match.
        builder.where(
                UnlineBusinessDao.Properties.BusinessCode.eq(code),
                UnlineBusinessDao.Properties.UserId.eq(userId))
                .whereOr(UnlineBusinessDao.Properties.DevCode.eq(rfCode),UnlineBusinessDao.Properties.RfCode.eq(rfCode));
        return builder.build().forCurrentThread().listLazyUncached();
    }

    /**
     * 根据BusinessCode和UserId查询UnlineBusiness数据
     *
     * @param code        BusinessCode
     * @param userId      收发员ID
     * @return
     */
    public List<UnlineBusiness> querySpepSecData(String code, int userId) {
        App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
        QueryBuilder<UnlineBusiness> builder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
        builder.where(
                UnlineBusinessDao.Properties.BusinessCode.eq(code),
                UnlineBusinessDao.Properties.UserId.eq(userId));
        // Returns every scanned item for the code and user, without paging.
        return builder.build().forCurrentThread().listLazyUncached();
    }

    /**
     * 根据BusinessCode、UserId和BusinessId查询UnlineBusiness数据
     *
     * @param code        BusinessCode
     * @param userId      收发员ID
     * @param businessId businessId
     * @return
     */
    public List<UnlineBusiness> querySpepSecDatas(String code, int userId, long businessId) {
        App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
        QueryBuilder<UnlineBusiness> builder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
        builder.where(
                UnlineBusinessDao.Properties.BusinessCode.eq(code),
                UnlineBusinessDao.Properties.UserId.eq(userId),
                UnlineBusinessDao.Properties.BusinessId.eq(businessId));
        // Same as querySpepSecData, narrowed to items whose BusinessId equals businessId.
        return builder.build().forCurrentThread().listLazyUncached();
    }

    /**
     * 更新UnlineBusiness数据
     *
     * @param data 对象
     */
    public String updateSpepData(UnlineBusiness data) {
        // Any exception thrown by update is caught and returned as "fail", so callers check the
        // string rather than catch.
        try {
            App.daoUtils.getSession().getUnlineBusinessDao().update(data);
            return "success";
        } catch (Exception e) {
            return "fail";
        }
    }

    /**
     * 更新UnlineBusinessDetail数据
     *
     * @param data 对象
     */
    public String updateSpepDetailData(UnlineBusinessDetail data) {
        // Same success/fail contract, applied to a detail row.
        try {
            App.daoUtils.getSession().getUnlineBusinessDetailDao().update(data);
            return "success";
        } catch (Exception e) {
            return "fail";
        }
    }

    /**
     * 更新UnlineBusinessMain数据
     *
     * @param data 对象
     */
    public String updateSpepMainData(UnlineBusinessMain data) {
        // Same contract for a header row.
        try {
            App.daoUtils.getSession().getUnlineBusinessMainDao().update(data);
            return "success";
        } catch (Exception e) {
            return "fail";
        }
    }

    /**
     * 查询扫描到此条数据的详情
     *
     * @param code       BusinessCode
     * @param userId     收发员ID
     * @param businessId 主单据的ID
     * @return
     */
    public UnlineBusinessMain querySpepMainData(String code, int userId, long businessId) {
        // Unlike the paged overload, this looks up one header by business ID. It returns null when
        // absent and throws if the three keys match several headers.
        App.daoUtils.getSession().getUnlineBusinessMainDao().detachAll();
        QueryBuilder<UnlineBusinessMain> builder = App.daoUtils.getSession().getUnlineBusinessMainDao().queryBuilder();
        builder.where(
                UnlineBusinessMainDao.Properties.BusinessCode.eq(code),
                UnlineBusinessMainDao.Properties.UserId.eq(userId),
                UnlineBusinessMainDao.Properties.BusinessId.eq(businessId));
        return builder.build().forCurrentThread().unique();
    }
}
