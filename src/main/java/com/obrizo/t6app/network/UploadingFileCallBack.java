/*
 * Callback contract for a file upload: reports the resulting file URL, progress updates, or a
 * failure.
 */
package com.obrizo.t6app.network;

public interface UploadingFileCallBack {

    void onCompleted(String fileUrl);

    void onProgress(Object tag, int currentLength, long intervalTime, boolean isUploading);

    void onError(com.tamic.novate.Throwable e);
}
