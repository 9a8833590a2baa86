/*
 * List adapter that also acts as a network listener, routing results by request code like the
 * activity base but with fewer branches. A 101 login envelope goes to onSuccess on code 0 and is
 * toasted otherwise; 108 and 113 pass through untouched; other results are read as BaseResponse,
 * where 0 reaches onSuccess, 401 opens a login-expired dialog and other codes are only logged.
 * onError is empty, so failures reach no hook unless a subclass overrides it.
 */
package com.obrizo.t6app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.network.BaseLoginResponse;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class BaseHttpArrayAdapter<T> extends BaseArrayAdapter<T> implements SubscriberOnNextListener {
    protected CommonTxTDialog dialog;

    public BaseHttpArrayAdapter(Context context, List<T> originList) {
        super(context, originList);
    }


    @Override
    public void onNext(int requestCode, Object t) {
        if (requestCode == 101) {
            BaseLoginResponse baseLoginResponse = (BaseLoginResponse) t;
            if (baseLoginResponse.getCode() == 0) {
                onSuccess(requestCode, baseLoginResponse);
            } else {
                // The server message is toasted as is, with no fallback when empty, and no
                // subclass hook runs.
                ToastUtil.getInstance().showLong(getContext(), baseLoginResponse.getMsg());
            }
        } else if (requestCode == 108 || requestCode == 113) {
            onSuccess(requestCode, t);
        } else {
            BaseResponse<Object> response = (BaseResponse<Object>) t;
            switch (response.code) {
                case 0:
                    onSuccess(requestCode, response);
                    break;
                case 401://登录信息过期
                    // One-element holder so the listener can dismiss the dialog it belongs to;
                    // here cancel dismisses and confirm calls logout.
                    final CommonTxTDialog[] shown = new CommonTxTDialog[1];
                    dialog = shown[0] = new CommonTxTDialog(getContext(), R.style.myDScdialog
                            , getContext().getResources().getString(R.string.login_expired)
                            , getContext().getResources().getString(R.string.login_expired_hint)
                            , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.cdialog_cancel:
                                    shown[0].dismiss();
                                    break;
                                case R.id.cdialog_confirm:
                                    CommonUtil.logout(getContext());
                                    break;
                            }
                        }
                    });
                    dialog.show();
                    break;
                default:
                    // Non-zero codes other than 401 go to the info log only; onError is not
                    // called.
                    App.logger.info(requestCode + ":" + getContext().getResources().getString(R.string.serve_code) + response.code + getContext().getResources().getString(R.string.serve_code_result) + response.msg);
                    break;
            }
        }
    }

    protected void onSuccess(int requestCode, Object t) {

    }

    @Override
    public void onError(int requestCode, Throwable e) {
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        return null;
    }
}
