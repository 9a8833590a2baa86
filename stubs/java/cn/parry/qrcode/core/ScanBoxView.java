// Stand-in for the ZBar QR view library's scan frame (no registry serves the library).
package cn.parry.qrcode.core;

import android.content.Context;
import android.view.View;

/**
 * The scan frame drawn over the camera preview, with its hint text.
 */
public class ScanBoxView extends View {
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }
}
