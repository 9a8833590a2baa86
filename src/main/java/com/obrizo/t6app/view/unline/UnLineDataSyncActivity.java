/*
 * Lets the user pick which offline base-data tables to download, then rebuilds each picked table
 * in the local database from paged server requests. addSyncItems builds the row list from stored
 * rows or defaults. The sync button clears each checked table and sends its first page request.
 * Replies reach onSuccess, which writes each page on a pool thread and then either requests the
 * next page or marks the table done and stamps its row's time. After each finished table,
 * checkAllSynced compares the per-table selected and done flags; once they agree it saves the sync
 * time and shows a one-time completion dialog, while onError ends the loading dialog with a
 * message.
 */
package com.obrizo.t6app.view.unline;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rendarix.library.DisplayUtils;
import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.EnumTypeBean;
import com.obrizo.t6app.bean.test.CategoryBean;
import com.obrizo.t6app.bean.test.DeviceBean;
import com.obrizo.t6app.bean.test.DeviceClassBean;
import com.obrizo.t6app.bean.test.DeviceRFIDCardBean;
import com.obrizo.t6app.bean.test.LocalLevelBean;
import com.obrizo.t6app.bean.test.OrgBean;
import com.obrizo.t6app.bean.test.PartBean;
import com.obrizo.t6app.bean.test.SparepartBean;
import com.obrizo.t6app.bean.test.UserBean;
import com.obrizo.t6app.customer.CommonLoadingDialog;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.UnLineDataBean;
import com.obrizo.t6app.greendao.bean.UnlineEnumTypeBean;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ThreadPoolUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.adapter.UnLineDataAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * Serves as its own request callback: every RetrofitUtil call passes this, and the numeric request
 * id sent with it picks the branch in onSuccess. The adapter reports row taps and checkbox changes
 * back through the two listener methods at the end.
 */
public class UnLineDataSyncActivity extends BaseToolBarAty implements UnLineDataAdapter.OnUnLineDataActionListener {

    //Part表同步状态
    private boolean partDone;
    //人员表同步状态
    private boolean userDone;
    //组织机构表同步状态
    private boolean orgDone;
    //备件表同步状态
    private boolean sparepartDone;
    //RFID卡绑定一览表状态
    private boolean rfidDone;
    //备件分类一览表同步状态
    private boolean categoryDone;
    //设备列表同步状态
    private boolean deviceDone;
    //功能位置一览表同步状态
    private boolean localLevelDone;
    //设备分类一览表同步状态
    private boolean deviceClassDone;
    //枚举类型同同步状态
    private boolean enumDone;

    //Part表选中状态,false:未选中 true:已选中
    private boolean partSelected;
    //人员表选中状态,false:未选中 true:已选中
    private boolean userSelected;
    //组织机构表选中状态,false:未选中 true:已选中
    private boolean orgSelected;
    //备件表选中状态,false:未选中 true:已选中
    private boolean sparepartSelected;
    //RFID卡绑定一览表状态,false:未选中 true:已选中
    private boolean rfidSelected;
    //备件分类一览表选中状态,false:未选中 true:已选中
    private boolean categorySelected;
    //设备列表选中状态,false:未选中 true:已选中
    private boolean deviceSelected;
    //功能位置一览表选中状态,false:未选中 true:已选中
    private boolean localLevelSelected;
    //设备分类一览表选中状态,false:未选中 true:已选中
    private boolean deviceClassSelected;
    //枚举类型选中状态,false:未选中 true:已选中
    private boolean enumSelected;

    //设备列表请求开始时间
    private long syncStartTime;

    /**
     * Injected through the BindView annotation from the layout named by getLayoutId; onInitData
     * gives it its layout manager, divider and adapter.
     */
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created in onInitData as an UnLineDataAdapter over the row list; refreshData, updateItem and
     * refreshAdapter are the calls used here to redraw it.
     */
    private BaseArrayAdapter adapter = null;
    /**
     * Rows shown in the list, each an UnLineDataBean. Positions matter because updateSyncTime
     * addresses rows by index. The default order from addSyncItems is: device list 0, function
     * location 1, device class 2, BOM 3, people 4, organisation 5, card binding 6, data dictionary
     * 7.
     */
    private List dataList = null;

    /**
     * Non-cancelable progress dialog. It is shown when a sync starts and dismissed by
     * checkAllSynced, by onError, or at once when nothing is checked.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * Stays null until the first completed sync; once set, showCompleteDialog returns early, so at
     * most one completion dialog is built per activity instance.
     */
    private CommonTxTDialog completeDialog;

    /**
     * Current page number per table, starting at 1. Each full-page reply increments its counter
     * before the next request, and the sync button resets all of them to 1.
     */
    private int partPage = 1;
    private int userPage = 1;
    private int orgPage = 1;
    private int sparepartPage = 1;
    private int rfidPage = 1;
    private int categoryPage = 1;
    private int devicePage = 1;
    private int localLevelPage = 1;
    private int deviceClassPage = 1;

