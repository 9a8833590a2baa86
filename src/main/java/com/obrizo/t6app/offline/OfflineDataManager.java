/*
 * Answers offline requests against the local database, taking JSON argument strings and returning
 * map lists or JSON strings shaped like the online responses. Business lists, business details and
 * result records are read through DeviceCheckDaoUtils. Saving first registers new picture files
 * through FileDaoUtils, then writes addList entries with data type 0 and editList entries with
 * data type 1; buildResultMap splits stored rows back into addList and editList on read. Progress
 * and check-status updates rewrite single fields inside a stored business's JSON. userId must be a
 * decimal integer string, because it is parsed with Integer.parseInt.
 */
package com.obrizo.t6app.offline;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rendarix.library.JsonUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.ImageToBase64Bean;
import com.obrizo.t6app.greendao.bean.DownloadImageFileBean;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonParser;
import com.obrizo.t6app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 离线环境下数据管理
 */
public class OfflineDataManager {
    //单例
    private static OfflineDataManager instance;

    private OfflineDataManager() {}

    /**
     * Lazy singleton; the second null check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static OfflineDataManager getInstance() {
        if (instance == null) {
            synchronized (OfflineDataManager.class) {
                if (instance == null) {
                    instance = new OfflineDataManager();
                }
            }
        }
        return instance;
    }

    /****************************************************************示踪业务、设备巡检******************************************************************/
    //业务查询接口
    public List<Map<String, Object>> listBusinessPage(String param, String userId) {
        // fastjson gives integral JSON numbers that fit in an int as Integer, which the (int)
        // casts below unbox; a missing num or page throws a NullPointerException.
        Map<String, Object> obj = JSON.parseObject(param, HashMap.class);
        String type = (String) obj.get("type");
        int pageSize = (int) obj.get("num");//每页条数
        int page = (int) obj.get("page");
        //查询分页
        List<UnlineBusiness> lists = DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserIdToPage(type, Integer.parseInt(userId), pageSize, page <= 0 ? 0 : page - 1);
        List<Map<String, Object>> unlineArrays = new ArrayList<>();
        for (UnlineBusiness ub : lists) {
            // Each row holds its business as a JSON string, which is returned as a parsed map so
            // offline and online results share one shape.
            unlineArrays.add(JSON.parseObject(ub.getBusinessData(), Map.class));
        }
        return unlineArrays;
    }

    //业务详情查询
    public List<Map<String, Object>> listBusinessWithDetails(String type, String userId) {
        List<Map<String, Object>> unlineArrays = new ArrayList<>();
        //查询当前计划关联业务的当前类型人员信息
        List<UnlineBusiness> lists = DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserId(type, Integer.parseInt(userId));
        //组装兼容在线数据结构
        for (UnlineBusiness ub : lists) {
            Map<String, Object> map = JSON.parseObject(ub.getBusinessData(), Map.class);
            // The business's own "id" is read as a Number, so it works however the parser boxed
            // it; together with type and user, it keys the detail lookup.
            List<UnlineBusinessDetail> detailLists = DeviceCheckDaoUtils.getInstance().findUnlineBusinessDetail(type, ((Number) map.get("id")).intValue(), Integer.parseInt(userId));
            List<Map<String, Object>> detailArray = new ArrayList<>();
            for (UnlineBusinessDetail bean : detailLists) {
                Map<String, Object> subDetailMap = JSON.parseObject(bean.getDetail(), Map.class);
                detailArray.add(subDetailMap);
            }
            // The details go under "detail", replacing any key of that name already in the stored
            // business JSON.
            map.put("detail", detailArray);
            unlineArrays.add(map);
        }
        return unlineArrays;
    }

    /****************************************************************设备状态结果查询******************************************************************/
    public String getResultDataCode(String code, String userId) {
        //查询业务编码的结果信息
        List<UnlineResultBean> lists = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataCode(code, Integer.parseInt(userId));
        // When no rows match, buildResultMap returns an empty map, so the JSON here is an empty
        // object rather than empty addList and editList arrays.
        String data = JsonUtils.toJson(buildResultMap(lists));
        App.logger.log("查询离线保存数据12:" + data);
        return data;
    }

