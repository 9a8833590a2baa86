// Stand-in for the ZBar QR view library (the camera and decoder are not here; no registry serves
// the library). Instead of decoding camera frames, it delivers the value handed to deliverResult
// while spotting.
package cn.parry.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Camera preview with a scan frame; decoded codes go to the Delegate.
 */
public abstract class QRCodeView extends RelativeLayout {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Closes the camera; decoding stops. */
    public void stopCamera() {
        spotting = false;
    }

    /** Opens the camera if needed and starts decoding. */
    public void startSpot() {
        spotting = true;
    }

    /** Starts decoding and shows the scan frame. */
    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(VISIBLE);
    }

    /** No flashlight here. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Stand-in input: the text of a code in front of the camera. Delivered only while spotting.
     */
    public void deliverResult(String result) {
        if (spotting && delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
