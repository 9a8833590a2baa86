// Stand-in for the HMS scan kit (no registry serves it).
package com.huawei.hms.hmsscankit;

/**
 * Told when the flashlight button should show (dark scene) or hide.
 */
public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
