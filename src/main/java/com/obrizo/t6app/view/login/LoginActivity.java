/*
 * Runs the login screen, which offers two tabs: account and password, or mobile number and SMS
 * code. On start it restores the saved account, loads server addresses and cached flags from
 * preferences, and requests the system configuration (request 121); that response drives the
 * agreement dialog, password auto-fill and the image captcha. Either login tab builds a JSON body
 * in buildLoginJson and sends request 101. Its success saves the token and flags, then requests
 * user info (103), whose success stores the user and opens the main screen. Login refusals arrive
 * in onLoginResponse, and actions that need protocol consent go through showAgreementDialog, which
 * replays the action after consent.
 */
package com.obrizo.t6app.view.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rendarix.library.Md5Utils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseHttpActivity;
import com.obrizo.t6app.bean.SystemConfigBean;
import com.obrizo.t6app.customer.materialedittext.MaterialEditText;
import com.obrizo.t6app.dialog.CommonLinkDialog;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.network.BaseLoginResponse;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.CaptchaResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.ValidationUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.me.AgreementActivity;
import com.obrizo.t6app.view.register.CreateCompanyActivity;
import com.obrizo.t6app.view.register.CreateJoinCompanyActivity;
import com.obrizo.t6app.view.register.RegisterActivity;
import com.huawei.hms.utils.IOUtils;

import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：登录页面
 */
public class LoginActivity extends BaseHttpActivity {

    /**
     * The views are bound by ButterKnife from the ids in layout_login, so each field is null until
     * the base class binds them. It is used only after onInitData starts.
     */
    @BindView(R.id.userNameEt)
    MaterialEditText userNameEt;
    @BindView(R.id.pswEt)
    MaterialEditText pswEt;
    @BindView(R.id.loginUserCaptcha)
    MaterialEditText loginUserCaptcha;
    @BindView(R.id.pro_checkbox)
    CheckBox proCheckbox;
    @BindView(R.id.show_captcha_img)
    ImageView showCaptchaImg;
    @BindView(R.id.show_psw_img)
    ImageView showPswImg;

