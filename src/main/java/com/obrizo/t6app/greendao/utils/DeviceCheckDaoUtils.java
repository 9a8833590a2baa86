/*
 * Reads and updates the offline inventory-check tables (offline businesses, their detail rows and
 * the per-device result records) through the greenDAO session held by App.daoUtils. Every finder
 * that returns entities first detaches all cached entities of its table, then filters by some mix
 * of business code, plan id, user id, upload status or device code. The paged finders use a
 * zero-based page number. The count methods give how many detail or result rows carry a given
 * device or RF code across all plans and users. updateBusDetail merges a server reply into a
 * detail row's stored JSON and saves it. The result updaters persist beans the caller has already
 * changed.
 */
package com.obrizo.t6app.greendao.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.UnlineBusinessDao;
import com.obrizo.t6app.greendao.UnlineBusinessDetailDao;
import com.obrizo.t6app.greendao.UnlineResultBeanDao;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/*******************************************************************************************************
 * 描述：盘点设备查询、更新操作
 ******************************************************************************************************/
public class DeviceCheckDaoUtils extends BaseDaoUtils {

   /**
    * Used only by the Log.i call in updateBusDetail.
    */
   private static final String TAG = "DeviceCheckDaoUtils";

   private static DeviceCheckDaoUtils instance;

   private DeviceCheckDaoUtils() {
   }

   /**
    * Creates the shared instance on first call; the second null check inside the class lock stops
    * a thread that waited on the lock from creating another one.
    */
   public static DeviceCheckDaoUtils getInstance() {
      if (instance == null) {
         synchronized (DeviceCheckDaoUtils.class) {
            if (instance == null) {
               instance = new DeviceCheckDaoUtils();
            }
         }
      }
      return instance;
   }

   /**
    * 名称: 根据业务编号、计划日ID、用户ID分页查询找业务详细数据  <br/>
    *
    * @param businessCode 业务编号，必填
    * @param parentId 计划日ID，必填
    * @param userId 用户ID，必填
    * @param pageNo 页码
    * @param pageSize 每页需要查询条数
    * @return 业务详细数据
    */
   public List<UnlineBusinessDetail> findUnlineBusinessDetailToPage(String businessCode, long parentId, int userId, int pageNo, int pageSize) {
      // Clearing the identity scope means the query builds new objects from the database, instead
      // of handing back instances cached from earlier loads that may carry in-memory edits.
      App.daoUtils.getSession().getUnlineBusinessDetailDao().detachAll();
      QueryBuilder<UnlineBusinessDetail> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
      List<UnlineBusinessDetail> unlineBusinessDetails;

      queryBuilder.where(UnlineBusinessDetailDao.Properties.ParentId.eq(parentId)
         , UnlineBusinessDetailDao.Properties.Code.eq(businessCode)
         , UnlineBusinessDetailDao.Properties.UserId.eq(userId));
      // pageNo is zero-based: with pageSize 20, page 0 skips 0 rows and page 2 skips 40. No order
      // is set, so what lands on each page follows the order the database returns.
      queryBuilder.offset(pageNo * pageSize);
      queryBuilder.limit(pageSize);
      // list() gives an empty list, not null, when nothing matches.
      unlineBusinessDetails = queryBuilder.build().forCurrentThread().list();
      return unlineBusinessDetails;
   }

   /*********************************************一下操作线下任务操作dao表********************************************/

   /**
    * 名称: 根据BusinessId与userId 及status 查找  <br/>
    *
    * @param businessCode 业务编码
    * @param userId 用户ID
    * @param businessId 业务计划日任务ID
    * @return 离线业务数据，查询异常时为null
    */
   public UnlineBusiness queryUnLineBusinessByCodeAndUserPlanId(String businessCode, int userId, int businessId) {
      // Any exception, including one from the query, is logged and turns into a null return.
      // Callers must treat null as "not available".
      try {
         App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
         QueryBuilder<UnlineBusiness> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
         queryBuilder.where(UnlineBusinessDao.Properties.BusinessCode.eq(businessCode)
            , UnlineBusinessDao.Properties.BusinessId.eq(businessId)
            , UnlineBusinessDao.Properties.UserId.eq(userId));
         // unique() returns null when no row matches and throws when more than one does, so
         // duplicate rows for the same code, business id and user reach the caller as null, the
         // same as a missing row.
         return queryBuilder.unique();
      } catch (Exception e) {
         App.logger.error("查询离线业务数据异常:" + e.getMessage());
      }

      return null;
   }

