// Stand-in for the HMS scan kit's camera view (the kit and the camera are not here; no registry
// serves the kit). Instead of decoding camera frames, it delivers the value handed to
// deliverResult while it is resumed.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Camera scanning view; the host forwards its activity's life cycle to it.
 */
public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;
    private boolean resumed;

    /**
     * @param isCustomed  true when the host draws its own scan frame
     * @param formatValue code formats to decode (HmsScanAnalyzerOptions.mode)
     * @param rect        scanning area, null for the whole view
     */
    public RemoteView(Activity activity, boolean isCustomed, int formatValue, Rect rect) {
        super(activity);
        // The kit's own back button, which hosts may hide.
        ImageView back = new ImageView(activity);
        int backId = activity.getResources().getIdentifier("img_top_back", "id", activity.getPackageName());
        if (backId != 0) {
            back.setId(backId);
        }
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    /** No camera here, so no dark scene: the flashlight button is never asked for. */
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        resultCallback = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }

    /**
     * Stand-in input: the text of a code in front of the camera. Delivered only while resumed.
     */
    public void deliverResult(String value) {
        if (resumed && resultCallback != null) {
            resultCallback.onResult(new HmsScan[]{new HmsScan(value)});
        }
    }
}
