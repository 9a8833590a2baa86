package com.obrizo.t6app.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.rendarix.library.JsonUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseUpdateAty;
import com.obrizo.t6app.bean.TabEntity;
import com.obrizo.t6app.bean.event.MsgClickEvent;
import com.obrizo.t6app.bean.event.MsgRefreshEvent;
import com.obrizo.t6app.customer.CommonLoadingDialog;
import com.obrizo.t6app.dialog.CommonDialog;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.rfid.presenter.RfidReaderView;
import com.obrizo.t6app.rfid.presenter.RfidReaderPresenter;
import com.obrizo.t6app.service.TraceServiceImpl;
import com.obrizo.t6app.service.base.DaemonEnv;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.BluetoothZcUtil;
import com.obrizo.t6app.utils.BluetoothMeasurer;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileOpenUtil;
import com.obrizo.t6app.view.me.ChangePswActivity;
import com.obrizo.t6app.view.me.MeFragment;
import com.obrizo.t6app.view.message.CompanyAnnounDetailActivity;
import com.obrizo.t6app.view.message.DeviceNotiActivity;
import com.obrizo.t6app.view.message.MessageFragment;
import com.obrizo.t6app.view.unline.UnlineFuncActivity;
import com.obrizo.t6app.view.work.SecondWebViewActivity;
import com.obrizo.t6app.view.work.WorkFragment;
import com.obrizo.t6app.view.work.WorkPageCopyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen with three tabs: messages (0), work (1) and me (2). A ViewPager is kept in step with
 * a CommonTabLayout. It also starts the trace service, the RFID reader and either the offline
 * screen or the update check.
 */
