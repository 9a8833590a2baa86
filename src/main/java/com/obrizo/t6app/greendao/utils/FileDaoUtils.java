/*
 * Stores and queries two greenDAO tables through the session held by App.daoUtils: downloaded
 * image file records and offline upload file records. Inserts use insert-or-replace, so a row
 * whose key already exists is overwritten. Batch inserts and updates run in one transaction, and
 * insert failures are logged, not thrown. Every finder detaches cached entities before querying.
 * Pending uploads are read as rows with UploadStatus 0 under a caller cap. The caller changes a
 * bean's status and passes it back to uploadSignUploadFile to persist it.
 */
package com.obrizo.t6app.greendao.utils;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.DownloadImageFileBeanDao;
import com.obrizo.t6app.greendao.UploadFileBeanDao;
import com.obrizo.t6app.greendao.bean.DownloadImageFileBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/*****************************************************************************************************
 * Describe: 文件增删改查操作
 ****************************************************************************************************/
public class FileDaoUtils {

   private static FileDaoUtils instance;

   private FileDaoUtils() {
   }

   /**
    * Creates the shared instance on first call; the inner null check under the class lock stops a
    * waiting thread from building a second one.
    */
   public static FileDaoUtils getInstance() {
      if (instance == null) {
         synchronized (FileDaoUtils.class) {
            if (instance == null) {
               instance = new FileDaoUtils();
            }
         }
      }
      return instance;
   }

   /**
    * 描述:删除所有文件上传数据 <br/>
    */
   public void clearUploadFile() {
      // Deletes every upload row whatever its UploadStatus, including files not yet sent.
      App.daoUtils.getSession().getUploadFileBeanDao().deleteAll();
   }

   /**
    * 描述:插入业务计划日数据缓存文件数据 <br/>
    *
    * @param unlineBusinessList 下载图片文件集合
    */
   public void insertDownloadImageFile(List<DownloadImageFileBean> unlineBusinessList) {
      try {
         // The whole list is written in one transaction; on failure the error is logged and the
         // caller gets no signal.
         App.daoUtils.getSession().getDownloadImageFileBeanDao().insertOrReplaceInTx(unlineBusinessList);
      } catch (Exception e) {
         App.logger.error("插入多条业务数据图片异常！" + e.getMessage());
      }
   }

   /**
    * 描述: 插入业务计划日数据缓存文件数据 <br/>
    *
    * @param downloadImageFileBean 下载图片文件
    */
   public void insertDownloadImageFileSign(DownloadImageFileBean downloadImageFileBean) {
      try {
         App.daoUtils.getSession().getDownloadImageFileBeanDao().insertOrReplace(downloadImageFileBean);
      } catch (Exception e) {
         App.logger.error("插入单条业务数据图片异常！" + e.getMessage());
      }
   }

   /**
    * 描述: 插入离线上传文件 <br/>
    *
    * @param unlineBusinessList 离线上传文件
    */
   public void insertUploadFile(List unlineBusinessList) {
      // A null or empty list returns before the database is touched.
      if (unlineBusinessList == null || unlineBusinessList.size() == 0) {
         return;
      }
      try {
         App.daoUtils.getSession().getUploadFileBeanDao().insertOrReplaceInTx(unlineBusinessList);
      } catch (Exception e) {
         App.logger.error("插入上传文件数据异常:" + e.getMessage());
      }
   }

   /**
    * 描述:查询所有下载图片文件 <br/>
    */
   public List<DownloadImageFileBean> queryDownLoadImageFile() {
      App.daoUtils.getSession().getDownloadImageFileBeanDao().detachAll();
      return App.daoUtils.getSession().getDownloadImageFileBeanDao().queryBuilder().build().forCurrentThread().list();
   }

   /**
    * 描述:根据文件编码查询下载图片文件 <br/>
    */
   public DownloadImageFileBean queryDownLoadImageFileByFileCode(String fileCode) {
      App.daoUtils.getSession().getDownloadImageFileBeanDao().detachAll();
      try {
         QueryBuilder<DownloadImageFileBean> downLoadImageFileBeanDao = App.daoUtils.getSession().getDownloadImageFileBeanDao().queryBuilder();
         downLoadImageFileBeanDao.where(DownloadImageFileBeanDao.Properties.FileCode.eq(fileCode));
         // The first row with this file code is returned, so duplicates raise no error. The result
         // is null when none match or the query fails.
         List<DownloadImageFileBean> downloadImageFileBeans = downLoadImageFileBeanDao.build().forCurrentThread().list();
         if (downloadImageFileBeans != null && downloadImageFileBeans.size() != 0) {
            return downloadImageFileBeans.get(0);
         }
      } catch (Exception e) {
         App.logger.error("查询图片编码:" + fileCode + ",异常信息:" + e.getMessage());
         return null;
      }
      return null;
   }