    //根据业务编码、计划编码获取相关业务结果
    public String getResultData(String param, String userId) {
        Map<String, Object> obj = JSON.parseObject(param, HashMap.class);
        String code = (String) obj.get("code");
        int planId = (int) obj.get("id");
        //查询业务编码的结果信息
        List<UnlineResultBean> lists = DeviceCheckDaoUtils.getInstance().queryUnlineResultData(code, planId, Integer.parseInt(userId));
        String data = JsonUtils.toJson(buildResultMap(lists));
        App.logger.log("查询离线保存数据12:" + data);
        return data;
    }

    //根据业务编码、计划编码获取相关业务结果(分页查询)
    //查询离线结果数据
    public String getResultDataByPage(String param, String userId) {
        Map<String, Object> obj = JSON.parseObject(param, HashMap.class);
        String code = (String) obj.get("code");
        int planId = (int) obj.get("id");
        int pageSize = (int) obj.get("num");//每页条数
        int page = (int) obj.get("page");
        //查询业务编码的结果信息
        List<UnlineResultBean> lists = DeviceCheckDaoUtils.getInstance().queryUnlineResultByPageData(code, planId, Integer.parseInt(userId), page <= 0 ? 0 : page - 1, pageSize);
        String data = JsonUtils.toJson(buildResultMap(lists));
        App.logger.log("查询离线保存数据12:" + data);
        return data;
    }


