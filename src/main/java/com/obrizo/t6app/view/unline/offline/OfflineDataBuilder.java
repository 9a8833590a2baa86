/*
 * Loads the offline records stored for one business type and packages them into the map that is
 * uploaded. buildOfflineData selects a builder by business type. Each builder fetches records
 * through queryUnlineResults, parses each record's stored JSON into nested maps and lists, and
 * rewrites the embedded file entries in place with the locally stored upload file data from
 * FileDaoUtils. Some builders also attach child rows from OfflineBusinessService or split records
 * by data type into separate lists. Each call builds a fresh result map, and keys appear only for
 * lists that received records.
 */
package com.obrizo.t6app.view.unline.offline;

import com.alibaba.fastjson.JSON;
import com.obrizo.t6app.App;
import com.obrizo.t6app.offline.OfflineBusinessService;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app业务上传数据构建器
 */
public class OfflineDataBuilder {
    /**
     * Lazily created shared instance; the builder keeps no other fields, so every caller works
     * through this one object.
     */
    private static OfflineDataBuilder instance;

    private OfflineDataBuilder() {
    }

    public static OfflineDataBuilder getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating a
        // builder.
        if (instance == null) {
            synchronized (OfflineDataBuilder.class) {
                if (instance == null) {
                    instance = new OfflineDataBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * 查询离线数据，构建跟业务相关数据
     */
    public Map<String, Object> buildOfflineData(String businessType, int uuid, String syncFunctionDataCode) {
        // businessType must be non-null, because switching on a null String throws
        // NullPointerException. For every handled type, syncFunctionDataCode is parsed with
        // Integer.parseInt and used as the offline state, so it must be a decimal integer string.
        // An unhandled type falls through and returns the empty map created here.
        Map<String, Object> data = new HashMap<>();
        switch (businessType) {
            case "offLineChangeCard":
                data = buildSubmitEntityList(businessType, uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineExceptionReport":
                // Exception report and exception handling both use the resource file field.
                // processFileFields reads it from entity for reports and from disposeEntity for
                // handling.
                data = buildGroupedListWithFiles(businessType, "workflowSubmitEntityList", "resource", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineExceptionHandling":
                data = buildGroupedListWithFiles(businessType, "disposeVoList", "resource", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineFaultReport":
                // Fault report rewrites files in entity.beforeAttachmentImg. Fault handling
                // rewrites imgList inside each map of entity.summarys.
                data = buildListWithFiles(businessType, "workflowSubmitEntityList", "beforeAttachmentImg", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineFaultHandling":
                data = buildListWithFiles(businessType, "workflowSubmitEntityList", "imgList", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineCheckOrder":
                // Check orders and auma orders share one builder and differ only in the child-list
                // key and the single file field. Lubrication orders use the variant that rewrites
                // three image fields.
                data = buildCheckListsByType(businessType, "detail", "uploadFilesEntites", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineLubrOrder":
                data = buildCheckedLists(businessType, "detail", uuid, Integer.parseInt(syncFunctionDataCode), "uploadFilesEntites", "imgsOils", "imgsFinishs");
                break;
            case "offLineAumaOrder":
                data = buildCheckListsByType(businessType, "detailList", "aumaUploadFiles", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineDeviceInventory":
                // Device inventory splits records into addList and editList instead of one named
                // list.
                data = buildAddEditLists(businessType, "pictureEntityList", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
            case "offLineMaintainTaskExecution":
                // Maintenance task execution attaches child rows and then rewrites files at two
                // levels.
                data = buildListWithFileAttachments(businessType, "workflowEntityList", uuid, Integer.parseInt(syncFunctionDataCode));
                break;
        }
        return data;
    }

    /**
     * 构建分组的列表数据 带文件
     *
     * @param businessType 业务编码
     * @param childrenKey  子列表字段名称
     * @param fileFieldKey 子列表附件字段名
     */
    private Map<String, Object> buildGroupedListWithFiles(String businessType, String childrenKey, String fileFieldKey, int uuid, int offlineState) {
        // Each record becomes one map in a single list under childrenKey. The steps are the same
        // as in buildListWithFiles; only the business types routed here differ.
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, offlineState);
        List list = new ArrayList();
        Map<String, Object> dataMap = new HashMap<>();
        if (unlineResults != null && unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                // getAddList holds the record's JSON. fastjson turns it into a Map of nested Maps
                // and Lists, which the file helpers cast and edit in place.
                Map hashMap = JSON.parseObject(unlineResult.getAddList(), Map.class);
                //处理子列表下附件
                processFileFields(businessType, hashMap, fileFieldKey);
                list.add(hashMap);
                // Putting the same list on every pass keeps a single entry. The key exists only
                // when there is at least one record, so with no records the caller gets an empty
                // map rather than an empty list.
                dataMap.put(childrenKey, list);
            }
        }
        return dataMap;
    }

    /**
     * 构造列表数据 带文件
     */
    private Map<String, Object> buildListWithFiles(String businessType, String childrenKey, String fileFieldKey, int uuid, int offlineState) {
        // Used by fault report and fault handling. The output shape matches the grouped builder:
        // one list of parsed records under childrenKey.
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, offlineState);
        List list = new ArrayList();
        Map<String, Object> dataMap = new HashMap<>();
        if (unlineResults != null && unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                Map map = JSON.parseObject(unlineResult.getAddList(), Map.class);
                //处理子列表下附件
                processFileFields(businessType, map, fileFieldKey);
                list.add(map);
                dataMap.put(childrenKey, list);
            }
        }
        return dataMap;
    }

    /**
     * 处理附件
     */
    private void processFileFields(String businessType, Map<String, Object> map, String fileFieldKey) {
        // Where the file list sits depends on the business type. Exception types pass entity or
        // disposeEntity to the order-type filter. Fault report uses entity directly. Fault
        // handling and maintenance task execution walk each map in entity.summarys. Any other type
        // leaves the map untouched.
        switch (businessType) {
            case "offLineExceptionReport":
                Map entity = (Map) map.get("entity");
                attachFilesByOrderType(entity, businessType, fileFieldKey);
                break;
            case "offLineExceptionHandling":
                Map entity1 = (Map) map.get("disposeEntity");
                attachFilesByOrderType(entity1, businessType, fileFieldKey);
                break;
            case "offLineFaultReport":
                Map entity2 = (Map) map.get("entity");
                attachFilesOfList(entity2, fileFieldKey);
                break;
            case "offLineFaultHandling":
            case "offLineMaintainTaskExecution":
                Map entity3 = (Map) map.get("entity");
                // These two types need an entity map, because summarys is read from it directly; a
                // null or empty summarys list is skipped.
                List summarys = (List) entity3.get("summarys");
                if (summarys != null && summarys.size() > 0) {
                    for (Object summary : summarys) {
                        Map map1 = (Map) summary;
                        attachFilesOfList(map1, fileFieldKey);
                    }
                }
                break;
        }
    }

    /**
     * 构造新增、编辑的列表数据
     */
    private Map<String, Object> buildAddEditLists(String businessType, String childrenKey, int uuid, int offlineState) {
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, offlineState);
        List addList = new ArrayList();
        List editList = new ArrayList();
        // The size is logged before the null test below, so the query has to return a list, which
        // may be empty.
        App.logger.debug("进入处理结果数据条数:" + unlineResults.size());
        Map<String, Object> mergedData = new HashMap<>();
        if (unlineResults != null && unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                // This builder uses JsonParser instead of fastjson. Files are swapped in the
                // record's top-level list named by childrenKey, not inside a nested entity.
                Map localMap = (Map) JsonParser.fromJson(unlineResult.getAddList(), Map.class);
                attachFilesOfList(localMap, childrenKey);
                // dataType 0 marks a new record, and every other value goes to editList. Example:
                // records typed 0, 1, 0 give two adds and one edit.
                if (unlineResult.getDataType() == 0) {
                    addList.add(localMap);
                } else {
                    editList.add(localMap);
                }
            }
            // Both keys are set whenever any record exists, even if one of the lists is empty;
            // with no records the map has neither key.
            mergedData.put("addList", addList);
            mergedData.put("editList", editList);
        }
        return mergedData;
    }

    /**
     * 构建需要检查的列表
     */
    private Map<String, Object> buildCheckedLists(String businessType, String childrenKey, int uuid, int offlineState, String... imagesKeys) {
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, offlineState);
        List list = new ArrayList();
        List dontCheckList = new ArrayList();
        Map<String, Object> mergedData = new HashMap<>();
        if (unlineResults != null && unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                Map localMap = JSON.parseObject(unlineResult.getAddList(), Map.class);
                // dataType 2 records get their child rows loaded and their image fields rewritten.
                // dataType 3 records go to dontCheckList unchanged, and any other dataType is
                // dropped. The record id is read as text, parsed as a double and truncated to
                // long, because JSON numbers may arrive with a fraction: "15.0" gives 15.
                if (unlineResult.getDataType() == 2) {
                    //查询子列表
                    List detailMaps = OfflineBusinessService.getInstance().queryDetailMaps(businessType, offlineState, Long.valueOf((long) Double.parseDouble(localMap.get("id").toString())));
                    //处理图片
                    attachFilesOfLists(localMap, imagesKeys);
                    // The fetched child rows replace anything the record already held under
                    // childrenKey.
                    localMap.put(childrenKey, detailMaps);
                    list.add(localMap);
                    // Each of list and dontCheckList appears only when a record of its type
                    // exists. For example, a batch of only dataType 3 records yields a map with
                    // just dontCheckList.
                    mergedData.put("list", list);

                } else if (unlineResult.getDataType() == 3) {
                    dontCheckList.add(localMap);
                    mergedData.put("dontCheckList", dontCheckList);
                }
            }
        }
        return mergedData;
    }

    /**
     * 构造列表数据 带子列表和文件附件
     */
    private Map<String, Object> buildListWithFileAttachments(String businessType, String childrenKey, int uuid, int offlineState) {
        // Used for maintenance task execution. childrenKey names only the outer list; the inner
        // keys detail, attachmentImg and imgList are fixed.
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, offlineState);
        List list = new ArrayList();
        Map<String, Object> dataMap = new HashMap<>();
        if (unlineResults != null && unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                Map map = JSON.parseObject(unlineResult.getAddList(), Map.class);
                //查询子列表
                attachDetailFiles(businessType, offlineState, map, "attachmentImg", "detail");

                //处理子列表下附件
                processFileFields(businessType, map, "imgList");
                // By this point two passes have rewritten files: attachmentImg in each child row
                // of entity.detail, then imgList in each entry of entity.summarys.
                list.add(map);
                dataMap.put(childrenKey, list);
            }
        }
        return dataMap;
    }

    /**
     * 为子列表添加文件附件
     *
     * @param businessType 业务类型
     * @param offlineState 离线状态
     * @param map          主数据
     * @param attachKey    子列表条目的附件字段名
     * @param childrenKey  子列表key
     */
    private void attachDetailFiles(String businessType, int offlineState, Map<String, Object> map, String attachKey, String childrenKey) {
        // The main record must hold an entity map with an id. The id goes through double to long,
        // as in the check builders, before it keys the child query.
        Map entity = (Map) map.get("entity");
        List<Map<String, Object>> detailMaps = OfflineBusinessService.getInstance().queryDetailMaps(businessType, offlineState, Long.valueOf((long) Double.parseDouble(entity.get("id").toString())));
        if (detailMaps != null && detailMaps.size() > 0) {
            for (Map<String, Object> detailMap : detailMaps) {
                // Child rows come back as separate maps, so their files are rewritten here, before
                // the rows are attached.
                attachFilesOfList(detailMap, attachKey);
            }
        }
        // The key is set even when the query returns null or an empty list, so the entity always
        // carries childrenKey.
        entity.put(childrenKey, detailMaps);
    }


    /**
     * 构造要检查和不检查的列表数据
     *
     * @param businessType    业务编码
     * @param childrenKey     子列表key
     */
    private Map<String, Object> buildCheckListsByType(String businessType, String childrenKey, String appFileKey, int uuid, int syncFuncDataCode) {
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, syncFuncDataCode);
        List list = new ArrayList();
        List dontCheckList = new ArrayList();
        Map<String, Object> mergedData = new HashMap<>();
        if (unlineResults != null && unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                Map localMap = JSON.parseObject(unlineResult.getAddList(), Map.class);
                // Same split by dataType as buildCheckedLists, but only the one file field
                // appFileKey is rewritten. syncFuncDataCode serves as the offline state for both
                // the record query and the child query.
                if (unlineResult.getDataType() == 2) {
                    //查询子列表
                    List detailMaps = OfflineBusinessService.getInstance().queryDetailMaps(businessType, syncFuncDataCode, Long.valueOf((long) Double.parseDouble(localMap.get("id").toString())));
                    //处理图片
                    attachFilesOfList(localMap, appFileKey);
                    localMap.put(childrenKey, detailMaps);
                    list.add(localMap);
                    mergedData.put("list", list);

                } else if (unlineResult.getDataType() == 3) {
                    dontCheckList.add(localMap);
                    mergedData.put("dontCheckList", dontCheckList);
                }
            }
        }
        return mergedData;
    }

    /**
     * 为列表下的条目添加文附件
     */
    private Map<String, Object> attachFilesOfList(Map<String, Object> map, String fileFieldKey) {
        // A null map, or a missing or empty list, does nothing. Each element must be a Map whose
        // fileUrl is a String. The same map is returned.
        if (map != null) {
            List fileList = (List) map.get(fileFieldKey);
            if (fileList != null && fileList.size() > 0) {
                for (Object fileObj : fileList) {
                    Map fileMap = (Map) fileObj;
                    //待上传文件
                    replaceWithLocalFileInfo(fileMap);

                }
            }
        }
        return map;
    }

    /**
     * 为记录中的多个字段添加附件
     */
    private Map<String, Object> attachFilesOfLists(Map<String, Object> map, String... fileFieldKeys) {
        // Applies the single-list walk to each given key in turn. Missing keys are skipped, so a
        // record may hold any subset of the requested image fields.
        if (map != null) {
            for (String fileKey : fileFieldKeys) {
                List fileList = (List) map.get(fileKey);
                if (fileList != null && fileList.size() > 0) {
                    for (Object fileObj : fileList) {
                        Map fileMap = (Map) fileObj;
                        //待上传文件
                        replaceWithLocalFileInfo(fileMap);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 根据操作类型添加附件
     */
    private Map<String, Object> attachFilesByOrderType(Map<String, Object> map, String businessType, String fileFieldKey) {
        if (map != null) {
            List fileList = (List) map.get(fileFieldKey);
            if (fileList != null && fileList.size() > 0) {
                for (Object fileObj : fileList) {
                    Map fileMap = (Map) fileObj;
                    // Every file map must hold an integer orderType, and it is read for exception
                    // reports too, even though their branch does not use it.
                    int orderType = (int) fileMap.get("orderType");
                    // For exception handling only files with orderType 2 are swapped; for
                    // exception reports every file is. Example: handling files with orderType 1
                    // and 2 swap only the second.
                    if (businessType.equals("offLineExceptionHandling") && orderType == 2) {//异常处理
                        //待上传文件
                        replaceWithLocalFileInfo(fileMap);
                    } else if (businessType.equals("offLineExceptionReport")) {//异常上报
                        //待上传文件
                        replaceWithLocalFileInfo(fileMap);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 替换为本地文件信息
     */
    private void replaceWithLocalFileInfo(Map<String, Object> fileMap) {
        String url = (String) fileMap.get("fileUrl");
        // The file code is the text after the last slash: a fileUrl ending in "/ab12.jpg" gives
        // "ab12.jpg", and a URL with no slash is used whole, because lastIndexOf returns -1.
        // fileUrl must be non-null.
        String fileCode = url.substring(url.lastIndexOf('/') + 1);
        UploadFileBean localFileData = FileDaoUtils.getInstance().querySignUploadFileData(fileCode, 1);
        // When no stored upload record matches, the entry keeps its original values and only the
        // URL is logged.
        if (localFileData == null) {
            App.logger.debug("本地不存在的文件路径:" + url);
        } else {
            fileMap.put("fileUrl", localFileData.getFileUrl());
            fileMap.put("fileCode", localFileData.getFileCode());
            fileMap.put("fileId", localFileData.getFileId());
            fileMap.put("fileName", localFileData.getFileName());
            fileMap.put("fileType", localFileData.getFileType());
            fileMap.put("fileSize", localFileData.getFileSize());
            fileMap.put("fileSuffix", localFileData.getFileSuffix());
            // Only replaced entries get fileBaseData emptied; entries with no match keep theirs.
            fileMap.put("fileBaseData", "");
        }
    }

    /**
     * 构造提交列表数据，图片换为已上传的文件
     */
    private Map<String, Object> buildSubmitEntityList(String businessType, int uuid, int offlineState) {
        // Each record's JSON goes into submitEntityList, its entity.pictureEntityList files swapped
        // for the uploaded ones. The query result must not be null, because size() is called before
        // any check. The key appears only when records exist.
        List<UnlineResultBean> unlineResults = queryUnlineResults(businessType, uuid, offlineState);
        List list = new ArrayList();
        App.logger.debug("进入处理结果数据条数:" + unlineResults.size());
        Map mergedData = new HashMap<String, Object>();
        if (unlineResults.size() > 0) {
            for (UnlineResultBean unlineResult : unlineResults) {
                // Parsed with JsonParser like buildAddEditLists. If the record has no entity,
                // attachFilesOfList receives null and leaves the record unchanged.
                Map localMap = (Map) JsonParser.fromJson(unlineResult.getAddList(), Map.class);
                attachFilesOfList((Map) localMap.get("entity"), "pictureEntityList");
                list.add(localMap);
            }
            mergedData.put("submitEntityList", list);
        }
        return mergedData;
    }

    /**
     * 查询离线数据
     */
    public List<UnlineResultBean> queryUnlineResults(String businessType, int uuid, int offlineState) {
        // Public, so callers can read the raw records too. The DAO takes the arguments in the
        // order type, state, uuid, which differs from this method's own order.
        DeviceCheckDaoUtils unlineResultDaoUtils = DeviceCheckDaoUtils.getInstance();
        List<UnlineResultBean> unlineResults = unlineResultDaoUtils.queryUnlineResultDataCode(businessType, offlineState, uuid);
        return unlineResults;
    }
}
