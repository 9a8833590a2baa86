/*
 * Drives a phone-number registration screen. The user requests an SMS code, enters it along with a
 * password typed twice, and submits. requestCaptcha and submitRegister both check the phone
 * through initNfc, then call RetrofitUtil with request codes 161 and 167. The results come back
 * through onSuccess and onError, keyed on those codes. A 30-second Rx timer starts with the SMS
 * request and locks the send button; its Subscription field guards against a second timer and is
 * released in onDestroy. A successful registration opens CreateJoinCompanyActivity with request
 * code 402, and the result of that screen finishes this one.
 */
package com.obrizo.t6app.view.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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

import com.rendarix.library.Md5Utils;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.materialedittext.MaterialEditText;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonBuilder;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.ValidationUtils;
import com.obrizo.t6app.view.me.PasswordRules;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseToolBarAty {

    /**
     * Seconds left on the send-code lock. The timer in startCountdown counts it down and puts it
     * back to 30 when it runs out, so each new countdown starts from 30.
     */
    private int countdownSeconds = 30;
    /**
     * Trimmed phone number, captured only at submit time. onSuccess for 167 forwards this copy, so
     * the registered number is passed on even if the field is edited while the request runs.
     */
    private String mobile;

    @BindView(R.id.et_mobile)
    MaterialEditText etMobile;

    @BindView(R.id.et_captcha)
    MaterialEditText etCaptcha;

    @BindView(R.id.et_reset_password)
    MaterialEditText etResetPassword;

    @BindView(R.id.et_confirm_password)
    MaterialEditText etConfirmPassword;

    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;

    @BindView(R.id.show_psw_img)
    ImageView showPswImg;

    @BindView(R.id.confirm_psw_img)
    ImageView confirmPswImg;


    /**
     * Live countdown timer. Null or unsubscribed means no countdown is running and a new code may
     * be requested.
     */
    private Subscription countdownSubscription;

    /**
     * True while the confirm field shows plain text; clickView flips it on each tap of that
     * field's eye icon.
     */
    private boolean confirmPswVisible = false;

    /**
     * Same flag for the first password field.
     */
    private boolean resetPswVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // Both password fields start masked. Each watcher shows its eye icon only while the field
        // has text, so an empty field offers no toggle.
        etResetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etResetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showPswImg.setVisibility(View.GONE);
                } else {
                    showPswImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    confirmPswImg.setVisibility(View.GONE);
                } else {
                    confirmPswImg.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setLightStatusBar(boolean border) {
        // Ignores the argument and always passes false to the base class.
        super.setLightStatusBar(false);
    }

    @Override
    protected void onViewReady(boolean hasSavedInstance) {
        // Always passes true to the base, whatever hasSavedInstance is.
        super.onViewReady(true);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel, R.id.tv_send_captcha, R.id.show_psw_img, R.id.confirm_psw_img})
    public void clickView(View view) {


        // Drops the tap entirely when CommonUtil.isClickAllowed reports false. This is on top of
        // the debouncing listener the binding installs.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_confirm:
                submitRegister();
                break;

            case R.id.btn_cancel:
                finish();
                break;

            case R.id.tv_send_captcha:
                requestCaptcha();
                break;

            case R.id.show_psw_img:
                // If the password is currently shown, the tap masks it again and sets the out-open
                // icon. Otherwise it reveals the text with HideReturnsTransformationMethod and the
                // in-open icon. In both cases the flag then records the new state.
                if (resetPswVisible) {
                    togglePasswordView(etResetPassword, showPswImg, R.drawable.icon_psw_eye_out_open, PasswordTransformationMethod.getInstance());
                    resetPswVisible = false;
                } else {
                    togglePasswordView(etResetPassword, showPswImg, R.drawable.icon_psw_eye_in_open, HideReturnsTransformationMethod.getInstance());
                    resetPswVisible = true;
                }
                break;

            case R.id.confirm_psw_img:
                if (confirmPswVisible) {
                    togglePasswordView(etConfirmPassword, confirmPswImg, R.drawable.icon_psw_eye_out_open, PasswordTransformationMethod.getInstance());
                    confirmPswVisible = false;
                } else {
                    togglePasswordView(etConfirmPassword, confirmPswImg, R.drawable.icon_psw_eye_in_open, HideReturnsTransformationMethod.getInstance());
                    confirmPswVisible = true;
                }
                break;
        }
    }

    /**
     * Phone check shared by submit and code requests. Blank input and input that fails
     * isPhoneNumber each show their own error toast and return false. Blankness is tested on the
     * untrimmed text, the format on the trimmed text.
     */
    private boolean initNfc() {
        String phone = etMobile.getText().toString();
        if (ValidationUtils.isBlank(phone)) {
            ToastUtil.getInstance().showError(activity, "请输入手机号码");
            return false;
        } else if (!ValidationUtils.isPhoneNumber(phone.trim())) {
            ToastUtil.getInstance().showError(activity, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: phone, then a
     * non-empty code, then password strength, then that both passwords match. The request is built
     * only after all of these pass.
     */
    private void submitRegister() {
        if (!initNfc()) {
            return;
        }
        String captcha = etCaptcha.getText().toString();
        if (ValidationUtils.isBlank(captcha)) {
            ToastUtil.getInstance().showError(activity, "请输入手机验证码");
            return;
        }

        String password = etResetPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        // 密码复杂度验证 <密码必须8-24位，且至少包含数字、大小写字母、特殊字符>
        if (!(PasswordRules.isLengthValid(password, 8, 24) && PasswordRules.hasDigit(password) && PasswordRules.hasLowerCase(password) && PasswordRules.hasUpperCase(password) && PasswordRules.hasSpecialChar(password))) {
            ToastUtil.getInstance().showError(activity, getResources().getString(R.string.msg_toast_password_invalid));
            return;
        }
        // Objects.equals compares the exact strings, so a trailing space in only one field fails
        // the match. Strength is checked first, so a weak password reports strength rather than a
        // mismatch.
        if (!Objects.equals(confirmPassword, password)) {
            ToastUtil.getInstance().showError(activity, getResources().getString(R.string.msg_toast_two_psd_unequal));
            return;
        }

        // Read again from the field and trimmed, matching the copy validation used.
        mobile = etMobile.getText().toString().trim();

        // The server receives the trimmed phone, the value Md5Utils.md5 returns for the password
        // rather than its text, and the code exactly as typed, untrimmed.
        JsonBuilder.JsonObjectBuilder builder = JsonBuilder.newBuilder();
        builder.put("mobile", mobile);
        builder.put("passWord", Md5Utils.md5(password));
        builder.put("verifyCode", captcha);
        JSONObject jsonObject = builder.build();

        // The result comes back through onSuccess or onError with code 167.
        RetrofitUtil.getInstance(activity).register(activity, 167, jsonObject, this);
    }

    /**
     * Sends a code only when no countdown is live, so taps during the lock do nothing here,
     * besides being blocked by setClickable(false). The phone here is a local copy and does not
     * update the mobile field.
     */
    private void requestCaptcha() {
        if (!initNfc()) {
            return;
        }
        String mobile = etMobile.getText().toString().trim();

        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            countdownSubscription = startCountdown(mobile);
        }
    }

    /**
     * Swaps the eye icon and the transformation method of one password field. The caller owns the
     * visibility flag and updates it after this call.
     */
    public void togglePasswordView(EditText etPassword, ImageView showPasswordImg, int icon, TransformationMethod method) {
        //设置图片
        showPasswordImg.setImageDrawable(getResources().getDrawable(icon));
        etPassword.setTransformationMethod(method);
    }


    /**
     * Fires the SMS request with code 161 and at once starts a one-second timer whose first tick
     * is immediate. Each tick decrements countdownSeconds. Starting from 30, the first tick shows
     * 29, and the 30th tick, about 29 seconds in, reaches 0. That tick restores the send label,
     * colour and clickability, resets the count to 30 and unsubscribes through
     * countdownSubscription. The timer runs whether or not the SMS request succeeds.
     */
    private Subscription startCountdown(String mobile) {
        RetrofitUtil.getInstance(activity).sendSms(activity, 161, mobile, this);
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            countdownSeconds--;
                            if (countdownSeconds <= 0) {
                                countdownSeconds = 30;
                                tvSendCaptcha.setText(getString(R.string.msg_text_send_captcha));
                                tvSendCaptcha.setTextColor(getResources().getColor(R.color.text_color6));
                                tvSendCaptcha.setClickable(true);
                                countdownSubscription.unsubscribe();
                            } else {
                                tvSendCaptcha.setText(getString(R.string.msg_text_send_captcha_countdown, countdownSeconds));
                                tvSendCaptcha.setTextColor(getResources().getColor(R.color.text_color8));
                                tvSendCaptcha.setClickable(false);
                            }
                        },
                        throwable -> ToastUtil.getInstance().show(activity, "error:" + throwable.getMessage()),
                        () -> ToastUtil.getInstance().show(activity, "compete")
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 402 is the request code used to open CreateJoinCompanyActivity after registering. This
        // screen closes whatever the result, and passes RESULT_OK up only when that screen
        // returned it.
        if (requestCode == 402) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks no longer touch the views of a destroyed screen.
        // Unsubscribing a timer that has already finished has no further effect.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.msg_text_title_register);
    }

    @Override
    public void onError(int code, Throwable e) {
        super.onError(code, e);
        // Codes match those passed to RetrofitUtil: 161 for sending the SMS, 167 for registering;
        // 162 is handled as well. Any other code gets only the base handling.
        switch (code) {
            case 161:
                ToastUtil.getInstance().showError(activity, getResources().getString(R.string.msg_toast_send_sms_failure));
                break;
            case 162:
                ToastUtil.getInstance().showError(activity, getResources().getString(R.string.msg_toast_check_sms_failure));
                break;
            case 167:
                String msg = e.getMessage();
                String tip = "注册失败";
                // The server's message is shown when isNotBlank accepts it; otherwise the fixed
                // failure text is used.
                ToastUtil.getInstance().showError(activity, ValidationUtils.isNotBlank(msg) ? msg : tip);
                break;
        }
    }

    @Override
    protected void onSuccess(int code, Object result) {
        super.onSuccess(code, result);
        switch (code) {
            case 161:
                ToastUtil.getInstance().show(activity, getResources().getString(R.string.msg_toast_send_sms_success));
                break;
            case 162:
                ToastUtil.getInstance().show(activity, getResources().getString(R.string.msg_toast_check_sms_success));
                // 162 closes the screen right after its toast.
                finish();
                break;
            case 167:
                ToastUtil.getInstance().show(activity, getResources().getString(R.string.msg_toast_send_register_success));
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                // Passes the registered phone on and waits for request code 402, which
                // onActivityResult handles, instead of finishing now.
                startActivityWithBundle(CreateJoinCompanyActivity.class, bundle, 402);
                break;
        }
    }
}
