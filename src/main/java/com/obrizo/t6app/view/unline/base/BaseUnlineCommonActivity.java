/*
 * Tracks the state of each offline-mode module, keyed by code strings such as "offLineAumaOrder".
 * For each module it keeps flags for enabled, done and uploaded, plus progress and total counters,
 * in protected fields that subclasses read and write. The lookup methods each switch on the same
 * code strings and return a request code, a business code, a display name, a list or submit
 * endpoint path, or one of the state fields. getKeyByCode turns request codes back into strings.
 * initNfc clears the stored offline data and then sets the done and uploaded flags. Codes that a
 * switch does not list leave state unchanged and return 0 or "".
 */
package com.obrizo.t6app.view.unline.base;

import com.obrizo.t6app.base.BaseHttpActivity;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.SPEPDaoUtils;

/**
 * 离线模式Activity
 */
public abstract class BaseUnlineCommonActivity extends BaseHttpActivity {

    /**
     * Done flags are set by setDoneAndUploaded and setDoneByCode, and isAllDone requires all
     * seven. Fault handling, exception report and fault report have no done flag.
     */
    protected boolean changeCardDone = false; // 改卡申请完成
    protected boolean deviceInventoryDone = false; // 设备盘点完成
    protected boolean aumaOrderDone = false; // 自主维护完成
    protected boolean checkOrderDone = false; // 专业巡检完成
    protected boolean exceptionHandlingDone = false; // 异常处理完成
    protected boolean lubrOrderDone = false; // 润滑工单完成
    protected boolean maintainTaskDone = false; // 维修工单完成

    /**
     * Uploaded flags are set by setDoneAndUploaded and setUploadedByKey, and isAllDone requires
     * all seven. Change card, exception report and fault report have no uploaded flag.
     */
    protected boolean deviceInventoryUploaded = false;
    protected boolean aumaOrderUploaded = false;
    protected boolean checkOrderUploaded = false;
    protected boolean exceptionHandlingUploaded = false;
    protected boolean faultHandlingUploaded = false;
    protected boolean lubrOrderUploaded = false;
    protected boolean maintainTaskUploaded = false;

    /**
     * All ten enabled flags start true, so isAllEnabled returns true until setEnabled clears one
     * of them.
     */
    protected boolean deviceInventoryEnabled = true; // 设备盘点
    protected boolean aumaOrderEnabled = true; // 自主维护
    protected boolean checkOrderEnabled = true; // 专业巡检
    protected boolean exceptionHandlingEnabled = true; // 异常处理
    protected boolean exceptionReportEnabled = true;// 异常上报
    protected boolean faultReportEnabled = true;// 故障申报
    protected boolean faultHandlingEnabled = true; // 故障处理
    protected boolean lubrOrderEnabled = true; // 润滑工单
    protected boolean maintainTaskEnabled = true; // 维修工单
    protected boolean changeCardEnabled = true; // 改卡申请

    protected int defaultProgress = 0; // 默认进度
    protected int defaultTotal = 100; // 默认总数

    /**
     * No method in this class assigns the progress fields, so getProgress returns 0 for every code
     * unless a subclass writes these fields directly. Totals start at 100 and can be changed
     * through setTotal.
     */
    protected int deviceInventoryProgress = 0;
    protected int deviceInventoryTotal = 100;
    protected int aumaOrderProgress = 0;
    protected int aumaOrderTotal = 100;
    protected int checkOrderProgress = 0;
    protected int checkOrderTotal = 100;
    protected int exceptionHandlingProgress = 0;
    protected int exceptionHandlingTotal = 100;
    protected int exceptionReportProgress = 0;
    protected int exceptionReportTotal = 100;
    protected int faultHandlingProgress = 0;
    protected int faultHandlingTotal = 100;
    protected int faultReportProgress = 0;
    protected int faultReportTotal = 100;
    protected int lubrOrderProgress = 0;
    protected int lubrOrderTotal = 100;
    protected int maintainTaskProgress = 0;
    protected int maintainTaskTotal = 100;
    /**
     * Change card has a total but no progress field. getTotal reads this value, but setTotal has
     * no case for it, so it stays 100 unless it is assigned directly.
     */
    protected int changeCardTotal = 100;