   /**
    * 名称: 根据业务编码查找离线数据集合  <br/>
    *
    * @param businessCode 业务编码
    * @param status 上传状态
    * @return 离线数据集合，查询异常时为null
    */
   public List<UnlineBusiness> queryUnLineBusinessByStatus(String businessCode, int status) {
      try {
         App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
         QueryBuilder<UnlineBusiness> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
         queryBuilder.where(UnlineBusinessDao.Properties.UploadStatus.eq(status)
            , UnlineBusinessDao.Properties.BusinessCode.eq(businessCode));
         // A failure here returns null with nothing logged, while a query that matches nothing
         // returns an empty list.
         return queryBuilder.build().forCurrentThread().list();
      } catch (Exception e) {
      }
      return null;
   }

   /**
    * 名称: 根据Code与userId查找离线数据集合  <br/>
    *
    * @param businessCode 业务编码
    * @param userId 用户ID
    * @return 离线数据集合，查询异常时为null
    */
   public List<UnlineBusiness> queryUnLineBusinessByTypeAndUserId(String businessCode, int userId) {
      try {
         App.daoUtils.getSession().getUnlineBusinessDao().detachAll();
         QueryBuilder<UnlineBusiness> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDao().queryBuilder();
         queryBuilder.where(UnlineBusinessDao.Properties.BusinessCode.eq(businessCode)
            , UnlineBusinessDao.Properties.UserId.eq(userId));
         return queryBuilder.build().forCurrentThread().list();
      } catch (Exception e) {
      }
      return null;
   }

   //------------------------------------------下面是 用于跟新确认设备，盘龙  设备情况操作---------------//

   /**
    * 名称: 根据设备码统计业务数据明细条数  <br/>
    *
    * @param devCode 设备码
    * @return 业务数据明细条数
    */
   public long queryUnlineBusinessDevCode(String devCode) {
      // No detachAll is needed because count() loads no entities. The count covers every plan and
      // user that has a detail with this device code.
      QueryBuilder<UnlineBusinessDetail> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
      queryBuilder.where(UnlineBusinessDetailDao.Properties.DevCode.eq(devCode));
      return queryBuilder.count();
   }

   /**
    * 名称: 根据RF码统计业务数据明细条数  <br/>
    *
    * @param rfCode RF码
    * @return 业务数据明细条数
    */
   public long queryUnlineBusinessRFCode(String rfCode) {
      QueryBuilder<UnlineBusinessDetail> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
      queryBuilder.where(UnlineBusinessDetailDao.Properties.RfCode.eq(rfCode));
      // Same count as queryUnlineBusinessDevCode but keyed on the RF code.
      return queryBuilder.count();
   }

   /**
    * 名称: 根据设备码查找管理处理结果数据  <br/>
    *
    * @param devCode 设备码
    * @param parentId 计划ID
    * @return 管理处理结果数据
    */
   public UnlineResultBean queryUnlineResultDataByDevCode(String devCode, long parentId) {
      App.daoUtils.getSession().getUnlineResultBeanDao().detachAll();
      QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
      queryBuilder.where(UnlineResultBeanDao.Properties.DevCode.eq(devCode),
         UnlineResultBeanDao.Properties.ParentId.eq(parentId));
      // There is no try here: unique() returns null when the device has no result in this plan and
      // throws to the caller if it has more than one.
      return queryBuilder.build().unique();
   }

   /**
    * 名称: 根据页码/每页条数查找管理处理结果数据集合  <br/>
    *
    * @param businessCode 业务编码
    * @param parentId 计划ID
    * @param userId 用户ID
    * @param startPage 页码
    * @param pageStep 每页条数
    * @return 管理处理结果数据集合
    */
   public List<UnlineResultBean> queryUnlineResultByPageData(String businessCode, long parentId, int userId, int startPage, int pageStep) {
      App.daoUtils.getSession().getUnlineResultBeanDao().detachAll();
      QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
      queryBuilder.where(UnlineResultBeanDao.Properties.ParentId.eq(parentId),
         UnlineResultBeanDao.Properties.Code.eq(businessCode), UnlineResultBeanDao.Properties.UserId.eq(userId));
      // startPage is zero-based like pageNo: startPage 1 with pageStep 50 gives offset 50, rows 51
      // to 100.
      queryBuilder.offset(startPage * pageStep);
      queryBuilder.limit(pageStep);
      return queryBuilder.build().forCurrentThread().list();
   }

