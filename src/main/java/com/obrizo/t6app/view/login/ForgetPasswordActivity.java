/*
 * Runs the password-reset screen: the user enters a phone number, asks for an SMS code, and then
 * submits a new password twice along with that code. Both actions first pass initNfc, which checks
 * the phone number. sendCaptcha then sends the SMS and starts a one-second countdown that locks
 * the send label. submitReset runs its field checks and the PasswordRules checks before calling
 * forgetAndResetPw, and a successful reset closes the screen. Two TextWatchers and two flags drive
 * the show/hide icons of the password fields, and onDestroy stops any countdown still running.
 */
package com.obrizo.t6app.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.TnPMException;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.ValidationUtils;
import com.obrizo.t6app.view.me.PasswordRules;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen for resetting a password by phone number and SMS code. Request code 161 is the SMS send
 * and 162 the reset; both come back through onSuccess and onError.
 */
public class ForgetPasswordActivity extends BaseToolBarAty {

    //手机号码输入框
    @BindView(R.id.etLoginUserMobile)
    EditText etLoginUserMobile;
    //发送验证码
    @BindView(R.id.tvSendCaptcha)
    TextView tvSendCaptcha;

    //重置密码输入框
    @BindView(R.id.etResetPassword)
    EditText etResetPassword;
    /**
     * Must equal etResetPassword exactly, untrimmed, before a reset is sent.
     */
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    /**
     * Read untrimmed and sent as the verification code; this screen only checks that it is not
     * blank.
     */
    @BindView(R.id.etMobileCaptcha)
    EditText etMobileCaptcha;
    /**
     * 获取验证码倒计时时间
     */
    private int countdown = 30;

    /**
     * 获取验证码任务
     */
    private Subscription countdownSubscription;

    /**
     * Visible only while etResetPassword has text; tapping it flips resetPswVisible.
     */
    @BindView(R.id.showPswImg)
    ImageView showPswImg;
    @BindView(R.id.confirmPswImg)
    ImageView confirmPswImg;
    /**
     * Both flags start false to match the masking set in onInitData; each toggle updates its flag
     * right after swapping the icon and transformation, so the flag and the field stay in step.
     */
    private boolean confirmPswVisible = false;
    private boolean resetPswVisible = false;



