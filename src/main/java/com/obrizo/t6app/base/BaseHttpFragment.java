/*
 * Fragment base whose onNext reads every result as a BaseResponse, with no request-code special
 * cases. Code 0 reaches onSuccess, 401 opens a login-expired dialog kept in the inherited dialog
 * field, and other codes go to onError as a TnPMException and are logged. Both hooks are empty for
 * subclasses to override.
 */
package com.obrizo.t6app.base;

import android.view.View;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.TnPMException;

public abstract class BaseHttpFragment extends BaseFgm implements SubscriberOnNextListener {

    @Override
    public void onNext(int requestCode, Object t) {
        // Results must be BaseResponse instances; any other type throws ClassCastException at this
        // cast.
        BaseResponse<Object> response = (BaseResponse<Object>) t;
        switch (response.code) {
            case 0:
                onSuccess(requestCode, response);
                break;
            case 401://登录信息过期
                final CommonTxTDialog[] current = new CommonTxTDialog[1];
                dialog = current[0] = new CommonTxTDialog(getActivity(), R.style.myDScdialog
                        , getResources().getString(R.string.login_expired)
                        , getResources().getString(R.string.login_expired_hint)
                        , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.cdialog_cancel:
                                current[0].dismiss();
                                break;
                            case R.id.cdialog_confirm:
                                // Confirm logs out through the activity captured in onAttach and
                                // does not dismiss the dialog here; only cancel does.
                                CommonUtil.logout(activity);
                                break;
                        }
                    }
                });

                dialog.show();
                break;
            default:
                onError(requestCode, new TnPMException(String.valueOf(response.code), response.msg));
                App.logger.info(getResources().getString(R.string.serve_code) + response.code + getResources().getString(R.string.serve_code_result) + response.msg);
                break;
        }
    }

    protected void onSuccess(int requestCode, Object object) {

    }

    @Override
    public void onError(int requestCode, Throwable e) {
    }
}
