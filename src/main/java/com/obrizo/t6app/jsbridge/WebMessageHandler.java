/*
 * Bridges a WebView page to native features. postMessage takes a JSON envelope and a first switch
 * turns its "type" string into an int action code. A second switch then runs the action: recording
 * audio, scanning, opening selection activities for a result, reading Bluetooth values, sharing to
 * WeChat, or querying and saving offline records through singleton managers and DAO utilities.
 * Results do not travel back in the return value; sendToWeb posts a Message whose Bundle names a
 * result type, a value and a page JavaScript method to the Handler given to the constructor, while
 * upload callbacks call the page directly. The constructor caches the user id and scan mode from
 * preferences and fetches every manager before any call arrives, and camera, phone and recording
 * actions continue only inside the permission callbacks of requestPermission.
 */
package com.obrizo.t6app.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.bean.ScanTypeBean;
import com.obrizo.t6app.bean.WebResultBean;
import com.obrizo.t6app.dialog.CommonSelectDialog;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.UnlineEnumTypeBean;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.bean.WebSaveInfo;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.offline.FileCacheConverter;
import com.obrizo.t6app.offline.OfflineBaseData;
import com.obrizo.t6app.offline.OfflineBusinessService;
import com.obrizo.t6app.offline.OfflineDataManager;
import com.obrizo.t6app.offline.OfflineReportManager;
import com.obrizo.t6app.offline.OfflineSignManager;
import com.obrizo.t6app.offline.SpepBusinessManager;
import com.obrizo.t6app.offline.UploadConverter;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.UploadingFileCallBack;
import com.obrizo.t6app.record.VoiceRecorder;
import com.obrizo.t6app.utils.BluetoothMeasurer;
import com.obrizo.t6app.utils.BluetoothZcUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileOpenUtil;
import com.obrizo.t6app.utils.JsonParser;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.NfcScanActivity;
import com.obrizo.t6app.view.me.SearchBluetoothDeviceActivity;
import com.obrizo.t6app.view.me.SignNameActivity;
import com.obrizo.t6app.view.unline.DeviceClassSelectActivity;
import com.obrizo.t6app.view.unline.DeviceSelectActivity;
import com.obrizo.t6app.view.unline.FuncPositionActivity;
import com.obrizo.t6app.view.unline.InfoSelectActivity;
import com.obrizo.t6app.view.unline.PartsSelectActivity;
import com.obrizo.t6app.view.unline.PersonAndOrgsActivity;
import com.obrizo.t6app.view.unline.UnLineBusinessResultActivity;
import com.obrizo.t6app.view.work.SecondWebViewActivity;
import com.obrizo.t6app.wxapi.ThumbUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.T6ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function:WebView消息处理
 */

public class WebMessageHandler {

    /**
     * Action codes that the first switch in postMessage assigns from the page's type string; they
     * only select a branch of the second switch and have nothing to do with the 992 and 993 what
     * values posted to the handler.
     */
    public static final int START_RECORDING = 0;      //开始语音录制
    public static final int STOP_RECORDING = 1;       //结束语音录制
    public static final int DELETE_RECORDING = 2;       //删除录音文件
    public static final int PLAY_AUDIO = 3;       //播放录音文件 和 停止播放
    public static final int UPLOAD_AUDIO = 4;           //上传录音文件
    public static final int JUMP_SECOND_WEB = 5;         //跳转到二级页面
    public static final int MESSAGE_ACTIVITY_BACK = 6;   //返回键单击事件和右上角字符单击返回事件
    public static final int PAGE_RELOGIN = 7;           //重新登录
    public static final int NEW_SCAN_CODE = 8;          //扫码
    public static final int HUAWEI_SCAN_CODE = 9;   //华为扫码
    public static final int GET_TOKEN = 10;       //获取token和api
    public static final int USER_INFORMATION = 11;     //获取用户信息
    public static final int WEB_REQUEST_ADDRESS = 12;   //web 请求地址
    public static final int INSERT_WEB_SAVE_INFO = 13;    //添加Web页面数据
    public static final int QUERY_WEB_SAVE_INFO = 14;    //查询Web页面数据
    public static final int DELETE_WEB_SAVE_INFO = 15;    //删除Web页面数据
    public static final int QUERY_SCAN_TYPE = 16;       //查询当前扫码方式
    public static final int SCAN_NFC_SUCCESS = 17;       //获取nfc数据
    public static final int CALL_PHONE = 18;           //拨打电话
    public static final int SHOW_PHOTO_DIALOG = 19;     //显示图片选择框
    public static final int JUMP_SIGNNAME_ACTIVITY = 20;    //跳转签字Activity
    public static final int JUMP_BLUETOOTH_ACTIVITY = 21;   //跳转到蓝牙设备搜索界面
    public static final int DOWNLOADING_OPEN_FILE = 22;  //下载并打开文件
    public static final int M_JUMP_TO_ACTIVITY = 23;     //跳到H5页面
    public static final int GET_PARAMS = 24;   //动态的获取参数
    public static final int START_MEASURE = 25;   //开启蓝牙测量
    public static final int DISCONNECT_DEVICE = 26;   //断开连接
    /**
     * Only distinctness matters because the codes are matched in a switch, so 28 being declared
     * before 27 here, and 36 before 35 below, changes nothing.
     */
    public static final int BLUETOOTH_IS_OPEN = 28;   //蓝牙是否已开启
    public static final int BLUETOOTH_CONNECTED = 27;   //蓝牙是否已连接
    public static final int WECHAT_SHARE = 29;   //微信分享
    public static final int SAVE_SHARE_IMG = 30;   //保存分享图片
    public static final int UNLINE_DEVICE_SELECT = 31;   //设备标签选择页面
    public static final int UNLINE_FUNC_POSITION = 32;   //功能部位选择页面
    public static final int UNLINE_PARTS_SELECT = 33;   //部件选择界面
    public static final int UNLINE_PERSON_ORGS = 34;   //人员部门选择界面
    public static final int UNLINE_DEVICE_CLASS_SELECT = 36;   //设备分类选择界面
    public static final int UNLINE_PERSON_OR_ORGS = 35;   //人员部门选择页面两个二合一
    public static final int UNLINE_BUSINESS_QUERY = 37;   //查询离线保存的数据
    public static final int UNLINE_BUSINESS_RESULT = 38; //设备保存到本地表中
    public static final int UNLINE_DEVICE_CHANGE_CARD = 39;   //设备更换RFID卡号
    public static final int UNLINE_BUSINESS_RESULT_QUERY =40;   //通过流水获取设备点检结果
    public static final int UNLINE_BUSINESS_RESULT_PLANID_QUERY = 41;   //查询离线保存的数据--通过离线业务id查询
    public static final int UNLINE_SUMMARY_FILL = 42;   //填写检查总表
    public static final int UNLINE_FUNC_MENU = 43;   //功能菜单页面
    public static final int UNLINE_IMAGE_BASE_DATA = 44;   //从文件系统转换base64数据
    public static final int UNLINE_IMAGE_LOCAL_DATA = 45;   //从文件系统转换base64数据
    public static final int UNLINE_BUSINESS_PLAN_DATA = 46;   //功能菜单页面--计划数据
    public static final int UNLINE_BUSINESS_DEVICE_DATA = 47;   //功能菜单页面--计划或设备绑卡code模糊查询
    public static final int UNLINE_BUSINESS_RESULT_DATA = 48;   //功能菜单页面--设备点检项目详情
    public static final int UNLINE_BUSINESS_PROGRESS = 49;   //功能菜单页面--进度和完成状态
    public static final int UNLINE_BUSINESS_CHECK_NUM = 50;   //功能菜单页面--计划或设备绑卡code模糊查询点检数量
    /**
     * Mapped from type add_image_params; the page sends imgSize and waterMarkText, which are
     * forwarded to SecondWebViewActivity.
     */
    public static final int ADD_IMAGE_PARMAS = 51;   //相机拍照时的参数,是否打水印,照片大小
    public static final int IS_DEVICE_FOUND = 52;   //是否被保养
    public static final int IS_DEVICE_RFID_FOUND = 53;   //是否绑定卡
    /**
     * The type strings for this and the next constant are is_add_device_rfid_found and
     * is_add_device_code_found; the switch matches on these ROUND names.
     */
    public static final int IS_ADD_DEVICE_RFID_ROUND = 54;   //手持设备是否被保养
    public static final int IS_ADD_DEVICE_CODE_ROUND = 55;   //手持是否绑卡
    public static final int IS_UNLINE_DEVCIE_CODE_FOUND = 56;   //手持设备是否保养
    public static final int IS_UNLINE_DEVCIE_RFID_FOUND = 57;   //手持是否绑卡
    /**
     * These two combine three separate lookups into a single "0" or "1" flag, unlike the four
     * constants above, which each reply with one raw long result.
     */
    public static final int IS_UNLINE_BUSINESS_DEVCODE_FOUND = 58;   //机房是否保养
    public static final int IS_UNLINE_BUSINESS_RFID_FOUND = 59;   //机房是否绑卡
    public static final int GET_WORK_UNREAD_COUNT = 60;   //获取待办任务中的未读取消息数量
    public static final int GET_AM_ORDER_LIST = 61;   //查询自主保养列表
    public static final int GET_AM_ORDER_CODE_LIST = 62;   //通过编码查询自主保养列表
    public static final int SAVE_AM_ORDER_NO_CHECK_DATA = 63;   //保存自主保养异常数据
    public static final int SAVE_AM_ORDER_NORMAL_DATA = 64;   //保存自主保养正常数据
    public static final int SAVE_AM_ORDER_EDIT_DATA = 65;   //保存自主保养编辑数据
    public static final int DOWNLOAD_AM_ORDER_RECORD = 66;   //下载自主保养数据
    public static final int GET_SPEP_ORDER_LIST = 67;   //查询大型设备历史数据
    public static final int GET_SPEP_DEVICE_CODE_LIST = 68;   //查询大型设备标签
    public static final int UPDATE_SPEP_MAIN_DATA = 69;   //保存大型设备历史数据--主页
    public static final int UPDATE_SPEP_SEC_DATA = 70;   //保存大型设备历史数据--巡检内容
    public static final int UPDATE_SPEP_DETAIL_DATA = 71;   //保存大型设备历史数据--详细参数填写
    public static final int GET_DISK_CACHE_DATA = 72;   //获取磁盘缓存的图片base64数据
    public static final int GET_EXC_DEVICE_CODE_DATA = 73;   //获取大型设备异常处理列表-通过设备的rf编码
    public static final int SAVE_EXC_BUSINESS_DATA = 74;   //保存异常处理的业务数据
    public static final int GET_DEVICE_BY_DEVCODE_DATA = 75;   //通过rf编码获取设备信息
    public static final int GET_LOCAL_RECORD_BASE64 = 76;   //获取本地录音文件的base64
    public static final int GET_ENUM_TYPE_DATA = 77;   //获取枚举类型的数据
    public static final int SAVE_LUBR_RESULT_DATA = 78;   //保存润滑签字结果数据
    public static final int SAVE_REPT_BUSINESS_DATA = 79;   //保存维修业务业务数据