    /**
     * 获取requestCode
     *
     * @param code
     * @return
     */
    protected int getRequestCode(String code) {
        // An unlisted code returns 0. A null code throws NullPointerException, because a switch on
        // a String calls hashCode on it.
        int requestCode = 0;
        switch (code) {
            // getKeyByCode must stay the exact inverse of this table. For example,
            // getRequestCode("offLineCheckOrder") gives 151, and getKeyByCode(151) gives back
            // "offLineCheckOrder".
            case "offLineChangeCard":
                requestCode = 158;
                break;
            case "offLineDeviceInventory":
                requestCode = 140;
                break;
            case "offLineAumaOrder":
                requestCode = 149;
                break;
            case "offLineCheckOrder":
                requestCode = 151;
                break;
            case "offLineExceptionHandling":
                requestCode = 150;
                break;
            case "offLineExceptionReport":
                requestCode = 152;
                break;
            case "offLineFaultHandling":
                requestCode = 155;
                break;
            case "offLineFaultReport":
                requestCode = 154;
                break;
            case "offLineLubrOrder":
                requestCode = 156;
                break;
            case "offLineMaintainTaskExecution":
                requestCode = 157;
                break;
        }
        return requestCode;
    }

    /**
     * 设置子模块选择状态，对应勾选状态
     *
     * @param code
     * @param isCheck
     */
    protected void setEnabled(String code, boolean isCheck) {
        // All ten modules have a case here. An unlisted code is ignored without error, so a
        // misspelled code leaves every flag unchanged.
        switch (code) {
            case "offLineChangeCard":
                changeCardEnabled = isCheck;
                break;
            case "offLineDeviceInventory":
                deviceInventoryEnabled = isCheck;
                break;
            case "offLineAumaOrder":
                aumaOrderEnabled = isCheck;
                break;
            case "offLineCheckOrder":
                checkOrderEnabled = isCheck;
                break;
            case "offLineExceptionHandling":
                exceptionHandlingEnabled = isCheck;
                break;
            case "offLineExceptionReport":
                exceptionReportEnabled = isCheck;
                break;
            case "offLineFaultHandling":
                faultHandlingEnabled = isCheck;
                break;
            case "offLineFaultReport":
                faultReportEnabled = isCheck;
                break;
            case "offLineLubrOrder":
                lubrOrderEnabled = isCheck;
                break;
            case "offLineMaintainTaskExecution":
                maintainTaskEnabled = isCheck;
                break;
        }
    }

    /**
     * 设置对应code的总进度
     *
     * @param code
     * @param total
     */
    protected void setTotal(String code, int total) {
        // There is no "offLineChangeCard" case, so a change-card total passed here is dropped and
        // changeCardTotal keeps its value.
        switch (code) {
            case "offLineDeviceInventory":
                deviceInventoryTotal = total;
                break;
            case "offLineAumaOrder":
                aumaOrderTotal = total;
                break;
            case "offLineCheckOrder":
                checkOrderTotal = total;
                break;
            case "offLineExceptionHandling":
                exceptionHandlingTotal = total;
                break;
            case "offLineExceptionReport":
                exceptionReportTotal = total;
                break;
            case "offLineFaultHandling":
                faultHandlingTotal = total;
                break;
            case "offLineFaultReport":
                faultReportTotal = total;
                break;
            case "offLineLubrOrder":
                lubrOrderTotal = total;
                break;
            case "offLineMaintainTaskExecution":
                maintainTaskTotal = total;
                break;
        }
    }

    /**
     * 设置子模块是否完成，进度显示
     *
     * @param code
     * @param isCheck
     * @param upload
     */
    protected void setDoneAndUploaded(String code, boolean isCheck, boolean upload) {
        // isCheck goes to the done flag and upload goes to the uploaded flag. Change card sets
        // only done, fault handling sets only uploaded, and exception report and fault report have
        // no case, so calls for them do nothing.
        switch (code) {
            case "offLineChangeCard":
                changeCardDone = isCheck;
                break;
            case "offLineDeviceInventory":
                deviceInventoryDone = isCheck;
                deviceInventoryUploaded = upload;
                break;
            case "offLineAumaOrder":
                aumaOrderDone = isCheck;
                aumaOrderUploaded = upload;
                break;
            case "offLineCheckOrder":
                checkOrderDone = isCheck;
                checkOrderUploaded = upload;
                break;
            case "offLineExceptionHandling":
                exceptionHandlingDone = isCheck;
                exceptionHandlingUploaded = upload;
                break;
            case "offLineFaultHandling":
                // There is no faultHandlingDone field, so isCheck is ignored for this code.
                faultHandlingUploaded = upload;
                break;
            case "offLineLubrOrder":
                lubrOrderDone = isCheck;
                lubrOrderUploaded = upload;
                break;
            case "offLineMaintainTaskExecution":
                maintainTaskDone = isCheck;
                maintainTaskUploaded = upload;
                break;
        }
    }