   public List<DownloadImageFileBean> queryDownLoadImageFileByFileNameAndStatus(String fileName, int status) {
      App.daoUtils.getSession().getDownloadImageFileBeanDao().detachAll();
      QueryBuilder<DownloadImageFileBean> downLoadImageFileBeanDao = App.daoUtils.getSession().getDownloadImageFileBeanDao().queryBuilder();
      downLoadImageFileBeanDao.where(DownloadImageFileBeanDao.Properties.FileName.eq(fileName),
         DownloadImageFileBeanDao.Properties.DownloadStatus.eq(status));
      // Returns every match as a list, empty when there is none.
      return downLoadImageFileBeanDao.build().forCurrentThread().list();
   }

   /**
    * 描述:查询所有下载图片文件 根据下载状态<br/>
    */
   public List<DownloadImageFileBean> queryDownLoadImageFileByStatus(int status) {
      App.daoUtils.getSession().getDownloadImageFileBeanDao().detachAll();
      QueryBuilder<DownloadImageFileBean> downLoadImageFileBeanDao = App.daoUtils.getSession().getDownloadImageFileBeanDao().queryBuilder();
      downLoadImageFileBeanDao.where(DownloadImageFileBeanDao.Properties.DownloadStatus.eq(status));
      return downLoadImageFileBeanDao.build().forCurrentThread().list();
   }

   /**
    * 描述: 查询离线上传文件 <br/>
    */
   public List<UploadFileBean> queryUploadFile() {
      App.daoUtils.getSession().getUploadFileBeanDao().detachAll();
      // Returns all rows whatever their upload status.
      return App.daoUtils.getSession().getUploadFileBeanDao().queryBuilder().build().list();
   }

   /**
    * 描述:查询未上传的离线上传文件<br/>
    *
    * @param limit 最多条数
    * @return 离线文件实体
    */
   public List<UploadFileBean> queryUploadFileByStatus(int limit) {
      App.daoUtils.getSession().getUploadFileBeanDao().detachAll();
      QueryBuilder<UploadFileBean> queryBuilder = App.daoUtils.getSession().getUploadFileBeanDao().queryBuilder();
      // UploadStatus 0 selects files not yet uploaded, and limit caps how many come back per call.
      queryBuilder.where(UploadFileBeanDao.Properties.UploadStatus.eq(0));
      queryBuilder.limit(limit);
      return queryBuilder.build().forCurrentThread().list();
   }

   /**
    * 描述:查询未上传的离线上传文件<br/>
    *
    * @param limit 最多条数
    * @return 离线文件实体
    */
   public List<UploadFileBean> queryUploadFileData(int limit) {
      App.daoUtils.getSession().getUploadFileBeanDao().detachAll();
      QueryBuilder<UploadFileBean> queryBuilder = App.daoUtils.getSession().getUploadFileBeanDao().queryBuilder();
      // Same filter and cap as queryUploadFileByStatus.
      queryBuilder.where(UploadFileBeanDao.Properties.UploadStatus.eq(0));
      queryBuilder.limit(limit);
      return queryBuilder.build().forCurrentThread().list();
   }

   /**
    * 描述:根据文件名称和上传状态查询上传文件<br/>
    *
    * @param fileName fileName
    * @param uploadStatus 上传状态
    * @return 文件实体
    */
   public UploadFileBean querySignUploadFileData(String fileName, int uploadStatus) {
      App.daoUtils.getSession().getUploadFileBeanDao().detachAll();
      QueryBuilder<UploadFileBean> queryBuilder = App.daoUtils.getSession().getUploadFileBeanDao().queryBuilder();
      queryBuilder.where(UploadFileBeanDao.Properties.FileName.eq(fileName),
         UploadFileBeanDao.Properties.UploadStatus.eq(uploadStatus));
      // unique() gives null when nothing matches and throws to the caller if the same name and
      // status occur more than once, as there is no try here.
      return queryBuilder.unique();
   }

   /**
    * 描述:查询上传文件名称<br/>
    *
    * @param fileName fileName
    * @return 文件实体
    */
   public UploadFileBean querySignUploadFileData(String fileName) {
      App.daoUtils.getSession().getUploadFileBeanDao().detachAll();
      QueryBuilder<UploadFileBean> queryBuilder = App.daoUtils.getSession().getUploadFileBeanDao().queryBuilder();
      queryBuilder.where(UploadFileBeanDao.Properties.FileName.eq(fileName));
      // Matches the name under any upload status, with the same null or throw behaviour as the
      // two-argument overload.
      return queryBuilder.unique();
   }

   /**
    * 描述:跟新上传文件状态<br/>
    *
    * @param data data
    */
   public void uploadSignUploadFile(UploadFileBean data) {
      // Writes the bean by primary key, so status changes the caller made on it are saved.
      App.daoUtils.getSession().getUploadFileBeanDao().update(data);
   }

   /**
    * 描述:跟新上传文件状态<br/>
    *
    * @param data data
    */
   public void uploadSignUploadFile(List<UploadFileBean> data) {
      // All beans are updated within a single transaction.
      App.daoUtils.getSession().getUploadFileBeanDao().updateInTx(data);
   }
}
