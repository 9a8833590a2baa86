/*
 * Uploads offline work to the server in two phases and shows each batch as a row in a list. First,
 * locally stored result images are sent in batches under request code 138, and the returned file
 * info is written back to the local records; this repeats until no pending file is found. Then one
 * thread per offline business mode uploads that mode's result batches, querying again after each
 * success until the query comes back empty. Per-mode enabled flags, set through setEnabled, track
 * which modes are done; once all are, local results and the isUnlineStart preference are cleared
 * and a self-closing success dialog finishes with RESULT_OK. Any failure shows a single exit
 * dialog.
 */
package com.obrizo.t6app.view.unline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendarix.library.DisplayUtils;
import com.rendarix.library.JsonUtils;
import com.rendarix.library.NetworkUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.bean.test.UnlineBusinessListBean;
import com.obrizo.t6app.bean.test.UnlineDataFileBackBean;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.utils.AMDaoUtils;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.FileUploadObserver;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.adapter.UnlineFuncAdapter;
import com.obrizo.t6app.view.unline.offline.OfflineDataBuilder;
import com.obrizo.t6app.view.unline.base.BaseUnlineCommonActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: UnLineBusinessResultActivity
 * @Description: 离线结果上传界面
 */
public class UnLineBusinessResultActivity extends BaseUnlineCommonActivity implements
    UnlineFuncAdapter.OnUnlineFuncClickListener {

  @BindView(R.id.easy_recycler_view)
  EasyRecyclerView easyRecyclerView; //离线功能列表

  /**
   * The IDs in these bindings must match the ones used in
   * UnLineBusinessResultActivity_ViewBinding.
   */
  @BindView(R.id.un_line_title_tv)
  TextView unLineTitleTv;         //标题

  @BindView(R.id.un_line_now_time_tv)
  TextView unLineNowTimeTv;      //当前时间

  @BindView(R.id.un_line_device_time_tv)
  TextView unLineDeviceTimeTv;     //设备时间

  @BindView(R.id.un_line_user_name)
  TextView unLineUserName;        //用户名称

  /**
   * Row beans are edited in place by updateBusinessItem or appended, then copied into the adapter
   * by refreshAdapter, so a change shows only after refreshAdapter runs.
   */
  private List<UnlineBusinessListBean> businessList = null; //离线业务更新列表
  private BaseArrayAdapter adapter = null; //适配器

  private CommonTxTDialog successDialog = null; //更新成功对话框
  private CommonTxTDialog exitDialog = null;    //离线结束更新

  /**
   * Counts timer ticks since the success dialog appeared. It is reset to 0 in showSuccessDialog,
   * and the dialog closes on the fourth tick.
   */
  private int countdownCount;                   //自动关闭倒计时
  private Timer countdownTimer;               //定时关闭

  private String userId;               //用户id

  /**
   * Holds the current file batch and is reassigned on every uploadPendingFiles call. Its size
   * gives the end of the range in the A_File progress labels.
   */
  private List<UploadFileBean> uploadFiles = new ArrayList<>();

  private void startUploadFiles() {

    uploadPendingFiles();

  } //开始上传离线文件数据


  /**
   * Sends the next batch of pending files and skips records whose local file no longer exists.
   * With no pending record, or no existing file, it moves on to the business-result phase.
   * saveUploadedFileInfo calls it again after each successful batch, so it loops until the query
   * returns nothing.
   */
  private void uploadPendingFiles() {
    List<File> files = new ArrayList<>();
    uploadFiles = FileDaoUtils.getInstance().queryUploadFileByStatus(defaultTotal);
    if (null != uploadFiles && uploadFiles.size() > 0) {
      // defaultTotal stays the full batch size and sets where the range labels start. For example,
      // progress 1 and total 20 start at 21; the end uses this batch's size.
      for (UploadFileBean uploadBean : uploadFiles) {
        File file = new File(uploadBean.getFileLocalPath());
        if (file.exists()) {
          files.add(file);
        } else {
          App.logger.log("离线-结果-图片路径:" + file.getAbsolutePath() + "," + "本地文件无法找到");
        }
      }
      // The progress row is added before the request so that the 138 success handler finds an
      // in-progress A_File row to update.
      if (files.size() > 0) {
        addUploadProgressItem(true);
        uploadFileList(files);
      } else {
        processUnlineModes();
      }
    } else {
      processUnlineModes();
    }
  }

  //没有待上传文件时,逐个离线业务类型查询并上传结果数据
  private void processUnlineModes() {
    App.logger.log("离线-结果-没有需要上传的图片文件!");
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        updateBusinessItem("A_File", "A_File 暂无离线文件业务数据上传", false, true);
        refreshAdapter();
      }
    });
    List<UnlineModeBean> modes = BaseDataDaoUtils.getInstance().queryUnLineMode();
    App.logger.log("获取离线菜单列表:" + JsonUtils.toJson(modes));
    if (null != modes && modes.size() > 0) {
      // All modes are disabled before any thread starts. isAllEnabled therefore cannot turn true
      // until every mode has re-enabled its own flag.
      for (UnlineModeBean mode : modes) {
        setEnabled(mode.getCode(), false);
      }
      // One thread per mode, since handleBusinessType queries stored results and builds requests;
      // each outcome returns through onRequestSuccess or onError.
      for (final UnlineModeBean mode : modes) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            handleBusinessType(mode.getCode());
          }
        }).start();
      }
    }
  }

  private void initList() {
    // businessList must exist before startUploadFiles runs, because addUploadProgressItem appends
    // to it.
    businessList = new ArrayList<>();
    easyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
    easyRecyclerView.setProgressView(R.layout.view_progress);
    adapter = new UnlineFuncAdapter(activity, businessList, this);
    // The divider is 0.5dp high with no side insets, and none is drawn after the last row.
    DividerDecoration divider = new DividerDecoration(R.color.main_line,
        DisplayUtils.dp2px(activity, 0.5f), 0, 0);
    divider.setDrawLastItem(false);
    easyRecyclerView.addItemDecoration(divider);
    easyRecyclerView.setRefreshing(false);
    easyRecyclerView.setAdapter(adapter);
    startUploadFiles();
  } //初始化离线功能列表数据

  @Override
  public void onFileChangeClick(View view, UnlineBusinessListBean data) {

  } //离线文件点击


  @Override
  protected void setLightStatusBar(boolean isLight) {
    super.setLightStatusBar(true);
  } //沉浸式状态栏

  protected String getHeaderTitle() {
    throw new AbstractMethodError();
  } //标题

  @Override
  protected int getLayoutId() {
    return R.layout.activity_unline_business_result;
  }

  @Override
  protected void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);

    // userid must hold a numeric string, since the result queries parse it with Integer.parseInt.
    // The stored user record for it must exist, as its name and department are read directly.
    userId = PreferenceUtils.getStringPreference(activity, "userid");
    User user = App.daoUtils.querySignData(String.valueOf(userId));
    // Both lines show the phone's clock at screen start; neither is updated afterwards.
    unLineNowTimeTv.setText("当前时间: " + CommonUtil.formatTimestamp(System.currentTimeMillis()));
    unLineDeviceTimeTv.setText("设备时间: " + CommonUtil.formatTimestamp(System.currentTimeMillis()));
    unLineUserName.setText("当前用户: " + user.getName() + " (" + user.getDeptName() + ")");
    unLineTitleTv.setText("离线业务数据上传中...");

    initList();
  } //上传离线业务-业务处理处理

  @Override
  protected void onRequestSuccess(int requestCode, Object response) {
    super.onRequestSuccess(requestCode, response);
    // Request code 138 marks the image batch upload. Every other code is a business-type
    // submission, which getKeyByCode maps back to its type key.
    if (requestCode != 138) {
      handleBusinessResponse(response, getBusinessCode(getKeyByCode(requestCode)),
          getProgress(getKeyByCode(requestCode)), getTotal(getKeyByCode(requestCode)),
          getKeyByCode(requestCode));
    } else {
      if (null != response) {
        BaseResponse<List<UnlineDataFileBackBean>> baseResponse = (BaseResponse<List<UnlineDataFileBackBean>>) response;
        final List<UnlineDataFileBackBean> files = baseResponse.data;
        // Example: defaultProgress 1, defaultTotal 20 and a 7-file batch give the label 21~27.
        int startIndex = defaultProgress * defaultTotal + 1;
        int endIndex = defaultProgress * defaultTotal + uploadFiles.size();
        updateBusinessItem("A_File", "A_File" + "离线文件业务数据" + startIndex + "~" + endIndex + "上传完成!",
            false, true);
        refreshAdapter();
        //保存上传完毕后返回的文件信息
        new Thread(new Runnable() {
          @Override
          public void run() {
            saveUploadedFileInfo(files);
          }
        }).start();
      } else {
        App.logger.log("离线-结果-上传离线图片业务数据失败!");
        showExitDialog();
      }
    }
  }


  /**
   * A code of 0 counts as success. The row is finished, the sent results are marked uploaded, and
   * the same type is queried again on a new thread for its next batch; any other code ends in the
   * exit dialog.
   */
  private void handleBusinessResponse(Object response, String key, int progress, int total,
      final String type) {
    if (((BaseResponse) response).code == 0) {
      // Example: progress 2 and total 5 give the label 11~15.
      int start = progress * total;
      int end = progress * total + total;
      updateBusinessItem(key, key + "离线业务处理数据" + (start + 1) + "~" + end + "上传完成",
          false, true);
      refreshAdapter();
      //更新离线结果数据为已上传
      markResultsUploaded(type);

      new Thread(new Runnable() {
        @Override
        public void run() {
          handleBusinessType(type);
        }
      }).start();
    } else {
      App.logger.log("离线-结果-上传离线业务结果数据失败!");
      showExitDialog();
    }
  }

  /**
   * Rebuilds the adapter from businessList so that in-place edits to row beans and new rows become
   * visible.
   */
  private void refreshAdapter() {
    adapter.clear();
    adapter.addAll(businessList);
  }

  /**
   * The task fires at once and then every second. Ticks 1 to 3 set the button to 3s, 2s and 1s,
   * and tick 4 closes the dialog and finishes with RESULT_OK, about three seconds after the start.
   */
  private void startCountdown(final CommonTxTDialog dialog) {

    if (null == countdownTimer) {
      countdownTimer = new Timer();
    }
    countdownTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        countdownCount += 1;

        if (countdownCount >= 4) {
          dialog.dismiss();
          cancelCountdown();
          setResult(RESULT_OK);
          finish();
        } else {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              TextView confirmTv = (TextView) dialog.findViewById(R.id.cdialog_confirm);
              confirmTv.setText("确定 (" + (4 - countdownCount) + "s)");
            }
          });
        }
      }
    }, 0, 1000);
  }

  /**
   * The timer is nulled because a cancelled java.util.Timer cannot schedule again; a later
   * startCountdown then makes a fresh one.
   */
  private void cancelCountdown() {
    if (null != countdownTimer) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }

  private void showSuccessDialog() {
    // Restarting at 0 makes the countdown begin at 3s each time the dialog is shown.
    countdownCount = 0;
    successDialog = new CommonTxTDialog(this, R.style.dialog,
        getResources().getString(R.string.upload_data_success),
        getResources().getString(R.string.unline_confirm),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (v.getId() == R.id.cdialog_confirm) {
              // The countdown is cancelled before finishing, so no later tick runs against the
              // closed dialog.
              cancelCountdown();
              setResult(RESULT_OK);
              successDialog.dismiss();
              finish();
            }
          }
        });
    if (!successDialog.isShowing()) {
      successDialog.show();
    }
    startCountdown(successDialog); //倒计时自动关闭对话框
  }

  private void showExitDialog() {
    // Only one exit dialog is ever made per activity. Several failing modes or batches may call
    // this, and every call after the first returns here.
    if (exitDialog != null) {
      return;
    }

    exitDialog = new CommonTxTDialog(this, R.style.dialog,
        getResources().getString(R.string.upload_data_failed),
        getResources().getString(R.string.unline_confirm),
        new View.OnClickListener() {

          @Override
          public void onClick(View clickedView) {
            if (clickedView.getId() == R.id.cdialog_confirm) {
              exitDialog.dismiss();
              finish();
            }
          }
        });

    // The isDestroyed check skips showing once the activity is gone. Its confirm button finishes
    // without setting a result.
    if (!exitDialog.isShowing() && !this.isDestroyed()) {
      exitDialog.show();
    }
  }

  @Override
  public void onError(int code, Throwable e) {
    super.onError(code, e);
    showExitDialog();
    if (code != 138) {
      App.logger.log(
          "离线-结果-上传" + getBusinessCode(getKeyByCode(code)) + "离线处理数据失败:" + e.getMessage());
    } else {
      App.logger.log("离线-结果-上传离线文件失败:" + e.getMessage());
    }
  }


  //处理上传的业务数据
  private void handleBusinessType(final String type) {
    // Chooses the next step for one mode from the batch query. Null means the query failed, an
    // empty list means this mode has nothing left, and a non-empty list is sent by
    // uploadBusinessData.
    int total = getTotal(type);
    List<UnlineResultBean> results = OfflineDataBuilder.getInstance()
        .queryUnlineResults(type, total, Integer.parseInt(userId));
    if (null == results) {
      setEnabled(type, false);
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtil.getInstance().showToast(activity, "查询离线处理结果异常!");
        }
      });
    } else if (results.size() == 0) {
      // An empty businessList means no row was added, so nothing was uploaded in this session.
      // With network, the mode counts as done and the screen closes with RESULT_OK once all modes
      // are done. Without network, the mode stays disabled and the screen closes with a toast.
      if (null == businessList || businessList.size() == 0) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
          setEnabled(type, true);
          if (isAllEnabled()) {
            PreferenceUtils.putPreference(activity, "isUnlineStart", false);
            App.logger.log("离线数据结果为空!");
            setResult(RESULT_OK);
            finish();
          }
        } else {
          setEnabled(type, false);
          if (!isAllEnabled()) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtil.getInstance().showToast(activity, "暂无离线业务处理数据上传,业务类型:" + type);
                finish();
              }
            });
          }
        }
      } else {
        // Otherwise this mode has finished uploading, so its stored results are deleted. The last
        // mode to finish also reloads config, clears result details and the isUnlineStart flag,
        // and shows the success dialog. Running on the UI thread makes these checks take turns
        // across the mode threads.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            App.logger.log("离线上传完成,业务类型:" + type);
            setEnabled(type, true);
            DeviceCheckDaoUtils.getInstance()
                .deleteUnlineResultAllData(type, Integer.parseInt(userId));
            if (isAllEnabled()) {
              loadConfig();
              AMDaoUtils.getInstance().deleteResultDetail();
              PreferenceUtils.putPreference(activity, "isUnlineStart", false);
              showSuccessDialog();
            }
          }
        });
      }
    } else {
      uploadBusinessData(type);
    }
  }

  //保存已上传完毕的文件数据
  private void saveUploadedFileInfo(List<UnlineDataFileBackBean> files) {
    // Each returned file is matched by name to a local record with status 0. It is saved with
    // status 1 and the server's url, id, code, size, suffix, type and time; names with no match
    // are only logged.
    if (null != files && files.size() > 0) {
      //更新上传成功的多文件
      for (UnlineDataFileBackBean fileBackBean : files) {
        UploadFileBean uploadBean = FileDaoUtils.getInstance()
            .querySignUploadFileData(fileBackBean.getName(), 0);
        if (null != uploadBean) {
          uploadBean.setFileUrl(fileBackBean.getUrl());
          uploadBean.setFileCode(fileBackBean.getCode());
          uploadBean.setFileId(fileBackBean.getId());
          uploadBean.setFileSize(fileBackBean.getSize());
          uploadBean.setFileSuffix(fileBackBean.getSuffix());
          uploadBean.setFileType(fileBackBean.getType());
          uploadBean.setUploadStatus(1);
          uploadBean.setUploadTime(fileBackBean.getCreateTime());
          FileDaoUtils.getInstance().uploadSignUploadFile(uploadBean);
        } else {
          App.logger.log(
              "离线-结果-多文件上传返回的图片文件名:" + fileBackBean.getName() + ",在本地数据库中没有找到!");
        }
      }
      // Advancing defaultProgress moves the label range on by one batch before the next batch is
      // queried. An empty or null reply ends in the exit dialog instead.
      defaultProgress += 1;
      uploadPendingFiles();
    } else {
      App.logger.log("离线-结果-上传离线图片业务数据失败!");
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showExitDialog();
        }
      });
    }
  }

  //提交上传的结果图片文件
  private void uploadFileList(List<File> files) {
    // Uploads the batch under request code 138. The final reply arrives in onRequestSuccess or
    // onError, while this observer only logs progress.
    RetrofitUtil.getInstance(activity)
        .uploadMultiFile(activity, 138, files,
            this, new FileUploadObserver<BaseResponse<List<UnlineDataFileBackBean>>>() {
              @Override
              public void onProgress(int progress) {
                App.logger.log("离线-结果-多文件上传进度:" + progress);
              }
            }, true);
  }

  /**
   * Adds an A_File row whose code ends with defaultProgress. Example: the first 7-file batch with
   * defaultTotal 20 is labelled 1~7.
   */
  private void addUploadProgressItem(boolean isProgress) {
    businessList.add(new UnlineBusinessListBean("A_File" + defaultProgress, isProgress,
        !isProgress, false,
        "A_File" + "离线文件业务数据" + (defaultProgress * defaultTotal + 1) + "~" + (
            defaultProgress * defaultTotal + uploadFiles.size()) + "上传中"));
  }

  /**
   * Queries with the same type, total and user as uploadBusinessData. Each row found is stamped
   * with status 1 and the current epoch milliseconds as a string.
   */
  private void markResultsUploaded(String type) {
    int total = getTotal(type);
    List<UnlineResultBean> results = OfflineDataBuilder.getInstance()
        .queryUnlineResults(type, total, Integer.parseInt(userId));
    if (null != results && results.size() > 0) {
      for (UnlineResultBean result : results) {
        result.setUploadStatus(1);
        result.setUploadTime(String.valueOf(System.currentTimeMillis()));
        DeviceCheckDaoUtils.getInstance().updateUnlineResultDataSign(result);
      }
    }
  }

  //提交业务数据
  private void uploadBusinessData(final String type) {
    List<UnlineResultBean> results = OfflineDataBuilder.getInstance()
        .queryUnlineResults(type, getTotal(type), Integer.parseInt(userId));
    // The total is narrowed to the rows actually found, and later labels and markResultsUploaded
    // read this value. Example: 3 rows found against a total of 10 set it to 3, so progress 4 is
    // labelled 13~15.
    setTotal(type, results.size());
    Map<String, Object> map = OfflineDataBuilder.getInstance()
        .buildOfflineData(type, getTotal(type), userId);
    // With an empty map nothing is sent and no row is added for this type.
    if (!map.isEmpty()) {
      App.logger.log("离线-结果获取到的离线数据文件信息");
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          businessList.add(new UnlineBusinessListBean(getBusinessCode(type) + getProgress(type), true,
              false, false,
              getDisplayName(type) + "离线数据:" + (getProgress(type) * getTotal(type) + 1)
                  + "~" + (getProgress(type) * getTotal(type) + getTotal(type)) + "上传中"));
          //更新列表[json不为空才更新列表]
          refreshAdapter();
        }
      });
      String jsonMap = JsonUtils.toJson(map);
      App.logger.log("离线-业务类型:" + type + ",获取的参数:" + jsonMap);
      RetrofitUtil.getInstance(activity)
          .submitUnlineData(activity, getRequestCode(type), getSubmitUrl(type), jsonMap, this);
    }
  }

  /**
   * Updates the first row whose code contains parent and still shows progress. Each finished batch
   * hides its progress, so the next call matches that type's next in-progress row; with no match
   * nothing changes.
   */
  private void updateBusinessItem(String parent, String businessName, boolean isProgress,
      boolean isFinish) {
    if (null != businessList && businessList.size() != 0) {
      for (UnlineBusinessListBean businessBean : businessList) {
        String code = businessBean.getCode();
        if (code.contains(parent) && businessBean.isProgressVisible()) {
          businessBean.setBusinessName(businessName);
          businessBean.setProgressVisible(isProgress);
          businessBean.setFinishVisible(isFinish);
          break;
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
  }

  @Override
  protected void onDestroy() {
    // The timer is stopped first so that a pending tick cannot finish the activity or touch the
    // dialog after destruction.
    cancelCountdown();
    clearList(businessList);
    refreshAdapter(adapter);
    if (null != successDialog) {
      successDialog = null;
    }
    if (null != exitDialog) {
      exitDialog = null;
    }
    super.onDestroy();
  }
}
