/*
 * Settings screen that sends taps on its rows to other screens, clears the image cache, and runs
 * the logout and account-cancel flows. Logout and cancel go out as network requests tagged with
 * the codes 102 and 168. Their replies return through onSuccess or onError, which switch on the
 * same codes. A successful logout, a failed logout and a successful cancel all end in initNfc,
 * which wipes stored files, stops push, returns RESULT_OK to the caller and closes the screen. The
 * user id read in onInitData is shared with the cancel dialog's click handler.
 */
package com.obrizo.t6app.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.dialog.CommonDialog;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.MsgSubScribe.MsgSubscribeActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseToolBarAty {

    /**
     * Filled by the generated binding class before the click handlers can run, and set back to
     * null by its unbind.
     */
    @BindView(R.id.item_title_tv)
    TextView itemTitleTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.catch_size_tv)
    TextView catchSizeTv;

    /**
     * Read once in onInitData and sent with request 168 when the cancel dialog's confirm button is
     * pressed.
     */
    private String userId;
    /**
     * Built on the first cancel tap that has a user id, then reused for every later tap.
     */
    private CommonDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // If this preference is empty, the cancel-account tap shows nothing.
        userId = PreferenceUtils.getStringPreference(activity, "userid");
    }

    @Override
    protected void onViewReady(boolean isRefresh) {
        // Passes true to the parent whatever value arrives.
        super.onViewReady(true);
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.setting);
    }

    /**
     * Handles failures for the two request codes sent from viewClick. A failed logout (102) still
     * signs the user out locally through initNfc. A failed cancel (168) only shows an error toast
     * and keeps the screen open. Other codes reach only the parent.
     */
    @Override
    public void onError(int apiCode, Throwable throwable) {
        super.onError(apiCode, throwable);
        switch (apiCode) {
            case 102: {
                App.logger.log("登录退出接口调用失败，强制退出");
                initNfc();
                break;
            }
            case 168: {
                ToastUtil.getInstance().showErrorToast(activity, "注销账号失败");
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App.updateAvailable is checked again on each resume, so the marker changes after
        // returning from another screen that changed the flag.
        if (App.updateAvailable) {
            versionTv.setVisibility(View.VISIBLE);
        } else {
            versionTv.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.toolbar_back, R.id.subscribe_view, R.id.clear_cache_view, R.id.version_update_view,
            R.id.logout_view, R.id.cancel_account_view, R.id.sign_name_view
    })
    public void viewClick(View view) {
        if (CommonUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.toolbar_back: {
                    finish();
                    break;
                }
                case R.id.subscribe_view: {
                    // Opens the subscription screen for a result under request code 101.
                    startActivityWithBundle(MsgSubscribeActivity.class, null, 101);
                    break;
                }
                case R.id.clear_cache_view: {
                    // Only the Glide cache is cleared here; the stored picture and web directories
                    // are removed only by loadConfig on logout or cancel.
                    CommonUtil.clearGlideCache(activity);
                    ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.clear_success));
                    break;
                }
                case R.id.version_update_view: {
                    startActivity(new Intent(activity, VersionUpdateActivity.class));
                    break;
                }
                case R.id.logout_view: {
                    // When App.firmCode is 4, logout is local with no server call: files are
                    // cleared and RESULT_OK is returned, but push is not stopped as it is in
                    // initNfc.
                    if (App.firmCode == 4) {
                        loadConfig();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The reply comes back through onSuccess or onError with apiCode 102, so
                        // the code here must match those switches.
                        RetrofitUtil.getInstance(activity).logout(activity, 102, this);
                    }
                    break;
                }
                case R.id.cancel_account_view: {
                    if (confirmDialog == null && !TextUtils.isEmpty(userId)) {
                        String message = "您确定要注销您的账号吗？";
                        confirmDialog = new CommonDialog(activity, R.style.dialog_common,
                                message, "确定", 0, v -> {
                            // Only the confirm button sends request 168; any other button id in
                            // the dialog does nothing here.
                            if (v.getId() == R.id.dialog_confirm_button) {
                                RetrofitUtil.getInstance(activity).cancelUser(activity, 168, userId, this);
                            }
                        });
                    }
                    // no dialog is created while the user id is empty
                    if (confirmDialog != null) {
                        confirmDialog.show();
                    }
                    break;
                }
                case R.id.sign_name_view: {
                    startActivity(new Intent(activity, SignNameShowActivity.class));
                    break;
                }
            }
        }
    }

    @Override
    protected void onSuccess(int apiCode, Object bean) {
        // Handles replies for codes 102 and 168. A null body or a non-zero code shows a toast and
        // leaves the user signed in, while code 0 runs initNfc. For 168, a non-empty server msg
        // replaces the default failure text.
        super.onSuccess(apiCode, bean);
        switch (apiCode) {
            case 102: {
                BaseResponse response = (BaseResponse) bean;
                if (response != null) {
                    if (response.code == 0) {
                        App.logger.log("登录退出接口退出成功");
                        initNfc();
                    } else {
                        ToastUtil.getInstance().showToast(activity, "退出失败!信息:" + response.msg);
                    }
                } else {
                    ToastUtil.getInstance().showToast(activity, "退出接口,后台返回为空!");
                }
                break;
            }
            case 168: {
                BaseResponse response = (BaseResponse) bean;
                if (response != null) {
                    if (response.code == 0) {
                        App.logger.log("注销账号成功");
                        ToastUtil.getInstance().showToast(activity, "注销账号成功");
                        initNfc();
                    } else {
                        String msg = "注销账号失败";
                        if (!TextUtils.isEmpty(response.msg)) {
                            msg = response.msg;
                        }
                        ToastUtil.getInstance().showErrorToast(activity, msg);
                    }
                } else {
                    ToastUtil.getInstance().showErrorToast(activity, "注销账号失败");
                }
                break;
            }
        }
    }

    /**
     * Shared sign-out tail: it clears local files, stops push, and sets RESULT_OK before finishing
     * so the caller receives that result.
     */
    private void initNfc() {
        loadConfig();
        App.stopPush();
        setResult(RESULT_OK);
        finish();
    }

    private void loadConfig() {
        // Deletes the Picture, t6/web and t6/dist directories under the app storage dir, clears
        // Glide's cache, and resets the stored web_version_code to 1.
        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(activity) + "/Picture");
        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(activity) + "/t6/web");
        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(activity) + "/t6/dist");
        CommonUtil.clearGlideCache(activity);
        PreferenceUtils.putPreference(activity, "web_version_code", 1);
    }
}
