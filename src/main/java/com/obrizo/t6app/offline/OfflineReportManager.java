/*
 * Stores offline exception and fault reports and answers related offline lookups.
 * saveExceptionResult uses the request type to choose which part of the submitted entity holds
 * attachments. It registers attachments not yet known to FileDaoUtils, then saves the whole value
 * as a result row with data type 4 through AMDaoUtils. The other methods page stored business
 * records, look up a device by code and turn an audio file into a base64 data URI.
 */
package com.obrizo.t6app.offline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.ImageToBase64Bean;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.DevicesBean;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.AMDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineReportManager {
    //单例
    private static OfflineReportManager instance;

    private OfflineReportManager() {}

    /**
     * Lazy singleton; repeating the null check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static OfflineReportManager getInstance() {
        if (instance == null) {
            synchronized (OfflineReportManager.class) {
                if (instance == null) {
                    instance = new OfflineReportManager();
                }
            }
        }
        return instance;
    }

    //追加数据装换
    private List<Map<String, Object>> appendBusinessData(List<Map<String, Object>> unlineArrays, List<UnlineBusiness> lists) {
        // Parses each row's stored business JSON and appends it to the given list, which is also
        // returned; a null or empty row list leaves the list unchanged.
        if (lists != null && lists.size() > 0) {
            for (UnlineBusiness ub : lists) {
                unlineArrays.add(JSON.parseObject(ub.getBusinessData(), Map.class));
            }
        }
        return unlineArrays;
    }

    /****************************************************************事件处置相关、故障处置******************************************************************/
    //事件处置，故障处置附件列表
    /*保存结果信息
    *本地存储，附件相关也要存储
    * */
    public String saveExceptionResult(String param, String userId) {
        Map<String, Object> argmentMap = JSON.parseObject(param, Map.class);
        String type = (String) argmentMap.get("type");
        // fastjson gives small integral numbers as Integer, which this cast needs. fileKey names
        // the attachment list inside the entity.
        int planId = (int) argmentMap.get("id");//计划id
        String value = (String) argmentMap.get("fileKey");//请求key
        Map<String, Object> map = (Map<String, Object>) argmentMap.get("value");
        List<UploadFileBean> lists = new ArrayList<>();
        // Only "offLineExceptionHandling" uses collectExceptionFiles; every other type, including
        // fault and exception reports, goes through collectFaultFiles.
        if (type.equals("offLineExceptionHandling")) {
            collectExceptionFiles(lists, map, value, type);
        } else {
            collectFaultFiles(lists, map, value, type);
        }
        //保存
        FileDaoUtils.getInstance().insertUploadFile(lists);
        //保存结果数据,固定数据结构
        UnlineResultBean rb = new UnlineResultBean(null, (long) planId, type, Integer.parseInt(userId), 4, JSON.toJSONString(map), String.valueOf(System.currentTimeMillis()), "", "", 0, "");
        String result = AMDaoUtils.getInstance().insertUnlineResultSignData(rb);
        App.logger.log("异常数据转换后的保存内容:" + JSON.toJSONString(lists));
        return result;
    }

    //业务详情查询
    public List<Map<String, Object>> listBusinessPage(String param, String userId) {
        Map<String, Object> obj = JSON.parseObject(param, HashMap.class);
        String type = (String) obj.get("type");
        // num and page are optional here and default to 0. Page 0 becomes index 0 through the
        // usual 1-based conversion, and page 2 gives index 1.
        int pageSize = obj.get("num") != null ? (int) obj.get("num") : 0;//每页条数
        int page = obj.get("page") != null ? (int) obj.get("page") : 0;
        List<Map<String, Object>> unlineArrays = new ArrayList<>();
        //查询当前计划关联业务的当前类型人员信息
        List<UnlineBusiness> lists = AMDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserIdToPage(type, Integer.parseInt(userId), pageSize, page <= 0 ? 0 : page - 1);
        //组装兼容在线数据结构
        return appendBusinessData(unlineArrays, lists);
    }

    //根据设备code获取设备信息
    public DevicesBean getDeviceByCode(String devCode) {
        return BaseDataDaoUtils.getInstance().queryDeviceByCode(devCode);
    }

    private void addUploadFiles(List<Map<String, Object>> files, List<UploadFileBean> lists) {
        if (files != null && files.size() > 0) {
            for (Map<String, Object> file : files) {
                String fileUrl = (String) file.get("fileUrl");
                String fileType = (String) file.get("fileType");
                if (!TextUtils.isEmpty(fileUrl)) {
                    // The key is the URL's last path segment; a URL with no '/' is used whole.
                    String fileKey = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                    //判断是否已经存在
                    UploadFileBean bean = FileDaoUtils.getInstance().querySignUploadFileData(fileKey);
                    // Attachments already registered under the same key are not queued again.
                    if (bean == null) {
                        UploadFileBean uploadFileBean = new UploadFileBean(null, "", 0, fileKey, 0, "", fileType, fileUrl, "", "", 0
                                , "", "", "");
                        lists.add(uploadFileBean);
                    }
                }
            }
        }
    }

    //故障及事件上报附件
    private void collectFaultFiles(List<UploadFileBean> lists, Map<String, Object> map, String value, String type) {
        // Fault and report attachments live under "entity", and value is the request's key for the
        // attachment list.
        Map<String, Object> objectMap = (Map<String, Object>) map.get("entity");
        if (type.equals("offLineFaultHandling")) {
            //故障处置、
            List<Map<String, Object>> files = (List<Map<String, Object>>) objectMap.get("summarys");
            if (files != null && files.size() > 0) {
                for (Map<String, Object> file : files) {
                    List<Map<String, Object>> fileUrlLsit = (List<Map<String, Object>>) file.get(value);
                    addUploadFiles(fileUrlLsit, lists);
                }
            }
        } else {
            // Reports keep one attachment list directly in the entity; a type that matches neither
            // branch collects nothing.
            if (type.equals("offLineFaultReport") || type.equals("offLineExceptionReport")) {
                //故障上报、事件上报
                List<Map<String, Object>> files = (List<Map<String, Object>>) objectMap.get(value);
                addUploadFiles(files, lists);
            }
        }
    }

    //需要提交的照片
    private void collectExceptionFiles(List<UploadFileBean> lists, Map<String, Object> map, String value, String type) {
        String entity = "entity";
        if (type.equals("offLineExceptionHandling")) {
            // Exception handling keeps its data under "disposeEntity" instead of "entity".
            entity = "disposeEntity";
        }
        Map<String, Object> entityMap = (Map<String, Object>) map.get(entity);
        List<Map<String, Object>> objectList = (List<Map<String, Object>>) entityMap.get(value);
        if (objectList != null && objectList.size() > 0) {
            for (Map<String, Object> objectMap : objectList) {
                // Each item must carry an integer orderType, because it is unboxed before the type
                // check.
                int type2 = (int) objectMap.get("orderType");
                //只有事件处置才需要过滤
                if ((type.equals("offLineExceptionHandling") && type2 == 2) || type.equals("offLineExceptionReport")) {
                    String fileUrl = (String) objectMap.get("fileUrl");
                    String fileType = (String) objectMap.get("fileType");
                    if (!TextUtils.isEmpty(fileUrl)) {
                        String fileKey = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                        //判断是否已经存在
                        UploadFileBean bean = FileDaoUtils.getInstance().querySignUploadFileData(fileKey);
                        if (bean == null) {
                            UploadFileBean uploadFileBean = new UploadFileBean(null, "", 0, fileKey, 0, "", fileType, fileUrl, "", "", 0
                                    , "", "", "");
                            lists.add(uploadFileBean);
                        }
                    }
                }
            }
        }
    }

    /****************************************************************上传图片地址转Bash64******************************************************************/
    //音频文件转Base64
    public ImageToBase64Bean getAudioBase64(String parames) {
        Map<String, String> argmentMap = JsonParser.toStringMap(parames);
        String id = (String) argmentMap.get("type");
        String filePath = (String) argmentMap.get("value");
        // The prefix always names WAV audio, whatever the file is; the file is encoded with the
        // same helper used for images.
        String base64 = "data:audio/wav;base64,";
        base64 = base64 + CommonUtil.imageFileToBase64(filePath);
        // Strips CR and LF so the data URI is one continuous string.
        base64 = base64.replaceAll("\r|\n", "");
        return new ImageToBase64Bean(id, base64);
    }
}
