/*
 * Builds a loading dialog in code, without a layout file: a white vertical box with a ProgressBar
 * above a text label that starts hidden. setTitle is overridden so its text goes into that label
 * instead of a window title. Touching outside the dialog does not dismiss it.
 */
package com.obrizo.t6app.customer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrizo.t6app.R;

/**
 * Loading dialog: a spinner with an optional label, which setTitle sets.
 */
public class CommonLoadingDialog extends Dialog {
    private final TextView titleView;

    public CommonLoadingDialog(Context context) {
        super(context, R.style.dialog);
        // 16dp converted to pixels. On a density-2 screen this gives 32px of box padding, and the
        // label's top gap is half of that, 16px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setPadding(0, padding / 2, 0, 0);
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        setContentView(layout);
        // Only outside touches are blocked; the dialog's cancelable setting is left as it is.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the text under the spinner; an empty text hides the label.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
