/*
 * Saves a list of offline business records into local tables and returns the attachment entries
 * gathered from them. A lazily created single instance is shared. collectByCode maps a function
 * code to a layout: which key holds child rows, which key gives the parent id and which keys hold
 * images. For most codes it passes that layout to the inherited saveBusinessList. For codes 151
 * and 156 collectNested saves each child list and then its parent record through saveMainSignData.
 */
package com.obrizo.t6app.view.unline.offline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开启离线业务
 */

public class UnlineBusinessCollector extends UnlineBusinessHelper {


    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UnlineBusinessCollector instance;

    private UnlineBusinessCollector() {
    }

    public static UnlineBusinessCollector getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both passed it from each building one.
        if (instance == null) {
            synchronized (UnlineBusinessCollector.class) {
                if (instance == null) {
                    instance = new UnlineBusinessCollector();
                }
            }
        }
        return instance;
    }

    /**
     * 收集 包含业务主表和子表的附件
     *
     * @param mapList  业务主表列表,   包含 子表列表数据
     * @param signKey  签名附件 key, 用于区分功能
     * @param funcCode 功能 code
     */
    public List<Map<String, Object>> collectByCode(int code, List<Map<String, Object>> mapList, String signKey, String funcCode) {

        //这里收集离线业务对应的 附件
        List<Map<String, Object>> unlineList = new ArrayList<>();

        // A code with no case saves nothing and returns the empty list.
        switch (code) {
            case 140:
            case 149:
                // Codes 140 and 149 read child rows from "detail" and take width from "id"; which
                // image lists are gathered still depends on signKey in collectByType.
                saveBusinessList(unlineList, mapList, funcCode, signKey,
                        "detail", "id", "initImgList");
                break;
            case 151:
            case 156:
                String subKey = "orderDeviceList";//子表的 key
                collectNested(unlineList, mapList, signKey, funcCode, subKey);
                break;
            case 150:
                // If a record has no "detailaaaaaaaaa" key, its child list is null and
                // saveBusinessDetails stores no child rows for it.
                saveBusinessList(unlineList, mapList, funcCode, signKey,
                        "detailaaaaaaaaa",
                        "id",
                        "resource");
                break;
            case 155:
                saveBusinessList(unlineList, mapList, funcCode, signKey,
                        "detailaaaaaaaaa",
                        "id",
                        "beforeAttachmentImg", "imgList");
                break;
            case 157:
                saveBusinessList(unlineList, mapList, funcCode, signKey,
                        "detail",
                        "id",
                        "attachmentImg", "imgList");
                break;
        }


        return unlineList;
    }


    /**
     * 收集 附件存在 子表的列表 的数据源
     */
    private void collectNested(List<Map<String, Object>> unlineList,
                               List<Map<String, Object>> mapList,
                               String signKey,
                               String funcCode,
                               String subKey) {
        // A null or empty list saves nothing.
        if (mapList != null && mapList.size() > 0) {
            for (Map<String, Object> map : mapList) {
                List<Map<String, Object>> imgList = (List<Map<String, Object>>) map.get(subKey);
                if (imgList != null && imgList.size() > 0) {
                    // Each child record is saved as a business row whose width comes from its
                    // "parentId", and its images are added to unlineList.
                    saveBusinessList(unlineList, imgList, funcCode, signKey,
                            "detail",
                            "parentId",
                            "imgList", "uploadFilesEntites", "imgsOils", "imgsFinishs");
                    //从子表遍历保存完当前子集合中的数据之后, 删除子集合中的数据, 最后再保存主表数据
                    map.remove(subKey);
                }
                // The parent is saved even when it has no child rows.
                saveMainSignData(map, signKey, funcCode);
            }
        }
    }


}
