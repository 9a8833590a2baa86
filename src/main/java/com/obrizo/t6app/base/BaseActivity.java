/*
 * Abstract base screen for the app's activities. onCreate inflates the subclass layout, binds
 * views, styles the status bar, resolves server addresses from preferences and prepares NFC
 * foreground dispatch. It then hands over to onInitData and onViewReady and subscribes to
 * EventBus. While the screen is resumed, IsoDep or NfcA tags are routed back to this activity,
 * where onNewIntent reads the tag ID and opens NfcScanActivity. String events 30, 20 or 10 show a
 * low-battery dialog, and apiUrl and webAddress fall back to a default server for the firm code.
 */
package com.obrizo.t6app.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.dialog.CommonDialog;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.StatusBarUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.NfcScanActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends AutoLayoutActivity {

    @SuppressWarnings("all")
    protected Activity activity;
    protected Context context;
    protected CommonUtil stringLoader;
    protected String apiUrl;
    protected String webAddress;
    private boolean statusBarSupported = true;
    protected boolean lightStatusBar;
    protected boolean immersive;
    private CommonDialog batteryDialog;
    protected NfcAdapter nfcAdapter;
    protected String[][] nfcTechLists;
    protected IntentFilter[] nfcFilters = null;
    protected PendingIntent nfcPendingIntent = null;
    protected CommonTxTDialog txDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // One try covers every step, so an exception in any of them skips all later ones,
            // EventBus registration included, and is only logged. The message baseUrl == null
            // returns after the first log line; any other message logs a second one.
            try{

                setContentView(getLayoutId());

                // Set before ButterKnife, loadConfig and initNfc, which all work through activity.
                this.activity = this;
                this.context = this;

                ButterKnife.bind(this);

                // applyStatusBar reads lightStatusBar as it stands now, before onInitData runs;
                // setImmersive and setLightStatusBar later only store flags and touch no window
                // state.
                applyStatusBar();

                setStatusBarStyle();

                loadConfig();

                initNfc();

                onInitData(savedInstanceState);

                setImmersive(immersive);

                setLightStatusBar(lightStatusBar);

                onViewReady(false);

                EventBus.getDefault().register(this);

            } catch (Exception e) {

                App.logger.info("BaseActivity error:"+e.getMessage());
                if ("baseUrl == null".equals(e.getMessage())) return;

                App.logger.info("获取baseUrl信息:"+e.getMessage());


            }
    }


    private void loadConfig() {
        loadAddresses();


    }

    private void initNfc() {
        // 初始化NFC适配器
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // 初始化操作
        nfcInit(activity);
    }

    private void nfcInit(Context context) {
        // The PendingIntent targets this activity's own class with SINGLE_TOP, so a dispatched tag
        // reaches onNewIntent of the running instance when it is on top. Each inner tech array
        // must match in full and any one of the outer arrays will do, so either IsoDep or NfcA
        // qualifies.
        Intent nfcService = new Intent(context, this.getClass());
        nfcService.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nfcPendingIntent = PendingIntent.getActivity(context,
                0, nfcService, 0);
        IntentFilter handleNfcFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            nfcTechLists = new String[][]{new String[]{IsoDep.class.getName()},
                    new String[]{NfcA.class.getName()}};
            handleNfcFilter.addDataType("*/*");
            nfcFilters = new IntentFilter[] {
                    handleNfcFilter,
            };
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives every String posted on the default EventBus, on the main thread. Only 30, 20 and 10
     * have an effect; for 20 the message reads below 20%. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothEventBus(String mString){
        if(mString.equals("30")||mString.equals("20")||mString.equals("10")){
            // An existing dialog is dismissed and rebuilt, so it shows the current percentage.
            // The close button, and onPause once it is closed, drop it, so the next event
            // builds a fresh one.
            if(batteryDialog!=null)
                batteryDialog.dismiss();
            batteryDialog = new CommonDialog(activity,R.style.dialog,"测温测振设备电量，低于" + mString + "%，请尽快充电！",
                        "关闭",View.GONE,new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button clears the field.
                        if(v.getId() == R.id.dialog_confirm_button){
                            App.logger.info("App关闭,请尽快充电的对话框消息！");
                            batteryDialog=null;
                        }
                    }
                });
            App.logger.info("App弹出低于" + mString + "%，请尽快充电的对话框消息！");
            batteryDialog.show();
        }
    }

    /**
     * On KitKat the status bar is made translucent; from Lollipop the translucent flags are
     * cleared again and the window draws the bar in a transparent colour instead.
     * SystemBarTintManager tinting is then enabled on every version.
     */
    public void setStatusBarStyle(){
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        SystemBarTintManager  tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);


    }

    /**
     * Every call resets the configuration to Configuration defaults before returning, so the
     * system font scale never reaches layouts; all other configuration fields are reset as well.
     */
    @Override
    public Resources getResources() {//还原字体大小，根据系统字体大小适配问题
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the EventBus registration in onCreate, then drops the dialog and the NFC
        // objects.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(batteryDialog!=null){
            batteryDialog.dismiss();
            batteryDialog=null;
        }
        if(nfcAdapter!=null) nfcAdapter=null;
        if(nfcPendingIntent!=null) nfcPendingIntent=null;
        if(nfcFilters!=null) nfcFilters=null;

    }

    // The screen's own flag; it overrides Activity.setImmersive, which the app does not use.
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    protected void setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
    }

    /**
     * Only acts on KitKat or later, choosing light or dark status bar icons through StatusBarUtil.
     */
    public void applyStatusBar() {
        statusBarSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (statusBarSupported) {
            if (lightStatusBar) {
                StatusBarUtil.setStatusBarLightMode(activity);
            } else {
                StatusBarUtil.setStatusBarDarkMode(activity);
            }
        }
    }

    /**
     * The three server getters share one lazily created CommonUtil and pass the firm code straight
     * to it.
     */
    protected String getServerHost(int firmCode) {
        if (stringLoader == null) {
            stringLoader = new CommonUtil();
        }
        return stringLoader.getServerIp(firmCode);
    }

    protected String getServerPort(int firmCode) {
        if (stringLoader == null) {
            stringLoader = new CommonUtil();
        }
        return stringLoader.getServerPort(firmCode);
    }

    protected String getServerScheme(int firmCode) {
        if (stringLoader == null) {
            stringLoader = new CommonUtil();
        }
        return stringLoader.getServerProtocol(firmCode);
    }

    protected abstract int getLayoutId();

    protected void onInitData(Bundle savedInstanceState) {
    }

    protected void onViewReady(boolean success) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The default -1 inflates nothing and still returns true.
        if (getMenuId() < 0) {
            return true;
        }
        getMenuInflater().inflate(getMenuId(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract String getHeaderTitle();

    protected int getMenuId() {
        return -1;
    }


    /**
     * 加载URL地址
     */
    protected void loadAddresses() {
        // Either stored value may be empty; saveServerAddress then fills in the default.
        apiUrl = PreferenceUtils.getStringPreference(activity, "ipAddress");

        webAddress = PreferenceUtils.getStringPreference(activity, "webaddress");

        boolean otherServer = PreferenceUtils.getBooleanPreference(activity, "isweblocal");

        saveServerAddress(apiUrl, webAddress);

    }

    /**
     * The bundle travels as the extra named bundle, and the result comes back to onActivityResult
     * with requestCode.
     */
    protected void startActivityWithBundle(Class clazz, Bundle bundle,int requestCode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    protected void clearList(List mlist) {
        if (mlist != null && mlist.size() >= 0) {
            mlist.clear();
        }
    }

    protected void refreshAdapter(final BaseArrayAdapter adapter) {
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * The default is scheme + host + ":" + port for the current firm code, so scheme s, host h and
     * port p give sh:p. An empty ipAddress stores that default and apiUrl becomes sh:p/api/; a
     * stored address gets /api/ appended the same way. An empty webaddress stores and uses the
     * default as is. The stored preference never carries /api/.
     */
    protected void saveServerAddress(String ipaddress, String webaddress) {
        String def_serverHostName = getServerScheme(App.getFirmCode()) + getServerHost(App.getFirmCode()) + ":"
                + getServerPort(App.getFirmCode());
        if (TextUtils.isEmpty(ipaddress)) {
            PreferenceUtils.putPreference(activity, "ipAddress", def_serverHostName);
            apiUrl = def_serverHostName + "/api/";
        } else {
            apiUrl = ipaddress + "/api/";
        }
        if (TextUtils.isEmpty(webaddress)) {
            PreferenceUtils.putPreference(activity, "webaddress", def_serverHostName);
            webAddress = def_serverHostName;
        } else {
            webAddress = webaddress;
        }

    }

    /**
     * 读取NFC芯片ID
     */
    protected String readNFCId(Intent intent) {
        //处理该intent
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Returns the tag ID as hex, or an empty string when the intent carries no tag.
        if (tag != null) {
            byte[] bId = tag.getId();
            return CommonUtil.bytesToHex(bId);
        } else {
            return "";
        }
    }

    /**
     * nfc连接不可用时，打开NFC设置
     */
    protected void nfcSettingView(){
        // Besides opening the settings screen, shows the msg_open_nfc toast.
        Intent setnfc = new Intent(Settings.ACTION_NFC_SETTINGS);
        startActivity(setnfc);
        ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.msg_open_nfc));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A dialog that is no longer showing is dropped, so the next battery event builds a new
        // one. Foreground dispatch is disabled here, pairing with the enable in onResume.
        if(batteryDialog!=null && !batteryDialog.isShowing()) batteryDialog=null;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs on devices with an NFC adapter.
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, nfcFilters, nfcTechLists);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Bundle b;
        // Any new intent with extras reaches here, not only tag intents. A scan_type of 1 is
        // ignored, and an absent scan_type reads as 0. Without a tag, readNFCId gives an empty
        // string, so NfcScanActivity still opens with an empty result.
        if(newIntent.getExtras()!= null){
            b = newIntent.getExtras();
            if(b.getInt("scan_type")==1){
                return;
            }
            String  nfcIdStr = readNFCId(newIntent);
            Intent scanIntent = new Intent(activity,NfcScanActivity.class);
            scanIntent.putExtra("result", nfcIdStr);
            startActivity(scanIntent);
        }
    }

}