    /**
     * 获取对应code的总进度
     *
     * @param code
     * @return
     */
    protected int getTotal(String code) {
        // An unlisted code returns 0. A listed code returns its total field, which is 100 unless
        // setTotal or a subclass changed it.
        int total = 0;
        switch (code) {
            case "offLineChangeCard":
                total = changeCardTotal;
                break;
            case "offLineDeviceInventory":
                total = deviceInventoryTotal;
                break;
            case "offLineAumaOrder":
                total = aumaOrderTotal;
                break;
            case "offLineCheckOrder":
                total = checkOrderTotal;
                break;
            case "offLineExceptionHandling":
                total = exceptionHandlingTotal;
                break;
            case "offLineExceptionReport":
                total = exceptionReportTotal;
                break;
            case "offLineFaultHandling":
                total = faultHandlingTotal;
                break;
            case "offLineFaultReport":
                total = faultReportTotal;
                break;
            case "offLineLubrOrder":
                total = lubrOrderTotal;
                break;
            case "offLineMaintainTaskExecution":
                total = maintainTaskTotal;
                break;
        }
        return total;
    }

    /**
     * 是否为需要下载离线数据的业务（异常上报、故障申报、设备改卡除外）
     *
     * @param code
     * @return
     */
    protected boolean isOfflineSupported(UnlineModeBean code) {
        // Each comparison uses the trimmed code, so a code with surrounding spaces still matches.
        // Only these three codes return false; any other string, including an unknown one, returns
        // true. getListUrl has no entry for exactly these three, so a true result always goes with
        // a non-empty list path.
        return !code.getCode().trim().equals("offLineExceptionReport")
                && !code.getCode().trim().equals("offLineFaultReport")
                && !code.getCode().trim().equals("offLineChangeCard");
    }

    /**
     * 根据业务requestCode，设置全部完成状态
     *
     * @param requestCode
     * @param isAllDone
     */
    protected void setDoneByCode(int requestCode, boolean isAllDone) {
        // This switch is keyed by the numeric request code from getRequestCode. For example,
        // setDoneByCode(getRequestCode("offLineLubrOrder"), true) becomes 156 and sets
        // lubrOrderDone. Codes 152, 154 and 155 have no done flag, so they fall through with no
        // change, as does 0 for an unknown code.
        switch (requestCode) {
            case 140:
                deviceInventoryDone = isAllDone; // 设备盘点完成
                break;
            case 149:
                aumaOrderDone = isAllDone; // 自主维护完成
                break;
            case 151:
                checkOrderDone = isAllDone; // 专业巡检完成
                break;
            case 150:
                exceptionHandlingDone = isAllDone; // 异常处理完成
                break;
            case 156:
                lubrOrderDone = isAllDone; // 润滑工单完成
                break;
            case 157:
                maintainTaskDone = isAllDone; // 维修工单完成
                break;
            case 158:
                changeCardDone = isAllDone; // 改卡申请完成
                break;
        }
    }

    /**
     * 设置各业务调用接口成功状态
     *
     * @param code
     * @param isAllUploaded
     */
    protected void setUploadedByKey(String code, boolean isAllUploaded) {
        // Only the seven modules that have an uploaded field are handled. Change card, exception
        // report and fault report fall through unchanged.
        switch (code) {
            case "offLineDeviceInventory":
                deviceInventoryUploaded = isAllUploaded;
                break;
            case "offLineAumaOrder":
                aumaOrderUploaded = isAllUploaded;
                break;
            case "offLineCheckOrder":
                checkOrderUploaded = isAllUploaded;
                break;
            case "offLineExceptionHandling":
                exceptionHandlingUploaded = isAllUploaded;
                break;
            case "offLineFaultHandling":
                faultHandlingUploaded = isAllUploaded;
                break;
            case "offLineLubrOrder":
                lubrOrderUploaded = isAllUploaded;
                break;
            case "offLineMaintainTaskExecution":
                maintainTaskUploaded = isAllUploaded;
                break;
        }
    }

    /**
     * 根据code获取进度
     */
    protected int getProgress(String code) {
        // Change card has no progress field and falls through to 0, the same result as an unknown
        // code.
        int progress = 0;
        switch (code) {
            case "offLineDeviceInventory":
                progress = deviceInventoryProgress;
                break;
            case "offLineAumaOrder":
                progress = aumaOrderProgress;
                break;
            case "offLineCheckOrder":
                progress = checkOrderProgress;
                break;
            case "offLineExceptionHandling":
                progress = exceptionHandlingProgress;
                break;

            case "offLineExceptionReport":
                progress = exceptionReportProgress;
                break;

            case "offLineFaultHandling":
                progress = faultHandlingProgress;
                break;

            case "offLineFaultReport":
                progress = faultReportProgress;
                break;

            case "offLineLubrOrder":
                progress = lubrOrderProgress;
                break;
            case "offLineMaintainTaskExecution":
                progress = maintainTaskProgress;
                break;
        }
        return progress;
    }