    /****************************************************************离线结果数据保存******************************************************************/
    //离线保存数据
    public String saveOfflineData(String param, String userId) {
        App.logger.log("获取离线保存数据:" + param);
        // The casts below expect numbers as Double and the nested "value" object as a
        // LinkedTreeMap; an id of 12 arrives as 12.0 and is truncated to 12.
        Map<String, Object> obj = JsonUtils.fromJson(param, HashMap.class);
        String type = (String) obj.get("type");
        int planId = ((Double) obj.get("id")).intValue();
        LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) obj.get("value");
        String value = JsonUtils.toJson(data);
        App.logger.log("保存离线数据结果处理数据:" + value);
        // Upload file records are registered before results are written, and both steps parse the
        // same re-serialized value string.
        saveUploadFiles(value);
        // The returned string comes from the last insert attempted, or is "" when both lists are
        // empty.
        return saveResultLists(value, type, planId, userId);
    }

    /****************************************************************业务计划进度更新******************************************************************/
    //更新业务计划进度信息
    public String updateBusinessProgress(Context mContext, String param, String userId) {
        Map<String, Object> obj = JsonUtils.fromJson(param, HashMap.class);
        String code = (String) obj.get("type");
        // Numbers arrive as Double here, as in saveOfflineData; progress must also be a JSON
        // number, since it is cast straight to double.
        int planId = ((Double) obj.get("id")).intValue();
        double rate = (double) obj.get("progress");
        String result = "";
        UnlineBusiness business = DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByCodeAndUserPlanId(code, Integer.parseInt(userId), planId);
        if (business != null) {
            Map<String, Object> map = JsonUtils.fromJson(business.getBusinessData(), Map.class);
            // Only the "finshRate" key is overwritten; every other field of the stored business
            // JSON is written back as parsed.
            map.put("finshRate", rate);
            business.setBusinessData(JsonUtils.toJson(map));
            result = DeviceCheckDaoUtils.getInstance().updateUnLineBusiness(business);
        } else {
            // When no business matches code, user and plan, a toast is shown on mContext and the
            // empty result is returned.
            ToastUtil.getInstance().showToast(mContext, "更新相关业务计划进度失败!");
            App.logger.log("查询不到相关业务数据,计划id:" + planId + "业务类型:" + code);
        }
        return result;
    }

    /***************************************************************业务条目查询******************************************************************/
    //业务查询接口
    public List<Map<String, Object>> listDetailsPage(String param, String userId) {
        Map<String, Object> obj = JSON.parseObject(param, HashMap.class);
        String type = (String) obj.get("type");
        int planId = (int) obj.get("id");
        int pageSize = (int) obj.get("num");//每页条数
        int page = (int) obj.get("page");
        //查询分页
        List<UnlineBusinessDetail> lists = DeviceCheckDaoUtils.getInstance().findUnlineBusinessDetailToPage(type, planId, Integer.parseInt(userId), page <= 0 ? 0 : page - 1, pageSize);
        List<Map<String, Object>> unlineArrays = new ArrayList<>();
        for (UnlineBusinessDetail ub : lists) {
            unlineArrays.add(JSON.parseObject(ub.getDetail(), Map.class));
        }
        return unlineArrays;
    }

    /****************************************************************上传图片地址转Bash64******************************************************************/
    //签名图片URL转Bash64
    public ImageToBase64Bean getSignImageBase64(String parames) {
        Map<String, String> argmentMap = JsonParser.toStringMap(parames);
        String id = (String) argmentMap.get("type");
        String filePath = (String) argmentMap.get("value");
        String base64 = "";
        //查询相关数据
        String fileCode = filePath.substring(filePath.lastIndexOf('/') + 1);
        UploadFileBean bean = FileDaoUtils.getInstance().querySignUploadFileData(fileCode);
        // Only a path already registered as an upload file is encoded, using that record's file
        // type as the MIME type; otherwise the bean carries "".
        if (bean != null) {
            String prefix = "data:" + bean.getFileType() + ";base64,";
            base64 = prefix + CommonUtil.imageFileToBase64(filePath);
        }
        base64 = base64.replaceAll("\r|\n", "");
        return new ImageToBase64Bean(id, base64);
    }

    //下载图片URL转Bash64
    public ImageToBase64Bean getDownloadImageBase64(String parames) {
        Map<String, String> argmentMap = JsonParser.toStringMap(parames);
        String id = (String) argmentMap.get("type");
        String fileCode = (String) argmentMap.get("value");
        String base64 = "";
        DownloadImageFileBean imageFileBean = FileDaoUtils.getInstance().queryDownLoadImageFileByFileCode(fileCode);
        if (imageFileBean != null) {
            // The stored local path itself, trimmed, goes into the bean's data field; no file is
            // read or encoded here.
            base64 = imageFileBean.getFileLocalPath().trim();
        }
        base64 = base64.replaceAll("\r|\n", "");
        return new ImageToBase64Bean(id, base64);
    }

    /****************************************************************设备状态业务更新******************************************************************/
    //设备状态业务编码、计划id更新
    public String updateBusinessCheckStatus(Context mContext, String param, String userId) {
        Map<String, Object> obj = JSON.parseObject(param, HashMap.class);
        String code = (String) obj.get("type");
        int planId = (int) obj.get("id");
        // The "obj" entry is itself a JSON string, parsed on its own into a list of maps and
        // stored as is under "checkStatusList".
        List<Map<String, Object>> pds = (List<Map<String, Object>>) JsonParser.fromJson((String) obj.get("obj"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        String result = "";
        UnlineBusiness business = DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByCodeAndUserPlanId(code, Integer.parseInt(userId), planId);
        if (business != null) {
            Map<String, Object> map = JSON.parseObject(business.getBusinessData(), Map.class);
            map.put("checkStatusList", pds);
            // Serialized back with fastjson, whereas updateBusinessProgress uses JsonUtils for the
            // same kind of record.
            business.setBusinessData(JSON.toJSONString(map));
            result = DeviceCheckDaoUtils.getInstance().updateUnLineBusiness(business);
        } else {
            ToastUtil.getInstance().showToast(mContext, "更新相关业务计划进度失败!");
            App.logger.log("查询不到相关业务数据,计划id:" + planId + "业务类型:" + code);
        }
        return result;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //非对外接口方法封装
    //处理所有列表数据添加、编辑操作
    private String saveResultLists(String dataStr, String type, int planId, String userId) {
        String result;
        Map<String, Object> maps = JSON.parseObject(dataStr, Map.class);
        //添加
        List<Map<String, Object>> add = (List<Map<String, Object>>) maps.get("addList");
        //编辑
        List<Map<String, Object>> update = (List<Map<String, Object>>) maps.get("editList");
        // Adds are inserted first, as data type 0. Edits, as data type 1, run after them only if
        // the add insert returned exactly "success", so a failed add skips the edits. With an
        // empty addList the edits go in alone, and with both lists empty the result is "".
        if (add != null && add.size() > 0) {
            result = insertResults(0, add, type, planId, userId);
            if (result.equals("success")) {
                if (update != null && update.size() > 0) {
                    result = insertResults(1, update, type, planId, userId);
                }
            }
        } else {
            if (update != null && update.size() > 0) {
                result = insertResults(1, update, type, planId, userId);
            } else {
                result = "";
            }
        }
        return result;
    }

    //收集所有请求上传的文件信息，保存
    private void collectUploadFiles(List<UploadFileBean> lists, String pkey, List<Map<String, Object>> data) {
        if (data != null && data.size() > 0) {
            for (Map<String, Object> map : data) {
                // Each entry's list under pkey holds its file maps; an entry without that key adds
                // nothing.
                List<Map<String, Object>> files = (List<Map<String, Object>>) map.get(pkey);
                addUploadFiles(lists, files);
            }
        }
    }

    private void addUploadFiles(List<UploadFileBean> lists, List<Map<String, Object>> files) {
        if (files != null && files.size() > 0) {
            for (Map<String, Object> file : files) {
                String fileUrl = (String) file.get("fileUrl");
                String fileType = (String) file.get("fileType");
                if (!TextUtils.isEmpty(fileUrl)) {
                    // The key is the URL's last path segment, the same key getSignImageBase64
                    // later looks up.
                    String fileKey = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                    //判断是否已经存在
                    UploadFileBean bean = FileDaoUtils.getInstance().querySignUploadFileData(fileKey);
                    // Files already registered are skipped, so saving a record again adds no
                    // duplicate upload entries for them; new beans are only queued here and are
                    // written in one batch by saveUploadFiles.
                    if (bean == null) {
                        UploadFileBean uploadFileBean = new UploadFileBean(null, "", 0, fileKey, 0, "", fileType, fileUrl, "", "", 0
                                , "", "", "");
                        lists.add(uploadFileBean);
                    }
                }
            }
        }
    }

    //处理所有上传文件数据model转换
    private void saveUploadFiles(String data) {
        List<UploadFileBean> uploadFileBeens = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            Map<String, Object> returnMap = JsonUtils.fromJson(data, Map.class);
            //添加
            List<Map<String, Object>> adds = (List<Map<String, Object>>) returnMap.get("addList");
            //编辑
            List<Map<String, Object>> edits = (List<Map<String, Object>>) returnMap.get("editList");
            // Only the "pictureEntityList" of each add or edit entry is scanned for files.
            collectUploadFiles(uploadFileBeens, "pictureEntityList", adds);
            collectUploadFiles(uploadFileBeens, "pictureEntityList", edits);
            //保存
            FileDaoUtils.getInstance().insertUploadFile(uploadFileBeens);
        }
    }

    //添加或更新本地离线存储结果数据
    private String insertResults(int dataType, List<Map<String, Object>> maps, String type, long planId, String userId) {
        List<UnlineResultBean> lists = new ArrayList<>();
        String result = "";
        if (maps != null && maps.size() > 0) {
            UnlineResultBean oldResult = null;
            for (Map<String, Object> map : maps) {
                String rfCode = map.get("rfCode") == null ? "" : (String) map.get("rfCode");
                String devCode = map.get("devCode") == null ? "" : (String) map.get("devCode");
                //编辑查询之前是否有保存数据相关
                oldResult = null;
                if (!TextUtils.isEmpty(devCode)) {
                    // An entry whose devCode is already saved under this plan takes over that
                    // row's id, so the new bean targets the existing record. Entries with no
                    // devCode, or with no match, get a null id.
                    oldResult = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataByDevCode(devCode, planId);
                }
                String time = String.valueOf(System.currentTimeMillis());
                // The whole entry map is stored as JSON in the field later read by getAddList.
                // dataType records whether the entry came from addList (0) or editList (1), and
                // status starts at 0.
                UnlineResultBean bean = new UnlineResultBean(oldResult == null ? null : oldResult.getId(), planId, type, Integer.parseInt(userId), dataType, JsonUtils.toJson(map), time, rfCode, devCode, 0, String.valueOf(System.currentTimeMillis()));
                lists.add(bean);
            }
            // All beans go to the DAO in one call, and its return string becomes the result.
            result = DeviceCheckDaoUtils.getInstance().insertUnlineResultData(lists);
        }
        return result;
    }

    //model转接口适用
    private Map<String, Object> buildResultMap(List<UnlineResultBean> list) {
        List<Map<String, Object>> adds = new ArrayList<>();
        List<Map<String, Object>> edits = new ArrayList<>();
        Map<String, Object> maps = new HashMap<>();
        if (list != null && list.size() > 0) {
            for (UnlineResultBean bean : list) {
                Map<String, Object> returnMap = (Map<String, Object>) JsonParser.fromJson(bean.getAddList(), Map.class);
                // Type 0 goes to addList; every other type, not only 1, goes to editList.
                if (bean.getDataType() == 0) {
                    adds.add(returnMap);
                } else {
                    edits.add(returnMap);
                }
            }
            // Both keys are set only when rows exist, so a null or empty list leaves the map
            // empty.
            maps.put("addList", adds);
            maps.put("editList", edits);
        }
        return maps;
    }
}
