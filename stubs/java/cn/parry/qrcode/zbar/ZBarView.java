// Stand-in for the ZBar QR view library's ZBar decoder view (no registry serves the library).
package cn.parry.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.parry.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