    /**
     * 存储的业务编码
     *
     * @param code
     * @return
     */
    protected String getBusinessCode(String code) {
        // Each of the ten codes maps to its own distinct value. An unlisted code returns "", so
        // callers that use the result as a stored key should check for it.
        String businessCode = "";
        switch (code) {
            case "offLineChangeCard":
                businessCode = "B_CC";
                break;
            case "offLineDeviceInventory":
                businessCode = "B_CD";
                break;
            case "offLineAumaOrder":
                businessCode = "B_AM";
                break;
            case "offLineCheckOrder":
                businessCode = "B_SP";
                break;
            case "offLineExceptionHandling":
                businessCode = "B_EH";
                break;
            case "offLineExceptionReport":
                businessCode = "B_ER";
                break;
            case "offLineFaultHandling":
                businessCode = "B_FH";
                break;
            case "offLineFaultReport":
                businessCode = "B_FR";
                break;
            case "offLineLubrOrder":
                businessCode = "B_LUBR";
                break;
            case "offLineMaintainTaskExecution":
                businessCode = "B_REPT";
                break;
        }
        return businessCode;
    }

    /**
     * 展示名称
     *
     * @param code
     * @return
     */
    protected String getDisplayName(String code) {
        // Exception report and fault report have no case and get "", as unknown codes do. The
        // other eight return their label.
        String displayName = "";
        switch (code) {
            case "offLineChangeCard":
                displayName = "设备改卡";
                break;
            case "offLineDeviceInventory":
                displayName = "设备盘点";
                break;
            case "offLineAumaOrder":
                displayName = "自主维护";
                break;
            case "offLineCheckOrder":
                displayName = "专业巡检";
                break;
            case "offLineExceptionHandling":
                displayName = "异常处理";
                break;
            case "offLineFaultHandling":
                displayName = "故障处理";
                break;
            case "offLineLubrOrder":
                displayName = "润滑工单";
                break;
            case "offLineMaintainTaskExecution":
                displayName = "维修工单";
                break;
        }
        return displayName;
    }

    /**
     * 获取离线数据接口
     *
     * @param code
     * @return
     */
    protected String getListUrl(String code) {
        // Returns a relative path; nothing here adds a host. Only the seven modules that
        // isOfflineSupported accepts have a list path; the three it rejects, and any unknown code,
        // get "".
        String listUrl = "";
        switch (code) {
            case "offLineDeviceInventory":
                // 设备盘点离线列表
                listUrl = "tnpm-basedata/inventory/task/listTaskOffLine";
                break;
            case "offLineAumaOrder":
                listUrl = "tnpm-auma/aumaOrder/findOffOrderList";
                break;
            case "offLineCheckOrder":
                listUrl = "tnpm-check/check/order/listExecuteOffOrder";
                break;
            case "offLineExceptionHandling":
                listUrl = "tnpm-repair/fault/record/findOffLineDisposeRecordList";
                break;

            case "offLineFaultHandling":
                listUrl = "tnpm-repair/rep/fault/offline/batch/getOrderListOffLineData";
                break;

            case "offLineLubrOrder":
                listUrl = "tnpm-lubrication/lubr/order/listExecuteOffOrder";
                break;

            case "offLineMaintainTaskExecution":
                listUrl = "tnpm-repair/rep/execute/offline/list/get";
                break;
        }
        return listUrl;
    }

    /**
     * 上传接口
     *
     * @param code
     * @return
     */
    protected String getSubmitUrl(String code) {
        // All ten codes have a submit path, including the three that have no list path, so data
        // from those modules can still be uploaded.
        String submitUrl = "";
        switch (code) {
            case "offLineChangeCard":
                submitUrl = "tnpm-basedata/base/deviceRFIDCard/bindRfCard/OffLine/apply";
                break;
            case "offLineDeviceInventory":
                // 设备盘点离线上传
                submitUrl = "tnpm-basedata/inventory/task/updateDeviceOffLine";
                break;
            case "offLineAumaOrder":
                submitUrl = "tnpm-auma/orderExecute/submitOffOrderExecuteDetail";
                break;
            case "offLineCheckOrder":
                submitUrl = "tnpm-check/check/orderExecute/submitOffOrderExecuteDetail";
                break;
            case "offLineExceptionHandling":
                submitUrl = "tnpm-repair/fault/dispose/offline/batch/saveDispose";
                break;
            case "offLineExceptionReport":
                // 异常上报
                submitUrl = "tnpm-repair/fault/declaration/offline/batch/submit";
                break;
            case "offLineFaultHandling":
                submitUrl = "tnpm-repair/rep/fault/offline/batch/deal";
                break;
            case "offLineFaultReport":
                submitUrl = "tnpm-repair/rep/fault/offline/batch/submit";
                break;
            case "offLineLubrOrder":
                submitUrl = "tnpm-lubrication/lubr/lubrOrderExecute/submitOffOrderExecuteDetail";
                break;
            case "offLineMaintainTaskExecution":
                submitUrl = "tnpm-repair/rep/task/offline/repTask/submit";
                break;
        }
        return submitUrl;
    }