public class MainViewActivity extends BaseUpdateAty implements RfidReaderView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    private long lastBackPressTime;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;

    /**
     * Indexed in step with tabTitles. Both icon arrays must have at least as many entries as
     * tabTitles, or the loop in onInitData goes out of bounds.
     */
    private int[] selectedIcons = {
            R.mipmap.tab_msg_selected,
            R.mipmap.tab_work_selected,
            R.mipmap.tab_me_selected};
    private int[] unselectedIcons = {
            R.mipmap.tab_msg_normal,
            R.mipmap.tab_work_normal,
            R.mipmap.tab_me_normal};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private MessageFragment messageFragment = new MessageFragment();
    private WorkFragment workFragment = null;
    private WorkPageCopyFragment workPageCopyFragment = null;

    protected List<MessageGroup> messageGroups = null;
    private int unreadCount = 0;
    private String workBenchFlag = "";
    private String userId;
    private SubscriberOnNextListener subscriberListener;

  /**
   * Created during field initialisation, before onCreate. Its subscriptions are cleared in
   * onDestroy.
   */
  private RfidReaderPresenter presenter = new RfidReaderPresenter(this);


    private void initTabsAndPager() {
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Moves the pager to the chosen tab position. The other callback has an empty body.
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager.
                commonTabLayout.setCurrentTab(position);
                // Arriving on the message page reloads the message list under method id 104, with
                // messageFragment as the listener.
                if (position == 0) {
                    RetrofitUtil.getInstance(activity).getMessageList(activity, 104, messageFragment);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // The screen opens on the work tab. onBackPressed treats index 1 specially.
        viewPager.setCurrentItem(1);
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // fragments and tabTitles must have the same length, because getPageTitle indexes
            // tabTitles with every position below this count.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter calls getItem only when the FragmentManager holds no fragment for this
            // position. Otherwise it reuses the one it already has.
            return fragments.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_view;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    private void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        // Two-press exit. For example, presses at t=0 and t=1500 ms finish the activity, while
        // presses at t=0 and t=2500 ms show the toast again. Because lastBackPressTime starts at
        // 0, the first press always shows the toast.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.main_exit_hint));
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainMsgReciver(MsgRefreshEvent msgRefreshEvent) {
        // Only events whose refresh value is "msgRefresh" are handled.
        if (msgRefreshEvent.getRefresh().equals("msgRefresh")) {
            CommonUtil.updateUnreadCount(activity, userId, unreadCount);
            // An empty code leaves no group to refresh, so the user is told the refresh failed.
            if (!TextUtils.isEmpty(msgRefreshEvent.getCode())) {
                refreshMessageGroup(msgRefreshEvent.getCode());
            } else {
                ToastUtil.getInstance().showToast(activity, "消息刷新失败!");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsgClickReciver(MsgClickEvent msgClickEvent) {
        String ipAdress = PreferenceUtils.getStringPreference(activity, "ipAddress");
        String token = PreferenceUtils.getStringPreference(activity, "token");
        String userid = PreferenceUtils.getStringPreference(activity, "userid");
        String groupCode = msgClickEvent.getGroupCode();
        Intent intent;
        App.logger.info("在离线通知中获取到的groupCode的值:" + groupCode);
        // The "userid" preference must parse as an int, or parseInt throws. If the group is
        // unknown, nothing is opened.
        MessageGroup msgGroup = App.daoUtils.querySignMessageGroup(Integer.parseInt(userid), groupCode);
        App.logger.info("在离线通知中groupCode查询到的msgGroup值:" + msgGroup);
        if (msgGroup == null) {
            return;
        }
        String url = msgGroup.getUrl();
        App.logger.info("在离线通知中获取到的url的值:" + url);
        // Routing: NOTICE opens the announcement detail with title and content. SPEC opens the
        // device list with type 1 and METER with type 0. Any other group opens its web url, or
        // this screen if the url is empty.
        if (groupCode.equals("NOTICE")) {//消息类型为公告
            intent = new Intent(activity, CompanyAnnounDetailActivity.class);
            intent.putExtra("title", msgClickEvent.getMsgTitle());
            intent.putExtra("content", msgClickEvent.getMsgContent());
        } else if (groupCode.equals("SPEC")) {
            intent = new Intent(activity, DeviceNotiActivity.class);
            intent.putExtra("type", 1);
        } else if (groupCode.equals("METER")) {
            intent = new Intent(activity, DeviceNotiActivity.class);
            intent.putExtra("type", 0);
        } else {
            if (TextUtils.isEmpty(url)) {
                intent = new Intent(activity, MainViewActivity.class);
            } else {
                intent = new Intent(activity, SecondWebViewActivity.class);
                // '?' is always added here, so the stored url must not already carry a query
                // string. The token and address are appended as they are.
                intent.putExtra("url", url + "?token=" + token + "&api=" + ipAdress);
            }
        }
        activity.startActivity(intent);

    }

    /**
     * 消息未读总数
     *
     * @return int
     */
    public int loadConfig() {
        // Sums lastNum over all groups and skips null counts. For example, 3, null and 2 give 5. A
        // null or empty list gives 0.
        int loadConfig = 0;
        if (messageGroups != null && messageGroups.size() > 0) {
            for (MessageGroup messageGroup : messageGroups) {
                if (messageGroup.getLastNum() != null) {
                    loadConfig += messageGroup.getLastNum();
                }
            }
        }
        return loadConfig;
    }


    public void initNfc() {
        boolean isUnlineStart = PreferenceUtils.getBooleanPreference(activity, "isUnlineStart");
        // An offline start opens UnlineFuncActivity (request 301) instead of the update check.
        if (isUnlineStart) {
            startActivityForResult(new Intent(activity, UnlineFuncActivity.class), 301);
        } else {
            RetrofitUtil.getInstance(activity).updateApk(activity, 111, this);
        }
    }


    //角标处理
    public void updateBadge() {
        int msgCount = loadConfig();//消息数量
        // For example, 5 group messages plus 2 work items put 7 on the launcher badge.
        int allMsgCount = msgCount + unreadCount;//全部
        ShortcutBadger.applyCount(activity, allMsgCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled ones are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    String filePath = CommonUtil.getAppStorageDir(activity) + "/t6/zip/" + zipFileName;
                    FileOpenUtil.openFile(this, filePath);
                    break;
                case 102:
                    // workFragment exists only when isNewWorkBench is not "1". Code 102 is the
                    // password-change request started from onSuccess.
                    if (App.analyticsEnabled && workFragment != null) {
                        workFragment.refreshWebView();
                    }
                    break;
                case 103:
                    // Request codes 103, 104 and 1103 hand their result data to the shared
                    // App.webView. These are request codes, separate from the network method ids.
                    CommonUtil.handleScanResult(data, App.webView);
                    break;
                case 104:
                    CommonUtil.handleNfcResult(data, App.webView);
                    break;
                case 1103:
                    CommonUtil.passDataResultToWeb(data, App.webView);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // On the message or me tab, back goes straight to the two-press exit. On the work tab, the
        // web view gets the first chance.
        if (commonTabLayout.getCurrentTab() != 1) {
            handleBackPress();
        } else {

        if (App.webView == null){
          handleBackPress();
        }else {
          // When the web view has history, the page is asked through tnpmAndroidWeb.isCloseView
          // instead of going back directly, so the page decides what back means.
          if (App.webView.canGoBack()) {
            //回退
            String operationType = "tnpmAndroidWeb.isCloseView";
            String data = "";
            CommonUtil.callJavascript(App.webView, operationType, data);
          } else {
            handleBackPress();
          }
        }
        }
    }


    @Override
    protected void onDestroy() {

        clearList(messageGroups);
        App.bluetoothEnabled = false;//退出应用清除

        // 重置蓝牙已绑定的状态
        BluetoothMeasurer.getInstance().resetDeviceBondState();
        BluetoothZcUtil.getInstance().sendMessage("App应用退出,断开蓝牙连接");

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (tabEntities != null) {
            tabEntities.clear();
            tabEntities = null;
        }
        if (workFragment != null) {
            workFragment = null;
        }
        if (workPageCopyFragment != null) {
            workPageCopyFragment = null;
        }
        if (stringLoader != null) {
            stringLoader = null;
        }
        if (updateHandler != null) {
            updateHandler = null;
        }
        // 移除所有的订阅
        presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User and groups are re-read on every resume so the badges reflect changes made on other
        // screens. A missing or non-numeric userid makes parseInt throw.
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        messageGroups = App.daoUtils.queryAllMessageGroup(Integer.parseInt(userId));

        int msgCount = loadConfig();//消息数量
        if (msgCount == 0) {
            // Tab 0 carries the group message count and tab 1 carries unreadCount. A count of zero
            // goes through the one-argument call.
            commonTabLayout.hideMsg(0);
        } else {
            commonTabLayout.showMsg(0, msgCount);
        }

        //工作角标
        if (unreadCount == 0) {
            commonTabLayout.hideMsg(1);
        } else {
            commonTabLayout.showMsg(1, unreadCount);
        }
        int allMsgCount = msgCount + unreadCount;//全部

        ShortcutBadger.applyCount(activity, allMsgCount);
    }

    @Override
    public void displayStatus(String status, String epc) {

    }

    @Override
    public void showEpc(String epc) {
        Log.i("MainViewActivity", "epc:" + epc);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toastWhenFinished(String result) {

    }


    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Results of getUserInfo come back to this activity as method 103 in onSuccess.
        subscriberListener = this;
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        RetrofitUtil.getInstance(activity).getUserInfo(activity, 103, String.valueOf(userId), subscriberListener);
        workBenchFlag = PreferenceUtils.getStringPreference(activity, "isNewWorkBench");
        // The title order fixes the tab order and must match the order in which fragments are
        // added below.
        tabTitles = new String[]{activity.getResources().getString(R.string.main_tab_message),
                activity.getResources().getString(R.string.main_tab_work),
                activity.getResources().getString(R.string.main_tab_me)};
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], unselectedIcons[i], selectedIcons[i]));
        }
        fragments.add(messageFragment);
        // Only "1" selects WorkPageCopyFragment. Any other value, including empty, selects
        // WorkFragment, so exactly one of the two fields is non-null.
        if (!TextUtils.isEmpty(workBenchFlag) && workBenchFlag.equals("1")) {
            workPageCopyFragment = new WorkPageCopyFragment();
            fragments.add(workPageCopyFragment);
        } else {
            workFragment = new WorkFragment();
            fragments.add(workFragment);
        }

        fragments.add(new MeFragment());
        // The adapter must be set before initTabsAndPager, because that method selects page 1.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        initTabsAndPager();

        TraceServiceImpl.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceServiceImpl.class);
        loadingDialog = new CommonLoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("页面更新中...");
        initNfc();
        presenter.initReader();
        DaemonEnv.initialize(App.appContext, TraceServiceImpl.class, 360000);
        FileUtils.initDirectory(activity, CommonUtil.getAppStorageDir(getApplicationContext()) + "/t6/log", true);
    }


    /**
     * The work tab's fragment tells the screen it is there, also when the pager restored it.
     */
    public void registerFragment(WorkFragment fragment) {
        workFragment = fragment;
    }

  public void setUnreadCount(int count) {
    unreadCount = count;
        // Updates the work tab badge and then the launcher badge with the new count.
        if (unreadCount == 0) {
            commonTabLayout.hideMsg(1);
        } else {
            commonTabLayout.showMsg(1, unreadCount);
        }

        //app角标
        updateBadge();
    }

    @Override
    protected void onSuccess(int method, Object result) {
        super.onSuccess(method, result);
        // The isFinishing() check keeps the dialog from opening on a closing activity.
        if (method == 103 && !isFinishing()) {
            BaseResponse<User> response = (BaseResponse<User>) result;
            User passwordUser = response.data;
            // Objects.equals tolerates a null flag. Only an exact 0 prompts for a password change,
            // and the right button opens ChangePswActivity with request 102.
            if (passwordUser != null && Objects.equals(passwordUser.getHasResetPassword(), 0)) {
                new CommonDialog(activity, R.style.dialog, getString(R.string.main_reset_psw),
                        "确定", 0, view -> {
                    // 密码重置
                    if (view.getId() == R.id.dialog_confirm_button) {
                        Bundle b = new Bundle();
                        b.putString("code", passwordUser.getCode());
                        startActivityWithBundle(ChangePswActivity.class, b, 102);
                    }
                }).show();
            }
        }
    }

    public void refreshMessageGroup(String groupCode) {
        List<Msg> msgList;
        String msgName = "";
        MessageGroup msgGroup = App.daoUtils.querySignMessageGroup(Integer.parseInt(userId), groupCode);
        if (msgGroup == null) {
            messageFragment.refreshMessageGroup(groupCode);
            return;
        }
        // For NOTICE, the preview is the "name" entry of the last unread message's body. For other
        // groups, the preview is that body itself.
        msgList = App.daoUtils.queryMoreUnReadData(groupCode, userId);
        if (msgList != null && msgList.size() > 0) {
            if (groupCode.equals("NOTICE")) {//消息类型为公告
                if (!TextUtils.isEmpty(msgList.get(msgList.size() - 1).getMsg())) {
                    Map map = JsonUtils.fromJson(msgList.get(msgList.size() - 1).getMsg(), Map.class);
                    if (!TextUtils.isEmpty((CharSequence) map.get("name"))) {
                        msgName = (String) map.get("name");
                    }
                } else {
                    msgName = "";
                }
                msgGroup.setLastMsg(msgName);
            } else {
                if (!TextUtils.isEmpty(msgList.get(msgList.size() - 1).getMsg())) {
                    msgName = msgList.get(msgList.size() - 1).getMsg();
                }
                msgGroup.setLastMsg(msgName);
            }
            // lastNum becomes the number of unread messages, so 4 unread gives 4. With none
            // unread, the group is saved with its earlier preview and count.
            msgGroup.setLastNum(msgList.size());
            msgGroup.setUpdateTime(System.currentTimeMillis());
        }
        App.daoUtils.insertOrReplace(msgGroup);
        // Groups are reloaded after the write so the tab 0 count includes the updated lastNum.
        clearList(messageGroups);
        messageGroups = App.daoUtils.queryAllMessageGroup(Integer.parseInt(userId));

        int msgCount = loadConfig();//消息数量
        if (msgCount == 0) {
            commonTabLayout.hideMsg(0);
        } else {
            commonTabLayout.showMsg(0, msgCount);
        }
        messageFragment.refreshMessageGroup(groupCode);
    }
}
