// Stand-in for the HMS scan kit (no registry serves it).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Receives the codes RemoteView decodes.
 */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
