/*
 * Saves an offline signature record in three steps. Files in the lists named by fileKeys are
 * collected through OfflineBusinessService and registered with FileDaoUtils. The detail list named
 * by detailKey is stored separately through insertDetailResults, and the rest of the value map is
 * saved as a result row with data type 2. The detail list is removed from the map only after it
 * has been passed on, so the stored row leaves it out.
 */
package com.obrizo.t6app.offline;

import com.alibaba.fastjson.JSON;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.AMDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ Desc 离线环境签名管理
 */
public class OfflineSignManager {

    //单例
    private static OfflineSignManager instance;

    private OfflineSignManager() {}

    public static OfflineSignManager getInstance() {
        // Lazy singleton; the lock and second null check keep concurrent first calls to one
        // instance.
        if (instance == null) {
            synchronized (OfflineSignManager.class) {
                if (instance == null) {
                    instance = new OfflineSignManager();
                }
            }
        }
        return instance;
    }

    /*保存结果信息
    *本地存储，附件相关也要存储
    * */
    public String saveSignData(String param, String userId) {
        Map<String, Object> argmentMap = JSON.parseObject(param, Map.class);
        String type = (String) argmentMap.get("type");
        int planId = (int) argmentMap.get("id");
        // fileKeys is read back as a JSON array of strings; it must be present, since toString is
        // called on it.
        List<String> value = (List<String>) JSON.parseArray(argmentMap.get("fileKeys").toString(), String.class);
        String value1 = (String) argmentMap.get("detailKey");
        Map<String, Object> map = (Map<String, Object>) argmentMap.get("value");
        List<UploadFileBean> uploadFileBeens = new ArrayList<>();
        if (value != null && value.size() > 0) {
            for (String fileKey : value) {
                List<Map<String, Object>> objectMap = (List<Map<String, Object>>) map.get(fileKey);
                OfflineBusinessService.getInstance().collectUploadFiles(uploadFileBeens, objectMap);
            }
        }
        //保存
        FileDaoUtils.getInstance().insertUploadFile(uploadFileBeens);
        //从map中找出是否有相关值用户保存
        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get(value1);
        // The value map's "id" is parsed through its string form, so 12 and 12.0 both give 12.
        OfflineBusinessService.getInstance().insertDetailResults(type, list, userId, (long) Double.parseDouble(map.get("id").toString()));
        //移除已单独保存的详情数据
        map.remove(value1);
        String data = JSON.toJSONString(map);
        //保存结果数据,固定数据结构
        UnlineResultBean rb = new UnlineResultBean(null, (long) planId, type, Integer.parseInt(userId), 2, data, String.valueOf(System.currentTimeMillis()), "", "", 0, "");
        return AMDaoUtils.getInstance().insertUnlineResultSignData(rb);
    }

}
