/*
 * Writes a streamed HTTP response body to a file and can resume from a byte offset given at
 * construction, reporting progress, completion and errors to a DownLoadFileCallBack. onNext seeks
 * the output file to that offset and copies the stream in chunks. After every chunk it stores the
 * running byte count in preferences under the download URL. Failures delivered to onError are
 * mapped to toast messages. onCompleted unsubscribes through onCancelProgress, and onError does
 * the same from its finally block.
 */
package com.obrizo.t6app.network;

import android.content.Context;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;

public class DownLoadingSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private DownLoadFileCallBack mListener;
    private Context mContext;
    /**
     * Used only in the 404 log line to identify which request failed.
     */
    private int asyncId;
    private String url; //存储 链接地址
    private String savePath; //存储 设备的保存path
    private String fileName; //存储 设备的保存文件名
    private ResponseBody responseBody;
    /**
     * Byte offset where writing begins. A value of 0 means a fresh download, which also pre-sizes
     * the file. The offset stays fixed for this subscriber, while the advancing count lives in
     * onNext's local downloadStatus.
     */
    private long range; //断点续传的文件位置
    protected boolean isProgressBarExtraShowable = true;
    protected boolean isOperableWhenInBackground = true;
    private boolean isShowLoad;

    public DownLoadingSubscriber(Context context, int asyncId,
                                 String url, long status, String path, String fileName,
                                 DownLoadFileCallBack listener, boolean isShowLoad) {
        this.mListener = listener;
        this.mContext = context;
        this.asyncId = asyncId;
        this.isShowLoad = isShowLoad;
        this.url = url;
        this.savePath = path;
        this.fileName = fileName;
        this.range = status;
    }

    /**
     * The isUnsubscribed check prevents a second unsubscribe, so onCompleted and the finally block
     * in onError can both call this.
     */
    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        onCancelProgress();
        mListener.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Recognised network failures (timeout, refused connection, TLS handshake, HTTP status,
        // DNS failure) end with a toast and a log entry only. The listener's onError is called
        // just for other exception types, or when handling the error throws.
        try {
            if (e instanceof SocketTimeoutException) {//网络超时
                ToastUtil.getInstance().showToast(mContext, "请求超时,请检查您的网络状态");
                App.logger.error("请求超时,请检查您的网络状态");
            } else if (e instanceof ConnectException) {//均视为网络错误
                ToastUtil.getInstance().showToast(mContext, "与服务器连接失败,请检查!");
                App.logger.error("与服务器连接失败,请检查!");
            } else if (e instanceof SSLHandshakeException) { //安全证书异常
                ToastUtil.getInstance().showToast(mContext, "安全证书异常");
                App.logger.error("安全证书异常");
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                // Statuses 504, 404 and 500 get their own messages; any other status falls through
                // to a generic failure toast.
                if (code == 504) {
                    ToastUtil.getInstance().showToast(mContext, "网络异常，请检查您的网络状态");
                    App.logger.error("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    App.logger.error(mContext.getResources().getString(R.string.request_404) + "对应接口码:" + asyncId);
                    ToastUtil.getInstance().showToast(mContext, "请求的地址不存在");
                    App.logger.error("请求的地址不存在");
                } else if (code == 500) {
                    ToastUtil.getInstance().showToast(mContext, "后台服务器错误!");
                    App.logger.error("后台服务器错误!");
                } else {
                    ToastUtil.getInstance().showToast(mContext, "请求失败!");
                    App.logger.error("请求失败!");
                }
            } else if (e instanceof UnknownHostException) {
                ToastUtil.getInstance().showToast(mContext, "域名解析失败,请检查网络是否开启!");
                App.logger.error("域名解析失败,请检查网络是否开启!");
            } else {
                mListener.onError(e);
                App.logger.error("其它异常" + e.getMessage());
            }
        } catch (Exception exception) {
            mListener.onError(exception);
            App.logger.error("catch异常：" + exception.getMessage());
        } finally {
            onCancelProgress();
        }
    }

    /**
     * Does nothing when no listener was given. T must be a ResponseBody: the cast sits before the
     * try block, so any other type throws out of onNext instead of reaching the listener.
     */
    @Override
    public void onNext(T t) {
        if (mListener != null) {
            InputStream is = null;
            // 512,000-byte buffer; each read copies at most this many bytes.
            byte[] buf = new byte[512000];
            long downloadStatus = range; // 已下载的长度
            int len;
            RandomAccessFile randomAccessFile = null;
            responseBody = (ResponseBody) t;
            try {
                long total = responseBody.contentLength();
                is = responseBody.byteStream();
                File file = new File(savePath, fileName);
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // "rwd" mode writes each content update synchronously to storage, so the bytes are
                // on storage before the new offset is saved to preferences just after.
                randomAccessFile = new RandomAccessFile(file, "rwd");
                // Only a fresh download pre-sizes the file to Content-Length, and an unknown
                // length (-1) becomes 0. On resume the existing file length is kept, because it is
                // the denominator for progress.
                if (range == 0) { // 第一次执行 设置文本长度
                    randomAccessFile.setLength(total >= 0 ? total : 0);
                }
                // seek() 使得“游标”移到指定位置
                randomAccessFile.seek(range); //随机访问指定的文件,设置下载的起点
                int progress = 0;
                while ((len = is.read(buf)) != -1) {
                    // 将数据写入文件
                    randomAccessFile.write(buf, 0, len);
                    downloadStatus += len;
                    // Saved after every chunk with the URL as key. For example, resuming from
                    // 1,024,000 and reading a full 512,000-byte chunk stores 1,536,000.
                    PreferenceUtils.putPreference(mContext, url, downloadStatus);
                    // Percentage of the whole file length, not of the bytes left in this response.
                    // For example, 1,536,000 of a 2,048,000-byte file gives
                    // 100*1,536,000/2,048,000 = 75. The multiply is done in long before the int
                    // cast, so large files do not overflow it.
                    int status = (int) (100 * downloadStatus / randomAccessFile.length()); //下载进度单位
                    // Reports only non-zero values that differ from the previous chunk's, so
                    // several chunks landing on the same percent produce one callback.
                    if (status > 0 && status != progress) {
                        mListener.onProgress(status);
                    }
                    progress = status;
                }
                // Reached once the stream ends. Read or write failures skip this and go to the
                // listener's onError below.
                mListener.onCompleted();
            } catch (Exception e) {
                mListener.onError(e);
            } finally { // 关闭流，防止内存泄露
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
}
