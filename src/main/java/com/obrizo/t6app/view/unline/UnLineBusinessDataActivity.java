/*
 * Refreshes offline business data for the signed-in user: it fetches the offline menu, requests
 * the list of each supported business, and turns the images those lists reference into base64 data
 * URIs kept in the local file table. onInitData reads the user and server address from preferences
 * and sets up the list, which sends the menu request. The menu reply, request code 142, fills
 * businessList and calls startUpdate, which sends one list request per entry. Each list reply is
 * parsed on a new thread, where UnlineBusinessCollector picks out image records and
 * downloadImageList fetches and saves them; businesses with results report back on the UI thread
 * through finishBusiness, empty ones directly. Once checkUpdateFinished sees isAllDone, the finish
 * time is saved, the buttons change and the back key works again; a request error or a null reply
 * closes the screen.
 */
package com.obrizo.t6app.view.unline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rendarix.library.DisplayUtils;
import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.bean.test.UnlineBusinessListBean;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.DownloadImageFileBean;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.greendao.utils.SPEPDaoUtils;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.me.adapter.UnlineFuncAdapter;
import com.obrizo.t6app.view.unline.offline.UnlineBusinessCollector;
import com.obrizo.t6app.view.unline.base.BaseUnlineCommonActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业务数据离线
 * 1、获取离线菜单
 * 2、更新业务数据
 * 3、转换业务图片
 */
public class UnLineBusinessDataActivity extends BaseUnlineCommonActivity implements UnlineFuncAdapter.OnUnlineFuncClickListener {

    @BindView(R.id.un_line_base_update_btn)
    Button unLineBaseUpdateBtn;
    @BindView(R.id.un_line_base_update_time)
    TextView unLineBaseUpdateTime;
    @BindView(R.id.un_line_now_time_tv)
    TextView unLineNowTimeTv;
    @BindView(R.id.un_line_device_time_tv)
    TextView unLineDeviceTimeTv;
    @BindView(R.id.un_line_user_name)
    TextView unLineUserName;
    @BindView(R.id.un_line_title_tv)
    TextView unLineTitleTv;
    @BindView(R.id.un_line_back_btn)
    Button unLineBackBtn;
    @BindView(R.id.un_line_update_btn)
    Button unlineUpdateBtn;
    @BindView(R.id.un_line_updateing_btn)
    Button unLineUpdateingBtn;
    @BindView(R.id.un_line_in_btn)
    Button unLineInBtn;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    /**
     * userId comes from the "userid" preference and must parse as an int for the queries in
     * loadOfflineImages; ipAddress is put in front of every image fileUrl in convertToBase64.
     */
    private String userId, ipAddress;

    /**
     * Created in initRecyclerView and filled from the menu reply; each entry's code selects its
     * request code, list URL and done flags, and worker threads change the entries' display state
     * only through runOnUiThread.
     */
    private List<UnlineBusinessListBean> businessList = null; //业务请求列表操作数据
    private BaseArrayAdapter<UnlineBusinessListBean> adapter = null;

