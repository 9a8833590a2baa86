/*
 * Lazily creates one shared instance that adds queries and inserts for the self-maintained offline
 * business data on top of the operations inherited from BaseDaoUtils. Every method reaches the
 * database through the session returned by App.daoUtils, so that session must exist before any
 * call. Reads first detach the DAO's cached entities so rows come straight from the database. The
 * insert reports its outcome as the strings "success" or "fail", queries return null on a caught
 * error, and the single-row query lets exceptions reach the caller.
 */
package com.obrizo.t6app.greendao.utils;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.UnlineBusinessDao;
import com.obrizo.t6app.greendao.UnlineDetailResultBeanDao;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineDetailResultBean;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * description: 自主维护离线业务数据库操作封装
 */
public class AMDaoUtils extends BaseDaoUtils {

    /**
     * Shared instance, created on the first getInstance call and never reset afterwards.
     */
    private static AMDaoUtils instance = null;

    private AMDaoUtils() {
    }

    public static AMDaoUtils getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating an
        // instance.
        if (instance == null) {
            synchronized (AMDaoUtils.class) {
                if (instance == null) {
                    instance = new AMDaoUtils();
                }
            }
        }

        return instance;
    }

    /**
     * 插入自主维护结果数据
     *
     * @param beanLit 插入的数据集合
     * @return 插入结果
     */
    public String insertUnlineAMDetailResultData(List<UnlineDetailResultBean> beanLit) {
        try {
            // insertInTx writes the whole list in one transaction, so a failure on any element
            // rolls all of them back; a plain insert fails when a row with the same key already
            // exists.
            App.daoUtils.getSession().getUnlineDetailResultBeanDao().insertInTx(beanLit);
            App.logger.info("插入离线业务-自主维护结果数据成功!");
            return "success";
        } catch (Exception e) {
            App.logger.info("插入离线业务-自主维护结果数据失败!" + e.getMessage());
            // The exception is swallowed after logging, so callers learn of a failure only through
            // this string.
            return "fail";
        }
    }

    /**
     * 查询AM模块的UnlineBusiness数据
     *
     * @param whDesc      业务模块编码
     * @param isdual      业务Id
     * @param userId      用户Id
     * @return 返回UnlineBusiness队象
     */
    public UnlineBusiness queryAMUnlineData(String whDesc, int isdual, int userId) {
        // Clearing the identity scope makes the query build fresh objects from the database
        // instead of returning cached instances that may carry unsaved edits.
        App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
        QueryBuilder<UnlineBusiness> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
        // The three conditions are ANDed: module code, user and business id must all match.
        queryBuilder.where(UnlineBusinessDao.Properties.BusinessCode.eq(whDesc), UnlineBusinessDao.Properties.UserId.eq(userId), UnlineBusinessDao.Properties.BusinessId.eq(isdual));
        Query query = queryBuilder.build();
        // unique returns null when no row matches and throws when more than one does; nothing here
        // catches that exception.
        return (UnlineBusiness) query.forCurrentThread().unique();
    }

    /**
     * 查询自主维护结果数据表中的数据
     *
     * @param code   编码
     * @param parentId 作业ID
     * @param userId 用户Id
     * @return 返回UnlineDetailResultBean泛型集合，查询异常时返回null
     */
    public List<UnlineDetailResultBean> queryAMUnlineResultDetail(String code, Long parentId, int userId) {
        App.daoUtils.getSession().getUnlineDetailResultBeanDao().detachAll();
        // Stays null if the query throws, so callers must tell null (error) from an empty list (no
        // matching rows).
        List<UnlineDetailResultBean> unlineDetailResultBeans = null;
        try {
            QueryBuilder<UnlineDetailResultBean> queryBuilder = App.daoUtils.getSession().getUnlineDetailResultBeanDao().queryBuilder();
            queryBuilder.where(UnlineDetailResultBeanDao.Properties.Code.eq(code), UnlineDetailResultBeanDao.Properties.ParentId.eq(parentId), UnlineDetailResultBeanDao.Properties.UserId.eq(userId));
            Query query = queryBuilder.build();
            unlineDetailResultBeans = query.forCurrentThread().list();
        } catch (Exception e) {
            App.logger.info("查询异常信息:" + e.getMessage());
        }
        return unlineDetailResultBeans;
    }

    /**
     * 根据rfCode 或者 devCode 查询对应的离线业务数据
     *
     * @param rfCode       设备编码
     * @param userId       用户Id
     * @param businessCode 模块code
     * @return 查询结果，异常时返回null
     */
    public List<UnlineBusiness> queryUnLineAMBusinessByCode(String rfCode, int userId, String businessCode) {
        try {
            App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
            QueryBuilder<UnlineBusiness> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
            queryBuilder.where(UnlineBusinessDao.Properties.BusinessCode.eq(businessCode), UnlineBusinessDao.Properties.UserId.eq(userId));
            // whereOr adds one OR group that is ANDed with the where conditions, giving
            // businessCode AND userId AND (RfCode = rfCode OR DevCode = rfCode), so one code is
            // looked up in both columns.
            queryBuilder.whereOr(UnlineBusinessDao.Properties.RfCode.eq(rfCode), UnlineBusinessDao.Properties.DevCode.eq(rfCode));
            Query query = queryBuilder.build();
            List<UnlineBusiness> businesses = query.forCurrentThread().list();
            return businesses;
        } catch (Exception e) {
            // Any failure yields null, and nothing is logged.
            return null;
        }
    }
}
