// Stand-in for BannerView's ezy.ui.view.BannerView (no registry serves the library): the banner area
// of the work page; nothing in the app fills it, so it is a plain container.
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