    /**
     * False from showUpdatingState until showUpdatedState; onBackPressed ignores the back key
     * while it is false.
     */
    private boolean updateDone = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unline_business_data;
    }

    protected String getHeaderTitle() {
        throw new AbstractMethodError();
    }

    //完成列表图片加载本地，存储库
    private void finishListUpdate(final String code, final boolean downloadSuccess) {
        // Posted to the UI thread because downloadImageList, its usual caller, runs on a worker
        // thread. downloadSuccess true means rows were still waiting at status 0, so it is
        // reported as not fully converted with finishFalg false; false reports success with
        // finishFalg true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadSuccess) {
                    finishBusiness(code, false, "列表更新完成,转换本地图片数据未全部转换完成.");
                } else {
                    finishBusiness(code, true, "列表更新完成,转换本地图片数据成功.");
                }
            }
        });
    }

    //设置所有业务的进度显示状态
    private void setAllProgressVisible(boolean visible) {
        // Finish is set to the opposite of progress, so each row shows only one of the two.
        for (UnlineBusinessListBean businessBean : businessList) {
            businessBean.setProgressVisible(visible);
            businessBean.setFinishVisible(!visible);
        }
    }

    //加载离线业务数据图片,根据业务数据分类
    private void loadOfflineImages(String businessType) {
        // Rereads this user's stored rows of one business type; Integer.parseInt throws if userId
        // is not numeric.
        List<UnlineBusiness> dataList = DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserId(businessType, Integer.parseInt(userId));
        if (dataList != null && dataList.size() > 0) {
            // Each type keeps its images under its own JSON keys in businessData, and a type not
            // listed here converts nothing. Every downloadImageList call ends in finishListUpdate,
            // so a business with several rows or lists posts several finish updates, and the last
            // one posted sets its row.
            switch (businessType) {
                case "offLineDeviceInventory"://设备盘点
                case "offLineAumaOrder"://Auma工单
                    for (UnlineBusiness unlineBusiness : dataList) {
                        downloadImageList(businessType, (List<Map<String, Object>>) JsonUtils.fromJson(unlineBusiness.getBusinessData(), Map.class).get("initImgList"));
                    }
                    break;
                case "offLineLubrOrder"://保养工单
                case "offLineCheckOrder"://巡检工单
                    for (UnlineBusiness unlineBusiness : dataList) {
                        Map dataObj = JsonUtils.fromJson(unlineBusiness.getBusinessData(), Map.class);
                        downloadImageList(businessType, (List<Map<String, Object>>) dataObj.get("imgList"));
                        downloadImageList(businessType, (List<Map<String, Object>>) dataObj.get("uploadFilesEntites"));
                    }
                    break;
                case "offLineExceptionHandling"://异常处理
                    for (UnlineBusiness unlineBusiness : dataList) {
                        downloadImageList(businessType, (List<Map<String, Object>>) JsonUtils.fromJson(unlineBusiness.getBusinessData(), Map.class).get("resource"));
                    }
                    break;
                case "offLineFaultHandling"://故障维修
                    for (UnlineBusiness unlineBusiness : dataList) {
                        Map dataObj = JsonUtils.fromJson(unlineBusiness.getBusinessData(), Map.class);
                        downloadImageList(businessType, (List<Map<String, Object>>) dataObj.get("beforeAttachmentImg"));
                        // Fault repairs also nest image lists inside each summary, so each
                        // summary's imgList is handled as a separate list.
                        List<Map<String, Object>> summarys = (List<Map<String, Object>>) dataObj.get("summarys");
                        if (summarys != null && summarys.size() > 0) {
                            for (Map<String, Object> summarysObj : summarys) {
                                downloadImageList(businessType, (List<Map<String, Object>>) summarysObj.get("imgList"));
                            }
                        }
                    }
                    break;
                case "offLineMaintainTaskExecution"://专业维护
                    // Only reached when the business table holds rows for this type; the images
                    // themselves are read from the detail table instead.
                    List<UnlineBusinessDetail> detailList = SPEPDaoUtils.getInstance().queryUnlineBusinessDetail(businessType, Integer.parseInt(userId));
                    if (detailList != null && detailList.size() > 0) {
                        for (UnlineBusinessDetail unlineBusinessDetail : detailList) {
                            downloadImageList(businessType, (List<Map<String, Object>>) JsonUtils.fromJson(unlineBusinessDetail.getDetail(), Map.class).get("imgList"));
                        }
                    }
                    break;
            }
        }
    }

    //获取离线菜单
    private void requestOfflineMenu() {
        // 142 is the request code onSuccess uses to recognise the menu reply.
        RetrofitUtil.getInstance(activity).getListOffLine(activity, 142, this);
    }

    //开始更新业务数据
    private void startUpdate() {
        // Called once the menu reply has filled businessList, since every step below loops over
        // that list.
        showUpdatingState();
        setAllProgressVisible(true);

        runUpdateSteps();
    }

    private void runUpdateSteps() {
        initNfc();
        requestBusinessData();
        // Runs right after the requests are sent, before any reply, so the rows show their
        // in-progress state.
        refreshAdapter();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        businessList = new ArrayList<>();

        easyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        easyRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new UnlineFuncAdapter(activity, businessList, this);

        // A transparent divider 0.5 dp high, converted to pixels for the screen density and not
        // drawn after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(R.color.transparent,
                DisplayUtils.dp2px(activity, 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setAdapter(adapter);

        // The menu request goes out only after businessList and the adapter exist, because its
        // reply appends to the list and starts the update.
        requestOfflineMenu();
    }

    //获取离线业务数据
    private void requestBusinessData() {
        // Sends one request per business, each answered in onSuccess or onError under
        // getRequestCode(code). Flags reset to not done, so checkUpdateFinished waits for every
        // reply.
        for (UnlineBusinessListBean businessBean : businessList) {
            // The row label shows the business's display name plus an updating suffix until
            // finishBusiness or the empty-result path replaces it.
            businessBean.setBusinessName(getDisplayName(businessBean.getCode()) + "列表更新中");
            // Keeps the visibility setAllProgressVisible just applied in startUpdate.
            businessBean.setFinishVisible(false);
            businessBean.setProgressVisible(true);
            businessBean.setUploadFileVisible(false);
            setDoneAndUploaded(businessBean.getCode(), false, false);
            // getListUrl picks each business's endpoint; the reply comes back with the same
            // request code, which onSuccess turns back into the code with getKeyByCode.
            RetrofitUtil.getInstance(activity).getUnlineData(activity, getRequestCode(businessBean.getCode()), getListUrl(businessBean.getCode()), this);
        }
    }

    //刷新数据
    private void refreshAdapter() {
        // Clears and re-adds the entries so the adapter shows changes made to the beans; the
        // worker-thread paths reach it through runOnUiThread.
        adapter.clear();
        adapter.addAll(businessList);
    }

    //显示更新状态
    private void showUpdatingState() {
        unLineTitleTv.setText("正在更新业务数据...");
        // Arguments are base update, back, updating and enter buttons: while updating, only the
        // updating button shows.
        setButtonVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
        updateDone = false;
    }

    //显示更新完成
    private void showUpdatedState() {
        // Stores the user id and the current millis joined by a comma under unline_update_time.
        PreferenceUtils.putPreference(activity, "unline_update_time", userId + "," + System.currentTimeMillis());
        unLineTitleTv.setText("离线业务数据 (" + CommonUtil.formatTimestamp(System.currentTimeMillis()) + ")");
        // Shows base update, back and enter again, and hides the updating button.
        setButtonVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        updateDone = true;
    }

    @OnClick({R.id.un_line_update_btn, R.id.un_line_base_update_btn, R.id.un_line_back_btn, R.id.un_line_in_btn})
    public void clickView(View v) {
        // Acts only when CommonUtil.isClickAllowed returns true.
        if (CommonUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.un_line_back_btn://返回
                    finish();
                    break;
                case R.id.un_line_base_update_btn://更新基础数据
                    startActivity(new Intent(activity, UnLineDataSyncActivity.class));
                    break;
                case R.id.un_line_update_btn://更新业务数据
                    showUpdatingState();
                    // Same reset as startUpdate, with progress shown and finish hidden on every
                    // row, before the requests go out again.
                    for (UnlineBusinessListBean businessBean : businessList) {
                        businessBean.setProgressVisible(true);
                        businessBean.setFinishVisible(false);
                    }
                    runUpdateSteps();
                    break;
                case R.id.un_line_in_btn://进入离线功能区
                    // Request code 200 is matched in onActivityResult, which reruns the update on
                    // return.
                    startActivityForResult(new Intent(activity, UnlineFuncActivity.class), 200);
                    break;
            }
        }
    }

    /**
     * Called after each business finishes, so it may run many times; the screen switches to its
     * finished state only once isAllDone agrees.
     */
    protected void checkUpdateFinished() {
        if (isAllDone()) {
            showUpdatedState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the function screen triggers a full refresh, with the same reset as
        // the update button.
        if (requestCode == 200) {
            //返回数据刷新界面
            showUpdatingState();
            for (UnlineBusinessListBean businessBean : businessList) {
                businessBean.setProgressVisible(true);
                businessBean.setFinishVisible(false);
            }
            runUpdateSteps();
        }
    }

    @Override
    public void onBackPressed() {
        // While an update runs the back key does nothing; the back button is hidden then too, but
        // the error and null-reply paths still call finish.
        if (updateDone) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        refreshAdapter(adapter);
        clearList(businessList);
        super.onDestroy();
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        // A failed request, menu or list, marks its business not done and closes the whole screen
        // rather than continuing with the other businesses.
        setDoneByCode(requestCode, false);
        ToastUtil.getInstance().showErrorToast(activity, "查询" + getDisplayName(getKeyByCode(requestCode)) + "数据异常:" + e.getMessage());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the label updates after returning from the sync screen; zero
        // means no base sync is recorded and is shown as 无更新.
        long preferTime = PreferenceUtils.getLongPreference(activity, "unline_base_time");
        unLineBaseUpdateTime.setText("最后更新时间:" + (preferTime == 0 ? "无更新" : CommonUtil.formatTimestamp(preferTime)));
        // A missing base sync, or a getMinutesSince result of 3 or more, opens
        // UnLineDataSyncActivity with request code 10 and asks the user to update base data.
        if (preferTime == 0 || CommonUtil.getMinutesSince(preferTime, 60 * 72) >= 3) {
            startActivityWithBundle(UnLineDataSyncActivity.class, null, 10);
            ToastUtil.getInstance().showToast(activity, "请更新基础数据!");
        }
    }

    @Override
    protected void setLightStatusBar(boolean isRequire) {
        // Passes true whatever the caller asks for.
        super.setLightStatusBar(true);
    }

    /**
     * 存储要转换的图片列表
     *
     * @param businessType 业务类型
     * @param logInfoList  图片数据
     */
    private void downloadImageList(final String businessType, List<Map<String, Object>> logInfoList) {
        // A null or empty list still ends in finishListUpdate(false), so the business is reported
        // done with the success message.
        if (logInfoList != null && logInfoList.size() > 0) {

            //存储图片数据
            for (Map<String, Object> temp : logInfoList) {
                // Entries without a fileUrl carry no image and are skipped; fileCode is the key
                // used to find an already stored row.
                if (!TextUtils.isEmpty((CharSequence) temp.get("fileUrl"))) {//获取fileUrl,有图片需要转换
                    final DownloadImageFileBean imageFileBean;


                    //查询本地是否已经存在转换图片数据
                    DownloadImageFileBean downloadImageFileBean = FileDaoUtils.getInstance().queryDownLoadImageFileByFileCode((String) temp.get("fileCode"));
                    // A fileCode already stored is skipped, unless it has no local path yet and
                    // did not fail with 404. In that case a rebuilt bean, with a fresh conversion,
                    // is inserted again.
                    if (downloadImageFileBean != null) {
                        if (downloadImageFileBean != null && TextUtils.isEmpty(downloadImageFileBean.getFileLocalPath()) && !"404".equals(downloadImageFileBean.getDownloadFail())) {
                            imageFileBean = buildDownloadBean(temp);
                            FileDaoUtils.getInstance().insertDownloadImageFileSign(imageFileBean);
                        }
                        continue;
                    }

                    //构建保存图片路径完整数据
                    imageFileBean = buildDownloadBean(temp);

                    //获取待转换图片保存到本地库,直到所有图片存储完成
                    FileDaoUtils.getInstance().insertDownloadImageFileSign(imageFileBean);

                }
            }

            //处理要转换的图片数据；转换后要立即存储到本地库
            List<DownloadImageFileBean> waitDownloadImageList = FileDaoUtils.getInstance().queryDownLoadImageFileByStatus(0);
            // The query is given only the status, not businessType, so this pass retries every
            // unconverted row, including rows from other businesses or earlier runs.
            if (waitDownloadImageList != null && waitDownloadImageList.size() > 0) {
                // Each waiting row is fetched again and saved with whatever status the new attempt
                // gives it.
                for (DownloadImageFileBean imageFileBean : waitDownloadImageList) {//轮询获取转换数据，然后更新保存本地
                    //转换图片
                    convertToBase64(imageFileBean, imageFileBean.getFileUrl(), imageFileBean.getFileType());

                    //保存转换结果
                    FileDaoUtils.getInstance().insertDownloadImageFileSign(imageFileBean);
                }
                // true here means rows were waiting before this pass, which finishListUpdate shows
                // as not fully converted even if this pass converted them all.
                finishListUpdate(businessType, true);
            } else {
                finishListUpdate(businessType, false);
            }
        } else {//没有图片数据需要处理
            App.logger.log("无图片需要转换");
            finishListUpdate(businessType, false);
        }
    }

    @Override
    protected void onInitData(Bundle data) {
        super.onInitData(data);

        // User id and server address come from preferences; the user row supplies the name and
        // department shown in the header.
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        User user = App.daoUtils.querySignData(String.valueOf(userId));
        ipAddress = PreferenceUtils.getStringPreference(activity, "ipAddress");

        unLineNowTimeTv.setText("当前时间: " + CommonUtil.formatTimestamp(System.currentTimeMillis()));
        unLineDeviceTimeTv.setText("设备时间: " + CommonUtil.formatTimestamp(System.currentTimeMillis()));
        unLineUserName.setText("当前用户: " + user.getName() + " (" + user.getDeptName() + ")");
        unLineTitleTv.setText("正在更新业务数据...");
        initRecyclerView();
    }

    /**
     * Updates every entry whose code matches, and an unknown code changes nothing; callers reach
     * it through runOnUiThread.
     */
    private void updateBusinessState(String code, String name, boolean progressVisible, boolean finishVisible, boolean uploadFileVisible) {
        for (UnlineBusinessListBean listBean : businessList) {
            if (listBean.getCode().equals(code)) {
                listBean.setBusinessName(name);
                listBean.setFinishVisible(finishVisible);
                listBean.setProgressVisible(progressVisible);
                listBean.setUploadFileVisible(uploadFileVisible);
            }
        }
    }

    @Override
    protected void onSuccess(int requestCode, final Object bean) {
        super.onSuccess(requestCode, bean);
        // Any request code other than 142 is a business list reply.
        if (requestCode == 142) {//离线功能模块获取
            if (bean == null) {
                ToastUtil.getInstance().showToast(activity, "获取离线功能菜单为空");
                finish();
                return;
            }

            // Menu rows are saved locally before filtering; only those isOfflineSupported accepts
            // become list entries, with all their flags starting false.
            List<UnlineModeBean> resultList = (List<UnlineModeBean>) ((BaseResponse) bean).data;
            App.logger.log("获取离线菜单列表:" + JsonUtils.toJson(resultList));
            if (resultList != null && resultList.size() > 0) {
                //存储数据
                BaseDataDaoUtils.getInstance().insertUnlineMode(resultList);

                for (UnlineModeBean menuBean : resultList) {
                    if (isOfflineSupported(menuBean)) {
                        businessList.add(new UnlineBusinessListBean(menuBean.getCode(), false, false, false, menuBean.getMenuOffLine()));
                    }
                }

                //开始请求数据
                startUpdate();
            } else {
                ToastUtil.getInstance().showToast(activity, "无离线功能菜单模块");
                finish();
            }
        } else {
            if (bean != null) {
                // Parsing, collecting and image fetching run on a new thread; screen changes go
                // back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<Map<String, Object>> result = (List<Map<String, Object>>) ((BaseResponse) bean).data;
                        final String code = getKeyByCode(requestCode);
                        final String name = getDisplayName(code);
                        parseBusinessImages(requestCode, result, code, name);
                    }
                }).start();
            } else {
                // A null list reply marks the business not done and closes the screen.
                setDoneByCode(requestCode, false);
                ToastUtil.getInstance().showToast(activity, "查询" + getDisplayName(getKeyByCode(requestCode)) + "接口返回结果为空!");
                finish();
            }
        }
    }

    private void parseBusinessImages(int requestCode, List<Map<String, Object>> result, final String code, final String name) {
        // A non-empty result is collected into image records and converted; an empty or null one
        // marks the business done and uploaded at once.
        if (result != null && result.size() > 0) {

            //解析业务数据
            List<Map<String, Object>> dataList = UnlineBusinessCollector.getInstance().collectByCode(requestCode, result, code, userId);

            // Marked done with the uploaded flag false; finishBusiness later sets that flag
            // through setUploadedByKey.
            setDoneAndUploaded(code, true, false);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress stays visible while the image conversion below runs on this worker
                    // thread.
                    updateBusinessState(code, name + "列表更新完成,准备转换本地图片数据。", true, false, false);
                }
            });

            convertImageList(code, dataList);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With nothing to convert, the business finishes here without going through
                    // finishBusiness.
                    setDoneAndUploaded(code, true, true);
                    updateBusinessState(code, "没有" + name + "工单数据。", false, true, false);

                    //刷新UI界面
                    refreshAdapter();

                    checkUpdateFinished();

                    App.logger.log("离线数据-没有查询到离线" + name + "数据!");
                }
            });
        }
    }

    /**
     * unlineUpdateBtn is never changed here, so it keeps its layout visibility.
     */
    private void setButtonVisibility(int baseUpdateBtnVisibility, int backBtnVisibility, int updateingBtnVisibility, int inBtnVisibility) {
        this.unLineBaseUpdateBtn.setVisibility(baseUpdateBtnVisibility);
        this.unLineBackBtn.setVisibility(backBtnVisibility);
        this.unLineUpdateingBtn.setVisibility(updateingBtnVisibility);
        this.unLineInBtn.setVisibility(inBtnVisibility);
    }


    /**
     * 保存图片数据到本地库，没有图片时直接完成该业务
     *
     * @param businessType 业务类型
     * @param logInfoList  图片数据
     */
    private void convertImageList(final String businessType, List<Map<String, Object>> logInfoList) {
        // A null record list from the collector finishes the business as uploaded; an empty one
        // reaches the same success message through downloadImageList.
        if (logInfoList != null) {
            downloadImageList(businessType, logInfoList);
        } else {
            App.logger.log("无图片需要转换");
            setUploadedByKey(businessType, true);
            finishListUpdate(businessType, false);
        }
    }

    /**
     * 构建保存图片Bean
     *
     * @param temp 图片路径对象
     */
    private DownloadImageFileBean buildDownloadBean(Map<String, Object> temp) {
        // The id is left null and every other field is copied from the image record.
        DownloadImageFileBean downloadImageFileBean = new DownloadImageFileBean();
        downloadImageFileBean.setId(null);
        // The record must hold id and fileSize as Double values, so 2048.0 becomes 2048; a missing
        // key or another number type makes this line throw.
        downloadImageFileBean.setFileId(((Double) temp.get("id")).intValue());
        downloadImageFileBean.setCode((String) temp.get("code"));
        downloadImageFileBean.setFileCode((String) temp.get("fileCode"));
        downloadImageFileBean.setFileName((String) temp.get("fileName"));
        downloadImageFileBean.setFileSize(((Double) temp.get("fileSize")).intValue());
        downloadImageFileBean.setFileType((String) temp.get("fileType"));
        downloadImageFileBean.setFileSuffix((String) temp.get("fileSuffix"));
        downloadImageFileBean.setFileUrl((String) temp.get("fileUrl"));
        // The image is fetched while building, so a new row is stored already converted unless the
        // fetch returned nothing.
        convertToBase64(downloadImageFileBean, (String) temp.get("fileUrl"), (String) temp.get("fileType"));
        return downloadImageFileBean;
    }


    /**
     * 转换httpUrl为base64路径
     *
     * @param imageFileBean 图片实体，可根据条件修改数据
     * @param fileUrl       文件访问路径
     * @param fileType      文件类型，拼接base64使用
     */
    private void convertToBase64(DownloadImageFileBean imageFileBean, String fileUrl, String fileType) {
        // The URL is ipAddress and fileUrl joined with nothing added in between.
        String localData = CommonUtil.urlImageToBase64(ipAddress + fileUrl);
        App.logger.log("转换图片路径:" + ipAddress + fileUrl + " ,base64 是否有值:" + localData.contains("/"));
        // The attempt time is stamped as a millis string on every outcome.
        imageFileBean.setDownloadTime(System.currentTimeMillis() + "");
        // Status 0 leaves the row for the status-0 retry query. "404" ends at status 1 with the
        // failure recorded and an empty local path. Any other non-empty result ends at status 1 with a
        // data URI.
        if (TextUtils.isEmpty(localData)) {
            imageFileBean.setDownloadFail(localData);
            imageFileBean.setDownloadStatus(0);
        } else {
            if (localData.equals("404")) {//图片路径访问失败
                imageFileBean.setDownloadFail(localData);
                imageFileBean.setFileLocalPath("");
                imageFileBean.setDownloadStatus(1);
            } else {
                // With fileType image/png and data ABC, the stored path is
                // data:image/png;base64,ABC.
                imageFileBean.setFileLocalPath("data:" + fileType + ";base64," + localData);
                imageFileBean.setDownloadStatus(1);
            }
        }
    }

    /**
     * 每一个业务请求数据和业务图片加载完成后需要处理的逻辑
     */
    private void finishBusiness(String code, boolean finishFalg, String result) {
        // finishFalg true shows the finish mark and hides the upload-file mark, and false does the
        // reverse; both clear progress, refresh the rows and check for overall completion.
        setUploadedByKey(code, finishFalg);
        updateBusinessState(code, getDisplayName(code) + result, false, finishFalg, !finishFalg);
        refreshAdapter();
        checkUpdateFinished();
    }

    @Override
    public void onFileChangeClick(View view, final UnlineBusinessListBean listBean) {
        if (CommonUtil.isClickAllowed()) {
            // Runs on a new thread because loadOfflineImages reads the database and fetches
            // images; its results come back through finishListUpdate on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadOfflineImages(listBean.getCode());
                }
            }).start();
        }
    }
}
