/*
 * Turns uploaded and total byte counts into a whole percentage for the subclass's onProgress
 * callback.
 */
package com.obrizo.t6app.network;

/**
 * 文件上传进度显示
 */
public abstract class FileUploadObserver<T> {

    public abstract void onProgress(int progress);


    public void onProgressChange(long current, long total) {
        // Multiplying before dividing keeps precision: 512 of 2048 gives 51200 / 2048 = 25; a
        // total of zero throws ArithmeticException.
        int progress = (int) ((current * 100) / total);
        onProgress(progress);
    }
}