    /**
     * Set by each showShareDialog call to the dialog it builds, so the click listener can dismiss
     * the current instance; a later call replaces the reference.
     */
    private CommonSelectDialog shareDialog;

    /**
     * Read once from the userid preference and passed on as text to most managers; saveWebInfo and
     * several offline cases parse it with Integer.parseInt, so those paths require a numeric
     * stored id.
     */
    private String userId;   //用户id

    private WebView webView;

    /**
     * Each manager is a singleton fetched in initManagers; postMessage hands them the page's raw
     * JSON payload plus userId and forwards whatever string or object they return.
     */
    private UploadConverter maintenanceManager;
    private OfflineBaseData cardManager;
    private OfflineSignManager lubricationManager;
    private OfflineReportManager excBusinessManager;
    private FileCacheConverter diskCacheManager ;
    private SpepBusinessManager spepManager;
    private OfflineDataManager unlineManager;
    private OfflineBusinessService amOrderManager;

    /**
     * Cast to Activity for startActivityForResult, setResult, finish and runOnUiThread, and tested
     * against SecondWebViewActivity for watermark settings, so the owner is expected to pass its
     * hosting activity here.
     */
    private Context context;
    private VoiceRecorder recordController;
    /**
     * Copied from the scanType preference at construction, so later preference changes are not
     * seen by this instance; in NEW_SCAN_CODE, 0 means camera scanning and 1 means the NFC
     * activity.
     */
    private int scanType;       //扫码方式
    /**
     * Receives every Message from sendToWeb and is also handed to the download service when a file
     * must be fetched.
     */
    private Handler handler;

    /**
     * Both preferences are read before initManagers runs and neither is reread later, so this
     * handler keeps the user id and scan mode stored at the moment it was built.
     */
    public WebMessageHandler(Context context,VoiceRecorder recordController ,Handler handler,WebView webView) {
        this.context = context;
        this.recordController = recordController;
        this.userId = PreferenceUtils.getStringPreference(context, "userid");
        this.scanType = PreferenceUtils.getIntPreference(context, "scanType");
        this.handler = handler;
        this.webView = webView;
        //初始化统一管理器
        initManagers();

    }

    /**
     * 保存从web传过来的数据
     *
     * @param value
     */
    private void saveWebInfo(String value) {

        // 把之前新插入(isShow为0)的记录标记为已显示
        List<WebSaveInfo> webSaveInfoList = App.daoUtils.queryNewWebInfo();
        // Every record returned by queryNewWebInfo that is still at isShow 0 is set to 1 and
        // updated one at a time, so the record inserted below is left as the only one at 0 among
        // them; records already at 1 are skipped.
        if (webSaveInfoList != null && webSaveInfoList.size() > 0) {
            for (WebSaveInfo webSaveInfo : webSaveInfoList) {
                if (webSaveInfo.getIsShow() == 0) {
                    webSaveInfo.setIsShow(1);
                    App.daoUtils.updateSignWebInfo(webSaveInfo);
                }
            }
        }

        // value must be a JSON object; title, value and view are copied as strings and a missing
        // key leaves that field null. Example: {"title":"A","value":"x","view":"p1"} stores those
        // three fields with the cached userId and isShow 0.
        Map<String, String> map = com.alibaba.fastjson.JSON.parseObject(value, Map.class);
        WebSaveInfo info = new WebSaveInfo();
        info.setTitle(map.get("title"));
        info.setValue(map.get("value"));
        info.setView(map.get("view"));
        // If the cached userId is not numeric, parseInt throws here, after earlier records were
        // already marked shown but before the new one is inserted.
        info.setUserId(Integer.parseInt(userId));
        info.setIsShow(0);
        App.logger.info("插入web数据:" + info.toString());
        App.daoUtils.insertWebInfo(info);
    }

