/*
 * Wraps the RxJava subscription of one network request, tagged by asyncId. onStart may open a
 * loading dialog, and onNext forwards each result with the id to the listener. onError turns known
 * network failures into toasts or log lines and passes other errors to the listener. onCompleted
 * and onError both end by calling onCancelProgress, so the dialog is closed on either terminal
 * event.
 */
package com.obrizo.t6app.network;

import android.app.Activity;
import android.content.Context;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mListener;
    private Context                     mContext;
    private int                         asyncId;
    private boolean                     isShowLoad;

    /**
     * Subclasses can clear this so onCancelProgress leaves the LoadingDialogUtil dialog open.
     */
    protected boolean isProgressBarExtraShowable = true;

    /**
     * asyncId goes with every listener callback so the listener can tell requests apart;
     * isShowLoad only decides whether onStart opens the dialog.
     */
    public ProgressSubscriber(Context context, int asyncId, SubscriberOnNextListener<T> listener, boolean isShowLoad) {
        this.mListener = listener;
        this.mContext = context;
        this.asyncId = asyncId;
        this.isShowLoad = isShowLoad;
    }

    @Override
    public void onCancelProgress() {
        if (isProgressBarExtraShowable) {
            LoadingDialogUtil.dismissLoading();
        }
    }

    @Override
    public void onCompleted() {
        // The subscription is released before the dialog is hidden; the check avoids unsubscribing
        // twice.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        onCancelProgress();
    }

    @Override
    public void onError(Throwable e) {

        // Requests with these ids only pass the error on to the listener, without any toast
        if (asyncId == 129
            || asyncId == 130
            || asyncId == 131
            || asyncId == 132
            || asyncId == 133
            || asyncId == 134
            || asyncId == 135
            || asyncId == 136
            || asyncId == 137) {
            mListener.onError(asyncId, e);
            onCancelProgress();
            return;
        }
        // Failures matched below go only to a toast or the log and never reach the listener; only
        // exception types with no branch are forwarded to mListener.
        try {
            if (e instanceof SocketTimeoutException) {
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.net_err_timeout));
            } else if (e instanceof ConnectException) {
                App.logger.error("ConnectException:" + e.getMessage());
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.net_err_connect));
            } else if (e instanceof SSLHandshakeException) {
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.net_err_ssl));
            } else if (e instanceof HttpException) {
                // 504 and 403 show a toast, 404 and 500 are only logged with asyncId, and any
                // other code shows the generic HTTP message.
                int code = ((HttpException) e).code();

                if (code == 504) {
                    ToastUtil.getInstance().showToast(mContext,
                                    mContext.getResources().getString(R.string.net_err_gateway_timeout) + "(Http504)");
                } else if (code == 404) {
                    App.logger.error(mContext.getResources().getString(R.string.net_err_not_found) + "\u5bf9\u5e94\u63a5\u53e3\u7801:"
                                 + asyncId);
                } else if (code == 500) {
                    App.logger.error(mContext.getResources().getString(R.string.net_err_server) + "\u5bf9\u5e94\u63a5\u53e3\u7801:"
                                 + asyncId);
                } else if (code == 403) {
                    ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.net_err_forbidden)
                                              + "(Http403)");
                } else {
                    // For example, a 401 shows the generic HTTP text followed by "(Http401)".
                    ToastUtil.getInstance().showToast(mContext,
                                    mContext.getResources().getString(R.string.net_err_http) + "(Http" + code
                                    + ")");
                }

            } else if (e instanceof UnknownHostException) {
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.net_err_unknown_host));
            } else {
                mListener.onError(asyncId, e);
            }
        } catch (Exception e1) {
            // If building a message throws, for instance a Resources.NotFoundException from
            // getString, the listener gets this new exception instead of the original error.
            mListener.onError(asyncId, e1);
        } finally {
            // The finally block closes the dialog whichever branch ran, even after a throw.
            onCancelProgress();
        }
    }

    @Override
    public void onNext(T t) {
        // With a null listener, results are dropped without notice.
        if (mListener != null) {
            mListener.onNext(asyncId, t);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowLoad) {
            // The cast needs mContext to be an Activity whenever isShowLoad is true; any other
            // Context throws ClassCastException here.
            LoadingDialogUtil.showLoading((Activity) mContext, null);
        }
    }
}
