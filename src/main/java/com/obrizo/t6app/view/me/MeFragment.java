/*
 * Runs the personal page: it shows the signed-in user's badge, routes each menu entry, swaps the
 * avatar and handles logout. initViews must run before any click, because it builds the HTTP
 * client from the stored token and address, loads currentUser from the local database and fills
 * the badge. Changing the avatar goes clickView → requestPhotoPermissions → showPhotoDialog →
 * camera or gallery → onActivityResult (codes 2 and 4) → uploadPhoto, whose server update (request
 * id 110) finishes in onSuccess. Logout with firmCode 4 clears caches and exits locally. Otherwise
 * it calls the server with request id 102, and both onSuccess and onError end in logoutLocally.
 */
package com.obrizo.t6app.view.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseHttpFragment;
import com.obrizo.t6app.bean.UserPhotoBean;
import com.obrizo.t6app.dialog.SelectDialog;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.network.UploadingFileCallBack;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.UnLineBusinessDataActivity;
import com.obrizo.t6app.view.unline.UnLineDataSyncActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tamic.novate.Novate;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 个人模块主页
 */

public class MeFragment extends BaseHttpFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Created in initViews and set to null in onDestroyView; openCamera, openGallery, the gallery
     * branch of onActivityResult and uploadPhoto all read it.
     */
    private PhotoUtils uploadHelper = null;
    /**
     * The stored server address; photo paths are appended to it directly, with no separator added,
     * to form image URLs.
     */
    private String serverAddress;
    private Novate httpClient;
    /**
     * Set to this fragment in initViews so the upload callback in uploadPhoto can pass it as the
     * listener for the photo update request.
     */
    private SubscriberOnNextListener subscriberListener;
    /**
     * Written when an upload completes and read again when request 110 succeeds, so it must still
     * hold that upload's result at that point.
     */
    private UserPhotoBean uploadedPhoto;
    private SelectDialog selectDialog;
    /**
     * Null when the local database has no record for the stored user id; showUserInfo is only
     * called when it is non-null.
     */
    private User currentUser;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userCode)
    TextView userCode;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.myWorkToday)
    RadioButton myWorkToday;
    @BindView(R.id.myWorkWeek)
    RadioButton myWorkWeek;
    @BindView(R.id.myWorkMonth)
    RadioButton myWorkMonth;
    @BindView(R.id.myWorkRadioGroup)
    RadioGroup myWorkRadioGroup;
    @BindView(R.id.myUnlineBaseTxt)
    TextView myUnlineBaseTxt;
    @BindView(R.id.rlUnline)
    RelativeLayout rlUnline;
    @BindView(R.id.rlUnlineBase)
    RelativeLayout rlUnlineBase;

    /**
     * Request codes passed to startActivityWithBundle come back in onActivityResult, where only
     * 102 has a case. So a RESULT_OK from the change-password or settings screen logs the user
     * out, while codes 103 to 107 have no effect there.
     */
    @OnClick({R.id.changePsw, R.id.setting, R.id.help, R.id.userIcon, R.id.personInfo, R.id.about,
            R.id.tool, R.id.agreement, R.id.policy, R.id.feedback, R.id.logout, R.id.rlUnline,R.id.rlUnlineBase})
    public void clickView(View view) {
        // Drops the click entirely when CommonUtil.isClickAllowed reports false.
        if (!CommonUtil.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.changePsw: //修改密码
                Bundle bundle = new Bundle();
                // currentUser is loaded by initViews from the local database using the stored user
                // id; without it the screen opens with an empty code.
                bundle.putString("code", currentUser != null ? currentUser.getCode() : "");
                // Uses request code 102, so finishing this screen with RESULT_OK triggers
                // CommonUtil.logout in onActivityResult.
                startActivityWithBundle(ChangePswActivity.class, bundle, 102);
                break;
            case R.id.setting: //设置
                startActivityWithBundle(SettingActivity.class, null, 102);
                break;
            case R.id.help: //帮助
                ToastUtil.getInstance().showShort(activity, getResources().getString(R.string.help));
                break;
            case R.id.personInfo: //个人资料
                startActivityWithBundle(PersonInfoActivity.class, null, 103);
                break;
            case R.id.about: //关于
                startActivityWithBundle(AboutActivity.class, null, 104);
                break;

            case R.id.tool: //附加工具
                startActivityWithBundle(ToolActivity.class, null, 105);
                break;
            case R.id.policy://隐私政策
                // Policy and agreement open the same activity with the same code 106; only the
                // "type" extra tells them apart.
                Bundle bundle_1 = new Bundle();
                bundle_1.putString("type", "policy");
                startActivityWithBundle(AgreementActivity.class, bundle_1, 106);
                break;
            case R.id.agreement://用户协议
                Bundle bundle_2 = new Bundle();
                bundle_2.putString("type", "agreement");
                startActivityWithBundle(AgreementActivity.class, bundle_2, 106);
                break;
            case R.id.userIcon://用户头像
                // The selection dialog opens only from the permission grant callback, never
                // directly from this click.
                requestPhotoPermissions();
                break;
            case R.id.feedback://意见反馈
                startActivityWithBundle(FeedBackActivity.class, null, 107);
                break;
            case R.id.logout://退出
                //firmCode为4时不调用退出接口
                if (App.firmCode == 4) {
                    // Only this branch clears cached files; the server-logout path reaches
                    // logoutLocally without calling clearCacheFiles.
                    clearCacheFiles();
                    logoutLocally();//本地直接退出
                } else {
                    //其他情况调用退出接口
                    RetrofitUtil.getInstance(activity).logout(activity, 102, this);
                }
                // Request id 102 sends the reply to onSuccess or onError below, and both call
                // logoutLocally, so the user is signed out either way.
                break;
            case R.id.rlUnline://离线业务数据
                startActivity(new Intent(activity, UnLineBusinessDataActivity.class));
                break;

            case R.id.rlUnlineBase://离线基础数据同步
                startActivity(new Intent(activity, UnLineDataSyncActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Request code 102 here is the activity result from the screens started in clickView, a
        // separate channel from network request id 102.
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102: //退出登录
                    CommonUtil.logout(activity);
                    break;
                case 2: //拍照

                    // The camera branch takes its file path from the static PhotoUtils.photoPath,
                    // not from the returned intent.
                    uploadPhoto(PhotoUtils.photoPath);

                    break;
                case 4: //相册中获取
                    // A null intent or a null Uri is ignored with no message; only a Uri that
                    // cannot be resolved to a path shows the error toast.
                    if (intent != null) {
                        Uri data1 = intent.getData();
                        if (data1 != null) {
                            String path = uploadHelper.getPathFromUri(getActivity(), data1);
                            if (path == null) {
                                ToastUtil.getInstance().showShort(activity, getResources().getString(R.string.getpicerror));
                            } else {
                                uploadPhoto(path);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Leaves exactly one tab highlighted. For example, checking week underlines it in baseColor
     * and returns today and month to the plain default color.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.myWorkToday: //今天
                highlightTab(myWorkToday);
                resetTabStyle(myWorkWeek);
                resetTabStyle(myWorkMonth);
                break;
            case R.id.myWorkWeek: //本周
                resetTabStyle(myWorkToday);
                highlightTab(myWorkWeek);
                resetTabStyle(myWorkMonth);
                break;
            case R.id.myWorkMonth: //本月
                resetTabStyle(myWorkToday);
                resetTabStyle(myWorkWeek);
                highlightTab(myWorkMonth);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews creates a new helper when the view is rebuilt.
        if (uploadHelper != null) {
            uploadHelper = null;
        }
        if (selectDialog != null) {
            // Dismissed and dropped so the next view builds a new dialog instead of reusing one
            // from the destroyed view.
            selectDialog.dismiss();
            selectDialog = null;
        }
    }

    @Override
    public void onError(int requestId, Throwable throwable) {
        super.onError(requestId, throwable);
        // Only the logout request gets extra handling; a failed photo update (110) goes to the
        // base handling alone.
        if (requestId == 102) {//若退出接口调用失败，则强制退出
            App.logger.log("登录退出接口调用失败，强制退出");
            logoutLocally();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a sync timestamp saved by another screen appears on return.
        // A value of 0 shows the bare label; any other value adds the formatted time in
        // parentheses.
        long unline_base_time = PreferenceUtils.getLongPreference(activity, "unline_base_time");
        myUnlineBaseTxt.setText(unline_base_time == 0 ? "离线基础数据" : "离线基础数据" + "(" + CommonUtil.formatTimestamp(unline_base_time) + ")");

    }


    /**
     * 请求相机和读写存储卡权限
     */
    private void requestPhotoPermissions() {
        // Asks for camera plus read and write storage together. showPhotoDialog runs from
        // onGranted, and onDenied maps each denied name to its own long toast.
        Acp acp = Acp.getInstance(getActivity());
        AcpOptions.Builder builder = new AcpOptions.Builder();
        builder.setPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE");
        AcpOptions acpRequest = builder.build();
        acp.request(acpRequest, new AcpListener() {
            @Override
            public void onGranted() {
                showPhotoDialog();
            }

            @Override
            public void onDenied(List<String> list) {
                if (list == null || list.size() < 0) return;
                // Each denied entry is checked against all three names, so denying both camera and
                // write storage produces two toasts.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals("android.permission.CAMERA")) {
                        ToastUtil.getInstance().showLong(activity, getResources().getString(R.string.denied_camera));
                    }
                    if (list.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        ToastUtil.getInstance().showLong(activity, getResources().getString(R.string.denied_external_storage));
                    }
                    if (list.get(i).equals("android.permission.READ_EXTERNAL_STORAGE")) {
                        ToastUtil.getInstance().showLong(activity, getResources().getString(R.string.denied_read_external_storage));
                    }
                }
            }
        });
    }

    /**
     * 退出后清除手机缓存 (web相关文件、glide缓存)，并恢复WEB字段版本为1
     */
    private void clearCacheFiles() {
        // Removes the picture, web and dist folders under the app storage directory, clears the
        // Glide cache, and sets web_version_code back to 1.
        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(activity) + "/Picture"); //图片目录
        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(activity) + "/t6/web");  //web目录
        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(activity) + "/t6/dist"); //dist目录
        CommonUtil.clearGlideCache(activity);  //glide的缓存数据
        PreferenceUtils.putPreference(activity, "web_version_code", 1); //web版本重置
    }

    /**
     * 直接退出系统
     */
    private void logoutLocally() {
        // Push is stopped before the shared CommonUtil.logout runs.
        App.stopPush(); //停止推送
        CommonUtil.logout(activity);
    }

    /**
     * 显示选择头像弹框
     */
    private void showPhotoDialog() {
        // The dialog is built once and reused for later taps until onDestroyView drops it.
        if (selectDialog == null)
            selectDialog = new SelectDialog(getActivity(), false, R.style.MyDialog, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {

                        case R.id.btn_take_photo: //拍照
                            // The picker is launched before the dialog is dismissed; its result
                            // returns to this fragment through onActivityResult.
                            openCamera();
                            selectDialog.dismiss();
                            break;
                        case R.id.btn_pick_photo: //本地相册
                            openGallery();
                            selectDialog.dismiss();
                            break;
                        case R.id.btn_cancel: //取消
                            selectDialog.dismiss();
                            break;
                    }
                }
            });
        selectDialog.show();
    }


    /**
     * 打开相机
     */
    private void openCamera() {
        // Passes this fragment, so the capture result is delivered to onActivityResult here.
        uploadHelper.capturePhoto(this, activity);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Relies on uploadHelper created in initViews; the chosen image comes back through
        // onActivityResult.
        uploadHelper.openGallery(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void updateBackButton(boolean show) {
        // Ignores the requested value and always passes false.
        super.updateBackButton(false);
    }

    /**
     * 今天-本周-本月默认样式（P）
     *
     * @param v
     */
    private void resetTabStyle(RadioButton v) {
        // Setting the flags to 0 clears every paint flag, not only the underline; anti-aliasing is
        // then switched off explicitly as well.
        v.getPaint().setFlags(0);//取消设置的的划线
        v.getPaint().setAntiAlias(false);//取消设置的抗锯齿
        v.setTextColor(getResources().getColor(R.color.defaultItemColor));
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The order matters: the offline rows are set, then the HTTP client is built, then the
        // user is loaded and shown, and the radio listener is attached last.
        subscriberListener = this;
        //设置离线入口显示
        updateOfflineVisibility(App.getFirmCode());

        String token = PreferenceUtils.getStringPreference(activity, "token");
        String ipAddress = PreferenceUtils.getStringPreference(activity, "ipAddress");

        Map<String, String> headers = new HashMap<>();
        // Every request from httpClient carries the stored token in this header. The base URL is
        // the stored address with "/api/" appended, so an address X gives X/api/.
        headers.put("X-Auth0-Token", token);
        Novate.Builder builder = new Novate.Builder(activity);
        builder.addHeader(headers);
        builder.baseUrl(ipAddress + "/api/");

        httpClient = builder.build();

        uploadHelper = new PhotoUtils();
        serverAddress = ipAddress;
        //用户信息-本地数据
        String userid = PreferenceUtils.getStringPreference(activity, "userid");
        // The user id stored in preferences selects the local record shown on the badge and sent
        // with the photo update.
        currentUser = App.daoUtils.querySignData(String.valueOf(userid));
        //为控件赋值
        if (currentUser != null) {
            showUserInfo(currentUser);
        }
        myWorkRadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * 为工牌上的控件赋值
     *
     * @param currentUser
     */
    private void showUserInfo(User currentUser) {
        //重置文字样式
        myWorkToday.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Today starts underlined and the other two start plain, all anti-aliased. Text colors are
        // not changed here; only onCheckedChanged sets them.
        myWorkToday.getPaint().setAntiAlias(true);
        myWorkWeek.getPaint().setFlags(0);//取消设置的的划线
        myWorkWeek.getPaint().setAntiAlias(true);
        myWorkMonth.getPaint().setFlags(0);//取消设置的的划线
        myWorkMonth.getPaint().setAntiAlias(true);

        // An empty photo path shows the default icon. Otherwise the path is appended to
        // serverAddress, and the default icon serves as the placeholder.
        if (TextUtils.isEmpty(currentUser.getPhoto())) {
            userIcon.setImageResource(R.mipmap.user_default_icon);
        } else {
            CommonUtil.loadImageWithPlaceholder(activity, serverAddress + currentUser.getPhoto(), userIcon, R.mipmap.user_default_icon);
        }
        userName.setText(TextUtils.isEmpty(currentUser.getName()) ? "" : currentUser.getName());
        userCode.setText(TextUtils.isEmpty(currentUser.getCode()) ? "" : "(" + currentUser.getCode() + ")");

        // The four branches cover both fields empty (blank), only one present (that one alone), or
        // both present. For example, dept Sales and position Lead give "Sales | Lead".
        if (TextUtils.isEmpty(currentUser.getPosition()) && TextUtils.isEmpty(currentUser.getDeptName())) {
            userJob.setText("");
        } else if (TextUtils.isEmpty(currentUser.getPosition()) && !TextUtils.isEmpty(currentUser.getDeptName())) {
            userJob.setText(currentUser.getDeptName());

        } else if (!TextUtils.isEmpty(currentUser.getPosition()) && TextUtils.isEmpty(currentUser.getDeptName())) {
            userJob.setText(currentUser.getPosition());
        } else {
            userJob.setText(currentUser.getDeptName() + " | " + currentUser.getPosition());
        }
    }

    /**
     * 设置离线业务的显示情况
     *
     * @param firmCode
     */
    private void updateOfflineVisibility(int firmCode) {
        // Both offline rows are shown together when firmCode is 4 or the enableOfflineMode
        // preference is exactly "1"; otherwise both are hidden.
        String enableOfflineMode = PreferenceUtils.getStringPreference(activity, "enableOfflineMode");
        boolean equals = Objects.equals(enableOfflineMode, "1");
        if (Objects.equals(firmCode, 4) || equals) {
            rlUnline.setVisibility(View.VISIBLE);
            rlUnlineBase.setVisibility(View.VISIBLE);
        } else {
            rlUnline.setVisibility(View.GONE);
            rlUnlineBase.setVisibility(View.GONE);
        }
    }

    /**
     * 今天-本周-本月的设置样式（U）
     *
     * @param v
     */
    private void highlightTab(RadioButton v) {
        // Mirrors resetTabStyle: underline and anti-aliasing on, with text in baseColor.
        v.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        v.getPaint().setAntiAlias(true);
        v.setTextColor(getResources().getColor(R.color.baseColor));
    }


    /**
     * 压缩上传头像,并请求接口
     *
     * @param path
     */
    private void uploadPhoto(String path) {
        // Compresses the file, then uploads it through httpClient (which carries the token
        // header), parses the returned photo URL and sends it to the user record as request 110. A
        // compression failure shows only a toast.
        uploadHelper.compressImageFile(activity, null, null, path, new PhotoUtils.PhotoCallback() {
            @Override
            public void onSuccess(final File file) {
                // The upload is started from the UI thread via runOnUiThread.
                MeFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //上传头像
                        CommonUtil.uploadFile(activity, file, httpClient, new UploadingFileCallBack() {
                            @Override
                            public void onCompleted(String str) {
                                // An empty reply ends the flow with no message and no update
                                // request.
                                if (!TextUtils.isEmpty(str)) {
                                    BaseResponse baseResponse = com.rendarix.library.JsonUtils.fromJson(str, BaseResponse.class);
                                    // The generic data field is turned back into JSON and parsed
                                    // again to obtain a UserPhotoBean.
                                    String bean1 = com.rendarix.library.JsonUtils.toJson(baseResponse.data);
                                    uploadedPhoto = com.rendarix.library.JsonUtils.fromJson(bean1, UserPhotoBean.class);
                                    if (uploadedPhoto == null) {
                                        ToastUtil.getInstance().showShort(activity, "头像上传失败!");
                                        return;
                                    }
                                    // Sends the user id and new URL; the reply reaches onSuccess
                                    // with id 110, which then reads uploadedPhoto.
                                    RetrofitUtil.getInstance(activity).updatePhoto(activity, 110, String.valueOf(currentUser.getId()), uploadedPhoto.getUrl(), subscriberListener);
                                }
                            }

                            @Override
                            public void onProgress(Object tag, int percent, long total, boolean isUploading) {

                            }

                            @Override
                            public void onError(com.tamic.novate.Throwable throwable) {
                                ToastUtil.getInstance().showShort(activity, "头像上传失败!");
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String error) {
                ToastUtil.getInstance().showShort(activity, getResources().getString(R.string.getcompresserror));
            }
        });


    }

    @Override
    protected void onSuccess(int requestId, Object response) {
        super.onSuccess(requestId, response);
        switch (requestId) {
            case 102://退出
                BaseResponse resp2 = (BaseResponse) response;
                if (resp2 != null) {
                    if (resp2.code == 0) {
                        App.logger.log("登录退出接口退出成功");
                    } else {
                        ToastUtil.getInstance().showShort(activity, "退出失败!信息:" + resp2.msg);
                    }
                } else {
                    ToastUtil.getInstance().showShort(activity, "退出接口,后台返回为空!");
                }
                logoutLocally();
                break;
            case 110: //上传头像后的请求
                //重新为控件赋值
                CommonUtil.loadImageWithPlaceholder(activity, serverAddress + uploadedPhoto.getUrl(), userIcon, R.mipmap.user_default_icon);
                currentUser.setPhoto(uploadedPhoto.getUrl());
                App.daoUtils.updateUserData(currentUser);
                break;
        }
    }
}
