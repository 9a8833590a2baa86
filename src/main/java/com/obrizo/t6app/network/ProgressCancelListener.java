/*
 * Callback for closing a request's progress dialog, implemented by ProgressSubscriber.
 */
package com.obrizo.t6app.network;

/**
 * 接口请求进度对话框关闭接口
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
