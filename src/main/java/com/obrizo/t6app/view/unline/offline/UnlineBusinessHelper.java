/*
 * Shared routines that store offline business records in local tables and gather their attachment
 * lists. In saveBusinessList, each record has its child rows saved, its attachments added to the
 * caller's list and its child list stripped, and then all parent rows go in one batch insert.
 * saveMainSignData stores one record in a separate main table instead. The image gathering follows
 * signKey: one strategy reads a top-level list plus summaries, another reads detail rows plus
 * summaries, and the rest read flat keys. Ids are parsed through Double, so numeric values such as
 * 42.0 from JSON decoding are accepted.
 */
package com.obrizo.t6app.view.unline.offline;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineBusinessMain;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.SPEPDaoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 离线业务 数据处理工具类方法
 */

public abstract class UnlineBusinessHelper {


    /**
     * 将包含签名的每条业务的主要字段 保存到本地数据库
     */
    protected void saveMainSignData(Map<String, Object> map, String signKey, String funcCode) {
        // Parsing through Double and then truncating turns "42.0", 42 or 42.7 into 42; a missing
        // id throws NullPointerException, and a non-numeric one throws NumberFormatException.
        long businessId = (long) Double.parseDouble(map.get("id").toString());
        // A null code becomes "" and others are trimmed; a value that is not a String throws
        // ClassCastException.
        String rfCode = (map.get("rfCode") == null? "" : ((String) map.get("rfCode")).trim());
        String devCode = (map.get("devCode") != null ? ((String) map.get("devCode")).trim() : "");

        // The whole record goes in as JSON, both time fields hold the current milliseconds as a
        // string, and funcCode must be an integer string or parseInt throws.
        UnlineBusinessMain data = new UnlineBusinessMain(
                null, Integer.parseInt(funcCode), signKey,
                businessId, rfCode, devCode,
                JsonUtils.toJson(map), String.valueOf(System.currentTimeMillis()),
                "", "", 0, "",
                "", String.valueOf(System.currentTimeMillis()), 0, "",
                ""
        );


        //本地数据库保存签名数据
        SPEPDaoUtils.getInstance().insertUnlineBusinessMainSignData(data);
    }

    /**
     * 收集包含子表的 收集签名文件
     * @param imgList 集合
     * @param mapValue 数据
     * @param subKey  子表的 key,
     */
    protected void collectTopLevelItems(List<Map<String, Object>> imgList, Map<String, Object> mapValue, String... subKey){
        // subKey[1] is read only when summarys is non-empty, so a caller whose records have
        // summaries must pass two keys.
        if (subKey != null && subKey.length > 0) {
            List<Map<String, Object>> initImgList = (List<Map<String, Object>>) mapValue.get(subKey[0]);
            if (initImgList != null && initImgList.size() > 0) {
                // addAll adds references to the same maps, not copies.
                imgList.addAll(initImgList);
            }
            //取出 summarys的集合
            List<Map<String, Object>> summarys = (List<Map<String, Object>>) mapValue.get("summarys");
            if (summarys != null && summarys.size() > 0) {
                for (Map<String, Object> summaryMap : summarys) {
                    List<Map<String, Object>> initImgList2 = (List<Map<String, Object>>) summaryMap.get(subKey[1]);
                    if (initImgList2 != null && initImgList2.size() > 0) {
                        imgList.addAll(initImgList2);
                    }
                }
            }
        }
    }




    /**
     * 收集 detail 与 summarys 列表中的 附件
     */
    protected void collectDetailItems(List<Map<String, Object>> imgList, Map<String, Object> mapValue, String... subKey) {
        if (subKey != null && subKey.length > 0) {
            // This reads "detail" from the parent, so it works only while that key is still
            // present; saveBusinessList removes it after collecting.
            List<Map<String, Object>> detail =
                    (List<Map<String, Object>>) mapValue.get("detail");
            if (detail != null && detail.size() > 0) {
                for (Map<String, Object> detailMap : detail) {
                    List<Map<String, Object>> imgsOils2 =
                            (List<Map<String, Object>>) detailMap.get(subKey[0]);
                    if (imgsOils2 != null && imgsOils2.size() > 0) {
                        imgList.addAll(imgsOils2);
                    }
                }
            }
            //取出 summarys的集合
            List<Map<String, Object>> summarys = (List<Map<String, Object>>) mapValue.get("summarys");
            if (summarys != null && summarys.size() > 0) {
                for (Map<String, Object> summaryMap : summarys) {
                    List<Map<String, Object>> initImgList = (List<Map<String, Object>>) summaryMap.get(subKey[1]);
                    if (initImgList != null && initImgList.size() > 0) {
                        imgList.addAll(initImgList);
                    }
                }
            }
        }

    }