    /**
     * 清空离线存储的数据
     */
    protected void loadConfig() {
        // 删除所有离线存储的业务相关数据
        DeviceCheckDaoUtils.getInstance().deleteUnlineBusinessAllData();
        // The business table and its detail table are cleared one after the other, then the point
        // data is cleared. All three calls run on every use of loadConfig.
        DeviceCheckDaoUtils.getInstance().deleteUnlineBusinessDetailAllData();
        //清空存储点数据
        SPEPDaoUtils.getInstance().deleteSpepMainAllData();
    }

    /**
     * 本地存储数据初始化
     */
    protected void initNfc() {
        // Stored data is cleared first, then the flags are set. Every done and uploaded flag that
        // setDoneAndUploaded can reach becomes true, so isAllDone returns true right after this
        // method until a subclass clears a flag.
        loadConfig();
        setDoneAndUploaded("offLineChangeCard", true, true);
        setDoneAndUploaded("offLineDeviceInventory", true, true);
        setDoneAndUploaded("offLineAumaOrder", true, true);
        setDoneAndUploaded("offLineCheckOrder", true, true);
        setDoneAndUploaded("offLineExceptionHandling", true, true);
        setDoneAndUploaded("offLineFaultHandling", true, true);
        setDoneAndUploaded("offLineLubrOrder", true, true);
        setDoneAndUploaded("offLineMaintainTaskExecution", true, true);
    }

    /**
     * 判断所有业务都启用着
     */
    protected boolean isAllEnabled() {
        // All ten enabled flags must be true; a single unchecked module makes the result false.
        return aumaOrderEnabled &&
                deviceInventoryEnabled &&
                changeCardEnabled &&
                checkOrderEnabled &&
                exceptionHandlingEnabled &&
                exceptionReportEnabled &&
                faultHandlingEnabled &&
                faultReportEnabled &&
                lubrOrderEnabled &&
                maintainTaskEnabled;
    }

    /**
     * 判断所有业务都完成
     */
    protected boolean isAllDone() {
       // Checks fourteen flags: seven done and seven uploaded. Enabled flags are not consulted, so
       // a module the user has unchecked still needs its flags true. Fault handling contributes
       // only its uploaded flag, and exception report and fault report contribute none.
       if (changeCardDone && deviceInventoryDone && aumaOrderDone && checkOrderDone &&
               exceptionHandlingDone && lubrOrderDone && maintainTaskDone &&
               deviceInventoryUploaded && aumaOrderUploaded && checkOrderUploaded &&
               exceptionHandlingUploaded && faultHandlingUploaded && lubrOrderUploaded &&
               maintainTaskUploaded) {
            return true;
        } else {
            return false;
        }
    }
    /** 根据业务requestCode，由code获取key */
    protected String getKeyByCode(int requestCode) {
        // Inverse of getRequestCode for all ten codes. For example, 155 gives
        // "offLineFaultHandling". An unlisted number, including the 0 that getRequestCode returns
        // for unknown codes, gives "", which every string switch in this class ignores.
        String key = "";
        switch (requestCode) {
            case 140:
                key = "offLineDeviceInventory";
                break;
            case 149:
                key = "offLineAumaOrder";
                break;
            case 151:
                key = "offLineCheckOrder";
                break;
            case 150:
                key = "offLineExceptionHandling";
                break;
            case 152:
                key = "offLineExceptionReport";
                break;
            case 154:
                key = "offLineFaultReport";
                break;

            case 155:
                key = "offLineFaultHandling";
                break;
            case 156:
                key = "offLineLubrOrder";
                break;
            case 157:
                key = "offLineMaintainTaskExecution";
                break;
            case 158:
                key = "offLineChangeCard";
                break;
        }
        return key;
    }


}