   /**
    * 名称: 根据业务详细ID查找业务数据明细  <br/>
    *
    * @param busDetailID 业务详细ID
    * @return 业务数据明细
    */
   public UnlineBusinessDetail getBusDetail(Long busDetailID) {

      App.daoUtils.getSession().getUnlineBusinessDetailDao().detachAll();
      QueryBuilder<UnlineBusinessDetail> queryBuilder = App.daoUtils.getSession().getUnlineBusinessDetailDao().queryBuilder();
      queryBuilder.where(UnlineBusinessDetailDao.Properties.BdId.eq(busDetailID));

      // Taking the first element means duplicate BdId rows do not raise an error as unique()
      // would; null comes back only when none match.
      List<UnlineBusinessDetail> details = queryBuilder.build().forCurrentThread().list();
      if (details.size() > 0) {
         UnlineBusinessDetail unlineBusinessDetail = details.get(0);
         return unlineBusinessDetail;
      }

      return null;
   }

   /**
    * Expects jsonObject shaped as {"value":{"entity":{...}}}. Returns true in every case,
    * including when value, entity or the stored detail is missing and nothing is written.
    */
   public boolean updateBusDetail(JSONObject jsonObject, UnlineBusinessDetail busDetail) {
      JSONObject jsonValue = jsonObject.getJSONObject("value");
      if (jsonValue != null) {
         JSONObject entity = jsonValue.getJSONObject("entity");//从ResultEntity中得到管理处理结果对象
         if (entity != null) {
            JSONArray pictureEntityList = entity.getJSONArray("pictureEntityList"); //上传成功的图片集合
            String detail = busDetail.getDetail();
            if (!TextUtils.isEmpty(detail)) {
               JSONObject originEntity = JSON.parseObject(detail);  //原始数据
               Log.i(TAG, "originEntity" + originEntity);
               // The picture list is replaced only when the reply has at least one picture; a
               // missing or empty list keeps whatever the stored detail held. Serialising and
               // re-parsing puts a separate copy of the array into originEntity, not the reply's
               // own array.
               if (pictureEntityList != null && pictureEntityList.size() > 0) {
                  originEntity.put("pictureEntityList", JSON.parseArray(pictureEntityList.toJSONString()));
               }
               // These fields always overwrite the stored ones; checkRemark takes the reply's
               // value, which is null when the reply lacks it.
               originEntity.put("statusStr", "已盘");
               originEntity.put("status", 1);
               originEntity.put("checkStatus", 1);
               originEntity.put("checkRemark", entity.getString("checkRemark"));
               busDetail.setDetail(originEntity.toString());
               // update() writes by primary key, so busDetail must be a row that already exists in
               // the table, as one returned by getBusDetail is.
               App.daoUtils.getSession().getUnlineBusinessDetailDao().update(busDetail);
            }
         }
      }
      return true;
   }

   /**
    * 描述:提交管理处理结果数据  <br/>
    *
    * @param data data
    */
   public void updateUnlineResultData(List<UnlineResultBean> data) {
      // updateInTx runs inside one transaction, so the list is written together or not at all.
      App.daoUtils.getSession().getUnlineResultBeanDao().updateInTx(data);
   }

   /**
    * 描述:提交管理处理结果数据  <br/>
    *
    * @param data data
    */
   public void updateUnlineResultDataSign(UnlineResultBean data) {
      App.daoUtils.getSession().getUnlineResultBeanDao().update(data);
   }

   /**
    * 名称: 根据Code与userId查找离线---待提交--管理处理 结果数据集合  <br/>
    *
    * @param code 业务编码
    * @param userId 用户ID
    * @return 管理处理 结果数据集合，查询异常时为null
    */
   public List<UnlineResultBean> queryUnlineResultDataCode(String code, int userId) {
      try {
         App.daoUtils.getSession().getUnlineResultBeanDao().detachAll();
         QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
         queryBuilder.where(UnlineResultBeanDao.Properties.Code.eq(code),
            UnlineResultBeanDao.Properties.UserId.eq(userId),
            UnlineResultBeanDao.Properties.UploadStatus.eq(0));

         // UploadStatus 0 selects results still waiting to be submitted. On failure this overload
         // returns null, while the three-argument one returns an empty list.
         return queryBuilder.build().forCurrentThread().list();
      } catch (Exception e) {
         App.logger.error("查询业务处理结果数据异常:" + e.getMessage());
      }
      return null;
   }

