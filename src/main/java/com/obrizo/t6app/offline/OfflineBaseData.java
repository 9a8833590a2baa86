/*
 * Stores an offline device card-change submission locally. saveDeviceChangeCard parses the task
 * JSON and records, through FileDaoUtils, any not-yet-stored pictures listed under
 * value.entity.pictureEntityList. It then inserts one result row through AMDaoUtils and returns
 * that DAO's result string. Files are written before the result row.
 */
package com.obrizo.t6app.offline;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.AMDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线基础数据
 */
public class OfflineBaseData {

    private static OfflineBaseData instance;

    /**
     * Private so the single shared object comes only from getInstance.
     */
    private OfflineBaseData(){};

    public static OfflineBaseData getInstance(){
        if (instance==null){
            synchronized (OfflineBaseData.class){
                if (instance==null){
                    instance=new OfflineBaseData();
                }
            }
        }
        return instance;
    }

    /**
     * 保存设备改卡数据
     */
    public String saveDeviceChangeCard(String taskParam, String userid) {
        Log.i("BaseDataMethod","saveDeviceChangeCard:"+taskParam+" "+userid);
        JSONObject taskParamObj= JSON.parseObject(taskParam);
        String type=taskParamObj.getString("type");
        Long id=taskParamObj.getLong("id");
        Log.i("BaseDataMethod","planId："+ taskParamObj.getLong("taskParentId"));
        saveUploadFiles(taskParamObj);
        String insertResResult = insertResult(userid, taskParamObj, type, id);
        App.logger.log("离线设备改卡保存结果:"+insertResResult);
        return insertResResult;
    }
    private String insertResult(String userid, JSONObject taskParamObj, String type, Long id) {
        JSONObject valueObj=taskParamObj.getJSONObject("value");
        // userid must be numeric, or parseInt throws after the pictures have already been saved.
        // The timestamp is stored as a string of epoch milliseconds.
        UnlineResultBean unlineResultBean=new UnlineResultBean(
                null, id , type, Integer.parseInt(userid),
                5, JSON.toJSONString(valueObj),String.valueOf(System.currentTimeMillis()),"",
                "",0,"");
        String insertResResult = AMDaoUtils.getInstance().insertUnlineResultSignData(unlineResultBean);
        return insertResResult;
    }

    private void saveUploadFiles(JSONObject taskParamObj) {
        JSONObject valueObj=taskParamObj.getJSONObject("value");
        // Both value and value.entity must be present for any picture lookup to happen.
        if (valueObj!=null){
            JSONObject entityObj=valueObj.getJSONObject("entity");
            if (entityObj!=null){
                JSONArray pictureEntityListArr=entityObj.getJSONArray("pictureEntityList");
                List<UploadFileBean> uploadFileBeanList = buildUploadFiles(pictureEntityListArr);
                FileDaoUtils.getInstance().insertUploadFile(uploadFileBeanList);
            }
        }
    }

    private List<UploadFileBean> buildUploadFiles(JSONArray pictureEntityListArr) {
        // Returns null, not an empty list, for a missing or empty array.
        if (pictureEntityListArr==null||pictureEntityListArr.size()==0){
            return null;
        }

        List<UploadFileBean> uploadFileBeanList=new ArrayList<>(); // 待保存到本地数据库的图片实体

        for(int i=0; i<pictureEntityListArr.size(); i++){
            JSONObject pictureEntityObj=pictureEntityListArr.getJSONObject(i);
            String fileUrl=pictureEntityObj.getString("fileUrl");
            String fileType=pictureEntityObj.getString("fileType");

            // Only URLs containing a slash count. The UUID is the text after the last slash, so
            // a/b/c.png gives c.png, and a trailing slash gives an empty UUID that is skipped.
            if (!TextUtils.isEmpty(fileUrl)&&fileUrl.contains("/")){
                int lastIndex = fileUrl.lastIndexOf('/');
                String uuid = fileUrl.substring((lastIndex + 1));
                if (!TextUtils.isEmpty(uuid)){
                    //查询图片文件实体是否已经记录到本地
                    UploadFileBean fileBean = FileDaoUtils.getInstance().querySignUploadFileData(uuid);
                    // Pictures already recorded in the database are skipped. Two entries with the
                    // same UUID in one array are both added, since only the database is checked.
                    if (fileBean==null) {
                        uploadFileBeanList.add(new UploadFileBean(null, "", 0, uuid, 0, "", fileType,fileUrl,"","",0,"","",""));
                    }
                }
            }
        }
        return uploadFileBeanList;
    }

}