    /*
     *@fuction:web端调用的统一入口
     */
    @JavascriptInterface
    public String postMessage(String param) {
        // param is expected to be JSON holding a type string and a json string payload. When param
        // is null, type and value stay "", no case matches, actionCode stays -1 and only the
        // closing log and return run. Example: {"type":"call_phone","json":"12345"} gives type
        // call_phone and value 12345.
        Map<String, String> map = null;
        String type = "";
        String value = "";
        if (param != null) {
            map = JsonParser.toStringMap(param);
            type = map.get("type");
            value = map.get("json");
        }
        // A queued Message cannot be sent again; the branches here send this shared one at most
        // once, while the strict-mode recording notice and the permission-denied notice build
        // their own.
        Message msg = new Message();
        // Holds a reply only for the final log; branches that send a different string leave it
        // empty or at an intermediate value such as the serialized User.
        String webRequestValue = "";

        int actionCode = -1;
        // Translation only: the page string becomes an action code and nothing runs yet. Unknown
        // strings leave -1, which matches no case in the second switch, and get_token and
        // get_user_info land on codes that share one branch.
        switch (type) {
            case "start_record_voice":
                actionCode = START_RECORDING;
                break;

            case "finish_record":
                actionCode = STOP_RECORDING;
                break;

            case "delete_record":
                actionCode = DELETE_RECORDING;
                break;

            case "play_stop_record":
                actionCode = PLAY_AUDIO;
                break;

            case "uploading_record_file":
                actionCode = UPLOAD_AUDIO;
                break;

            case "jump_to_activity":
                actionCode = JUMP_SECOND_WEB;
                break;

            case "activity_back":
                actionCode = MESSAGE_ACTIVITY_BACK;
                break;

            case "relogin":
                actionCode = PAGE_RELOGIN;
                break;

            case "rich_scan":
                actionCode = NEW_SCAN_CODE;
                break;

            case "hw_scan":
                actionCode = HUAWEI_SCAN_CODE;
                break;

            case "get_token":
                actionCode = GET_TOKEN;
                break;

            case "get_user_info":
                actionCode = USER_INFORMATION;
                break;

            case "web_request_address":
                actionCode = WEB_REQUEST_ADDRESS;
                break;

            case "insert_web_save_info":
                actionCode = INSERT_WEB_SAVE_INFO;
                break;

            case "query_web_save_info":
                actionCode = QUERY_WEB_SAVE_INFO;
                break;

            case "del_web_save_info":
                actionCode = DELETE_WEB_SAVE_INFO;
                break;

            case "scan_type_info":
                actionCode = QUERY_SCAN_TYPE;
                break;

            case "scan_nfc_success":
                actionCode = SCAN_NFC_SUCCESS;
                break;

            case "call_phone":
                actionCode = CALL_PHONE;
                break;

            case "show_photo_dialog":
                actionCode = SHOW_PHOTO_DIALOG;
                break;

            case "jump_signName_activity":
                actionCode = JUMP_SIGNNAME_ACTIVITY;
                break;

            case "jump_bluetooth_activity":
                actionCode = JUMP_BLUETOOTH_ACTIVITY;
                break;

            case "downloading_open_file":
                actionCode = DOWNLOADING_OPEN_FILE;
                break;

            case "m_jump_to_activity":
                actionCode = M_JUMP_TO_ACTIVITY;
                break;

            case "get_params":
                actionCode = GET_PARAMS;
                break;

            case "start_measure":
                actionCode = START_MEASURE;
                break;

            case "disconnect_device":
                actionCode = DISCONNECT_DEVICE;
                break;

            case "isOpen_bluetooth_device":
                actionCode = BLUETOOTH_IS_OPEN;
                break;

            case "is_connect_bluetooth_device":
                actionCode = BLUETOOTH_CONNECTED;
                break;

            case "wechat_share":
                actionCode = WECHAT_SHARE;
                break;

            case "save_share_img":
                actionCode = SAVE_SHARE_IMG;
                break;

            case "unline_device_select":
                actionCode = UNLINE_DEVICE_SELECT;
                break;

            case "unline_func_position":
                actionCode = UNLINE_FUNC_POSITION;
                break;

            case "unline_parts_select":
                actionCode = UNLINE_PARTS_SELECT;
                break;
            case "unline_person_orgs":
                actionCode = UNLINE_PERSON_ORGS;
                break;

            case "unline_device_class_select":
                actionCode = UNLINE_DEVICE_CLASS_SELECT;
                break;
            case "unline_person_or_orgs":
                actionCode = UNLINE_PERSON_OR_ORGS;
                break;

            case "unline_business_query":   //查询设备数据
                actionCode = UNLINE_BUSINESS_QUERY;
                break;

            case "unline_business_result":   //保存设备数据
                actionCode = UNLINE_BUSINESS_RESULT;
                break;

            case "unline_device_change_card":   //更换RFID卡号
                actionCode = UNLINE_DEVICE_CHANGE_CARD;
                break;

            case "unline_business_result_query":   //通过流水获取设备点检结果
                actionCode = UNLINE_BUSINESS_RESULT_QUERY;
                break;

            case "unline_business_result_planid_query":   //查询离线保存的数据--通过离线业务id查询
                actionCode = UNLINE_BUSINESS_RESULT_PLANID_QUERY;
                break;

            case "unline_submit_data_result":   //填写小结总表
                actionCode = UNLINE_SUMMARY_FILL;
                break;

            case "unline_func_menu":   //功能菜单页面
                actionCode = UNLINE_FUNC_MENU;
                break;

            case "unline_image_base_data":
                actionCode = UNLINE_IMAGE_BASE_DATA;
                break;

            case "unline_image_local_data":
                actionCode = UNLINE_IMAGE_LOCAL_DATA;
                break;

            case "unline_business_plan_data":   //业务计划列表
                actionCode = UNLINE_BUSINESS_PLAN_DATA;
                break;

            case "unline_business_device_data":   //查询设备数据
                actionCode = UNLINE_BUSINESS_DEVICE_DATA;
                break;

            case "unline_business_result_data":   //查询设备数据
                actionCode = UNLINE_BUSINESS_RESULT_DATA;
                break;

            case "unline_business_progress":   //查询设备数据
                actionCode = UNLINE_BUSINESS_PROGRESS;
                break;

            case "unline_business_check_num":   //查询设备数据
                actionCode = UNLINE_BUSINESS_CHECK_NUM;
                break;

            case "add_image_params":   //相机拍照时的参数,是否打水印,照片大小
                actionCode = ADD_IMAGE_PARMAS;
                break;

            case "is_device_found":   //是否被保养
                actionCode = IS_DEVICE_FOUND;
                break;

            case "is_device_rfid_found":   //是否绑定卡
                actionCode = IS_DEVICE_RFID_FOUND;
                break;

            case "is_add_device_rfid_found":   //手持设备是否被保养
                actionCode = IS_ADD_DEVICE_RFID_ROUND;
                break;

            case "is_add_device_code_found":   //手持设备是否绑卡
                actionCode = IS_ADD_DEVICE_CODE_ROUND;
                break;

            case "is_unline_device_code_found":   //手持设备是否保养
                actionCode = IS_UNLINE_DEVCIE_CODE_FOUND;
                break;

            case "is_unline_device_rfid_found":   //手持设备是否绑卡
                actionCode = IS_UNLINE_DEVCIE_RFID_FOUND;
                break;

            case "is_unline_business_devcode_found":   //机房excel保存到本地表的是否被保养
                actionCode = IS_UNLINE_BUSINESS_DEVCODE_FOUND;
                break;

            case "is_unline_business_rfid_found":   //机房excel保存到本地表的是否绑卡
                actionCode = IS_UNLINE_BUSINESS_RFID_FOUND;
                break;

            case "get_work_unread":   //待办任务获取未读消息数
                actionCode = GET_WORK_UNREAD_COUNT;
                break;

            case "am_order_list":   //查询自主保养设备数据
                actionCode = GET_AM_ORDER_LIST;
                break;

            case "am_order_code_list":   //通过编码查询自主保养设备数据
                actionCode = GET_AM_ORDER_CODE_LIST;
                break;

            case "am_order_no_check_data":   //保存自主保养设备数据
                actionCode = SAVE_AM_ORDER_NO_CHECK_DATA;
                break;

            case "am_order_normal_data":   //保存自主保养设备数据
                actionCode = SAVE_AM_ORDER_NORMAL_DATA;
                break;

            case "am_order_edit_data":   //保存自主保养编辑的设备数据
                actionCode = SAVE_AM_ORDER_EDIT_DATA;
                break;

            case "am_order_record_data":   //下载自主保养数据
                actionCode = DOWNLOAD_AM_ORDER_RECORD;
                break;

            case "spep_order_list":   //查询大型设备历史数据
                actionCode = GET_SPEP_ORDER_LIST;
                break;

            case "spep_device_code_list":   //非通过大型设备id获取数据,是模糊查询
                actionCode = GET_SPEP_DEVICE_CODE_LIST;
                break;

            case "spep_update_main_data":   //保存大型设备主页数据
                actionCode = UPDATE_SPEP_MAIN_DATA;
                break;

            case "spep_update_sec_data":   //保存大型设备巡检内容
                actionCode = UPDATE_SPEP_SEC_DATA;
                break;

            case "spep_update_detail_data":   //保存大型设备详细参数
                actionCode = UPDATE_SPEP_DETAIL_DATA;
                break;

            case "get_disk_cache_data":   //获取磁盘缓存的数据
                actionCode = GET_DISK_CACHE_DATA;
                break;

            case "exc_handler_business_data":   //查询大型设备异常业务
                actionCode = GET_EXC_DEVICE_CODE_DATA;
                break;

            case "save_exc_business_data":   //保存大型设备异常业务
                actionCode = SAVE_EXC_BUSINESS_DATA;
                break;

            case "get_device_code_data":   //获取设备rf获取到的设备编码数据
                actionCode = GET_DEVICE_BY_DEVCODE_DATA;
                break;

            case "get_local_record_base64":   //获取本地录音文件的base64
                actionCode = GET_LOCAL_RECORD_BASE64;
                break;

            case "get_enum_type_data":   //获取枚举类型的数据
                actionCode = GET_ENUM_TYPE_DATA;
                break;

            case "save_lubr_result_data":   //保存润滑签字数据
                actionCode = SAVE_LUBR_RESULT_DATA;
                break;

            case "save_rept_business_data":   //保存维修业务数据上传功能
                actionCode = SAVE_REPT_BUSINESS_DATA;
                break;
        }

        // WebView calls @JavascriptInterface methods on a background thread, not the main thread;
        // replies are handed to the handler as Messages, and the upload error and progress
        // callbacks switch to the UI thread with runOnUiThread before touching the WebView.
        switch (actionCode) {
            case START_RECORDING:
                // On M and above RECORD_AUDIO is a runtime permission. If it is missing, recording
                // does not start on this call even when the user then grants it, because the grant
                // callback only shows a toast, so the page must send start_record_voice again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(value, "", Manifest.permission.RECORD_AUDIO);
                    } else {
                        // In strictMode the page first gets a WebResultBean of start_record_voice
                        // with 0, the counterpart of the 1 sent when the permission is refused;
                        // the Bundle type is finish_record while the payload's own type is
                        // start_record_voice.
                        if (App.strictMode) {
                            WebResultBean webResultBean = new WebResultBean("start_record_voice", 0);
                            String json = JsonUtils.toJson(webResultBean);
                            sendToWeb(new Message(), 992, "finish_record", json, "tnpmAndroidWeb.jsMethod");
                        }

                        recordController.startRecording();
                    }
                } else {
                    // Below M the permission was granted at install time, so this repeats the
                    // granted path without a check.
                    if (App.strictMode) {
                        WebResultBean webResultBean = new WebResultBean("start_record_voice", 0);
                        String json = JsonUtils.toJson(webResultBean);
                        sendToWeb(new Message(), 992, "finish_record", json, "tnpmAndroidWeb.jsMethod");
                    }
                    recordController.startRecording();
                }
                break;

            case STOP_RECORDING:
                // The recorder's result map is wrapped as finish_record and serialized; the page
                // receives it through jsMethod.
                Map<String, Object> resultMap = recordController.stopRecording();
                webRequestValue = JsonUtils.toJson(new WebResultBean("finish_record", resultMap));
                msg.what = 992;  //消息(一个整型值)
                sendToWeb(msg, 992, "finish_record", webRequestValue, "tnpmAndroidWeb.jsMethod");
                break;