   /**
    * 描述:查询离线数据集合,不限制类型  <br/>
    *
    * @param code code
    * @param userId userId
    * @param limit 最多条数
    * @return 待提交的管理处理结果数据集合，查询异常时为空集合
    */
   public List<UnlineResultBean> queryUnlineResultDataCode(String code, int userId, int limit) {
      try {
         App.daoUtils.getSession().getUnlineResultBeanDao().detachAll();
         QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
         queryBuilder.where(UnlineResultBeanDao.Properties.Code.eq(code),
            UnlineResultBeanDao.Properties.UserId.eq(userId),
            UnlineResultBeanDao.Properties.UploadStatus.eq(0));
         // Caps the batch at limit rows; with no order set, which pending rows come first is up to
         // the database.
         queryBuilder.limit(limit);
         return queryBuilder.build().forCurrentThread().list();
      } catch (Exception e) {
         App.logger.error("查询业务处理结果数据异常:" + e.getMessage());
      }

      return Collections.emptyList();
   }

   /**
    * 名称: 根据业务编码、计划ID、用户ID查找管理处理结果数据集合  <br/>
    *
    * @param businessCode 业务编码
    * @param parentId 计划ID
    * @param userId 用户ID
    * @return 管理处理结果数据集合
    */
   public List<UnlineResultBean> queryUnlineResultData(String businessCode, long parentId, int userId) {
      App.daoUtils.getSession().getUnlineResultBeanDao().detachAll();
      QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
      queryBuilder.where(UnlineResultBeanDao.Properties.ParentId.eq(parentId),
         UnlineResultBeanDao.Properties.Code.eq(businessCode),
         UnlineResultBeanDao.Properties.UserId.eq(userId));
      return queryBuilder.build().forCurrentThread().list();
   }

   /**
    * 名称: 查找业务结果 设备未上传 列表数据，最多100条 <br/>
    *
    * @param code 业务编码
    * @param parentId 计划ID
    * @param userId 用户ID
    * @return 未上传的管理处理结果数据集合
    */
   public List<UnlineResultBean> queryUnlineResultDataT(String code, long parentId, int userId) {
      App.daoUtils.getSession().getUnlineResultBeanDao().detachAll();
      QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
      queryBuilder.where(UnlineResultBeanDao.Properties.ParentId.eq(parentId), UnlineResultBeanDao.Properties.Code.eq(code),
         UnlineResultBeanDao.Properties.UserId.eq(userId), UnlineResultBeanDao.Properties.UploadStatus.eq(0));

      // A fixed cap of 100 pending results per call; callers needing more must call again after
      // marking these as uploaded.
      queryBuilder.limit(100);
      return queryBuilder.build().forCurrentThread().list();
   }

   /**
    * 名称: 根据设备码统计数据类型为0的业务结果条数 <br/>
    *
    * @param devCode 设备码
    * @return 条数
    */
   public long queryUnlineResultDataDevCodeCount(String devCode) {
      QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
      // Only DataType 0 rows are counted, across every plan and user with this device code.
      queryBuilder.where(UnlineResultBeanDao.Properties.DevCode.eq(devCode),
         UnlineResultBeanDao.Properties.DataType.eq(0));
      return queryBuilder.count();
   }

   /**
    * 名称: 根据RF码统计数据类型为0的业务结果条数 <br/>
    *
    * @param rfCode RF码
    * @return 条数
    */
   public long queryUnlineResultDataRFCodeCount(String rfCode) {
      QueryBuilder<UnlineResultBean> queryBuilder = App.daoUtils.getSession().getUnlineResultBeanDao().queryBuilder();
      // Same as the device-code count but keyed on the RF code.
      queryBuilder.where(UnlineResultBeanDao.Properties.RfCode.eq(rfCode),
         UnlineResultBeanDao.Properties.DataType.eq(0));
      return queryBuilder.count();
   }

}
