/*
 * Offline business database operations shared through inheritance, as AMDaoUtils does: inserts,
 * updates, deletes and filtered queries over the UnlineBusiness, UnlineBusinessDetail,
 * UnlineBusinessMain and UnlineResultBean tables. The class holds no state; each method fetches
 * the session from App.daoUtils on every call. Most queries first detach the DAO's cached entities
 * so their results reflect the database. Some methods catch errors and answer with "success",
 * "fail" or null, while others let greenDAO exceptions reach the caller.
 */
package com.obrizo.t6app.greendao.utils;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.UnlineBusinessDao;
import com.obrizo.t6app.greendao.UnlineBusinessDetailDao;
import com.obrizo.t6app.greendao.UnlineResultBeanDao;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineBusinessMain;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * description: 离线业务数据库操作封装
 */
public abstract class BaseDaoUtils {


    /**
     * 查询离线业务上传状态为已上传的状态
     */
    private List<UnlineResultBean> queryUnlineResultBean(String code, int userId) {
        QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
        // Only rows with UploadStatus 1, which the method comment calls uploaded, for this code
        // and user are selected; deleteUnlineResultAllData relies on this filter so rows with any
        // other status survive the delete.
        queryBuilder.where(UnlineResultBeanDao.Properties.Code.eq(code), UnlineResultBeanDao.Properties.UserId.eq(userId), UnlineResultBeanDao.Properties.UploadStatus.eq(1));
        Query query = queryBuilder.build();
        List<UnlineResultBean> resultBean = query.forCurrentThread().list();
        return resultBean;
    }

    /**
     * 清除UnlineDetailResultBean的缓存
     */
    public void deleteResultDetail() {
        // Only clears cached entities from the identity scope; the table rows stay untouched.
        App.daoUtils.getSession().getUnlineDetailResultBeanDao().detachAll();
    }

    /**
     * 删除表UnlineBusiness中的所有数据
     */
    public void deleteUnlineBusinessAllData() {
        // Removes every row for every user and module, not just the current user's.
        App.daoUtils.getSession().getUnlineBusinessDao().deleteAll();
    }

    /**
     * 删除表UnlineBusinessDetail中的所有数据
     */
    public void deleteUnlineBusinessDetailAllData() {
        App.daoUtils.getSession().getUnlineBusinessDetailDao().deleteAll();
    }

    /**
     * 删除UnlineResultBean表中成功的数据
     */
    public void deleteUnlineResultAllData(String type, int userId) {
        //先查询这些数据UnlineResultBean，然后在删除
        List<UnlineResultBean> resultBean = queryUnlineResultBean(type, userId);
        // The count is logged before deleting; a null list is logged as 0.
        App.logger.info("需要上传类型:" + type + "的结果数据大小:" + (resultBean == null ? 0 : resultBean.size()));
        // Deletion is skipped for an empty result, so no transaction runs when there is nothing to
        // remove.
        if (resultBean != null && resultBean.size() > 0) {
            // deleteInTx removes exactly the rows just queried, in one transaction.
            App.daoUtils.getSession().getUnlineResultBeanDao().deleteInTx(resultBean);
        }

    }

    /**
     * @param overhualStyle 业务编码
     * @param posId         作业ID
     * @param userId        用户Id
     */
    public List<UnlineBusinessDetail> findUnlineBusinessDetail(String overhualStyle, long posId, int userId) {
        App.daoUtils.getSession().getUnlineBusinessDetailDao().detachAll();
        QueryBuilder<UnlineBusinessDetail> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
        // Detail rows must match parent job id, business code and user together.
        queryBuilder.where(UnlineBusinessDetailDao.Properties.ParentId.eq(posId), UnlineBusinessDetailDao.Properties.Code.eq(overhualStyle), UnlineBusinessDetailDao.Properties.UserId.eq(userId));
        Query query = queryBuilder.build();
        List<UnlineBusinessDetail> unlineBusinessDetailsList = query.forCurrentThread().list();
        return unlineBusinessDetailsList;
    }

    /**
     * 离线业务中插入单条数据
     *
     * @param unlineBusinesses 插入离线业务中的对应的数据
     */
    public void insertUnLineBusiness(UnlineBusiness unlineBusinesses) {
        // insertOrReplace overwrites an existing row with the same key instead of failing, so
        // passing an already stored entity acts as an update.
        App.daoUtils.getSession().getUnlineBusinessDao().insertOrReplaceInTx(unlineBusinesses);
    }

    /**
     * 离线业务中插入数据
     *
     * @param unlineBusinesses 插入离线业务中的对应的数据
     */
    public void insertUnLineBusinessMulti(List<UnlineBusiness> unlineBusinesses) {
        // The whole list is written in one transaction with the same replace rule.
        App.daoUtils.getSession().getUnlineBusinessDao().insertOrReplaceInTx(unlineBusinesses);
    }