            case DELETE_RECORDING:
                // checkFileExists returns the reply text itself, so it is sent without a
                // WebResultBean wrapper, unlike finish_record above.
                webRequestValue = recordController.checkFileExists();
                msg.what = 992;  //消息(一个整型值)
                sendToWeb(msg, 992, "delete_record", webRequestValue, "tnpmAndroidWeb.jsMethod");
                break;

            case PLAY_AUDIO:
                // No reply is sent to the page for playback.
                recordController.playRecording();
                break;

            case UPLOAD_AUDIO:
                // Upload runs asynchronously and its callbacks call the page themselves through
                // CommonUtil.callJavascript instead of the handler. With App.analyticsEnabled
                // every payload is wrapped in a WebResultBean and sent to jsMethod; otherwise the
                // bare value goes to upLoadAudio.
                recordController.upload(new UploadingFileCallBack() {
                    @Override
                    public void onProgress(Object tag, final int progress, long size, boolean done) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: progress 40 sends 40 to upLoadAudio, or a WebResultBean
                                // of uploading_record_file_progress and 40 to jsMethod when
                                // analytics is on.
                                String jsMethod = App.analyticsEnabled ? "tnpmAndroidWeb.jsMethod" : "tnpmAndroidWeb.upLoadAudio";
                                WebResultBean webResultBean = new WebResultBean("uploading_record_file_progress", progress);
                                CommonUtil.callJavascript(webView, jsMethod, JsonUtils.toJson(App.analyticsEnabled ? webResultBean : Integer.valueOf(progress)));
                            }
                        });
                    }

                    @Override
                    public void onError(final com.tamic.novate.Throwable e) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String jsMethod = App.analyticsEnabled ? "tnpmAndroidWeb.jsMethod" : "tnpmAndroidWeb.upLoadAudio";
                                // Failure reports "1" under uploading_record_file_issuccess and
                                // success reports "0", so the page reads "0" as a completed
                                // upload; a failure toast and a log line follow.
                                WebResultBean webResultBean2 = new WebResultBean("uploading_record_file_issuccess", "1");
                                CommonUtil.callJavascript(webView, jsMethod, JsonUtils.toJson(App.analyticsEnabled ? webResultBean2 : "1"));
                                ToastUtil.getInstance().showToast(context, context.getResources().getString(R.string.upload_record_failed));
                                App.logger.info("上传录音文件失败：" + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCompleted(String json) {
                        // The response is parsed as BaseResponse and its data map is sent first,
                        // then "0" as the success flag, so the page receives the server data
                        // before the flag.
                        String jsMethod = App.analyticsEnabled ? "tnpmAndroidWeb.jsMethod" : "tnpmAndroidWeb.upLoadAudio";
                        BaseResponse<Map> baseResponse = JsonUtils.fromJson(json, BaseResponse.class);
                        Map<String, String> maps = baseResponse.data;
                        WebResultBean webResultBean1 = new WebResultBean("uploading_record_file", maps);
                        CommonUtil.callJavascript(webView, jsMethod, JsonUtils.toJson(App.analyticsEnabled ? webResultBean1 : maps));
                        WebResultBean webResultBean = new WebResultBean("uploading_record_file_issuccess", "0");
                        CommonUtil.callJavascript(webView, jsMethod, JsonUtils.toJson(App.analyticsEnabled ? webResultBean : "0"));
                    }
                });
                break;

            case JUMP_SECOND_WEB://跳转到二级页面
                // The payload is the URL for a second WebView activity; request code 102 is shared
                // with m_jump_to_activity, so both returns arrive at the host with the same code.
                Intent intent = new Intent(context, SecondWebViewActivity.class);
                intent.putExtra("url", value);
                ((Activity) context).startActivityForResult(intent, 102);
                break;

            // Finishes the hosting activity with RESULT_OK, which reaches whichever activity
            // started it for a result.
            case MESSAGE_ACTIVITY_BACK:  //返回键单击事件
                ((Activity) context).setResult(Activity.RESULT_OK);
                ((Activity) context).finish();
                break;

            case PAGE_RELOGIN: //跳转页面到重新登录
                // Delegates the whole logout to CommonUtil; no reply is sent.
                CommonUtil.logout(context);
                break;

            case NEW_SCAN_CODE: //判断当前用的扫码模式

                // value must be non-null here. "1" or "2" follow the cached scan mode: 0 asks for
                // CAMERA and then scans, 1 opens NfcScanActivity with request code 104, and any
                // other mode does nothing. "0" always scans by camera regardless of mode, and any
                // other value does nothing.
                if (value.equals("1") || value.equals("2")) {
                    if (scanType == 0) {

                        // The tag "t6" makes the grant callback call startT6Scan with value as the
                        // scanner title.
                        requestPermission(value, "t6", Manifest.permission.CAMERA);

                    } else if (scanType == 1) {
                        Intent nfcIntent = new Intent(context, NfcScanActivity.class);
                        nfcIntent.putExtra("scan_type", this.scanType);
                        ((Activity) context).startActivityForResult(nfcIntent, 104);
                    }
                } else if (value.equals("0")) { //设备code 扫码
                    requestPermission(value, "t6", Manifest.permission.CAMERA);
                }
                break;

            case HUAWEI_SCAN_CODE:
                // value travels along, but the huawei grant path ignores it and starts the HMS
                // scanner with request code 1103.
                requestPermission(value, "huawei", Manifest.permission.CAMERA);
                break;

            case GET_TOKEN: //获取token和api
            case USER_INFORMATION:  //获取用户信息
                // Both types reply the same way, under get_user_info to jsMethodBasics, with the
                // stored api address, token and the User row. The row is looked up by value, or by
                // the cached userId when value is empty: value "" with cached id "7" reads user 7,
                // value "12" reads user 12.
                String api = PreferenceUtils.getStringPreference(context, "ipAddress");
                String token = PreferenceUtils.getStringPreference(context, "token");
                //如果传来的值为空,则使用当前登录的用户id
                User loginData = App.daoUtils.querySignData(TextUtils.isEmpty(value) ? userId : value);
                // Kept only for the closing log; the page receives json1 built below.
                webRequestValue = JsonUtils.toJson(loginData);

                Map<String, Object> loginResult = new HashMap<String, Object>();
                loginResult.put("api", api);
                loginResult.put("token", token);
                loginResult.put("userInfo", loginData);
                App.logger.info("获取用户信息:有api," + App.analyticsEnabled);
                WebResultBean webResultBean2 = new WebResultBean("get_user_info", loginResult);
                String json1 = JsonUtils.toJson(webResultBean2);
                msg.what = 992;  //消息(一个整型值)
                sendToWeb(msg, 992, "get_user_info", json1, "tnpmAndroidWeb.jsMethodBasics");

                break;

            case WEB_REQUEST_ADDRESS: //获取web请求地址
                // Adds /api/ to the stored ipAddress, so a stored base of host:8080 produces
                // host:8080/api/.
                webRequestValue = PreferenceUtils.getStringPreference(context, "ipAddress") + "/api/";
                msg.what = 992;  //消息(一个整型值)
                sendToWeb(msg, 992, "web_request_address", webRequestValue, "tnpmAndroidWeb.jsMethodBasics");
                break;

            case INSERT_WEB_SAVE_INFO: //插入一条web数据存本地数据
                // An empty payload shows a toast; in neither path does the page get a reply.
                if (!TextUtils.isEmpty(value)) {
                    saveWebInfo(value);
                } else {
                    ToastUtil.getInstance().showToast(context, context.getResources().getString(R.string.web_save_value_empty));
                }
                break;

            case QUERY_WEB_SAVE_INFO://查询一条web数据
                App.logger.info("开始查询页面保存" + value);
                // Looks up by key and current user. A found record is sent wrapped as
                // query_web_save_info; a missing one sends nothing, so the page receives no reply
                // at all for it.
                if (!TextUtils.isEmpty(value)) {
                    WebSaveInfo webInfo = App.daoUtils.querySignWebInfo(value, userId);
                    App.logger.info("获取页面结果1:" + webInfo);
                    if (webInfo != null) {
                        webRequestValue = JsonUtils.toJson(webInfo);
                        WebResultBean webResultBean3 = new WebResultBean("query_web_save_info", webInfo);
                        App.logger.info("获取页面结果1:" + JsonUtils.toJson(webResultBean3));
                        String json2 = JsonUtils.toJson(webResultBean3);
                        msg.what = 992;  //消息(一个整型值)
                        sendToWeb(msg, 992, "query_web_save_info", json2, "tnpmAndroidWeb.jsMethod");
                    }
                } else {
                    ToastUtil.getInstance().showToast(context, context.getResources().getString(R.string.web_key_empty));
                }
                break;

            case DELETE_WEB_SAVE_INFO: //删除一条web数据
                // An empty key only toasts; deleteWebInfo itself logs a missing record and never
                // replies.
                if (!TextUtils.isEmpty(value)) {
                    deleteWebInfo(value);
                } else {
                    ToastUtil.getInstance().showToast(context, context.getResources().getString(R.string.web_key_empty));
                }
                break;

            case QUERY_SCAN_TYPE:  //查询当前扫码方式
                // The reply carries the cached scan mode, not the page's value, in both first
                // fields of ScanTypeBean with an empty third field.
                webRequestValue = String.valueOf(scanType);
                ScanTypeBean scanTypeBean = new ScanTypeBean(webRequestValue, webRequestValue, "");
                WebResultBean resultBean = new WebResultBean("scan_type_info", scanTypeBean);
                msg.what = 992;  //消息(一个整型值)
                sendToWeb(msg, 992, "scan_type_info", JsonUtils.toJson(resultBean), "tnpmAndroidWeb.jsMethod");
                break;

            // No action here; this code's only effect is the pushEnabled update after the switch.
            case SCAN_NFC_SUCCESS:  //获取到nfc的数据

                break;

            case CALL_PHONE:  //拨打电话
                // Dialing starts only after CALL_PHONE is granted, with tel: followed by value;
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                requestPermission(value, "", Manifest.permission.CALL_PHONE);
                break;

            // Accepted and ignored.
            case SHOW_PHOTO_DIALOG:  //显示图片选择的对话框

                break;

            case JUMP_SIGNNAME_ACTIVITY:  //跳转到签字界面
                // The signature page and, below, the Bluetooth search page return with request
                // codes 105 and 106; no reply is sent from here.
                Intent intent3 = new Intent(context, SignNameActivity.class);
                ((Activity) context).startActivityForResult(intent3, 105);
                break;

            case JUMP_BLUETOOTH_ACTIVITY:  //跳转到蓝牙设备搜索界面
                ((Activity) context).startActivityForResult(new Intent(context, SearchBluetoothDeviceActivity.class), 106);
                break;

            case DOWNLOADING_OPEN_FILE:  //下载并打开文件

                // The file name is the text after the last slash, or the whole value when there is
                // none, since lastIndexOf gives -1. Example: /files/a/report.pdf gives report.pdf
                // and the local path of app storage plus /t6/web/report.pdf.
                String fileName = value.substring(value.lastIndexOf('/') + 1);
                //先查询本地文件是否已经下载
                String path = CommonUtil.getAppStorageDir(context) + "/t6/web/" + fileName;
                File file = new File(path);
                //file文件存在的话直接打开
                if (file.exists()) {
                    // A file found under that name is opened at once with no download, so matching
                    // is by name alone.
                    FileOpenUtil.openFile(context, path);
                } else { //file文件不存在
                    // value is treated as a path under the stored ipAddress; the handler goes to
                    // the download service, with 2 and 0 passed as given.
                    String values = PreferenceUtils.getStringPreference(context, "ipAddress") + value;
                    CommonUtil.startDownloadService(values, context, 2, 0, handler);
                }
                break;

            case M_JUMP_TO_ACTIVITY:  //界面流程的跳转
                // The payload holds the next page in view and its parameters in value. The
                // parameters are parked in the save_params preference for that page to read
                // through get_params; a missing value stores "" so that parameters left by an
                // earlier jump are overwritten.
                Map<String, String> data = JsonParser.toStringMap(value);
                String url = data.get("view");
                String paramValue = data.get("value");
                if (paramValue != null) {
                    PreferenceUtils.putPreference(context, "save_params", paramValue);
                } else {
                    //如果传过来的value已经为null
                    PreferenceUtils.putPreference(context, "save_params", "");
                    App.logger.info("web跳转的页面:" + url + ",传递的参数为空，验证值:" + paramValue);
                }
                Intent intent4 = new Intent(context, SecondWebViewActivity.class);
                // Opens the page with request code 102, as jump_to_activity does.
                intent4.putExtra("url", url);
                ((Activity) context).startActivityForResult(intent4, 102);
                break;

            case GET_PARAMS:
                // Returns whatever the latest jump stored. An empty string, which is what a jump
                // without value stores, is only logged and the page gets no reply; the preference
                // is not cleared, so repeated calls return the same text.
                String strParam = PreferenceUtils.getStringPreference(context, "save_params");
                if (!TextUtils.isEmpty(strParam)) {
                    webRequestValue = strParam;
                    sendToWeb(msg, 992, "get_params", webRequestValue, "tnpmAndroidWeb.jsMethod");
                } else {
                    App.logger.info("web跳转获取到到参数为空，验证值:" + strParam);
                }
                break;

            case START_MEASURE:  //开启蓝牙设备测量
                // value serves both as the measurement type asked of BluetoothMeasurer and as the
                // reply type, so the page receives the reading under the same name it sent.
                webRequestValue = BluetoothMeasurer.getInstance().getValueByType(value);
                sendToWeb(msg, 992, value, webRequestValue, "tnpmAndroidWeb.jsMethod");
                break;

            case DISCONNECT_DEVICE:  //断开蓝牙连接
                // Sends a fixed text command through BluetoothZcUtil; no reply.
                BluetoothZcUtil.getInstance().sendMessage("断开连接,停止测量");
                break;

            case BLUETOOTH_IS_OPEN:
                // "0" means Bluetooth is on and "1" means off, read from the App flag rather than
                // the adapter.
                webRequestValue = App.bluetoothEnabled ? "0" : "1";
                sendToWeb(msg, 992, "isOpen_bluetooth_device", webRequestValue, "tnpmAndroidWeb.jsMethod");
                break;

            case BLUETOOTH_CONNECTED:
                // Same encoding: "0" when App.bluetoothConnected is true, "1" otherwise.
                webRequestValue = App.bluetoothConnected ? "0" : "1";  //连接
                sendToWeb(msg, 992, "is_connect_bluetooth_device", webRequestValue, "tnpmAndroidWeb.jsMethod");
                break;

            case WECHAT_SHARE:  //微信分享,使用此应用微信分享方式进行分享
                // The payload is kept by the dialog's listener and parsed only when a share target
                // is chosen.
                showShareDialog(value);
                break;

            case SAVE_SHARE_IMG:    //保存分享图片到本地相册
                // saveImage returns at once on an empty value; the page gets no reply either way.
                saveImage(value);
                break;

            case UNLINE_DEVICE_SELECT: //跳转到设备标签选择
                // Offline selection pages each use their own request code, 201 to 207 across these
                // cases, so the host can tell their results apart; none of them reply from here.
                Intent deviceSelectIntent = new Intent(context, DeviceSelectActivity.class);
                ((Activity) context).startActivityForResult(deviceSelectIntent, 201);
                break;

            case UNLINE_FUNC_POSITION: //跳转到功能部位界面
                Intent funcPositionIntent = new Intent(context, FuncPositionActivity.class);
                ((Activity) context).startActivityForResult(funcPositionIntent, 202);
                break;

            case UNLINE_PARTS_SELECT:  //跳转到部件选择界面
                Intent partsSelectIntent = new Intent(context, PartsSelectActivity.class);
                // An empty value becomes device id 0; a non-numeric value makes parseInt throw.
                // selectType and infoType below follow the same rule.
                int pdeviceId = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
                partsSelectIntent.putExtra("deviceId", pdeviceId);  //部件选择时传入设备的id--ID值
                ((Activity) context).startActivityForResult(partsSelectIntent, 203);
                break;

            case UNLINE_PERSON_ORGS:  //跳转到人员选择界面
                Intent personSelectIntent = new Intent(context, PersonAndOrgsActivity.class);
                int selectType = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
                personSelectIntent.putExtra("selectType", selectType);
                ((Activity) context).startActivityForResult(personSelectIntent, 204);
                break;

            case UNLINE_DEVICE_CLASS_SELECT: //跳转到设备分类选择
                Intent personOrgsIntent = new Intent(context, DeviceClassSelectActivity.class);
                ((Activity) context).startActivityForResult(personOrgsIntent, 206);
                break;

            case UNLINE_PERSON_OR_ORGS: //跳转到人员部门选择-两个合一
                Intent personAndorgsIntent = new Intent(context, InfoSelectActivity.class);
                int infoType = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
                personAndorgsIntent.putExtra("type", infoType);
                ((Activity) context).startActivityForResult(personAndorgsIntent, 205);
                break;

            case UNLINE_BUSINESS_QUERY:
                // List results are serialized and every carriage return and line feed is removed
                // with the regex \r|\n before sending; for example text containing a\r\nb is sent
                // as ab. Most offline branches below repeat this step.
                List beans = unlineManager.listBusinessWithDetails(value, userId);
                String resultValue = JsonUtils.toJson(beans).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_query", resultValue, "tnpmAndroidWeb.jsMethod");
                App.logger.info("查询到的本地数据: " + resultValue);
                break;

            case UNLINE_BUSINESS_RESULT: //保存设备提交的计划点检结果
                // The manager's returned string is sent as is, without line-break stripping.
                String submitValue = unlineManager.saveOfflineData(value, userId);
                sendToWeb(msg, 992, "unline_business_result", submitValue, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_DEVICE_CHANGE_CARD: //设备更换RFID卡号
                // Card changes go to the base-data manager, not the offline data manager used by
                // the neighbouring cases.
                String changeCardValue = cardManager.saveDeviceChangeCard(value, userId);
                sendToWeb(msg, 992, "unline_device_change_card", changeCardValue, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_BUSINESS_RESULT_QUERY:
                App.logger.info("查询离线保存数据:" + value);
                // getResultDataCode and getResultData return strings directly, so only the
                // line-break stripping is applied.
                String resultCode = unlineManager.getResultDataCode(value, userId).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_result_query", resultCode, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_BUSINESS_RESULT_PLANID_QUERY:
                String resultData = unlineManager.getResultData(value, userId).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_result_planid_query", resultData, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_SUMMARY_FILL:  //填写检查总表
                Intent summaryFillIntent = new Intent(context, UnLineBusinessResultActivity.class);
                ((Activity) context).startActivityForResult(summaryFillIntent, 207);
                break;

            case UNLINE_FUNC_MENU://功能菜单列表
                // The menu list is sent only when the DAO returns one; null sends no reply, while
                // an empty list is still serialized and sent.
                List<UnlineModeBean> modeBeans = BaseDataDaoUtils.getInstance().queryUnLineMode();
                if (modeBeans != null) {
                    String menuValue = JsonUtils.toJson(modeBeans).replaceAll("\r|\n", "");
                    sendToWeb(msg, 992, "unline_func_menu", menuValue, "tnpmAndroidWeb.jsMethod");
                }
                break;

            case UNLINE_IMAGE_BASE_DATA: //从文件系统转换base64数据
                // Image results are serialized without line-break stripping, unlike the list
                // results.
                Object imageResult = unlineManager.getDownloadImageBase64(value);
                sendToWeb(msg, 992, "unline_image_base_data", JsonUtils.toJson(imageResult), "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_IMAGE_LOCAL_DATA: //从文件系统转换base64数据
                Object localImageResult = unlineManager.getSignImageBase64(value);
                sendToWeb(msg, 992, "unline_image_local_data", JsonUtils.toJson(localImageResult), "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_BUSINESS_PLAN_DATA://业务计划列表数据
                // Paged plan list from listBusinessPage, stripped of line breaks before sending.
                Object planBeans = unlineManager.listBusinessPage(value, userId);
                String planValue = JsonUtils.toJson(planBeans).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_plan_data", planValue, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_BUSINESS_DEVICE_DATA://计划或绑卡code进行模糊查询
                // The list is serialized twice, once stripped for the page and once unstripped for
                // the log.
                List deviceBeans = unlineManager.listDetailsPage(value, userId);
                String deviceValue = JsonUtils.toJson(deviceBeans).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_device_data", deviceValue, "tnpmAndroidWeb.jsMethod");
                App.logger.info("查询到的本地数据:" + JsonUtils.toJson(deviceBeans));
                break;

            case UNLINE_BUSINESS_RESULT_DATA://设备点检项目详情
                String resultPageValue = unlineManager.getResultDataByPage(value, userId).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_result_data", resultPageValue, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_BUSINESS_PROGRESS://获取保养完成状态
                // Progress and check-count updates also receive the context; both results are
                // strings stripped of line breaks.
                String progressValue = unlineManager.updateBusinessProgress(context, value, userId).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_progress", progressValue, "tnpmAndroidWeb.jsMethod");
                break;

            case UNLINE_BUSINESS_CHECK_NUM://获取设备点检数量
                String checkValue = unlineManager.updateBusinessCheckStatus(context, value, userId).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "unline_business_check_num", checkValue, "tnpmAndroidWeb.jsMethod");
                break;

            case ADD_IMAGE_PARMAS://添加拍照时的相关参数  1.照片是否添加水印 2,照片的尺寸
                // Parsed with fastjson, which turns a whole JSON number that fits an int into an
                // Integer, so imgSize 1024 casts cleanly. A missing imgSize throws when unboxed,
                // and a decimal or a value beyond int range arrives as another type and fails the
                // cast.
                Map<String, Object> imgParams = com.alibaba.fastjson.JSON.parseObject(value, Map.class);
                int imgSize = (Integer) imgParams.get("imgSize");
                String waterMarkText = (String) imgParams.get("waterMarkText");
                // Only a SecondWebViewActivity host applies the settings; any other host parses
                // them and drops them.
                if (context instanceof SecondWebViewActivity) {
                    ((SecondWebViewActivity) context).setWaterMarkConfig(imgSize, waterMarkText);
                }
                break;

            case IS_DEVICE_FOUND:  //针对机房,查询是否被保养
                // The long result is sent as decimal text, for example 3 as "3" and 0 as "0"; the
                // same applies to the three single lookups below.
                long deviceFlag = BaseDataDaoUtils.getInstance().queryIsDeviceFound(value);
                sendToWeb(msg, 992, "is_device_found", String.valueOf(deviceFlag), "tnpmAndroidWeb.jsMethod");
                break;

            case IS_DEVICE_RFID_FOUND:  //针对机房,查询是否绑定卡
                long idDeviceRFID = BaseDataDaoUtils.getInstance().queryIsDeviceBindCard(value);
                sendToWeb(msg, 992, "is_device_rfid_found", String.valueOf(idDeviceRFID), "tnpmAndroidWeb.jsMethod");
                break;

            case IS_ADD_DEVICE_RFID_ROUND:  //查询手持设备是否被保养
                long isDeviceFound = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataRFCodeCount(value);
                sendToWeb(msg, 992, "is_add_device_rfid_found", String.valueOf(isDeviceFound), "tnpmAndroidWeb.jsMethod");
                break;

            case IS_ADD_DEVICE_CODE_ROUND:  //查询手持设备绑卡信息
                long addDevice = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataDevCodeCount(value);
                sendToWeb(msg, 992, "is_add_device_code_found", String.valueOf(addDevice), "tnpmAndroidWeb.jsMethod");
                break;

            case IS_UNLINE_DEVCIE_CODE_FOUND: //保养手持设备
                long devResult = DeviceCheckDaoUtils.getInstance().queryUnlineBusinessDevCode(value);
                sendToWeb(msg, 992, "is_unline_device_code_found", String.valueOf(devResult), "tnpmAndroidWeb.jsMethod");
                break;

            case IS_UNLINE_DEVCIE_RFID_FOUND: //保养手持设备是否绑卡
                long rfResult = DeviceCheckDaoUtils.getInstance().queryUnlineBusinessRFCode(value);
                sendToWeb(msg, 992, "is_unline_device_rfid_found", String.valueOf(rfResult), "tnpmAndroidWeb.jsMethod");
                break;

            case IS_UNLINE_BUSINESS_DEVCODE_FOUND: //机房是否被保养
                // Three lookups on the same code are combined: the reply is "0" only when all
                // three return 0, otherwise "1". Example: results 0, 2 and 0 reply "1".
                long deviceIdResult = BaseDataDaoUtils.getInstance().queryIsDeviceFound(value);
                long devCodeAddResult = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataDevCodeCount(value);
                long devCodeResult = DeviceCheckDaoUtils.getInstance().queryUnlineBusinessDevCode(value);
                if (deviceIdResult == 0 && devCodeAddResult == 0 && devCodeResult == 0) {
                    sendToWeb(msg, 992, "is_unline_business_devcode_found", "0", "tnpmAndroidWeb.jsMethod");
                } else {
                    sendToWeb(msg, 992, "is_unline_business_devcode_found", "1", "tnpmAndroidWeb.jsMethod");
                }
                break;

            case IS_UNLINE_BUSINESS_RFID_FOUND: //机房是否绑定卡
                // Same rule for the card code: all three results 0 reply "0", any non-zero result
                // replies "1".
                long idDeviceRFIDResult = BaseDataDaoUtils.getInstance().queryIsDeviceBindCard(value);
                long idDeviceAddRFIDResult = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataRFCodeCount(value);
                long idDeviceRFResult = DeviceCheckDaoUtils.getInstance().queryUnlineBusinessRFCode(value);
                if (idDeviceRFIDResult == 0 && idDeviceAddRFIDResult == 0 && idDeviceRFResult == 0) {
                    sendToWeb(msg, 992, "is_unline_business_rfid_found", "0", "tnpmAndroidWeb.jsMethod");
                } else {
                    sendToWeb(msg, 992, "is_unline_business_rfid_found", "1", "tnpmAndroidWeb.jsMethod");
                }
                break;

            case GET_WORK_UNREAD_COUNT:
                // Echoes value back unchanged with what 993, the only branch that does not use
                // 992, so the handler can tell it apart.
                sendToWeb(msg, 993, "get_work_unread", value, "tnpmAndroidWeb.jsMethod");
                break;

            case GET_AM_ORDER_LIST: //查询自主保养信息列表
                // The same manager call serves both list cases, with false here and true for the
                // code list below; the unstripped JSON is logged after sending.
                List bean = amOrderManager.queryBusinessList(value, false, userId);
                String amOrderValue = JsonUtils.toJson(bean).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "am_order_list", amOrderValue, "tnpmAndroidWeb.jsMethod");
                App.logger.info("通过code查询到自主维护的本地数据:" + JsonUtils.toJson(bean));
                break;

            case GET_AM_ORDER_CODE_LIST: //查询自主保养信息列表
                List codeList = amOrderManager.queryBusinessList(value, true, userId);
                // A null list is replaced by "" before serialization, so the page receives the
                // serialized empty string instead of the serialized null.
                String amOrderCodeValue = JsonUtils.toJson(codeList == null ? "" : codeList).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "am_order_code_list", amOrderCodeValue, "tnpmAndroidWeb.jsMethod");
                App.logger.info("查询到自主维护的本地数据:" + JsonUtils.toJson(codeList));
                break;

            case SAVE_AM_ORDER_NO_CHECK_DATA://保存自主保养异常保养的的数据
                App.logger.info("获取离线保存数据:" + value);
                // Abnormal, normal and edited results go to three different manager methods, each
                // returning the reply string.
                String amOrderStatusValue = amOrderManager.saveSignResult(value, userId);
                sendToWeb(msg, 992, "am_order_no_check_data", amOrderStatusValue, "tnpmAndroidWeb.jsMethod");
                break;

            case SAVE_AM_ORDER_NORMAL_DATA://保存自主保养正常数据
                String amOrderDataValue = amOrderManager.saveSignWithFiles(value, userId);
                sendToWeb(msg, 992, "am_order_normal_data", amOrderDataValue, "tnpmAndroidWeb.jsMethod");
                break;

            case SAVE_AM_ORDER_EDIT_DATA://保存自主保养编辑数据
                String amOrderMainDataValue = amOrderManager.updateBusinessValue(value, userId);
                sendToWeb(msg, 992, "am_order_edit_data", amOrderMainDataValue, "tnpmAndroidWeb.jsMethod");
                break;

            case DOWNLOAD_AM_ORDER_RECORD: //下载自主保养数据
                // This case and the spep cases pass userId as an int, so they need a numeric
                // stored id; the other managers take it as text. A null result is swapped for ""
                // before serializing.
                Object amHisDownInfo = amOrderManager.queryBusinessWithDetails(value, Integer.parseInt(userId));
                String amOrderDownloadValue = JsonUtils.toJson(amHisDownInfo == null ? "" : amHisDownInfo).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "am_order_record_data", amOrderDownloadValue, "tnpmAndroidWeb.jsMethod");
                break;

            case GET_SPEP_ORDER_LIST://获取大型设备的列表数据
                // The spep manager methods return strings; the two list queries are stripped of
                // line breaks, the three updates are sent as returned.
                String spepList = spepManager.queryMainList(value, Integer.parseInt(userId)).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "spep_order_list", spepList, "tnpmAndroidWeb.jsMethod");
                break;

            case GET_SPEP_DEVICE_CODE_LIST://查询大型设备标签
                String spepDevKions = spepManager.queryBusinessList(value, Integer.parseInt(userId)).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "spep_device_code_list", spepDevKions, "tnpmAndroidWeb.jsMethod");
                break;

            case UPDATE_SPEP_MAIN_DATA://保存大型设备主页数据
                String spepMainData = spepManager.updateSpepMain(value, Integer.parseInt(userId));
                sendToWeb(msg, 992, "spep_update_main_data", spepMainData, "tnpmAndroidWeb.jsMethod");
                break;

            case UPDATE_SPEP_SEC_DATA://保存大型设备巡检内容填写
                String spepMSDData = spepManager.updateSpepBusiness(value, Integer.parseInt(userId));
                sendToWeb(msg, 992, "spep_update_sec_data", spepMSDData, "tnpmAndroidWeb.jsMethod");
                break;

            case UPDATE_SPEP_DETAIL_DATA://保存大型设备详细参数填写
                String spepDetailData = spepManager.updateSpepDetail(value, Integer.parseInt(userId));
                sendToWeb(msg, 992, "spep_update_detail_data", spepDetailData, "tnpmAndroidWeb.jsMethod");
                break;

            case GET_DISK_CACHE_DATA: //获取磁盘缓存的图片base64数据
                // Serialized as is; the context goes to the cache converter along with the key.
                Object sResultBean = diskCacheManager.getImageBase64(context,value);
                String sValue = JsonUtils.toJson(sResultBean);
                sendToWeb(msg, 992, "get_disk_cache_data", sValue, "tnpmAndroidWeb.jsMethod");
                break;

            case GET_EXC_DEVICE_CODE_DATA://查询大型设备异常业务列表
                // Paged exception list, stripped for the page and logged in full.
                List list = excBusinessManager.listBusinessPage(value, userId);
                String excData = JsonUtils.toJson(list).replaceAll("\r|\n", "");
                sendToWeb(msg, 992, "exc_handler_business_data", excData, "tnpmAndroidWeb.jsMethod");
                App.logger.info("通过code查询到自主维护的本地数据:" + JsonUtils.toJson(list));
                break;

            case SAVE_EXC_BUSINESS_DATA://保存异常业务
                App.logger.info("保存的异常业务数据:" + value);
                String saResult = excBusinessManager.saveExceptionResult(value, userId);
                sendToWeb(msg, 992, "save_exc_business_data", saResult, "tnpmAndroidWeb.jsMethod");
                break;

            case GET_DEVICE_BY_DEVCODE_DATA:
                App.logger.info("获取到的设备rf编码的值:" + value);
                // Looks up the device for the code in value and sends the serialized object.
                Object devInfo = excBusinessManager.getDeviceByCode(value);
                sendToWeb(msg, 992, "get_device_code_data", JsonUtils.toJson(devInfo), "tnpmAndroidWeb.jsMethod");
                break;

            case GET_LOCAL_RECORD_BASE64:
                Object audioBase64 = excBusinessManager.getAudioBase64(value);
                sendToWeb(msg, 992, "get_local_record_base64", JsonUtils.toJson(audioBase64), "tnpmAndroidWeb.jsMethod");
                break;

            case GET_ENUM_TYPE_DATA:
                // Integer.valueOf needs a numeric value. With no enum record the reply is "",
                // otherwise the stored enum list text is sent unchanged.
                UnlineEnumTypeBean typeBean = BaseDataDaoUtils.getInstance().queryUnLineEnumData(Integer.valueOf(value));
                String enumData = typeBean != null ? typeBean.getEnumInfoList() : "";
                sendToWeb(msg, 992, "get_enum_type_data", enumData, "tnpmAndroidWeb.jsMethod");
                break;

            case SAVE_LUBR_RESULT_DATA:
                // Lubrication signatures and repair results each go to their own manager, which
                // returns the reply string.
                String lurResult = lubricationManager.saveSignData(value, userId);
                sendToWeb(msg, 992, "save_lubr_result_data", lurResult, "tnpmAndroidWeb.jsMethod");
                break;

            case SAVE_REPT_BUSINESS_DATA:
                App.logger.info("保存的维修结果数据:" + value);
                String hnValue = maintenanceManager.saveUnlineResult(value, userId);
                sendToWeb(msg, 992, "save_rept_business_data", hnValue, "tnpmAndroidWeb.jsMethod");
                break;

        }

        // 只有查询扫码方式和nfc扫描成功时更新标记
        if (actionCode == QUERY_SCAN_TYPE || actionCode == SCAN_NFC_SUCCESS) {
            // Runs only for these two codes and reads the page's payload, not scanType: exactly
            // "1" turns App.pushEnabled on, anything else, including "" or null, turns it off.
            // Example: scan_type_info with json "0" sets it false.
            if ("1".equals(value))
                App.pushEnabled = true;
            else
                App.pushEnabled = false;
        }

        App.logger.info("web_request_value:" + webRequestValue);
        // The text returned to the page is a fixed notice plus the current time and carries no
        // result; replies reach the page only through the handler or the direct upload calls.
        return "Android返回信息ft6 可忽略此值,已经无效!" + System.currentTimeMillis();

    }

    /**
     * Fetches each manager singleton once; postMessage uses these fields directly, so this must
     * have run, as the constructor ensures, before any offline case arrives.
     */
    private void initManagers(){
        amOrderManager = OfflineBusinessService.getInstance();
        unlineManager = OfflineDataManager.getInstance();
        spepManager = SpepBusinessManager.getInstance();
        diskCacheManager = FileCacheConverter.getInstance();
        excBusinessManager = OfflineReportManager.getInstance();
        lubricationManager = OfflineSignManager.getInstance();
        maintenanceManager = UploadConverter.getInstance();
        cardManager = OfflineBaseData.getInstance();
    }


    private void deleteWebInfo(String value) {
        // Deletes the record for this key and user; a missing record is only logged and the page
        // is never told either way.
        WebSaveInfo webInfo = App.daoUtils.querySignWebInfo(value, userId);
        if (webInfo != null) {
            App.daoUtils.delWebInfo(webInfo);
        } else {
            App.logger.info("删除的页面数据为空！");
        }
    }

    /**
     *保存图片
     */
    private void saveImage(final String imageUrl) {
        // An empty URL returns before anything else.
        if (TextUtils.isEmpty(imageUrl))
            return;
        // f.a receives this callback pair and the storage permission name; in the callback, a(ctx)
        // loads the URL with Glide and hands the bitmap on, and b(context) shows the
        // storage-refused toast.
        com.lzy.imagepicker.camera.f.a(context, new com.lzy.imagepicker.camera.f.a_2() {
            @Override
            public void a(final Context ctx) {
                // Glide delivers a Drawable asynchronously, and the cast below requires it to be a
                // BitmapDrawable; the success toast follows the call to b_2.a.
                com.bumptech.glide.Glide.with(ctx)
                        .load(imageUrl)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                com.lzy.imagepicker.b_2.a(ctx, ((BitmapDrawable) drawable).getBitmap());
                                ToastUtil.getInstance().showToast(ctx, ctx.getString(R.string.picture_save_success));
                            }
                        });
            }

            @Override
            public void b(Context context) {
                // Uses the context handed to b rather than the field.
                ToastUtil.getInstance().showToast(context, context.getString(R.string.permission_reject_storage));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /*
     *@fuction:处理分享
     */
    private void handleShare(int scene, String shareContent) {
        // The payload is JSON with type and value. Text, image, file and web are handled; music,
        // mini program and video are accepted with no effect, and an unrecognised type falls
        // through silently. A missing type makes the switch throw.
        Map<String, String> result = JsonParser.toStringMap(shareContent);
        switch (result.get("type")) {
            case "share_text":
                shareText(scene, result.get("value"));
                break;
            case "share_image":
                shareImage(scene, result.get("value"));
                break;
            //分享文件
            case "share_file":
                shareFile(scene, result.get("value"));
                break;
            case "share_web":
                shareWebpage(scene, result.get("value"));
                break;
            case "share_music":
                break;
            case "share_mini_program":
                break;
            case "share_video":
                break;
        }
    }

    /**
     * 分享网页
     */
    private void shareWebpage(int scene, String url) {
        // Only the URL comes from the payload; title, description and the launcher icon thumbnail
        // are fixed.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "网页标题";
        msg.description = "网页描述";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ThumbUtil.toThumbData(thumb, true);
        sendWxMessage(scene, msg, "share_web");
    }

    /**
     * 分享文本
     */
    private void shareText(int scene, String text) {
        // The text is the payload value; the description is a fixed string.
        WXTextObject wxTextObject = new WXTextObject();
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxTextObject.text = text;
        wxMediaMessage.mediaObject = wxTextObject;
        wxMediaMessage.description = "文字描述";
        sendWxMessage(scene, wxMediaMessage, "share_text");
    }

    /**
     * 通过handler把结果发送给web
     */
    private void sendToWeb(Message msg, int messageWhat, String type, String value, String method) {
        // what is set here from messageWhat, so callers' earlier assignments are overwritten with
        // the same number. Each branch of postMessage that passes its shared msg sends it at most
        // once, which keeps the Message from being queued twice.
        msg.what = messageWhat;  //消息(一个整型值)
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("value", value);
        data.putString("method", method);
        msg.setData(data);
        // Bundle keys type, value and method carry the reply; sendMessage queues it for the
        // handler's thread.
        handler.sendMessage(msg); //传递message对象
    }

    /**
     * 分享图片
     */
    private void shareImage(final int scene, String path) {
        // Glide loads asynchronously; the message is built and sent only in onResourceReady, so a
        // failed load sends nothing to WeChat.
        final WXMediaMessage msg = new WXMediaMessage();
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(path)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        //设置缩略图
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        // The full bitmap is the shared image, while a 150x150 copy, scaled
                        // without keeping the aspect ratio, becomes the thumbnail.
                        WXImageObject imageObject = new WXImageObject(bitmap);
                        msg.mediaObject = imageObject;
                        msg.thumbData = ThumbUtil.toThumbData(thumbBmp, true);
                        sendWxMessage(scene, msg, "share_image");
                    }
                });
    }

    /**
     * 授权以后在能够进行的操作
     */
    private void requestPermission(final String value, final String fileName, final String permissionName) {
        // fileName only selects the scanner when permissionName is CAMERA, "t6" for the custom
        // scanner and "huawei" for HMS scan, and is "" otherwise; value is the scan title or phone
        // number.
        com.mylhyl.acp.AcpOptions.Builder builder = new com.mylhyl.acp.AcpOptions.Builder();
        builder.setPermissions(permissionName);
        com.mylhyl.acp.Acp.getInstance(context).request(builder.build(), new com.mylhyl.acp.AcpListener() {
            @Override
            public void onGranted() {
                // Each permission has its own continuation; the RECORD_AUDIO grant only shows a
                // toast and does not start recording.
                if (permissionName.equals(Manifest.permission.CAMERA)) {
                    if (fileName.equals("t6")) {
                        startT6Scan(value);
                    } else if (fileName.equals("huawei")) {
                        startHuaweiScan();
                    }
                } else if (permissionName.equals(Manifest.permission.CALL_PHONE)) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL);
                    intent2.setData(Uri.parse("tel:" + value));
                    context.startActivity(intent2);
                } else if (permissionName.equals(Manifest.permission.RECORD_AUDIO)) {
                    ToastUtil.getInstance().showToast(context, "您已获得录音权限");
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                if (permissions == null || permissions.size() < 0) {
                    return;
                }
                // Each refused permission gets its own warning toast. A refused RECORD_AUDIO in
                // strictMode also sends start_record_voice with 1 under finish_record, matching
                // the 0 sent when recording starts.
                for (int i = 0; i < permissions.size(); i++) {
                    if (permissions.get(i).equals(Manifest.permission.CAMERA)) {
                        ToastUtil.getInstance().showWarnToast(context, context.getResources().getString(R.string.permission_reject_camera));
                    } else if (permissions.get(i).equals(Manifest.permission.CALL_PHONE)) {
                        ToastUtil.getInstance().showWarnToast(context, context.getResources().getString(R.string.permission_reject_call_phone));
                    } else if (permissions.get(i).equals(Manifest.permission.RECORD_AUDIO)) {
                        //处理录音权限--而出现未授予录音权限的情况
                        if (App.strictMode) {
                            String result = JsonUtils.toJson(new WebResultBean("start_record_voice", Integer.valueOf(1)));
                            sendToWeb(new Message(), 992, "finish_record", result, "tnpmAndroidWeb.jsMethod");
                        }
                        ToastUtil.getInstance().showWarnToast(context, context.getResources().getString(R.string.permission_reject_record));
                    }
                }
            }
        });
    }

    /**
     * The id is the type followed by the current milliseconds, for example share_text at 123 ms
     * gives share_text123; a null type gives the bare number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The string passed as thumb only prefixes the transaction id, and each share method passes
     * its share type. Scene 0 and 1 are the SDK's session and timeline values.
     */
    private void sendWxMessage(int scene, WXMediaMessage msg, String thumb) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(thumb);
        req.message = msg;
        req.scene = scene;
        App.wxApi.sendReq(req);
    }

    private void startHuaweiScan() {
        // Request code 1103 identifies the HMS scan result in the activity's onActivityResult;
        // setHmsScanTypes gets 0 as given.
        HmsScanAnalyzerOptions option = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create();
        ScanUtil.startScan((Activity) context, 1103, option);
    }

    private void startT6Scan(String title){
        // The custom scanner uses request code 103 and shows title.
        HmsScanAnalyzerOptions option = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create();
        T6ScanUtil.startScan((Activity)context,103,title,option);
   }

    /**
    *@fuction:分享文件操作
    */
    private void shareFile(int scene,String preference) {
        // filePath starts as the raw path and is then replaced by the path PhotoUtils resolves
        // from a Uri: a FileProvider content Uri on N and above, a file Uri below. getUriForFile
        // throws IllegalArgumentException when the file lies outside the paths configured for the
        // package's .fileprovider authority.
        WXFileObject wxFileObject = new WXFileObject();
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxFileObject.filePath = preference;  //设置分享文件路径
        PhotoUtils photoUtils = new PhotoUtils();
        //安卓7.0文件分享存在的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过authority拿到
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(preference));
            wxFileObject.filePath = photoUtils.getPathFromUri(context,fileUri);
        }else {
            Uri fileUri = Uri.fromFile(new File(preference));
            wxFileObject.filePath = photoUtils.getPathFromUri(context,fileUri);
        }
        wxMediaMessage.mediaObject = wxFileObject;
        wxMediaMessage.description = "文件文字描述";
        sendWxMessage(scene, wxMediaMessage, "share_file");
    }

    /**
     * 微信分享选择框
     */
    public void showShareDialog(final String content) {
        // Each call builds and shows a new dialog and keeps it in shareDialog for dismissal.
        shareDialog = new CommonSelectDialog(context, context.getString(R.string.wechat_session),
                context.getString(R.string.wechat_moments),
                context.getString(R.string.wechat_favorite), false, R.style.dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every button, cancel included, before any share.
                App.registerWeChat();
                int scene = 0;
                // Friend shares with scene 0; the circle button and the extra button both share
                // with scene 1; every share path then dismisses the dialog.
                switch (v.getId()) {
                    //取消
                    case R.id.bt_share_cancel:
                        shareDialog.dismiss();
                        break;
                    //分享到微信朋友
                    case R.id.dialog_wx_friend:
                        scene = 0;
                        handleShare(scene, content);
                        shareDialog.dismiss();
                        break;
                    //分享到微信朋友圈
                    case R.id.dialog_wx_circle:
                        scene = 1;
                        handleShare(scene, content);
                        shareDialog.dismiss();
                        break;
                    //分享到朋友圈
                    case R.id.dialog_select_extra:
                        scene = 1;
                        handleShare(scene, content);
                        shareDialog.dismiss();
                        break;

                }
            }
        });
        shareDialog.show();
    }

}