    /**
     * Ignores the caller's value and always asks the base class for a non-light status bar.
     */
    @Override
    protected void setLightStatusBar(boolean isLight) {
        super.setLightStatusBar(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_retrieve_password;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Masks the new-password field and hides its eye icon while the field is empty; the icon
        // appears with the first typed character and hides again when the field is cleared.
        etResetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etResetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showPswImg.setVisibility(View.GONE);
                }else {
                    showPswImg.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same masking and icon rule for the confirm field and its own icon.
        etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    confirmPswImg.setVisibility(View.GONE);
                }else {
                    confirmPswImg.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Passes true to the base class whatever the argument is.
     */
    @Override
    protected void onViewReady(boolean isHasAppBarLayout) {
        super.onViewReady(true);
    }


    /**
     * One handler for the five views wired in the view binding.
     */
    @OnClick({R.id.btnSubmit,R.id.ivBack2,R.id.tvSendCaptcha,R.id.showPswImg,R.id.confirmPswImg})
    public void clickView(View view) {
        // When CommonUtil.isClickAllowed() returns false the click is dropped and nothing below
        // runs.
        if (!CommonUtil.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.btnSubmit:            //确认
                submitReset();
                break;
            case R.id.ivBack2://返回按钮
                finish();
                break;
            case R.id.tvSendCaptcha://发送验证码
                sendCaptcha();
                break;
            case R.id.showPswImg:
                // A true flag means the password is shown, so this click masks it again with the
                // invisible icon; otherwise it reveals the text with
                // HideReturnsTransformationMethod and the visible icon.
                if (resetPswVisible){
                    switchPswVisible(etResetPassword,showPswImg,R.mipmap.ic_passwd_invisible,PasswordTransformationMethod.getInstance());
                    resetPswVisible = false;
                }else {
                    switchPswVisible(etResetPassword,showPswImg,R.drawable.ic_passwd_visible,HideReturnsTransformationMethod.getInstance());
                    resetPswVisible = true;
                }
                break;
            case R.id.confirmPswImg:
                // Same toggle as above, for the confirm field and its own flag.
                if (confirmPswVisible){
                    switchPswVisible(etConfirmPassword,confirmPswImg,R.mipmap.ic_passwd_invisible,PasswordTransformationMethod.getInstance());
                    confirmPswVisible = false;
                }else {
                    switchPswVisible(etConfirmPassword,confirmPswImg,R.drawable.ic_passwd_visible,HideReturnsTransformationMethod.getInstance());
                    confirmPswVisible = true;
                }
                break;

        }
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.retrieve_password);
    }

    /**
     * Runs after the base class handles the failure; a failed SMS request always shows the generic
     * send-failure warning.
     */
    @Override
    public void onError(int requestCode, Throwable errorException) {
        super.onError(requestCode, errorException);
        switch (requestCode) {
            case 161:
                ToastUtil.getInstance().showWarning(activity, getResources().getString(R.string.send_sms_failed));
                break;
            case 162:
                // The server's text is shown only for a TnPMException with a non-empty message;
                // for example, a TnPMException with an empty message falls back to
                // reset_password_failed.
                if(errorException instanceof TnPMException && !TextUtils.isEmpty(errorException.getMessage())){
                    ToastUtil.getInstance().showWarning(activity, errorException.getMessage());
                }else{
                    ToastUtil.getInstance().showWarning(activity, getResources().getString(R.string.reset_password_failed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the eye icon and the field's transformation together; the callers update their
     * visibility flag right after.
     */
    public void switchPswVisible(EditText editText,ImageView imageView,int drawRes, TransformationMethod transformationMethod) {
        imageView.setImageDrawable(getResources().getDrawable(drawRes));
        editText.setTransformationMethod(transformationMethod);
    }

    /**
     * 发送验证码
     */
    private void sendCaptcha() {
        // The phone number must pass initNfc before any SMS request is made.
        if(!initNfc()){
            return;
        }
        String loginName = etLoginUserMobile.getText().toString().trim();
        // While a countdown is still subscribed, another tap neither resends the SMS nor starts a
        // second timer.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            return;
        }
        countdownSubscription = startCountdown(loginName);
    }

    /**
     * 提交重置修改
     */
    private void submitReset() {
        // Checks run in a fixed order and stop at the first failure, each showing its own warning:
        // phone number, new password blank, confirmation blank, the two passwords differ, code
        // blank, then the PasswordRules checks.
        if(!initNfc()){
            return;
        }

        // 登录手机号码
        String nickName = etLoginUserMobile.getText().toString().trim();

        // 重置密码
        String resetPassword = etResetPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if(ValidationUtils.isBlank(resetPassword)){
            ToastUtil.getInstance().showWarning(activity, "\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }else if(ValidationUtils.isBlank(confirmPassword)){
            ToastUtil.getInstance().showWarning(activity, "\u8bf7\u518d\u6b21\u786e\u8ba4\u5bc6\u7801");
            return;
        }else if(!Objects.equals(resetPassword, confirmPassword)) {
            ToastUtil.getInstance().showWarning(activity, "\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u6b63\u786e");
            return;
        }
        // 校验码
        String verificationCode = etMobileCaptcha.getText().toString();
        if(ValidationUtils.isBlank(verificationCode)){
            ToastUtil.getInstance().showWarning(activity, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        // Both passwords are equal by now, so checking confirmPassword covers both; the length
        // check with bounds 8 and 24 and all four character checks must pass, or the
        // password_rules text is shown.
        if(!(PasswordRules.isLengthValid(confirmPassword,8,24) && PasswordRules.hasLetter(confirmPassword)
                && PasswordRules.hasDigit(confirmPassword) && PasswordRules.hasLowerCase(confirmPassword)
                && PasswordRules.hasUpperCase(confirmPassword))){
            ToastUtil.getInstance().show(activity,getResources().getString(R.string.password_rules));
            return;
        }
        // The confirmed password is passed through com.rendarix.library.Md5Utils.md5 before sending; the
        // result arrives under request code 162.
        RetrofitUtil.getInstance(activity).forgetAndResetPw(activity, 162, nickName, com.rendarix.library.Md5Utils.md5(confirmPassword),verificationCode,this);

    }



    /**
     * Checks the phone field for both actions: a blank value, or a value that fails
     * ValidationUtils.isPhoneNumber after trimming, shows a warning and returns false; only a
     * passing number returns true.
     */
    private boolean initNfc() {
        String loginName = etLoginUserMobile.getText().toString();


        if (ValidationUtils.isBlank(loginName)) {
            ToastUtil.getInstance().showWarning(activity, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            return false;
        }

        if (!ValidationUtils.isPhoneNumber(loginName.trim())) {
            ToastUtil.getInstance().showWarning(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        }

        return true;
    }
    /**
     * 发送短信并设置获取验证码倒计时任务
     *
     * @param loginName 手机号码
     * @return 倒计时订阅
     */
    private Subscription startCountdown(final String loginName) {
        // The SMS request is made before the timer starts and its result arrives separately, so
        // the countdown runs even if the send later fails.
        RetrofitUtil.getInstance(activity).sendSms(activity, 161, loginName, this);
        // The first tick fires at once, taking countdown from 30 to 29 and showing 29 right away.
        // The thirtieth tick, about 29 seconds later, brings it to 0, restores the label, colour
        // and clickability, and resets countdown to 30 for the next request.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    countdown--;
                    if (countdown <= 0) {
                        countdown = 30;
                        tvSendCaptcha.setText(getString(R.string.send_captcha));
                        tvSendCaptcha.setTextColor(getResources().getColor(R.color.common_text));
                        tvSendCaptcha.setClickable(true);
                        // Unsubscribing here is what lets sendCaptcha start a new countdown; it
                        // uses the subscription stored in countdownSubscription when
                        // startCountdown returned.
                        countdownSubscription.unsubscribe();
                    } else {
                        tvSendCaptcha.setText(getString(R.string.send_captcha_countdown, countdown));
                        tvSendCaptcha.setTextColor(getResources().getColor(R.color.common_blue));
                        tvSendCaptcha.setClickable(false);
                    }
                }, error -> ToastUtil.getInstance().show(activity, "error:" + error.getMessage()),
                        () -> ToastUtil.getInstance().show(activity, "compete"));
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick touches tvSendCaptcha after the activity is destroyed.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        // The cast runs before the switch, so every request code routed here is expected to
        // deliver a BaseResponse.
        BaseResponse baseDataBean = (BaseResponse) data;
        switch (requestCode) {
            case 161:
                // A code of 0 counts as success; any other code shows the failure warning.
                if (baseDataBean.code == 0) {
                    ToastUtil.getInstance().show(activity, getResources().getString(R.string.send_sms_success));
                } else {
                    ToastUtil.getInstance().showWarning(activity, getResources().getString(R.string.send_sms_failed));
                }
                break;
            case 162:
                if(baseDataBean.code == 0){
                    ToastUtil.getInstance().show(activity, getResources().getString(R.string.reset_password_success));
                    // Only a successful reset closes the screen; a failed one keeps the inputs for
                    // another try.
                    finish();
                }else{
                    ToastUtil.getInstance().showWarning(activity, getResources().getString(R.string.reset_password_failed));
                }
                break;
            default:
                break;
        }
    }
}
