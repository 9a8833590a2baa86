/*
 * Bridges JSON payloads and the local greenDAO store for offline work. The update and save methods
 * parse incoming JSON into maps and write business, detail, file and result rows through
 * AMDaoUtils and FileDaoUtils. The query methods read stored rows back into maps, attaching a
 * detail list and, in queryBusinessWithDetails, merged result data. mergeMap is the shared shallow
 * merge used both when updating stored business data and when layering result rows onto a
 * business. One instance is handed out by getInstance.
 */
package com.obrizo.t6app.offline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineDetailResultBean;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.AMDaoUtils;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 离线业务数据管理
 */

public class OfflineBusinessService {


    private static OfflineBusinessService instance;

    private OfflineBusinessService() {

    }

    public static OfflineBusinessService getInstance() {
        if (instance == null) {
            synchronized (OfflineBusinessService.class) {
                if (instance == null) {
                    instance = new OfflineBusinessService();
                }
            }
        }
        return instance;
    }

    /**
     * 更新现有业务数据
     */
    public String updateBusinessValue(String businessData, String userID) {
        Map<String, Object> data = JSON.parseObject(businessData, Map.class);
        // The cast needs fastjson to have parsed id as an Integer, which it does for integral
        // values within int range.
        int id = (int) data.get("id");
        String type = (String) data.get("type");

        Map<String, Object> value = (Map<String, Object>) data.get("value");
        UnlineBusiness business = AMDaoUtils.getInstance().queryAMUnlineData(type, id, Integer.parseInt(userID));
        // The business row must already exist for this type, id and user, since its stored JSON is
        // read without a null check.
        Map<String, Object> oldValue = JSON.parseObject(business.getBusinessData(), Map.class);
        // Top-level keys in value replace stored ones whole: stored {a:1,b:{x:1}} merged with
        // value {b:{y:2}} becomes {a:1,b:{y:2}}.
        mergeMap(oldValue, value);

        business.setBusinessData(JSON.toJSONString(oldValue));

        return AMDaoUtils.getInstance().updateUnLineBusiness(business);
    }

    /**
     * 保存签名结果
     */
    public String saveSignResult(String businessData, String userid) {
        Map<String, Object> data = JSON.parseObject(businessData, Map.class);
        String type = (String) data.get("type");
        Map<String, Object> value = (Map<String, Object>) data.get("value");

        // Differs from the row written by saveSignWithFiles only in passing -1 instead of the
        // request id and 3 instead of 2. The value map is stored as its JSON text.
        UnlineResultBean resultBean = new UnlineResultBean(null, -1L, type, Integer.parseInt(userid),
                3, JSON.toJSONString(value), String.valueOf(System.currentTimeMillis()), "", "", 0, "");
        return AMDaoUtils.getInstance().insertUnlineResultSignData(resultBean);
    }

    /**
     * 根据条件查找离线业务数据
     */
    public List<Map<String, Object>> queryBusinessList(String bisineeData, boolean isFindAll, String userId) {
        Map<String, Object> data = JSON.parseObject(bisineeData, HashMap.class);
        String type = (String) data.get("type");
        // Missing value, num and page fall back to an empty code, 0 and 0.
        String value = (String) (data.get("value") == null ? "" : data.get("value"));
        int limit = (int) (data.get("num") == null ? 0 : data.get("num"));//分页查询数量
        int page = (int) (data.get("page") == null ? 0 : data.get("page"));//页数
        List<UnlineBusiness> unlineBusinessList;
        ArrayList<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

        if (isFindAll) {
            //按编码查找数据
            unlineBusinessList = AMDaoUtils.getInstance().queryUnLineAMBusinessByCode(value, Integer.parseInt(userId), type);
            fillBusinessDetails(userId, type, resultList, unlineBusinessList);
        } else {
            // Callers count pages from 1 and the DAO from 0: page 3 becomes 2, while 0 or a
            // missing page stays 0.
            unlineBusinessList = AMDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserIdToPage(type, Integer.parseInt(userId), limit, page > 0 ? page - 1 : 0);
            fillBusinessDetails(userId, type, resultList, unlineBusinessList);
        }
        return resultList;
    }

