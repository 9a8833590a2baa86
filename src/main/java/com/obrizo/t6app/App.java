/*
 * Sets up process-wide services and holds shared static state that other classes read and write
 * directly. attachBaseContext runs first: it stores appContext, resolves the firm code from
 * preferences, opens the database helper, configures the image picker, starts XLog and builds the
 * logger facade, then probes for su. onCreate follows, starting crash reporting, the Logger
 * adapters and push. The static push and WeChat helpers use appContext, so they only work after
 * attachBaseContext.
 */
package com.obrizo.t6app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.webkit.WebView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.obrizo.t6app.customer.GlideImageLoader;
import com.obrizo.t6app.greendao.utils.DaoUtils;
import com.obrizo.t6app.logger.AppLogAdapter;
import com.obrizo.t6app.logger.LoggerInitializer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ValidationUtils;
import com.obrizo.t6app.utils.log.LogFacade;
import com.obrizo.t6app.utils.logUtil.formatter.message.object.BundleFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.message.object.IntentFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.message.throwable.DefaultThrowableFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.stacktrace.DefaultStackTraceFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.thread.DefaultThreadFormatter;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.File;
import java.util.Objects;

public class App extends MultiDexApplication {
    /**
     * 应用程序上下文
     */
    public static Context appContext;
    /**
     * 微信请求对象
     */
    public static IWXAPI wxApi;
    /**
     * Passed to setSelectLimit, so a user can pick at most three images.
     */
    private int imagePickerMaxCount = 3;  //设置imagePicker显示图片最大张数
    /**
     * 下载状态: 118 下载中, 119 暂停, -1 取消
     */
    public static int downloadState = -1;
    /**
     * 客户代码
     */
    public static int firmCode;
    /**
     * Set in initDao during attachBaseContext; null before that.
     */
    public static DaoUtils daoUtils;
    public static WebView webView;
    public static WebView webViewBackup;

    /**
     * 日志外观接口
     */
    public static LogFacade logger;
    public static boolean analyticsEnabled = true;

    public static boolean pushEnabled = false;
    /**
     * 极光推送注册ID
     */
    public static volatile String jpushRegId;
    public static boolean strictMode = true;

    //是否已登录
    public static boolean loggedIn = false;
    //蓝牙是否已打开
    public static boolean bluetoothEnabled= false;
    //Web最新版本
    public static String newWebVersionName ;
    //是否有新版本
    public static boolean updateAvailable = false;
    /**
     * App最新版本
     */
    public static String newAppVersionName ;
    /**
     * 蓝牙设备是否已连接
     */
    public static boolean bluetoothConnected = false;

    public static int getDownloadState() {
        return downloadState;
    }

    public static int getFirmCode() {
        return firmCode;
    }

    private void initDao() {
        DaoUtils.init(this);
        daoUtils = DaoUtils.getInstance();
    }

    /**
     * Treats a stored 0 as unset: it writes 15 back and uses it, while any other stored value, say
     * 7, is used as is. Reads through appContext, so appContext must already be set.
     */
    private void loadFirmCode() {
        int tempPreference = PreferenceUtils.getIntPreference(appContext, "firm_name");
        if (tempPreference == 0) {
            //默认为15
            tempPreference = 15;
            PreferenceUtils.putPreference(appContext, "firm_name", tempPreference);
        }
        setFirmCode(tempPreference);
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //当前选择的图片加载器
        imagePicker.setShowCamera(true);   //是否显示拍照按钮
        imagePicker.setCrop(false);  //是否对显示的图片做可以修改处理。
        imagePicker.setSaveRectangle(true);   //是否按矩形大小裁剪图片
        imagePicker.setSelectLimit(imagePickerMaxCount);  //最大选择张数
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状,矩形
        imagePicker.setOutPutX(800);   //裁剪后保存图片的宽度(像素)
        imagePicker.setOutPutY(800);   //裁剪后保存图片的高度
        imagePicker.setFocusWidth(1000);   //裁剪框的宽度 . 单位像素
        imagePicker.setFocusHeight(1000);   //裁剪框的高度
    }

    /**
     * Registers three adapters with the Logger library, which sends each log call to all of them:
     * the app's own adapter, a logcat adapter with pretty formatting, and a disk adapter writing
     * CSV lines, the last two tagged TnPM_Logger.
     */
    private void initLogging() {
        new LoggerInitializer().init(getApplicationContext());
        PrettyFormatStrategy.Builder loggerBuilder = PrettyFormatStrategy.newBuilder();
        loggerBuilder.tag("TnPM_Logger");
        final PrettyFormatStrategy tene_logger = loggerBuilder.build();
        Logger.addLogAdapter(new AppLogAdapter());
        // create logger that writes logs to Logcat (console), use helper class:
        Logger.addLogAdapter(new AndroidLogAdapter(tene_logger){});
        CsvFormatStrategy.Builder builder = CsvFormatStrategy.newBuilder();
        builder.tag("TnPM_Logger");
        CsvFormatStrategy luncher_formatStrategy = builder.build();
        Logger.addLogAdapter(new DiskLogAdapter(luncher_formatStrategy){});
    }

