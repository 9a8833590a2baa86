/*
 * Serves JSON string requests over the locally stored offline business tree: main records, the
 * secondary businesses under each main, and the detail rows under each business. All of these are
 * read and written through SPEPDaoUtils and scoped by type and userCode. Queries parse each stored
 * JSON column into a Map and nest the children under it, with details under "detail" and
 * businesses under "orderDeviceList". Updates load one stored row, merge the request's value map
 * into its JSON via OfflineBusinessService.mergeMap, write the row back and return the DAO's
 * result string.
 */
package com.obrizo.t6app.offline;

import com.alibaba.fastjson.JSON;
import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineBusinessMain;
import com.obrizo.t6app.greendao.utils.SPEPDaoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpepBusinessManager {
    private static SpepBusinessManager instance;

    private SpepBusinessManager() {
    }

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads that both passed the first test from each creating an instance.
     */
    public static SpepBusinessManager getInstance() {
        if (instance == null) {
            synchronized (SpepBusinessManager.class) {
                if (instance == null) {
                    instance = new SpepBusinessManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通过编码和类型查询二次业务及其明细
     */
    public String queryBusinessList(String data, int userCode) {
        //{type:"",code:""}
        Map temp = JsonUtils.fromJson(data, Map.class);
        // type and code must be JSON strings, or the casts fail. Each matched business's JSON
        // becomes a map with its details under "detail", so two matches give a two-element array.
        String type = (String) temp.get("type");
        String code = (String) temp.get("code");
        List<Map<String, Object>> rslist = new ArrayList<>();
        List<UnlineBusiness> lists = SPEPDaoUtils.getInstance().querySpepSecCode(type, userCode, code);
        if (lists != null && lists.size() > 0) {
            for (UnlineBusiness business : lists) {
                Map<String, Object> tempMap = JsonUtils.fromJson(business.getBusinessData(), Map.class);
                //将detail明细数据查询出来
                List<Map<String, Object>> detailList = buildDetailMaps(business, type, userCode);
                tempMap.put("detail", detailList);
                rslist.add(tempMap);
            }
        }
        return JsonUtils.toJson(rslist);
    }

    /**
     * 更新明细值
     *
     * @param data 参数
     */
    public String updateSpepDetail(String data, int userCode) {
        //{id:1123,type:"",pId:223,value:{}}
        Map temp = JSON.parseObject(data, Map.class);
        // id and pId must be JSON integers within int range, because fastjson yields Integer for
        // those and the unboxing cast fails on any other type.
        int bId = (int) temp.get("id");
        String type = (String) temp.get("type");
        int pId = (int) temp.get("pId");
        Map value = (Map) temp.get("value");
        // The matching detail row must exist, since the result is dereferenced without a null
        // check.
        UnlineBusinessDetail tempDetail = SPEPDaoUtils.getInstance().querySpepDetailSignData(type, userCode, pId, bId);
        String detail = tempDetail.getDetail();
        Map tmp1 = JSON.parseObject(detail, Map.class);
        OfflineBusinessService.getInstance().mergeMap(tmp1, value);
        tempDetail.setDetail(JSON.toJSONString (tmp1));
        String spepDetailId = SPEPDaoUtils.getInstance().updateSpepDetailData(tempDetail);
        return spepDetailId;
    }

    /**
     * 更新主vlue
     *
     * @param data 参数
     */
    public String updateSpepMain(String data, int userCode) {
        //{id:1123,type:"",value:{}}
        Map temp = JSON.parseObject(data, Map.class);
        int bId = (int) temp.get("id");
        String type = (String) temp.get("type");
        Map value = (Map) temp.get("value");

        UnlineBusinessMain tempMain = SPEPDaoUtils.getInstance().querySpepMainData(type, userCode, bId);
        String sping = "";
        // A missing main row is skipped, and the empty string is returned instead of an id.
        if (tempMain != null) {
            String businessData = tempMain.getBusinessData();
            Map tmp1 = JSON.parseObject(businessData, Map.class);
            OfflineBusinessService.getInstance().mergeMap(tmp1, value);
            tempMain.setBusinessData(JSON.toJSONString(tmp1));
            sping = SPEPDaoUtils.getInstance().updateSpepMainData(tempMain);
        }
        return sping;
    }

    /**
     * 更新vlue
     *
     * @param data 参数
     */
    public String updateSpepBusiness(String data, int userCode) {
        //{id:1123,type:"",rfCode:"12",value:{}}
        Map temp = JSON.parseObject(data, Map.class);
        int bId = (int) temp.get("id");
        String type = (String) temp.get("type");
        String rfCode = (String) temp.get("rfCode");
        Map value = (Map) temp.get("value");
        // The business is looked up by type, user, id and rfCode, and it must exist because it is
        // used without a null check.
        UnlineBusiness tempBusiness = SPEPDaoUtils.getInstance().querySpepSecByCode(type, userCode, bId, rfCode);
        String businessData = tempBusiness.getBusinessData();
        Map tmp1 = JSON.parseObject(businessData, Map.class);
        OfflineBusinessService.getInstance().mergeMap(tmp1, value);
        tempBusiness.setBusinessData(JSON.toJSONString(tmp1));

        String sepcBu = SPEPDaoUtils.getInstance().updateSpepData(tempBusiness);
        return sepcBu;
    }

    /**
     * 查看主表列表
     */
    public String queryMainList(String data, int userCode) {
        //{type:"",num:"",page:""}
        Map temp = JSON.parseObject(data, Map.class);
        String type = (String) temp.get("type");
        // num and page must be JSON numbers, since they are cast to Integer.
        int num = (Integer) temp.get("num");
        int page = (Integer) temp.get("page");
        List<Map<String, Object>> rslist = new ArrayList<>();
        // page is shifted down by one and floored at zero: page 1 gives 0, page 3 gives 2, and
        // page 0 or -4 gives 0.
        List<UnlineBusinessMain> mains = SPEPDaoUtils.getInstance().querySpepMainData(type, userCode, num, page <= 0 ? 0 : page - 1);
        if (mains != null && mains.size() > 0) {
            for (UnlineBusinessMain main : mains) {
                //将二次业务查询出来
                Map tempMain = JSON.parseObject(main.getBusinessData(), Map.class);
                // Each main carries its secondary businesses, each with its own details, so one
                // main with two businesses costs one business query plus two detail queries.
                List<Map<String, Object>> bu = buildBusinessMaps(main, type, userCode);
                tempMain.put("orderDeviceList", bu);
                rslist.add(tempMain);
            }
        }
        // An empty result serializes as [].
        String rsStr = JSON.toJSONString(rslist);
        return rsStr;
    }

    /**
     * 二次业务的列表
     */
    protected List<Map<String, Object>> buildBusinessMaps(UnlineBusinessMain main, String type, int userCode) {
        // Children are found by the main's businessId, not by any id inside its JSON.
        List<Map<String, Object>> rslist = new ArrayList<>();
        long bId = main.getBusinessId();
        List<UnlineBusiness> lists = SPEPDaoUtils.getInstance().querySpepSecDatas(type, userCode, bId);
        if (lists != null && lists.size() > 0) {
            for (UnlineBusiness business : lists) {
                Map<String, Object> tempMap = JsonUtils.fromJson(business.getBusinessData(), Map.class);
                //将detail明细数据查询出来
                List<Map<String, Object>> detailList = buildDetailMaps(business, type, userCode);
                tempMap.put("detail", detailList);
                rslist.add(tempMap);
            }
        }
        return rslist;
    }

    /**
     * 查询明细列表
     */
    protected List<Map<String, Object>> buildDetailMaps(UnlineBusiness business, String type, int userCode) {
        List<Map<String, Object>> rslist = new ArrayList<>();
        // Details are keyed by the business's bId, and each detail row's JSON is added as its own
        // map in DAO order.
        long bId = business.getBId();
        List<UnlineBusinessDetail> details = SPEPDaoUtils.getInstance().querySpepDetailData(type, userCode, bId);
        if (details != null && details.size() > 0) {
            for (UnlineBusinessDetail detail : details) {
                rslist.add(JsonUtils.fromJson(detail.getDetail(), Map.class));
            }
        }
        return rslist;
    }
}