    /**
     * 填充业务detail数据
     */
    private List<Map<String, Object>> fillBusinessDetails(String userId, String id, List<Map<String, Object>> resultList, List<UnlineBusiness> unlineBusinessList) {
        if (unlineBusinessList != null && unlineBusinessList.size() > 0) {
            for (UnlineBusiness bean : unlineBusinessList) {
                Map<String, Object> data = JSON.parseObject(bean.getBusinessData(), Map.class);
                List<Map<String, Object>> details = new ArrayList<>();
                // The stored id is read through Double, so both 12 and 12.0 resolve to 12. The id
                // parameter used here carries the type passed in by queryBusinessList.
                List<UnlineBusinessDetail> detailBeans = AMDaoUtils.getInstance().findUnlineBusinessDetail(id, (long) Double.parseDouble(data.get("id").toString()), Integer.parseInt(userId));
                if (detailBeans != null && detailBeans.size() > 0) {
                    for (UnlineBusinessDetail detailBean : detailBeans) {
                        details.add((Map<String, Object>) JSON.parseObject(detailBean.getDetail(), Map.class));
                    }
                    // A business with no details keeps whatever detail key its stored JSON already
                    // had.
                    data.put("detail", details);
                }
                resultList.add(data);
            }
        }
        return resultList;
    }


    /*====================保存离线数据（包括多条detail和附件）===================*/

    public String saveSignWithFiles(String json, String userid) {

        //转换为map类型
        Map<String, Object> data = JSON.parseObject(json, Map.class);
        String type = (String) data.get("type");
        int id = (int) data.get("id");
        String detailKey = (String) data.get("detailKey");
        String fileKey = (String) data.get("fileKey");
        Map<String, Object> value = (Map<String, Object>) data.get("value");
        // fileKey and detailKey name the entries of value that hold the attachment list and the
        // detail list.
        List<Map<String, Object>> fileUrls = (List<Map<String, Object>>) value.get(fileKey);
        List<UploadFileBean> uploadFileBeanList = new ArrayList<>();
        //插入附件至本地数据库
        collectUploadFiles(uploadFileBeanList, fileUrls);
        FileDaoUtils.getInstance().insertUploadFile(uploadFileBeanList);
        //插入业务明细至本地数据库
        insertDetailResults(type, (List<Map<String, Object>>) value.get(detailKey), userid,Long.valueOf((long) Double.parseDouble(value.get("id").toString())));
        // Removed so the result row's JSON no longer carries the details already stored as
        // separate rows.
        value.remove(detailKey);
        //插入结果数据至本地数据库
        UnlineResultBean resultBean = new UnlineResultBean(null, Long.valueOf(id), type, Integer.parseInt(userid),
                2, JSON.toJSONString(value), String.valueOf(System.currentTimeMillis()), "", "", 0, "");
        return AMDaoUtils.getInstance().insertUnlineResultSignData(resultBean);
    }

    /**
     * 收集附件
     */
    protected void collectUploadFiles(List<UploadFileBean> uploadFileBeanList, List<Map<String, Object>> fileUrls) {
        if (fileUrls != null && fileUrls.size() > 0) {
            for (Map<String, Object> url : fileUrls) {
                String urlString = (String) url.get("fileUrl");
                String fileType = (String) url.get("fileType");
                // No slash is required here: lastIndexOf returns -1, so a URL without a slash is
                // used whole as its UUID.
                if (!TextUtils.isEmpty(urlString)) {
                    int lastIndex = urlString.lastIndexOf('/');
                    String uuid = urlString.substring(lastIndex + 1);
                    //查询该签名是否已经保存在本地
                    UploadFileBean fileBean = FileDaoUtils.getInstance().querySignUploadFileData(uuid);
                    if (fileBean == null) {
                        uploadFileBeanList.add(new UploadFileBean(null, "", 0, uuid, 0, "", fileType, urlString, "", "", 0, "", "", ""));
                    }

                }
            }
        }
    }


