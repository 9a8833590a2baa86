// Stand-in for Novate's UpLoadCallback (no registry serves the library): progress of an upload body.
package com.tamic.novate.download;

public interface UpLoadCallback {
    /**
     * @param progress percent written so far
     * @param speed bytes written so far
     * @param done whether the whole body is written
     */
    void onProgress(Object tag, int progress, long speed, boolean done);
}