    /**
     * Rows requested per page, which is also the end-of-data threshold: a reply with fewer rows
     * ends that table's paging. Example: with 1000 and 2,350 devices, pages 1 and 2 return 1000
     * each and page 3 returns 350, which is below 1000 and marks the table done.
     */
    private int partPageSize = 10000;
    private int userPageSize = 1000;
    private int orgPageSize = 1000;
    private int sparepartPageSize = 1000;
    private int rfidPageSize = 1000;
    private int categoryPageSize = 1000;
    private int devicePageSize = 1000;
    private int localLevelPageSize = 1000;
    private int deviceClassPageSize = 1000;


    //0:菜单显示全选 1:菜单显示反选
    private int selectMode = 0;

    /**
     * Handles the back button, the sync button and the toolbar menu text. The menu depends on
     * selectMode: mode 0 checks every row and switches to mode 1, and mode 1 inverts every row and
     * switches back to 0. The label is set to show what the next tap will do.
     */
    @OnClick({R.id.toolbar_back, R.id.sync_tv, R.id.toolbar_menu_tv})
    public void clickView(View view) {
        // Drops the click when CommonUtil.isClickAllowed returns false, so nothing in the switch
        // runs for it.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_menu_tv:
                //表示正选模式
                if (selectMode == 0) {
                    toolbarMenuTv.setText("反选");
                    selectMode = 1;
                    // Checks every row; rows already checked stay as they are.
                    List<UnLineDataBean> allList = dataList;
                    for (UnLineDataBean bean : allList) {
                        if (!bean.isCheck()){
                            bean.setCheck(true);
                        }
                    }
                } else if (selectMode == 1) {
                    toolbarMenuTv.setText("全选");
                    selectMode = 0;
                    // Inverts each row's check. Example: with row A checked and row B unchecked, A
                    // becomes unchecked and B becomes checked.
                    List<UnLineDataBean> allList = dataList;
                    for (UnLineDataBean bean : allList) {
                        if (bean.isCheck()){
                            bean.setCheck(false);
                        }else {
                            bean.setCheck(true);
                        }
                    }
                }
                // Redraws the list after the beans' check flags changed.
                refreshAdapter(adapter);
                adapter.refreshData(dataList);
                break;
            case R.id.sync_tv:
                // Shown before any request is made; it stays up until every picked table reports
                // done or a request fails.
                loadingDialog.show();
                // Clears the selection flags of the previous run, so checkAllSynced only waits for
                // tables checked in this run.
                partSelected = false;
                userSelected = false;
                orgSelected = false;
                sparepartSelected = false;
                rfidSelected = false;
                categorySelected = false;
                deviceSelected = false;
                localLevelSelected = false;
                deviceClassSelected = false;
                enumSelected = false;

                // Done flags go back to false as well. A leftover true for a table not picked now
                // would keep checkAllSynced from ever passing, because it needs done and selected
                // to agree for every table.
                partDone = false;
                userDone = false;
                orgDone = false;
                sparepartDone = false;
                rfidDone = false;
                categoryDone = false;
                deviceDone = false;
                localLevelDone = false;
                deviceClassDone = false;
                enumDone = false;
                // Each run pages every table from its first page again.
                partPage = userPage = orgPage = sparepartPage = rfidPage = categoryPage = devicePage = localLevelPage = deviceClassPage = 1;

                // Each checked row is matched by its display name, marks its table as selected,
                // empties that table's stored data, so the paged inserts fill an empty table, and
                // starts that table's first request. The requests run at the same time, and their
                // responses arrive through onSuccess.
                List<UnLineDataBean> beanList = dataList;
                for (UnLineDataBean bean : beanList) {
                    if (bean.isCheck()) {
                        // Matching uses the exact display text, so a checked row whose name
                        // matches no case sends no request.
                        switch (bean.getUnlineFuncName()) {
                            case "BOM基础信息":
                                partSelected = true;
                                // deleteAll runs on the UI thread before the request is sent, so
                                // the old rows are already gone even if the request later fails.
                                App.daoUtils.getSession().getPartsBeanDao().deleteAll();
                                loadParts();
                                break;
                            case "人员信息":
                                userSelected = true;
                                App.daoUtils.getSession().getUsersBeanDao().deleteAll();
                                loadUsers();
                                break;
                            case "组织机构信息":
                                orgSelected = true;
                                App.daoUtils.getSession().getOrgsBeanDao().deleteAll();
                                loadOrgs();
                                break;
                            case "备件信息":
                                sparepartSelected = true;
                                App.daoUtils.getSession().getSparepartsBeanDao().deleteAll();
                                loadSpareparts();
                                break;
                            case "设备绑卡信息":
                                rfidSelected = true;
                                App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().deleteAll();
                                loadDeviceRfidCards();
                                break;
                            case "备件分类信息":
                                categorySelected = true;
                                App.daoUtils.getSession().getCategorysBeanDao().deleteAll();
                                loadConfig();
                                break;
                            case "设备列表信息":
                                deviceSelected = true;
                                App.daoUtils.getSession().getDevicesBeanDao().deleteAll();
                                loadDevices();
                                break;
                            case "功能位置信息":
                                localLevelSelected = true;
                                App.daoUtils.getSession().getLocalLevelsBeanDao().deleteAll();
                                loadLocalLevels();
                                break;
                            case "设备分类信息":
                                deviceClassSelected = true;
                                App.daoUtils.getSession().getDeviceClasssBeanDao().deleteAll();
                                // The device class row calls initNfc, which requests the device
                                // class list.
                                initNfc();
                                break;
                            case "离线数据字典信息":
                                enumSelected = true;
                                App.daoUtils.getSession().getUnlineEnumTypeBeanDao().deleteAll();
                                // The dictionary table is also cleared before its single, unpaged
                                // request.
                                loadEnumTypes();
                                break;
                        }
                    }
                }
                // Reached when no case matched, either because no row is checked or because no
                // checked name is known. No request was sent, so no reply will close the dialog;
                // it is closed here and a hint is shown.
                if (!partSelected && !userSelected && !orgSelected && !sparepartSelected && !rfidSelected
                        && !categorySelected && !deviceSelected && !localLevelSelected
                        && !deviceClassSelected && !enumSelected) {
                    loadingDialog.dismiss();
                    ToastUtil.getInstance().show(activity, activity.getResources().getString(R.string.offline_data_sync_txt));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Calls super first, so the reminder toast appears as the screen closes.
        super.onBackPressed();
        long baseTime = PreferenceUtils.getLongPreference(activity, "unline_base_time");
        // The toast appears when the stored base-data time is 0, or when
        // CommonUtil.getMinutesSince, given that time and 60 * 72, returns more than 3.
        if (baseTime == 0 || CommonUtil.getMinutesSince(baseTime, 60 * 72) > 3) {
            ToastUtil.getInstance().show(activity, "请更新基础数据!");
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the row list and tells the adapter before super.onDestroy, so the adapter is not
        // left showing rows.
        clearList(dataList);
        refreshAdapter(adapter);
        super.onDestroy();
    }

    @Override
    public void onError(int requestId, Throwable e) {
        // Any failed request ends the visible sync: the loading dialog is dismissed even if other
        // tables are still paging.
        super.onError(requestId, e);
        // The log records the failing request id, but only the part and device page counters.
        App.logger.log("当前接口id" + requestId + ",当前页数:" + partPage + "," + devicePage);
        loadingDialog.dismiss();
        // Chooses the message string by failure type: timeout, refused connection, TLS handshake
        // failure, HTTP status and unknown host each have their own text.
        try {
            if (e instanceof SocketTimeoutException) {
                App.logger.log(activity.getResources().getString(R.string.server_error_txt_1));
                ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_1));
            } else if (e instanceof ConnectException) {
                App.logger.log(activity.getResources().getString(R.string.server_error_txt_2));
                ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_2));
            } else if (e instanceof SSLHandshakeException) {
                App.logger.log(activity.getResources().getString(R.string.server_error_txt_3));
                ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_3));
            } else if (e instanceof HttpException) {
                // For an HTTP error the status code picks the message. Codes 504, 500 and 403 have
                // dedicated strings, and any other code is appended to a generic one. A 404 is
                // only logged, with no toast.
                int errorCode = ((HttpException) e).code();
                if (errorCode == 504) {
                    App.logger.log(activity.getResources().getString(R.string.server_error_txt_4));
                    ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_4));
                } else if (errorCode == 404) {
                    App.logger.log(activity.getResources().getString(R.string.server_error_txt_6) + ",同步离线数据");
                } else if (errorCode == 500) {
                    App.logger.log(activity.getResources().getString(R.string.server_error_txt_7));
                    ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_7));
                } else if (errorCode == 403) {
                    App.logger.log(activity.getResources().getString(R.string.server_error_txt_8));
                    ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_8));
                } else {
                    App.logger.log(activity.getResources().getString(R.string.server_error_txt_5) + errorCode);
                    ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_5) + errorCode);
                }
            } else if (e instanceof UnknownHostException) {
                App.logger.log(activity.getResources().getString(R.string.server_error_txt_9));
                ToastUtil.getInstance().showError(activity, activity.getResources().getString(R.string.server_error_txt_9));
            } else {
                // Any other failure shows the exception's own message.
                App.logger.log(e.getMessage());
                ToastUtil.getInstance().show(activity, e.getMessage());
            }
        } catch (Exception e1) {
            // Catches failures while building or showing the message, such as resource lookups,
            // and shows that exception's message instead.
            App.logger.log(e1.getMessage());
            ToastUtil.getInstance().show(activity, e1.getMessage());
        }
    }

    //设备分类一览表
    private void initNfc() {
        // Request id 137. The response is handled in onSuccess.
        RetrofitUtil.getInstance(activity).getDeviceClassList(activity, 137,
                CommonUtil.buildPageParams(true, deviceClassPage, deviceClassPageSize), this);
    }

    //设备列表
    private void loadDevices() {
        // The start time is reset on every device page request. The duration logged in onSuccess
        // therefore covers only the latest page.
        syncStartTime = System.currentTimeMillis();
        RetrofitUtil.getInstance(activity).getDeviceList(activity, 135,
                CommonUtil.buildPageParams(true, devicePage, devicePageSize), this);
    }

    //RFID卡一览表
    private void loadDeviceRfidCards() {
        // Request id 133 for card bindings, paged by rfidPage.
        RetrofitUtil.getInstance(activity).getDeviceRFIDCardList(activity, 133
                , CommonUtil.buildPageParams(true, rfidPage, rfidPageSize), this);
    }

    //功能位置一览表
    private void loadLocalLevels() {
        // Request id 136 for function locations, paged by localLevelPage.
        RetrofitUtil.getInstance(activity).getLocaLevelList(activity, 136
                , CommonUtil.buildPageParams(true, localLevelPage, localLevelPageSize), this);
    }

    //组织机构列表
    private void loadOrgs() {
        // Each load method reads its table's page counter when it is called, so onSuccess must
        // change the counter before calling it again for the next page.
        RetrofitUtil.getInstance(activity).getOrgLists(activity, 131,
                CommonUtil.buildPageParams(true, orgPage, orgPageSize), this);
    }

    //Part表列表
    private void loadParts() {
        // Request id 129, with a page size of 10000, ten times the other tables' size, so the part
        // table needs fewer round trips.
        RetrofitUtil.getInstance(activity).getPartLists(activity, 129
                , CommonUtil.buildPageParams(true, partPage, partPageSize), this);
    }

    //备件一览表
    private void loadSpareparts() {
        // Request id 132 for spare parts, paged by sparepartPage.
        RetrofitUtil.getInstance(activity).getSparepartsList(activity, 132,
                CommonUtil.buildPageParams(true, sparepartPage, sparepartPageSize), this);
    }

    //枚举类型
    private void loadEnumTypes() {
        // The dictionary request carries no page parameters. One reply holds the whole dictionary,
        // so onSuccess marks it done after that reply.
        RetrofitUtil.getInstance(activity).getUnlineEnumType(activity
                , 153, this);
    }

    //获取用户列表
    private void loadUsers() {
        // Request id 130 for people, paged by userPage.
        RetrofitUtil.getInstance(activity).getUserLists(activity, 130,
                CommonUtil.buildPageParams(true, userPage, userPageSize), this);
    }

    /**
     * Builds the eight default rows, each with a null first argument, a display name and the same
     * default time text, then reconciles them with rows stored earlier.
     */
    private void addSyncItems() {
        //设备列表信息
        dataList.add(new UnLineDataBean(null, "设备列表信息", getResources().getString(R.string.offline_data_txt)));
        //功能位置信息
        dataList.add(new UnLineDataBean(null, "功能位置信息", getResources().getString(R.string.offline_data_txt)));
        //设备分类信息
        dataList.add(new UnLineDataBean(null, "设备分类信息", getResources().getString(R.string.offline_data_txt)));
        //Part表基础信息
        dataList.add(new UnLineDataBean(null, "BOM基础信息", activity.getResources().getString(R.string.offline_data_txt)));
        //人员信息
        dataList.add(new UnLineDataBean(null, "人员信息", activity.getResources().getString(R.string.offline_data_txt)));
        //组织机构信息
        dataList.add(new UnLineDataBean(null, "组织机构信息", activity.getResources().getString(R.string.offline_data_txt)));
        //设备绑卡信息
        dataList.add(new UnLineDataBean(null, "设备绑卡信息", activity.getResources().getString(R.string.offline_data_txt)));
        //离线数据字典信息
        dataList.add(new UnLineDataBean(null, "离线数据字典信息", activity.getResources().getString(R.string.offline_data_txt)));

        // Stored rows replace the defaults only when some exist and their count equals the default
        // count of eight; that keeps earlier sync times visible. Otherwise the defaults are
        // inserted, so a later visit finds them. Example: five stored rows against eight defaults
        // fails the size check, and the defaults are inserted.
        List<UnLineDataBean> recordList = BaseDataDaoUtils.getInstance().queryUnLineData();
        if (recordList != null && recordList.size() > 0 && recordList.size() == dataList.size()) {
            // The old list is emptied and the field replaced by a fresh query result; the adapter
            // receives the new list through refreshData below.
            clearList(dataList);
            dataList = BaseDataDaoUtils.getInstance().queryUnLineData();
        } else {
            BaseDataDaoUtils.getInstance().insertUnLineData(dataList);
        }
        App.logger.log("-----获取相关数据集:" + JsonUtils.toJson(dataList));
        adapter.refreshData(dataList);
    }

    /**
     * 默认选中所有,表示当前反选状态
     */
    private void selectAll() {
        // Same steps as menu mode 0 in clickView, run once at start so every row begins checked
        // and the next menu tap inverts.
        toolbarMenuTv.setText("反选");
        selectMode = 1;
        List<UnLineDataBean> allList = dataList;
        for (UnLineDataBean bean : allList) {
            if (!bean.isCheck()){
                bean.setCheck(true);
            }
        }
        refreshAdapter(adapter);
        adapter.refreshData(dataList);
    }

    private void checkAllSynced() {
        // Passes only when, for each of the ten tables, the done flag equals the selected flag:
        // every picked table has finished and no unpicked one is marked done. Example: with only
        // devices and users picked, the last device page sets deviceDone while userDone is still
        // false, so nothing happens; the last user page then makes both pairs agree and the block
        // runs.
        if ((partDone && partSelected || (!partDone && !partSelected))
                && (userDone && userSelected || (!userDone && !userSelected))
                && (orgDone && orgSelected || (!orgDone && !orgSelected))
                && (sparepartDone && sparepartSelected || (!sparepartDone && !sparepartSelected))
                && (rfidDone && rfidSelected || (!rfidDone && !rfidSelected))
                && (categoryDone && categorySelected || (!categoryDone && !categorySelected))
                && (deviceDone && deviceSelected || (!deviceDone && !deviceSelected))
                && (localLevelDone && localLevelSelected || (!localLevelDone && !localLevelSelected))
                && (deviceClassDone && deviceClassSelected || (!deviceClassDone && !deviceClassSelected))
                && (enumDone && enumSelected || (!enumDone && !enumSelected))
        ) {
            loadingDialog.dismiss();
            // The same timestamp is saved as the base-data time that onBackPressed reads, and is
            // shown in the completion dialog.
            final long now = System.currentTimeMillis();
            PreferenceUtils.putPreference(activity, "unline_base_time", now);
            App.logger.log("离线-基础数据同步完成!");
            // This method is reached from the worker thread in onSuccess, so the dialog is
            // created on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCompleteDialog(now);
                }
            });
        }
    }

    //备件分类一览表
    private void loadConfig() {
        // Request id 134 for spare part categories, paged by categoryPage.
        RetrofitUtil.getInstance(activity).getCategoryList(activity, 134,
                CommonUtil.buildPageParams(true, categoryPage, categoryPageSize), this);
    }

    @Override
    protected void onViewReady(boolean isLandscape) {
        // Passes true to super whatever isLandscape is.
        super.onViewReady(true);
        // The menu text starts as the invert label to match selectAll. The menu icon is hidden so
        // only the text serves as the menu.
        toolbarMenuTv.setText("反选");
        toolbarMenuTv.setTextSize(16);
        toolbarMenuTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        toolbarMenuImg.setVisibility(View.GONE);
    }

    @Override
    public void setImmersive(boolean isWhiteTxt) {
        // Always passes true to super, ignoring the argument.
        super.setImmersive(true);
    }

    /**
     * Stamps the row at index with the sync time and saves that row. An empty list or an index at
     * or past the end returns without change.
     */
    private void updateSyncTime(final int index) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        if (index >= dataList.size()) {
            return;
        }
        ((UnLineDataBean) dataList.get(index)).setTime(activity.getResources().getString(R.string.sync_time_tag)
                + CommonUtil.formatTimestamp(System.currentTimeMillis()));
        // The same bean object that holds the new time text is passed to the store update, so the
        // list and the stored row show the same text.
        BaseDataDaoUtils.getInstance().updateUnLineData((UnLineDataBean) dataList.get(index));
        App.logger.log(((UnLineDataBean) dataList.get(index)).getUnlineFuncName() + activity.getResources().getString(R.string.data_sync_txt) + CommonUtil.formatTimestamp(System.currentTimeMillis()));
        // Called from the worker thread in onSuccess, so the adapter is updated on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updateItem(dataList.get(index), index);
            }
        });
    }


    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Sets up the sync in order: the loading dialog, an empty row list, the recycler view with
        // its adapter over that list, then the rows and the initial all-checked state.
        // addSyncItems needs the adapter to exist because it ends with adapter.refreshData.
        super.onInitData(savedInstanceState);
        loadingDialog = new CommonLoadingDialog(this);
        // Not cancelable, so only code can close it: completion, an error, or an empty selection.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("基础数据同步中...");
        dataList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        easyRecyclerView.setProgressView(R.layout.item_common_progressbar);
        adapter = new UnLineDataAdapter(activity, dataList, this);
        DividerDecoration dividerDecoration = new DividerDecoration(R.color.main_line,
                DisplayUtils.dp2px(activity, 0.2f), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(dividerDecoration);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setAdapter(adapter);
        addSyncItems();
        selectAll();
    }

    @Override
    protected void onSuccess(final int requestId, final Object response) {
        super.onSuccess(requestId, response);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                List list;
                List<UnlineEnumTypeBean> unlineEnumTypeBeanList;
                List deviceBasisBeanList;
                List localLevelBeanList;
                List deviceConfigurationBeanList;
                List partBeanInfoList;
                List userBeanInfoList;
                List orgConfigurationList;
                List sparepartConfigurationList;
                List rfidCardConfigurationList;
                List categoryConfigurationList;
                long allNum;
                // Every paged case follows one pattern. A non-empty page is inserted; a page
                // shorter than the page size marks the table done, stamps its row and calls
                // checkAllSynced; a full page raises the page number and requests the next page.
                // An empty list also marks the table done, first stepping the page back. Example:
                // 2000 rows at 1000 per page return 1000, 1000, then an empty page 3, and the
                // counter steps back to 2.
                switch (requestId) {
                    //设备分类数据同步
                    case 137:
                        if (response != null) {
                            //设备分类
                            deviceBasisBeanList = ((DeviceClassBean) ((BaseResponse) response).data).getList();
                            if (deviceBasisBeanList != null && deviceBasisBeanList.size() > 0) {
                                App.logger.log("准备插入设备分类结构数据:" + deviceBasisBeanList.size()
                                        + ",页数:" + deviceClassPage);
                                // The insert comes before the size test, so every page, full or
                                // short, is stored.
                                BaseDataDaoUtils.getInstance().insertDeviceClass(deviceBasisBeanList);
                                //表明数据本次已同步完毕
                                if (deviceBasisBeanList.size() < deviceClassPageSize) {
                                    deviceClassDone = true;
                                    // Row 2 is the device class row in the default order.
                                    updateSyncTime(2);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryDeviceClassAllNum();
                                    App.logger.log("获取设备分类结构数据总数:" + allNum);
                                } else {
                                    deviceClassDone = false;
                                    // The next request is sent from this pool thread; its reply
                                    // comes back through onSuccess as a new task.
                                    ++deviceClassPage;
                                    initNfc();
                                }
                            } else {
                                // The counter never drops below 1, so an empty first page leaves
                                // it at 1.
                                if (deviceClassPage > 1) {
                                    --deviceClassPage;
                                }
                                deviceClassDone = true;
                                updateSyncTime(2);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryDeviceClassAllNum();
                                App.logger.log("获取设备分类结构数据总数:" + allNum);
                            }
                        }
                        break;
                    //设备列表数据同步
                    case 135:
                        // currentTime marks the reply. The request time is measured from
                        // syncStartTime, set when the page was requested, and the local processing
                        // time below is measured from this value.
                        long currentTime = System.currentTimeMillis();
                        long currentDuration = currentTime - syncStartTime;
                        App.logger.log("设备列表当前请求耗时:" + currentDuration + "ms");
                        if (response != null) {
                            deviceConfigurationBeanList = ((DeviceBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入设备列表数据:" + (deviceConfigurationBeanList == null ? 0 : deviceConfigurationBeanList.size())
                                    + ",页数:" + devicePage);
                            if (deviceConfigurationBeanList != null && deviceConfigurationBeanList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertDevices(deviceConfigurationBeanList);
                                //表明数据本次已同步完毕
                                if (deviceConfigurationBeanList.size() < devicePageSize) {
                                    deviceDone = true;
                                    // Row 0 is the device list row.
                                    updateSyncTime(0);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryDevicesAllNum();
                                    App.logger.log("获取设备列表总数" + allNum);
                                } else {
                                    deviceDone = false;
                                    ++devicePage;
                                    loadDevices();
                                }
                            } else {
                                if (devicePage > 1) {
                                    --devicePage;
                                }
                                deviceDone = true;
                                updateSyncTime(0);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryDevicesAllNum();
                                App.logger.log("获取获取设备列表总数" + allNum);
                            }
                        }
                        // Covers parsing and the insert and, when a full page arrived, also the
                        // call that starts the next request.
                        long localDuration = System.currentTimeMillis() - currentTime;
                        App.logger.log("设备列表当前本地处理数据耗时:" + localDuration + "ms");
                        break;
                    //功能位置数据同步
                    case 136:
                        if (response != null) {
                            // Same pattern for function location pages, stamping row 1 when done.
                            localLevelBeanList = ((LocalLevelBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入功能位置数据:" + (localLevelBeanList == null ? 0 : localLevelBeanList.size())
                                    + ",页数:" + localLevelPage);
                            if (localLevelBeanList != null && localLevelBeanList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertLocaLevels(localLevelBeanList);
                                //表明数据本次已同步完毕
                                if (localLevelBeanList.size() < localLevelPageSize) {
                                    localLevelDone = true;
                                    updateSyncTime(1);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryLocaLevelsAllNum();
                                    App.logger.log("获取功能位置数据总数" + allNum);
                                } else {
                                    localLevelDone = false;
                                    ++localLevelPage;
                                    loadLocalLevels();
                                }
                            } else {
                                if (localLevelPage > 1) {
                                    --localLevelPage;
                                }
                                localLevelDone = true;
                                updateSyncTime(1);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryLocaLevelsAllNum();
                                App.logger.log("获取功能位置数据总数" + allNum);
                            }
                        }
                        break;
                    //用户列表数据同步
                    case 130:
                        if (response != null) {
                            // Same pattern for people pages, stamping row 4 when done.
                            userBeanInfoList = ((UserBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入用户列表数据:" + (userBeanInfoList == null ? 0 : userBeanInfoList.size())
                                    + ",页数:" + userPage);
                            if (userBeanInfoList != null && userBeanInfoList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertPersons(userBeanInfoList);
                                //表明数据本次已同步完毕
                                if (userBeanInfoList.size() < userPageSize) {
                                    userDone = true;
                                    updateSyncTime(4);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryPersonsAllNum();
                                    App.logger.log("获取用户列表总数" + allNum);
                                } else {
                                    userDone = false;
                                    ++userPage;
                                    loadUsers();
                                }
                            } else {
                                if (userPage > 1) {
                                    --userPage;
                                }
                                userDone = true;
                                updateSyncTime(4);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryPersonsAllNum();
                                App.logger.log("获取用户列表总数" + allNum);
                            }
                        }
                        break;
                    //组织机构数据同步
                    case 131:
                        if (response != null) {
                            // Same pattern for organisation pages, stamping row 5 when done.
                            orgConfigurationList = ((OrgBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入组织机构列表数据:" + (orgConfigurationList == null ? 0 : orgConfigurationList.size())
                                    + ",页数:" + orgPage);
                            if (orgConfigurationList != null && orgConfigurationList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertOrgs(orgConfigurationList);
                                //表明数据本次已同步完毕
                                if (orgConfigurationList.size() < orgPageSize) {
                                    orgDone = true;
                                    updateSyncTime(5);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryOrgsAllNum();
                                    App.logger.log("获取组织机构列表总数" + allNum);
                                } else {
                                    orgDone = false;
                                    ++orgPage;
                                    loadOrgs();
                                }
                            } else {
                                if (orgPage > 1) {
                                    --orgPage;
                                }
                                orgDone = true;
                                updateSyncTime(5);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryOrgsAllNum();
                                App.logger.log("获取组织机构列表总数" + allNum);
                            }
                        }
                        break;
                    //备件数据同步
                    case 132:
                        if (response != null) {
                            // Same pattern for spare part pages, stamping row 6 when done.
                            sparepartConfigurationList = ((SparepartBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入备件列表数据:" + (sparepartConfigurationList == null ? 0 : sparepartConfigurationList.size())
                                    + ",页数:" + sparepartPage);
                            if (sparepartConfigurationList != null && sparepartConfigurationList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertSpareparts(sparepartConfigurationList);
                                //表明数据本次已同步完毕
                                if (sparepartConfigurationList.size() < sparepartPageSize) {
                                    sparepartDone = true;
                                    updateSyncTime(6);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().querySparepartsAllNum();
                                    App.logger.log("获取备件列表总数" + allNum);
                                } else {
                                    sparepartDone = false;
                                    ++sparepartPage;
                                    loadSpareparts();
                                }
                            } else {
                                if (sparepartPage > 1) {
                                    --sparepartPage;
                                }
                                sparepartDone = true;
                                updateSyncTime(6);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().querySparepartsAllNum();
                                App.logger.log("获取备件列表总数" + allNum);
                            }
                        }
                        break;
                    //设备绑卡数据同步
                    case 133:
                        if (response != null) {
                            // Same pattern for card binding pages, stamping row 6, the card
                            // binding row in the default order.
                            rfidCardConfigurationList = ((DeviceRFIDCardBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入RFID列表数据:" + (rfidCardConfigurationList == null ? 0 : rfidCardConfigurationList.size())
                                    + ",页数:" + rfidPage);
                            if (rfidCardConfigurationList != null && rfidCardConfigurationList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertDeviceRFIDCard(rfidCardConfigurationList);
                                //表明数据本次已同步完毕
                                if (rfidCardConfigurationList.size() < rfidPageSize) {
                                    rfidDone = true;
                                    updateSyncTime(6);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryDeviceRFIDCardAllNum();
                                    App.logger.log("获取绑卡数据总数" + allNum);
                                } else {
                                    rfidDone = false;
                                    ++rfidPage;
                                    loadDeviceRfidCards();
                                }
                            } else {
                                if (rfidPage > 1) {
                                    --rfidPage;
                                }
                                rfidDone = true;
                                updateSyncTime(6);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryDeviceRFIDCardAllNum();
                                App.logger.log("获取绑卡数据总数" + allNum);
                            }
                        }
                        break;
                    //备件分类数据同步
                    case 134:
                        if (response != null) {
                            // Same pattern for spare part category pages, stamping row 7 when
                            // done.
                            categoryConfigurationList = ((CategoryBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入备件分类列表数据:" + (categoryConfigurationList == null ? 0 : categoryConfigurationList.size())
                                    + ",页数:" + categoryPage);
                            if (categoryConfigurationList != null && categoryConfigurationList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertCategorys(categoryConfigurationList);
                                //表明数据本次已同步完毕
                                if (categoryConfigurationList.size() < categoryPageSize) {
                                    categoryDone = true;
                                    updateSyncTime(7);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryCategorysAllNum();
                                    App.logger.log("获取备件分类数据总数" + allNum);
                                } else {
                                    categoryDone = false;
                                    ++categoryPage;
                                    loadConfig();
                                }
                            } else {
                                if (categoryPage > 1) {
                                    --categoryPage;
                                }
                                categoryDone = true;
                                updateSyncTime(7);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryCategorysAllNum();
                                App.logger.log("获取备件分类数据总数" + allNum);
                            }
                        }
                        break;
                    //Part表数据同步
                    case 129:
                        if (response != null) {
                            // Part pages are requested 10000 at a time. A reply with fewer than
                            // 10000 rows ends the table and stamps row 3, the BOM row.
                            partBeanInfoList = ((PartBean) ((BaseResponse) response).data).getList();
                            App.logger.log("准备插入部件列表数据:" + (partBeanInfoList == null ? 0 : partBeanInfoList.size())
                                    + ",页数:" + partPage);
                            if (partBeanInfoList != null && partBeanInfoList.size() > 0) {
                                BaseDataDaoUtils.getInstance().insertPart(partBeanInfoList);
                                //表明数据本次已同步完毕
                                if (partBeanInfoList.size() < partPageSize) {
                                    partDone = true;
                                    updateSyncTime(3);
                                    checkAllSynced();
                                    allNum = BaseDataDaoUtils.getInstance().queryPartAllNum();
                                    App.logger.log("获取部件列表总数" + allNum);
                                } else {
                                    partDone = false;
                                    ++partPage;
                                    loadParts();
                                }
                            } else {
                                if (partPage > 1) {
                                    --partPage;
                                }
                                partDone = true;
                                updateSyncTime(3);
                                checkAllSynced();
                                allNum = BaseDataDaoUtils.getInstance().queryPartAllNum();
                                App.logger.log("获取部件列表总数" + allNum);
                            }
                        }
                        break;
                    //枚举类型数据同步
                    case 153:
                        if (response != null) {
                            // The dictionary reply's data is a plain list of EnumTypeBean rather
                            // than a paged bean, so it is cast straight to List and the table
                            // finishes after this one reply.
                            list = (List) ((BaseResponse) response).data;
                            unlineEnumTypeBeanList = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (EnumTypeBean enumTypeBean : (List<EnumTypeBean>) list) {
                                    // Each stored row is keyed by the enum type converted to text
                                    // and parsed as a long. It also keeps the type itself and
                                    // holds the info list serialised to a JSON string with
                                    // fastjson. The type's text must parse as a long, or
                                    // Long.valueOf throws NumberFormatException inside the pool
                                    // task.
                                    UnlineEnumTypeBean unlineEnumTypeBean = new UnlineEnumTypeBean(Long.valueOf(String.valueOf(enumTypeBean.getEnumType())), enumTypeBean.getEnumType()
                                            , JSON.toJSONString(enumTypeBean.getEnumInfoList()));
                                    unlineEnumTypeBeanList.add(unlineEnumTypeBean);
                                }
                                BaseDataDaoUtils.getInstance().insertUnLineEnumData(unlineEnumTypeBeanList);
                                enumDone = true;
                                updateSyncTime(7);
                                checkAllSynced();
                            } else {
                                // An empty dictionary still counts as finished, so it does not
                                // keep the loading dialog up.
                                enumDone = true;
                                updateSyncTime(7);
                                checkAllSynced();
                                App.logger.log("获取离线枚举类型数据为空");
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 同步完成弹框
     */
    private void showCompleteDialog(long lastTime) {
        // The dialog is built once; later calls return here because the field stays set.
        if (completeDialog != null) {
            return;
        }
        // The message is the last-sync-time label plus the formatted time passed in. The confirm
        // button dismisses the dialog and closes the screen.
        completeDialog = new CommonTxTDialog(this, R.style.RequestPermissionDialogStyle,
                getResources().getString(R.string.last_sync_time_txt) + CommonUtil.formatTimestamp(lastTime)
                , getResources().getString(R.string.go_view_btn_txt)
                , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cdialog_confirm:
                        completeDialog.dismiss();
                        finish();
                        break;
                }
            }
        });
        // Skips showing if the dialog is already visible or the activity is destroyed; the call
        // arrives through runOnUiThread after the sync, possibly after the screen has closed.
        if (!completeDialog.isShowing() && !isDestroyed()) {
            completeDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.unline_base_data_sync_aty;
    }

    @Override
    protected String getHeaderTitle() {
        return "离线基础数据管理";
    }

    @Override
    public void onItemClick(View view, int position) {
        // A row tap toggles that row's check and redraws only that row; the sync button reads
        // these flags later.
        UnLineDataBean bean = (UnLineDataBean) dataList.get(position);
        bean.setCheck(!bean.isCheck());
        adapter.updateItem(bean, position);
    }

    @Override
    public void onCheckedChange(CompoundButton compoundButton, final boolean isChecked, int position) {
        ((UnLineDataBean) dataList.get(position)).setCheck(isChecked);
        // The bean now holds the checkbox state that the sync button reads, and the button is set
        // to match it.
        compoundButton.setChecked(isChecked);
    }
}
