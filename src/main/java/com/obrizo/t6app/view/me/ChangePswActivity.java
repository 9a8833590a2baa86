/*
 * Lets the user change a password. It shows a code passed in by the launching intent, validates
 * the three password fields, and sends a change request tagged with request code 102. Replies come
 * back through onSuccess, which shows a toast for that code, and through onError, which shows the
 * server message for a TnPMException and logs every failure.
 */
package com.obrizo.t6app.view.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.TnPMException;
import com.obrizo.t6app.utils.ToastUtil;

public class ChangePswActivity extends BaseToolBarAty {

    @BindView(R.id.change_psw_person_num)
    TextView personNum;

    @BindView(R.id.change_psw_old)
    EditText changePswOld;

    @BindView(R.id.change_psw_new)
    EditText changePswNew;

    @BindView(R.id.change_psw_once_new)
    EditText changePswOnceNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Requires the launching intent to carry a Bundle under "bundle" that holds a "code"
        // string, which is displayed unchanged.
        android.os.Bundle bundle = getIntent().getBundleExtra("bundle");
        String personCode = bundle.getString("code");
        personNum.setText(personCode);
    }

    @Override
    protected void onViewReady(boolean isLoadFromLocal) {
        super.onViewReady(true);
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.change_psw_title);
    }

    @Override
    public void onError(int id, Throwable mThrowable) {
        // Only a TnPMException with a non-empty message reaches the user; every error, including
        // that one, is logged.
        if (mThrowable instanceof TnPMException) {
            String errMsg = mThrowable.getMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.getInstance().showToast(activity, errMsg);
            }
        }
        App.logger.error("修改密码接口返回异常信息:" + mThrowable.getMessage());
    }

    @OnClick({
            R.id.toolbar_back, R.id.view_submit_btn,

    })
    public void viewClick(View v) {
        // Clicks rejected by CommonUtil.isClickAllowed are ignored for both buttons.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.view_submit_btn: // 确定
                // oldPassword holds the trimmed text of the changePswNew field; the other two
                // fields are read directly where they are checked.
                String oldPassword = changePswNew.getText().toString().trim();
                // Checks run in order and stop at the first failure: old field empty, new field
                // empty, confirm field empty, then new and confirm must match exactly after
                // trimming.
                if (TextUtils.isEmpty(changePswOld.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.netdiagnosis_input_old_psw));
                } else if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.netdiagnosis_input_new_psw));
                } else if (TextUtils.isEmpty(changePswOnceNew.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.netdiagnosis_input_once_new_psw));
                } else if (oldPassword.equals(changePswOnceNew.getText().toString().trim())) {
                    // All five PasswordRules checks must pass, with 8 and 24 as the length bounds.
                    // Evaluation stops at the first false check, and a single generic rules
                    // message is shown without naming which rule failed.
                    if (PasswordRules.isLengthValid(oldPassword, 8, 24)
                            && PasswordRules.hasLetter(oldPassword)
                            && PasswordRules.hasDigit(oldPassword)
                            && PasswordRules.hasNoRepeats(oldPassword)
                            && PasswordRules.hasSpecialChar(oldPassword)) {
                        // Request code 102 must match the case in onSuccess. Arguments are the
                        // confirmed new password, then the old one.
                        RetrofitUtil.getInstance(activity).changePsw(
                                activity,
                                102,
                                changePswOnceNew.getText().toString().trim(),
                                changePswOld.getText().toString().trim(),
                                this);
                    } else {
                        ToastUtil.getInstance().showToast(activity
                                , getResources().getString(R.string.psw_rules_error));
                    }
                } else {
                    // Reached when the new and confirm fields differ after trimming, for example
                    // "abc1" against "abc2".
                    ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.netdiagnosis_new_psw_not_equals_psw));
                }
                break;
        }
    }

    @Override
    protected void onSuccess(int _reqCode, Object _result) {
        // The base handling runs first. Only request code 102 gets a toast here, and the screen
        // stays open afterwards.
        super.onSuccess(_reqCode, _result);
        switch (_reqCode) {
            case 102:
                ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.change_psw_success));
                break;
        }
    }
}