    @BindView(R.id.rl_captcha)
    RelativeLayout rlCaptcha;
    @BindView(R.id.rl_mobile_captcha)
    RelativeLayout rlMobileCaptcha;
    @BindView(R.id.rl_psw)
    RelativeLayout rlPsw;
    @BindView(R.id.et_login_mobile)
    MaterialEditText etLoginMobile;
    @BindView(R.id.et_mobile_captcha)
    EditText etMobileCaptcha;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.tv_mobile_captcha)
    TextView tvMobileCaptcha;
    @BindView(R.id.li_mobile_captcha)
    LinearLayout liMobileCaptcha;
    @BindView(R.id.li_login_psw)
    LinearLayout liLoginPsw;

    /**
     * This mirrors the "islogin" preference read in autoLoginIfLogged. It is true only after a
     * successful login has been saved.
     */
    private boolean isLogin;
    /**
     * This holds the raw trimmed password from the last login attempt, and success handling for
     * 101 may save it. It is set to null for code login, so no password is sent or saved.
     */
    private String password;
    /**
     * This holds the trimmed image-captcha text, refreshed on each login attempt only when the
     * captcha field has text. It goes into the "captcha" key of the login JSON.
     */
    private String captcha;
    /**
     * This holds the captcha id, set from a createCaptcha response (160) or from a login response
     * that turns the captcha on. While it stays null, buildLoginJson leaves the "uuid" key out.
     */
    private String captchaUuid;
    /**
     * This holds the account or mobile sent with the last login. If the response routes to the
     * company join screen (code 100009), this value is passed along as "mobile".
     */
    private String mobile;
    //是否显示密码
    private boolean passwordVisible = false;
    /**
     * Set to this activity in onInitData, so the user-info request (103) reports back to onSuccess
     * here.
     */
    private SubscriberOnNextListener listener;
    /**
     * A value of 1 suppresses the agreement dialog in needProtocolAgreement. It is read from
     * preferences first and then overwritten by the system configuration.
     */
    private Integer hideUserProtocol;
    /**
     * Set to true only when a login response asks for a captcha. updateCaptchaVisibility then uses
     * the createCaptcha path (160), unless isCaptchaEnable already selects the image path.
     */
    private boolean captchaRequired;
    /**
     * A value of 1 shows the captcha row and loads the image captcha (159). Null or any other
     * value falls through to the captchaRequired check.
     */
    private Integer isCaptchaEnable;

    /**
     * Listens to Glide loads for both captcha image paths. Returning true from onLoadFailed tells
     * Glide the failure is handled, so the target's own error handling does not run.
     */
    private class GlideRequestListener implements RequestListener<Drawable> {
        //通过RequestListener可以监听图片加载状态
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // 处理异常
            return true;
        }

        /**
         * Returning false lets Glide put the loaded drawable into the captcha ImageView as usual.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // 图片加载完成
            return false;
        }
    }

    /**
     * The base activity inflates this layout before onInitData runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }

    /**
     * Always passes true to the base class, whatever argument is given, so this screen always uses
     * a light status bar.
     */
    @Override
    protected void setLightStatusBar(boolean lightStatusBar) {
        super.setLightStatusBar(true);
    }

    protected String getHeaderTitle() {
        throw new AbstractMethodError();
    }

    /**
     * The steps run in order. The saved account is restored first, and addresses are loaded before
     * initLoginState can start its first captcha request. autoLoginIfLogged may open the main
     * screen and finish, but the rest of this method still runs, including the config request.
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        listener = this;
        //登录过的话，直接回显登录信息
        restoreSavedAccount();
        // 获取API地址和Web地址
        loadAddresses();
        // 设置密码输入框为隐藏状态
        pswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 检查协议同意状态
        initLoginState();
        // 检查是否已登录，已登录则直接跳转主页
        autoLoginIfLogged();
        // Request 121 fetches the system configuration, and onSuccess stores its flags and
        // reapplies them. onResume sends the same request again.
        RetrofitUtil.getInstance(activity).getSystemConfig(activity, 121, this);
        // Shows the eye icon only while the password field has text, so the visibility toggle is
        // hidden when the field is empty.
        pswEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showPswImg.setVisibility(View.GONE);
                } else {
                    showPswImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Every listed view routes through this one handler. A click is dropped when
     * CommonUtil.isClickAllowed returns false.
     */
    @OnClick({R.id.show_psw_img, R.id.login_btn, R.id.setting_server, R.id.agreement, R.id.policy,
            R.id.show_captcha_img, R.id.tv_psw, R.id.tv_mobile_captcha, R.id.tv_send_captcha, R.id.tv_forget_password, R.id.tv_register, R.id.tv_create_company,
            R.id.pro_checkbox})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            //设置服务器地址
            case R.id.setting_server:
                startActivityWithBundle(SettingIpAddressActivity.class, null, 102);
                break;
            // 协议同意状态
            case R.id.pro_checkbox:
                boolean checked = proCheckbox.isChecked();
                PreferenceUtils.putPreference(activity, "agreeUserProtocol", checked);
                break;
            //是否显示密码
            case R.id.show_psw_img:
                if (passwordVisible) {
                    setPasswordTransform(R.mipmap.eye_close, PasswordTransformationMethod.getInstance(), false);
                } else {
                    setPasswordTransform(R.drawable.eye_open, HideReturnsTransformationMethod.getInstance(), true);
                }
                break;
            //登录
            case R.id.login_btn:
                onLoginClick();
                break;
            //服务协议
            case R.id.agreement:
                openAgreement("agreement");
                break;
            //隐私协议
            case R.id.policy:
                openAgreement("policy");
                break;
            //验证码刷新
            case R.id.show_captcha_img:
                updateCaptchaVisibility();
                break;
            // 账号密码登录 tab
            case R.id.tv_psw:
                updateLoginTabs(true);
                break;
            // 验证码登录 tab
            case R.id.tv_mobile_captcha:
                updateLoginTabs(false);
                break;
            // 发送短信验证码
            case R.id.tv_send_captcha:
                onSendSmsClick();
                break;
            // 忘记密码
            case R.id.tv_forget_password:
                onForgetPassword();
                break;
            // 去注册
            case R.id.tv_register:
                onRegister();
                break;
            // 建立公司
            case R.id.tv_create_company:
                // Request code 403. No result handling for it appears in onActivityResult.
                startActivityWithBundle(CreateCompanyActivity.class, new Bundle(), 403);
                break;
            default:
                break;
        }
    }

    /**
     * The type string ("agreement" or "policy") tells AgreementActivity which text to show. The
     * agreement dialog's links also use this method.
     */
    private void openAgreement(String t) {
        Bundle bundle = new Bundle();
        bundle.putString("type", t);
        startActivityWithBundle(AgreementActivity.class, bundle, 106);
    }

    /**
     * 切换登录tab
     */
    private void updateLoginTabs(boolean state) {
        // A true state selects the password tab. onLoginClick picks its flow by which panel is
        // visible, so these visibility changes also decide the login type.
        if (state) {
            tvPsw.setTextSize(18);
            tvPsw.setTypeface(null, Typeface.BOLD);
            tvPsw.setTextColor(getResources().getColor(R.color.colorDark));
            tvMobileCaptcha.setTextSize(14);
            tvMobileCaptcha.setTypeface(null, Typeface.NORMAL);
            tvMobileCaptcha.setTextColor(getResources().getColor(R.color.colorText));
            liMobileCaptcha.setVisibility(View.GONE);
            liLoginPsw.setVisibility(View.VISIBLE);
        } else {
            tvPsw.setTextSize(14);
            tvPsw.setTypeface(null, Typeface.NORMAL);
            tvPsw.setTextColor(getResources().getColor(R.color.colorText));
            tvMobileCaptcha.setTextSize(18);
            tvMobileCaptcha.setTypeface(null, Typeface.BOLD);
            tvMobileCaptcha.setTextColor(getResources().getColor(R.color.colorDark));
            liMobileCaptcha.setVisibility(View.VISIBLE);
            liLoginPsw.setVisibility(View.GONE);
        }
    }

    /**
     * 校验手机号输入
     */
    private boolean checkMobile() {
        // The emptiness check uses the raw text, but the phone-format check trims it first, so
        // surrounding spaces still pass. Both failures show a toast and return false.
        String mobileText = etLoginMobile.getText().toString();
        if (ValidationUtils.isEmpty(mobileText)) {
            ToastUtil.getInstance().showMessage(activity, "请输入手机号码");
            return false;
        }
        if (!ValidationUtils.isPhoneNumber(mobileText.trim())) {
            ToastUtil.getInstance().showMessage(activity, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Without consent, the agreement dialog is shown with the LOGIN action, and agreeing calls
     * this method again to continue.
     */
    private void onLoginClick() {
        if (needProtocolAgreement()) {
            showAgreementDialog(AfterAgreementAction.LOGIN);
            return;
        }
        if (liMobileCaptcha.getVisibility() == View.VISIBLE) {
            loginByCaptcha();
        } else {
            loginByPassword();
        }
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        // 验证输入
        if (TextUtils.isEmpty(userNameEt.getText().toString().trim())) {
            // Each failed check shows a toast and returns before any field or request changes.
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.username_pass_word_is_null));
            return;
        }
        if (TextUtils.isEmpty(pswEt.getText().toString().trim())) {
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.psw_is_null));
            return;
        }
        // The captcha is required only while the captcha row is visible. A null Editable skips the
        // check rather than failing it.
        if (rlCaptcha.getVisibility() == View.VISIBLE &&
                loginUserCaptcha.getText() != null
                && TextUtils.isEmpty(loginUserCaptcha.getText().toString().trim())) {
            //显示验证码时必须填写验证码
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.input_verification_code));
            return;
        }

        // The previous captcha value is kept when the field's Editable is null.
        password = pswEt.getText().toString().trim();
        if (loginUserCaptcha.getText() != null) {
            captcha = loginUserCaptcha.getText().toString().trim();
        }

        String mobileCaptcha = etMobileCaptcha.getText().toString().trim();

        // 构建请求JSON
        String userName = userNameEt.getText().toString().trim();
        // The false flag sends empty verificationCode and verifyType, so the SMS code read above
        // is not used in this flow.
        String loginJson = buildLoginJson(userName, password, captcha, mobileCaptcha, captchaUuid, false);

        // An empty string means buildLoginJson hit a JSONException.
        if (TextUtils.isEmpty(loginJson)) {
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.param_error));
            return;
        }
        // 发送登录请求
        mobile = userName;
        RetrofitUtil.getInstance(activity).login(activity, 101, loginJson, this);
    }

    /**
     * 手机+验证码登录
     */
    private void loginByCaptcha() {
        // checkMobile shows its own toast, so no message is needed here on failure.
        if (!checkMobile()) {
            return;
        }
        String userName = etLoginMobile.getText().toString().trim();
        String mobileCaptcha = etMobileCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(mobileCaptcha)) {
            //验证码不能为空
            ToastUtil.getInstance().showMessage(activity, getResources().getString(R.string.code_not_be_empty));
            return;
        }
        // The image captcha is also sent with a code login when the captcha row has been filled
        // in.
        if (loginUserCaptcha.getText() != null) {
            captcha = loginUserCaptcha.getText().toString().trim();
        }

        // No password goes with a code login, nor is one saved after it.
        password = null;
        // 构建请求JSON
        String loginJson = buildLoginJson(userName, password, captcha, mobileCaptcha, captchaUuid, true);

        if (TextUtils.isEmpty(loginJson)) {
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.param_error));
            return;
        }
        // 发送登录请求
        mobile = userName;
        // Both login flows use request code 101, so onSuccess and onLoginResponse handle them
        // alike.
        RetrofitUtil.getInstance(activity).login(activity, 101, loginJson, this);
    }


    /**
     * 恢复已保存的账号密码
     */
    private void restoreSavedAccount() {
        // The saved username is written only when non-empty. The password follows the last cached
        // auto-fill flag until the system configuration refreshes it.
        String saveUsername = PreferenceUtils.getStringPreference(activity, "username");
        if (!TextUtils.isEmpty(saveUsername)) {
            userNameEt.setText(saveUsername);
        }
        Integer isAutoPassword = PreferenceUtils.getIntPreference(activity, "isAutoPassword");
        fillSavedPassword(isAutoPassword);
    }

    /**
     * 初始化登录相关状态（协议同意状态和验证码状态）
     */
    private void initLoginState() {
        // Both flags come from the last saved configuration, so the screen can be set up before
        // request 121 returns.
        hideUserProtocol = PreferenceUtils.getIntPreference(activity, "hideUserProtocol");
        //加载是否有验证码
        isCaptchaEnable = PreferenceUtils.getIntPreference(activity, "isCaptchaEnable");
        // This may start a captcha request at once, which is why loadAddresses runs earlier in
        // onInitData.
        updateCaptchaVisibility();
        // On first launch without consent, the dialog opens with no follow-up action. Otherwise
        // the checkbox is ticked to match the stored consent.
        if (needProtocolAgreement()) {
            showAgreementDialog(AfterAgreementAction.NONE);
        } else {
            proCheckbox.setChecked(true);
        }
    }

    /**
     * 检查是否已登录，已登录则直接跳转主页
     */
    private void autoLoginIfLogged() {
        // A true "islogin" skips the login form and opens the main screen with request code 101.
        isLogin = PreferenceUtils.getBooleanPreference(activity, "islogin");
        if (isLogin) {
            App.loggedIn = true;
            startActivityWithBundle(MainViewActivity.class, null, 101);
            finish();
        }
    }

    /**
     * 是否需要显示协议同意弹窗
     */
    private boolean needProtocolAgreement() {
        // Consent is not needed when the configuration hides the protocol (hideUserProtocol is 1)
        // or when the user has already agreed. A null hideUserProtocol counts as not hidden.
        Boolean isCheck = PreferenceUtils.getBooleanPreference(activity, "agreeUserProtocol");
        if (Objects.equals(hideUserProtocol, 1) || isCheck) {
            return false;
        }
        return true;
    }

    /**
     * 请求图片验证码
     */
    private void requestImageCaptcha() {
        // Request 159 returns a raw image body, which onSuccess decodes into a bitmap. No uuid
        // comes with it.
        RetrofitUtil.getInstance(activity).requestCaptcha(159, this);
    }

    /**
     * 请求验证码
     */
    private void requestCaptchaCode() {
        // Request 160 returns a uuid and a base64 image. onSuccess stores the uuid for the next
        // login.
        RetrofitUtil.getInstance(activity).createCaptcha(activity, 160, this);
    }

    /**
     * 根据配置显示或隐藏验证码，并加载验证码图片
     */
    private void updateCaptchaVisibility() {
        // The configuration flag takes priority. captchaRequired picks the 160 path only when
        // isCaptchaEnable is not 1, and the row hides only when neither applies.
        if (Objects.equals(isCaptchaEnable, 1)) {
            rlCaptcha.setVisibility(View.VISIBLE);
            requestImageCaptcha();
        } else if (captchaRequired) {
            rlCaptcha.setVisibility(View.VISIBLE);
            requestCaptchaCode();
        } else {
            rlCaptcha.setVisibility(View.GONE);
        }
    }

    /**
     * 发送短信验证码
     */
    private void onSendSmsClick() {
        // The SMS is requested only when no countdown is running, so repeat taps during the
        // countdown send nothing.
        if (!checkMobile()) {
            return;
        }
        String userName = etLoginMobile.getText().toString().trim();
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            countdownSubscription = startCountdown(userName);
        }
    }

    /**
     * 忘记密码
     */
    private void onForgetPassword() {
        // Without consent, this opens the dialog, which moves to the forgot-password screen after
        // agreeing.
        if (needProtocolAgreement()) {
            showAgreementDialog(AfterAgreementAction.FORGET_PASSWORD);
        } else {
            startActivityWithBundle(ForgetPasswordActivity.class, new Bundle(), 108);
        }
    }

    /**
     * 去注册
     */
    private void onRegister() {
        if (needProtocolAgreement()) {
            showAgreementDialog(AfterAgreementAction.REGISTER);
        } else {
            startActivityWithBundle(RegisterActivity.class, new Bundle(), 401);
        }
    }

    /**
     * 加载IP/Web地址
     */
    @Override
    protected void loadAddresses() {
        // These hold the stored values as the user typed them. saveServerAddress adds the "/api/"
        // suffix and fills in defaults.
        apiUrl = PreferenceUtils.getStringPreference(activity, "ipAddress");
        webAddress = PreferenceUtils.getStringPreference(activity, "webaddress");
        boolean isWebLocal = PreferenceUtils.getBooleanPreference(activity, "isweblocal");
        //地址为空时保存默认地址
        saveServerAddress(apiUrl, webAddress);
    }

    /**
     * 保存网络地址
     */
    @Override
    protected void saveServerAddress(String apiUrl, String webUrl) {
        // 根据厂商获取默认地址
        String serverScheme = getServerScheme(App.getFirmCode());
        // The default comes from the firm code's scheme, host and port, joined as scheme + host +
        // ":" + port.
        String serverHost = getServerHost(App.getFirmCode());
        String serverPort = getServerPort(App.getFirmCode());
        String defaultHost = serverScheme + serverHost + ":" + serverPort;

        // The stored value never carries "/api/". The suffix is added on each load, so a stored
        // "X" becomes the field value "X/api/", while an empty stored value first saves the
        // default.
        if (TextUtils.isEmpty(apiUrl)) {
            PreferenceUtils.putPreference(activity, "ipAddress", defaultHost);
            apiUrl = defaultHost + "/api/";
        } else {
            apiUrl = apiUrl + "/api/";
        }
        this.apiUrl = apiUrl;
        // The web address is used as stored, with no suffix. It falls back to the same default
        // host, which is then also saved.
        if (TextUtils.isEmpty(webUrl)) {
            PreferenceUtils.putPreference(activity, "webaddress", defaultHost);
            webAddress = defaultHost;
        } else {
            webAddress = webUrl;
        }
    }

    // ==================== Activity 生命周期 ====================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 102 is the server-settings screen. On RESULT_OK the addresses are reloaded so
        // the next request uses the new host.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // 加载IP/Web地址
            loadAddresses();
        }
    }

    /**
     * Stopping the countdown here keeps its ticks from updating views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    /**
     * Every failed request on this screen gets the same network-error toast after the base
     * handling.
     */
    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        App.logger.log("登录页面接口异常" + e.getMessage());
        ToastUtil.getInstance().showMessage(activity, getResources().getString(R.string.network_error));
    }

    /**
     * This pauses this activity's Glide requests while hidden, and onStart resumes them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(activity).onStop();
    }

    /**
     * Each return to the foreground refetches the configuration, so the captcha, protocol and
     * auto-fill settings follow the current server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RetrofitUtil.getInstance(activity).getSystemConfig(activity, 121, this);
    }

    /**
     * Shared across ticks and counted down from 30. The first tick shows 29, the 29th tick reaches
     * 0, and it resets to 30 for the next send.
     */
    private int countdownSeconds = 30;
    /**
     * Null or unsubscribed means no countdown is running. onSendSmsClick and onDestroy both check
     * this.
     */
    private Subscription countdownSubscription;

    @Override
    protected void onStart() {
        super.onStart();
        Glide.with(activity).onStart();
    }

    /**
     * The SMS request (161) is sent first, then a one-second interval starts with no initial
     * delay. Ticks are delivered on the main thread because they change the send button.
     */
    private Subscription startCountdown(String mobile) {
        RetrofitUtil.getInstance(activity).sendSms(activity, 161, mobile, this);
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countdownSeconds--;
                    int seconds = countdownSeconds;
                    // At zero the button is re-enabled with the retry text and the subscription
                    // ends itself. The interval never completes on its own, so only this
                    // unsubscribe stops it.
                    if (seconds <= 0) {
                        countdownSeconds = 30;
                        tvSendCaptcha.setText(getString(R.string.retry_send_captcha));
                        tvSendCaptcha.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvSendCaptcha.setClickable(true);
                        countdownSubscription.unsubscribe();
                    } else {
                        tvSendCaptcha.setText(getString(R.string.send_captcha_countdown, seconds));
                        tvSendCaptcha.setTextColor(getResources().getColor(R.color.colorText));
                        tvSendCaptcha.setClickable(false);
                    }
                }, throwable -> {
                    //一定要捕获异常，不然报错...
                    ToastUtil.getInstance().showToast(activity, "error:" + throwable.getMessage());
                }, () -> ToastUtil.getInstance().showToast(activity, "compete"));
    }

    // ==================== 辅助方法：弹窗、JSON构建 ====================

    /**
     * 显示协议同意弹窗
     *
     * @param action 同意后要执行的动作
     */
    private void showAgreementDialog(AfterAgreementAction action) {
        // The spans are indexed by character into this text: 6 to 14 covers 《用户服务协议》 and 15 to 21
        // covers 《隐私条款》, ends exclusive. Changing the text requires updating these offsets.
        String text = "请阅读并同意《用户服务协议》和《隐私条款》";
        SpannableString spanString = new SpannableString(text);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAgreement("agreement");
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAgreement("policy");
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // On agree, consent is saved, the checkbox is ticked, and JPush data collection is
        // authorised before the pending action runs. The decline callback leaves everything
        // unchanged.
        CommonLinkDialog dialog = new CommonLinkDialog(activity, spanString, R.style.full_screen_dialog,
                btn -> {
                    PreferenceUtils.putPreference(activity, "agreeUserProtocol", true);
                    proCheckbox.setChecked(true);
                    JCollectionAuth.setAuth(activity, true);
                    // 执行用户点击"同意"后的动作
                    switch (action) {
                        case LOGIN:
                            // Consent is saved before this call, so onLoginClick no longer sees
                            // needProtocolAgreement and goes on to log in.
                            onLoginClick();
                            break;
                        case REGISTER:
                            startActivityWithBundle(RegisterActivity.class, new Bundle(), 401);
                            break;
                        case FORGET_PASSWORD:
                            startActivityWithBundle(ForgetPasswordActivity.class, new Bundle(), 108);
                            break;
                        case NONE:
                            // 不需要执行其他动作
                            break;
                    }
                },
                btn -> {
                    // 点击拒绝按钮，什么都不做
                });
        dialog.show();
    }

    /**
     * Dispatches on the request code given when each call was made: 121 config, 159 image captcha,
     * 160 captcha with uuid, 101 login, and 103 user info.
     */
    @Override
    protected void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        switch (requestCode) {
            case 121:
                PreferenceUtils.getStringPreference(activity, "ipAddress");
                // The configuration is saved to preferences and applied at once. The same keys are
                // read at the next start, before this request returns.
                BaseResponse res = (BaseResponse) data;
                SystemConfigBean config = (SystemConfigBean) res.data;
                App.logger.log("获取系统配置信息:" + config.toString());
                hideUserProtocol = config.getHideUserProtocol();
                // 协议同意弹窗显示效果
                PreferenceUtils.putPreference(activity, "hideUserProtocol", hideUserProtocol);
                //自动填充账号密码
                Integer isAutoPassword = config.getIsAutoPassword();
                PreferenceUtils.putPreference(activity, "isAutoPassword", isAutoPassword);
                fillSavedPassword(isAutoPassword);
                //是否显示验证码
                isCaptchaEnable = config.getIsCaptchaEnable();
                PreferenceUtils.putPreference(activity, "isCaptchaEnable", isCaptchaEnable);
                updateCaptchaVisibility();
                break;
            case 159:
                // The raw body is decoded to a bitmap before Glide gets it. Caching is off in both
                // memory and disk, so a refreshed captcha is never served from an earlier load.
                ResponseBody responseBody = (ResponseBody) data;
                //显示验证码图片
                showCaptchaImg.setScaleType(ImageView.ScaleType.FIT_XY);
                BaseRequestOptions mRequestOptions = new RequestOptions();
                mRequestOptions.centerCrop().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                InputStream inputStream = responseBody.byteStream();
                RequestBuilder<Drawable> mRequestBuilder = Glide.with(activity)
                        .load(BitmapFactory.decodeStream(inputStream))
                        .apply(mRequestOptions);
                mRequestBuilder.listener(new GlideRequestListener());
                mRequestBuilder.into(showCaptchaImg);
                // decodeStream has already read the stream by this point, so closing it does not
                // affect the bitmap passed to Glide.
                IOUtils.closeQuietly(inputStream);
                break;
            case 160:
                CaptchaResponse captchaResponse = (CaptchaResponse) data;
                // The uuid must be sent with the typed captcha, so it replaces any earlier value.
                captchaUuid = captchaResponse.uuid;

                showCaptchaBase64(captchaResponse.img);
                break;
            case 101:
                App.resumePush();
                BaseLoginResponse baseLoginResponse = (BaseLoginResponse) data;
                // 登录成功，保存账号信息
                Editable editable = userNameEt.getText();
                // The username is taken from the account field, trimmed, and is empty if the field
                // has no text.
                PreferenceUtils.putPreference(activity, "username", editable != null ? editable.toString().trim() : "");
                // The password is kept only while the company has password auto-fill on
                PreferenceUtils.putPreference(activity, "password", Objects.equals(PreferenceUtils.getIntPreference(activity, "isAutoPassword"), 1) ? password : "");
                //保存token
                App.logger.log("登陆获得的token：***");
                PreferenceUtils.putPreference(activity, "token", baseLoginResponse.getToken());
                PreferenceUtils.putPreference(activity, "userid", String.valueOf(baseLoginResponse.getUserId()));
                PreferenceUtils.putPreference(activity, "islogin", true);
                App.loggedIn = true;
                // 保存系统参数
                Map<String, Object> sysParams = baseLoginResponse.getSysParams();
                // When the server sends no parameters, both flags are stored as "0".
                if (sysParams != null && sysParams.size() != 0) {
                    //首页是否启用新版金刚区
                    PreferenceUtils.putPreference(activity, "isNewWorkBench", String.valueOf(sysParams.get("ANDROID_NEW_WORK_BENCH")));
                    PreferenceUtils.putPreference(activity, "enableOfflineMode", String.valueOf(sysParams.get("ENABLE_OFFLINE_MODE")));
                } else {
                    PreferenceUtils.putPreference(activity, "isNewWorkBench", "0");
                    PreferenceUtils.putPreference(activity, "enableOfflineMode", "0");
                }

                // The user id from the login response fetches the full user, and its 103 result
                // finishes the login.
                RetrofitUtil.getInstance(activity).getUserInfo(activity, 103,
                        String.valueOf(baseLoginResponse.getUserId()), listener);
                break;
            case 103:
                BaseResponse response = (BaseResponse) data;
                User user = (User) response.data;
                // The user is stored in the local database before the main screen opens, and this
                // screen finishes so back does not return to it.
                App.daoUtils.insertUserData(user);

                // 跳转到主页
                startActivityWithBundle(MainViewActivity.class, null, 101);
                finish();
                break;
        }
    }

    /**
     * 填充已保存的密码
     */
    private void fillSavedPassword(Integer isAutoPassword) {
        // If auto-fill is on (1) and a password is saved, it is filled in. If it is on with
        // nothing saved, the field is left as is. Any other value, including null, clears the
        // field.
        String savePassword = PreferenceUtils.getStringPreference(activity, "password");
        if (!TextUtils.isEmpty(savePassword) && Objects.equals(isAutoPassword, 1)) {
            pswEt.setText(savePassword);
        } else if (!Objects.equals(isAutoPassword, 1)) {
            pswEt.setText(null);
        }
    }

    /**
     * The base64 text is wrapped in a PNG data URI so Glide loads it without a network request.
     * The same no-cache options as the 159 path apply.
     */
    private void showCaptchaBase64(String img) {
        BaseRequestOptions mRequestOptions = new RequestOptions();
        mRequestOptions.centerCrop().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        showCaptchaImg.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestBuilder<Drawable> mRequestBuilder = Glide.with(activity)
                .load("data:image/png;base64," + img)
                .apply(mRequestOptions);
        mRequestBuilder.listener(new GlideRequestListener());
        mRequestBuilder.into(showCaptchaImg);
    }

    /**
     * When the server asks for a captcha, the captcha row is shown and the first path to use is
     * createCaptcha. Any code check is skipped in that case.
     */
    @Override
    public void onLoginResponse(int requestCode, BaseLoginResponse response) {
        super.onLoginResponse(requestCode, response);
        if (requestCode == 101) {
            if (response.isCaptchaOnOff()) {
                this.captchaUuid = response.getUuid();
                this.captchaRequired = true;
                rlCaptcha.setVisibility(View.VISIBLE);
                requestCaptchaCode();
                return;
            }
            // Code 100008 reloads the image captcha, and code 100009 opens
            // CreateJoinCompanyActivity with the login account. Other codes do nothing here.
            if (response.getCode() == 100008) {
                requestImageCaptcha();
            } else if (response.getCode() == 100009) {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                startActivityWithBundle(CreateJoinCompanyActivity.class, bundle, 402);
            }
        }
    }

    /**
     * 构建登录请求JSON
     */
    private String buildLoginJson(String mobile, String password, String captchaStr, String mobileCaptcha, String uuid, boolean isLoginByCaptcha) {
        // The same value goes under both "username" and "mobile". With the Android JSONObject, a
        // null captcha or uuid removes the key rather than storing null.
        JSONObject json = new JSONObject();
        try {
            json.put("username", mobile);
            json.put("mobile", mobile);
            json.put("captcha", captchaStr);
            json.put("verificationCode", isLoginByCaptcha ? mobileCaptcha : "");
            json.put("verifyType", isLoginByCaptcha ? "captcha" : "");
            json.put("uuid", uuid);

            // Only a non-empty password is sent, and it is sent as its MD5 digest. Code login
            // passes null, so the key is left out.
            if (!TextUtils.isEmpty(password)) {
                String encodedPassword = Md5Utils.md5(password);
                json.put("password", encodedPassword);
            }
            json.put("loginType", "APP");
            json.put("pushPlatformType", 0);
            // A missing JPush registration id is sent as an empty string.
            json.put("pushRegistrationId", TextUtils.isEmpty(App.jpushRegId) ? "" : App.jpushRegId);
            return json.toString();
        } catch (JSONException e) {
            App.logger.log("账号转为json字符串失败!" + e.getMessage());
            return "";
        }
    }

    /**
     * 密码显示/隐藏切换
     */
    public void setPasswordTransform(int eyeImage, TransformationMethod passwordTM, boolean visible) {
        // Swaps the eye icon and the transformation together and records the new state, so the
        // next tap on the icon reverses it.
        showPswImg.setImageDrawable(getResources().getDrawable(eyeImage));
        pswEt.setTransformationMethod(passwordTM);
        passwordVisible = visible;
    }

}
