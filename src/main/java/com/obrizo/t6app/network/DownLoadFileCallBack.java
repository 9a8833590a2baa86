package com.obrizo.t6app.network;

/**
 * DownLoadingSubscriber calls onCompleted both after the stream ends in onNext and from its own
 * onCompleted. Implementations must tolerate a repeat.
 */
public interface DownLoadFileCallBack {

    /**
     * 下载完成
     */
    void onCompleted();

    /**
     * 下载出错
     * @param e 异常
     */
    void onError(Throwable e);

    /**
     * 暂停下载
     */
    void onPause();

    /**
     * 取消下载 监听
     */
    void onCancle();

    /**
     *  @param progress Progress int
     */
    void onProgress(int progress);

}