    /**
     * 保存业务表及其子表, 并收集离线附件
     * @param imgsKeys  可传递多个,收集到 param 集合
     */
    protected void saveBusinessList(List<Map<String, Object>> param,
                                    List<Map<String, Object>> sourceMapList,
                                    String funcCode,
                                    String signKey,
                                    String subKey,
                                    String subParentIdKey,
                                    String... imgsKeys) {
        List<UnlineBusiness> businessList = new ArrayList<>();

        // sourceMapList must not be null.
        for (Map<String, Object> map : sourceMapList) {
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) map.get(subKey);
            // width comes from subParentIdKey: top-level callers pass "id", so width equals
            // businessId, and nested children pass "parentId".
            long width = (long) Double.parseDouble(map.get(subParentIdKey).toString());
            long businessId = (long) Double.parseDouble(map.get("id").toString());
            String rfCode = (map.get("rfCode") == null? "" : ((String) map.get("rfCode")).trim());
            String devCode = (map.get("devCode") == null? "" : ((String) map.get("devCode")).trim());

            //保存子表
            Long subSid = businessId;
            // Child rows are inserted now, once per record, so if a later record fails to parse,
            // the earlier children stay saved while no parent rows from this call are inserted.
            saveBusinessDetails(mapList, subSid, signKey, funcCode);

            //收集离线附件
            collectByType(signKey, param, map, imgsKeys);

            // Removing the child list after collectByType keeps the detail-based strategy working
            // and keeps the children out of the parent's JSON; it changes the caller's map.
            map.remove(subKey);
            //保存业务表
            String mapJsonStr = JsonUtils.toJson(map);
            UnlineBusiness data = new UnlineBusiness(
                    null, Integer.parseInt(funcCode), signKey,
                    width, businessId, rfCode, devCode,
                    mapJsonStr, String.valueOf(System.currentTimeMillis()),
                    "", "", 0, "",
                    "", String.valueOf(System.currentTimeMillis()), 0, "",
                    ""
            );

            businessList.add(data);
        }

        //本地数据库保存离线业务
        DeviceCheckDaoUtils.getInstance().insertUnLineBusinessMulti(businessList);

    }

    /**
     * 收集不包含 业务子表的 图片文件
     */
    protected void collectItems(List<Map<String, Object>> unlineList,
                                          Map<String, Object> mapValue,
                                          String... imgsKeys) {

        // Each key's list is added in the order the keys are given, and missing or empty lists are
        // skipped.
        if (imgsKeys != null && imgsKeys.length > 0) {
            for (String key : imgsKeys) {
                List<Map<String, Object>> imgList = (List<Map<String, Object>>) mapValue.get(key);

                if (imgList != null && imgList.size() > 0) {
                    unlineList.addAll(imgList);
                }

            }
        }
    }

    /**
     *
     * @param signkey  签名key,  区分功能
     * @param param  存放图片集合
     * @param data   数据源
     * @param imgsKeys   存放图片字段名
     */
    protected void collectByType(String signkey, List<Map<String, Object>> param, Map<String, Object> data, String... imgsKeys) {
        // Switching on a null signkey throws NullPointerException.
        switch (signkey) {
            case "offLineFaultHandling":
                collectTopLevelItems(param, data, imgsKeys);
                break;
            case "offLineMaintainTaskExecution":
                //业务表 下面数组 时放置 imgsKeys 数组时用到, 这里取出  summarys 数组里面, 在添加到 param 集合中
                collectDetailItems(param, data, imgsKeys);
                break;
            default:
                collectItems(param, data, imgsKeys);
                break;
        }
    }



    /**
     * 离线保存子表
     */
    protected void saveBusinessDetails(List<Map<String, Object>> detail, Long parent, String signKey, String funcCode) {
        List<UnlineBusinessDetail> detailList = new ArrayList<>();

        // A null or empty child list makes no insert call.
        if (detail != null && detail.size() > 0) {
            for (Map<String, Object> detailMap : detail) {
                String detailJsonStr = JsonUtils.toJson(detailMap);

                String rfCode = (detailMap.get("rfCode") == null? "" : ((String) detailMap.get("rfCode")).trim());
                String devCode = (detailMap.get("devCode") == null? "" : ((String) detailMap.get("devCode")).trim());
                long businessId = (long) Double.parseDouble(detailMap.get("id").toString());
                // parent holds the parent's business id, which links each child row to its record.
                UnlineBusinessDetail data = new UnlineBusinessDetail(null, parent,
                        businessId, signKey, Integer.parseInt(funcCode), rfCode,
                        devCode, detailJsonStr);
                detailList.add(data);
            }

            //保存子表
            DeviceCheckDaoUtils.getInstance().insertUnlineBusinessDetail(detailList);
        }
    }
}