    /**
     * 离线业务中插入已保存完成的数据
     *
     * @param details 插入离线业务中的对应的数据
     */
    public void insertUnlineBusinessDetail(List<UnlineBusinessDetail> details) {
        App.daoUtils.getSession().getUnlineBusinessDetailDao().insertOrReplaceInTx(details);
    }

    /**
     * 插入离线业务首页数据
     *
     * @param mainBean 首页的数据
     */
    public void insertUnlineBusinessMainSignData(UnlineBusinessMain mainBean) {
        // Replace rule again: a stored main record with the same key is overwritten.
        App.daoUtils.getSession().getUnlineBusinessMainDao().insertOrReplaceInTx(mainBean);
    }


    /**
     * 离线业务中插入数据
     * 插入离线业务中的对应的结果数据
     */
    public String insertUnlineResultData(List<UnlineResultBean> list) {
        try {
            // Uses replace semantics, whereas insertUnlineResultSignData uses a plain insert that
            // fails on an existing key.
            App.daoUtils.getSession().getUnlineResultBeanDao().insertOrReplaceInTx(list);
            App.logger.info("插入离线业务数据成功!");
            return "success";
        } catch (Exception e) {
            App.logger.info("插入离线业务数据失败:" + e.getMessage());
            return "fail";
        }

    }

    /**
     * 插入自主维护结果数据
     */
    public String insertUnlineResultSignData(UnlineResultBean result) {
        try {
            // A plain insert throws if a row with the same key exists; that exception turns into
            // "fail".
            App.daoUtils.getSession().getUnlineResultBeanDao().insert(result);
            App.logger.info("插入离线业务-自主维护结果数据成功!");
            return "success";
        } catch (Exception e) {
            App.logger.info("插入离线业务-自主维护结果数据失败!" + e.getMessage());
            return "fail";
        }

    }

    /**
     * 查询UnlineBusiness表中的所有数据记录
     */
    public List<UnlineBusiness> queryUnLineBusiness() {
        try {
            // Returns the rows of all users and modules.
            App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
            //查询全部
            QueryBuilder<UnlineBusiness> queryBuilder =
                    App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
            Query query = queryBuilder.build();
            List<UnlineBusiness> unlineBusinesses = query.forCurrentThread().list();
            return unlineBusinesses;
        } catch (Exception ex) {
            // null on error, as opposed to an empty list when the table has no rows.
            return null;
        }
    }

    /**
     * 根据用户的id和模块设备类型获取离线业务中的任务
     *
     * @param businessCode 业务模块名称code
     * @param pageIndex    当前页
     * @param pageSize     一页加载的数据条数
     */
    public List<UnlineBusiness> queryUnLineBusinessByTypeAndUserIdToPage(String businessCode
            , int userId, int pageSize, int pageIndex) {
        try {
            App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
            QueryBuilder<UnlineBusiness> business = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
            business.where(UnlineBusinessDao.Properties.BusinessCode.eq(businessCode)
                    , UnlineBusinessDao.Properties.UserId.eq(userId));
            // pageIndex counts from zero: pageSize 20 and pageIndex 2 skip 40 rows and return rows
            // 41 to 60. No sort order is set, so pages follow whatever order the database returns.
            business.offset(pageIndex * pageSize);
            business.limit(pageSize);
            List<UnlineBusiness> businesses = business.build().forCurrentThread().list();
            return businesses;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 根据业务code查询离线业务中的任务明细
     */
    public List<UnlineBusinessDetail> queryUnlineBusinessDetail(String businessCode, int userId) {
        App.daoUtils.getSession().getUnlineBusinessDetailDao().detachAll();
        QueryBuilder<UnlineBusinessDetail> detail = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
        // Code and user must both match; there is no sorting or paging.
        detail.where(UnlineBusinessDetailDao.Properties.Code.eq(businessCode)
                , UnlineBusinessDetailDao.Properties.UserId.eq(userId));
        Query query = detail.build();
        List<UnlineBusinessDetail> unlineBusinessDetails = query.forCurrentThread().list();
        return unlineBusinessDetails;
    }

    /**
     * 离线业务中更新单挑数据的记录
     *
     * @param unlineBusinesses 更新单条记录
     */
    public String updateUnLineBusiness(UnlineBusiness unlineBusinesses) {
        try {
            // update finds the row by the entity's key, so the entity must already carry the key
            // of a stored row.
            App.daoUtils.getSession().getUnlineBusinessDao().update(unlineBusinesses);
            App.logger.info("更新离线业务数据成功!");
            return "success";
        } catch (Exception e) {
            App.logger.info("更新离线业务数据失败:" + e.getMessage());
            // The error is logged and only this string reports it.
            return "fail";
        }
    }

}