    /**
     * 插入业务单明细至本地数据库
     */
    protected void insertDetailResults(String type, List<Map<String, Object>> detailList, String userid, Long parentId) {
        List<UnlineDetailResultBean> detailResultList = new ArrayList<>();
        if (detailList != null && detailList.size() > 0) {
            for (Map<String, Object> value : detailList) {
                // One row is written per detail map, each holding that map's JSON.
                detailResultList.add(new UnlineDetailResultBean(null, parentId, type,
                        Integer.parseInt(userid), JSON.toJSONString(value)));
            }
            //插入本地数据库
            String insertResResult = AMDaoUtils.getInstance().insertUnlineAMDetailResultData(detailResultList);
            // Re-read only to log how many detail rows now exist for this parent; -1 means the
            // query returned null. An empty or null list inserts and logs nothing.
            List<UnlineDetailResultBean> resultBeanList = AMDaoUtils.getInstance().queryAMUnlineResultDetail(type, parentId, Integer.parseInt(userid));
            App.logger.log("插入业务结果详情数据集:" + insertResResult+",查询出来的结果数:"+(resultBeanList==null?-1:resultBeanList.size()));
        }
    }


    public List<Map<String, Object>> queryBusinessWithDetails(String unlineType, int userid) {
        List<Map<String, Object>> resultList = new ArrayList<>();
        List<UnlineBusiness> beanList = DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserId(unlineType, userid);
        if (beanList != null && beanList.size() > 0) {

            for (UnlineBusiness bean : beanList) {
                Map<String, Object> value = JSON.parseObject(bean.getBusinessData(), Map.class);
                // parentId from the stored JSON links a business to its detail and result rows.
                // detail is always set, and is an empty list when no rows exist.
                value.put("detail", queryDetailMaps(unlineType, userid, Long.valueOf((long)Double.parseDouble(value.get("parentId").toString()))));
                // Runs after detail is set, so a result whose getAddList JSON has a detail key
                // would overwrite it.
                attachResultData(value,unlineType,userid,Long.valueOf((long)Double.parseDouble(value.get("parentId").toString())));
                resultList.add(value);
            }
        }

        return resultList;
    }

    private void attachResultData(Map<String, Object> value,String unlineType,int userId,Long parentId){
        List<UnlineResultBean> resultBeanList= DeviceCheckDaoUtils.getInstance().queryUnlineResultData(unlineType,parentId,userId);
        if(resultBeanList!=null&&resultBeanList.size()>0){
            for (UnlineResultBean rs:resultBeanList){
                    // Each result row's getAddList JSON is layered on in order, so later rows win
                    // on shared keys.
                    mergeMap(value, JSON.parseObject(rs.getAddList(),Map.class));
            }
        }
    }

        /**
         * 查询某个parentId下的detail列表
         */
        public List<Map<String,Object>> queryDetailMaps(String unlineType,int userid, Long parentId){
            List<Map<String, Object>> resultList =new ArrayList<>();
            List<UnlineDetailResultBean> detailResultBeans= AMDaoUtils.getInstance().queryAMUnlineResultDetail(unlineType,parentId,userid);
            if (detailResultBeans!=null&&detailResultBeans.size()>0){
                for (UnlineDetailResultBean detailBean:detailResultBeans){
                    resultList.add(JSON.parseObject(detailBean.getDetail(),Map.class));
                }
            }
            // Returns an empty list, never null, when no detail rows exist.
            return resultList;
        }

        /**
         * 将key和value融合到map
         */
        public void mergeMap (Map<String, Object> map, Map<String, Object> value){
            Set<String> keys = value.keySet();
            // value itself must be non-null, since keySet is called before this check. The copy is
            // shallow: nested maps are put by reference, not cloned.
            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    map.put(key, value.get(key));
                }
            }
        }

}
