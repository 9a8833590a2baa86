/*
 * Activity base that receives network results through SubscriberOnNextListener and routes each by
 * request code. Code 101 expects a login envelope, a fixed set of codes passes its object straight
 * through, and all others expect a BaseResponse whose code selects success, a login-expired dialog
 * or an error. Successes funnel through onRequestSuccess to onSuccess, which subclasses override;
 * onStop closes any loading dialog.
 */
package com.obrizo.t6app.base;

import android.text.TextUtils;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.network.BaseLoginResponse;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.utils.TnPMException;
import com.obrizo.t6app.utils.ToastUtil;

public abstract class BaseHttpActivity extends BaseActivity implements SubscriberOnNextListener {


    @Override
    public void onError(int requestCode, Throwable e) {
        // TnPMException is what onNext builds from non-zero server codes, so those are not logged
        // here; other throwables are logged with their stack trace.
        if (!(e instanceof TnPMException)) {
            App.logger.error(e.getMessage(),e);
        }
    }


    @Override
    public void onNext(int requestCode, Object t) {
        if (requestCode == 101) {
            BaseLoginResponse register = (BaseLoginResponse) t;
            // Code 0 is success; any other code toasts the server message, or the no_error_msg
            // string when it is empty, before onLoginResponse runs.
            if (register.getCode() == 0) {
                onRequestSuccess(requestCode, register);
            } else {
                String msg = TextUtils.isEmpty(register.getMsg()) ? getResources().getString(R.string.no_error_msg) : register.getMsg();
                // 100009 gets a short toast and every other failure code a long one.
                if (register.getCode() == 100009) {
                    ToastUtil.getInstance().showShort(activity, msg);
                } else {
                    ToastUtil.getInstance().showLong(activity, msg);
                }

                onLoginResponse(requestCode, register);
            }

        } else if (requestCode == 108 || requestCode == 159 || requestCode == 160 ||
                requestCode == 113 || requestCode == 555 || requestCode == 556) {
            // These codes skip the envelope cast and code check, so onSuccess receives the object
            // as delivered.
            onRequestSuccess(requestCode, t);
        } else {
            BaseResponse<Object> response = (BaseResponse<Object>) t;
            switch (response.code) {
                case 0:
                    onRequestSuccess(requestCode, response);
                    break;
                case 401://登录信息过期
                    // A 401 only opens this dialog, and neither onSuccess nor onError runs.
                    // Confirm logs out, and both buttons close the dialog.
                    final CommonTxTDialog[] current = new CommonTxTDialog[1];
                    // The one-element array lets the click lambda reach the dialog it is built
                    // into; the dialog is also kept in txDialog.
                    txDialog = current[0] = new CommonTxTDialog(activity, R.style.myDScdialog
                            , getResources().getString(R.string.login_expired)
                            , getResources().getString(R.string.login_expired_hint)
                            , view -> {
                        switch (view.getId()) {
                            case R.id.cdialog_cancel:
                                current[0].dismiss();
                                break;
                            case R.id.cdialog_confirm:
                                CommonUtil.logout(activity);
                                current[0].dismiss();
                                break;
                        }
                    });

                    txDialog.show();
                    break;
                default:
                    // Other codes reach onError as a TnPMException carrying the code as text and
                    // the server message, then are logged with the request code.
                    onError(requestCode, new TnPMException(String.valueOf(response.code), response.msg));
                    App.logger.error(requestCode + ":" + getResources().getString(R.string.serve_code) + response.code + getResources().getString(R.string.serve_code_result) + response.msg);
                    break;
            }
        }
    }

    /**
     * Called only for a failed 101 login response, after the toast; empty by default.
     */
    public void onLoginResponse(int requestCode, BaseLoginResponse response) {

    }


    /**
     * The success route: hands the result on to onSuccess, which most screens override.
     */
    protected void onRequestSuccess(int requestCode, Object response) {
        onSuccess(requestCode, response);
    }

    protected void onSuccess(int requestCode, Object object) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialogUtil.dismissLoading();
    }
}