    /**
     * XLog gets an Android printer and a file printer, so each XLog call goes both to logcat and
     * to the day's file. App.logger is assigned only at the end, so it stays null until this has
     * run.
     */
    private void initFileLogger() {
        //需要配置文件log的打印优先级,log的标记TAG,log的保存路径
        LogConfiguration.Builder builder = new LogConfiguration.Builder();
        builder.logLevel(Integer.MIN_VALUE);//设置log级别(全部)
        builder.tag("T6_TAG");//设置log标记TAG
        // Throwables, threads, stack traces, Bundles and Intents are formatted by the app's own
        // formatters.
        builder.throwableFormatter(new DefaultThrowableFormatter()::format)
                .threadFormatter(new DefaultThreadFormatter()::format)
                .stackTraceFormatter(new DefaultStackTraceFormatter()::format)
                .addObjectFormatter(Bundle.class, new BundleFormatter()::format)
                .addObjectFormatter(Intent.class, new IntentFormatter()::format);
        LogConfiguration logConfig = builder.build();
        AndroidPrinter androidPrinter= new AndroidPrinter();
        // Log files go under the app storage directory in t6/log, one a day, named yyyy-MM-dd
        // (the name FileUtils.cleanExpiredFiles parses back).
        FilePrinter.Builder filePrinterBuilder = new FilePrinter.Builder(new File(CommonUtil.getAppStorageDir(getBaseContext()) + "/t6/log").getPath());
        filePrinterBuilder.fileNameGenerator(new DateFileNameGenerator());
        XLog.init(logConfig,androidPrinter,filePrinterBuilder.build());
        logger = new LogFacade.Builder().build();
    }

    /**
     * Creates and registers wxApi on the first call only; later calls keep the existing instance.
     * It passes appContext, so it must run after attachBaseContext.
     */
    public static void registerWeChat() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    /**
     * Looks for an executable su binary in each listed directory and returns true at the first
     * hit, logging that directory. An exception while probing is logged and the result is false.
     * Writes through logger, so initFileLogger must run first.
     */
    public static boolean isDeviceRooted(){
        String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/",
                "/sbin/", "/vendor/bin/", "/su/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()&&file.canExecute()) {
                    logger.info( "find su in : "+path );
                    return true;
                }
            }
        } catch (Exception e) {

            logger.error(e.getMessage(),e);
        }
        return false;
    }

    /**
     * 极光推送初始化
     */
    private void initPush() {

        // Collection is switched off only when hideUserProtocol is not 1 and the user has not
        // agreed; with hideUserProtocol equal to 1 the auth setting is left untouched. setAuth
        // comes before JPushInterface.init, so the setting is in place when push starts.
        int disableControl = PreferenceUtils.getIntPreference(this, "hideUserProtocol");

        boolean isAgree = PreferenceUtils.getBooleanPreference(this, "agreeUserProtocol");

        JPushInterface.setDebugMode(false);

        if (!Objects.equals(disableControl,1)) {

            if (!isAgree) {
                //未同意用户协议时关闭数据采集
                JCollectionAuth.setAuth(this, false);
            }
        }

        JPushInterface.init(this);

        // A registration ID already held is kept; a blank one is fetched again and logged.
        if (ValidationUtils.isBlank(jpushRegId)) {

            jpushRegId = JPushInterface.getRegistrationID(this);

            logger.info("获取jPushRegId:" + jpushRegId);
        }

    }

    public static void resumePush(){

        JPushInterface.resumePush(appContext);
    }

    public static void stopPush(){

        // Checks isPushStopped first, so a service that is already stopped is not stopped again.
        if (!JPushInterface.isPushStopped(appContext)) {
            JPushInterface.stopPush(appContext);
        }
    }

    /**
     * Runs before onCreate. appContext is set before loadFirmCode, which reads preferences through
     * it, and initFileLogger comes before isDeviceRooted, which writes through logger. The return
     * value of isDeviceRooted is ignored here; the call only produces its log line.
     */
    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);

        //全局初始化AutoLayout
        AutoLayoutConifg autoLayoutConfig = AutoLayoutConifg.getInstance();
        autoLayoutConfig.useDeviceSize();
        autoLayoutConfig.init(this);
        appContext = this;

        loadFirmCode();

        initDao();

        initImagePicker();

        initFileLogger();

        isDeviceRooted();


    }

    /**
     * Runs after attachBaseContext, so App.logger already exists when initPush logs the
     * registration ID.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        initLogging();

        initPush();

    }

    public static void setDownloadState(int downloadState) {
        App.downloadState = downloadState;
    }

    public static void setFirmCode(int firmCode) {
        App.firmCode = firmCode;
    }
}
