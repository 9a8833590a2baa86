/*
 * Builds a bottom-anchored, full-width option sheet from layout_select_dialog with a title row, a
 * subtitle row, an optional extra row and a cancel row. The constructor stores the texts and the
 * flag before init, because bindViews reads them once while filling the inflated layout. All four
 * rows forward their clicks to one listener. That listener must branch on the clicked view's id
 * and close the dialog itself, since no row dismisses it and back presses and outside touches
 * cannot cancel it.
 */
package com.obrizo.t6app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrizo.t6app.R;

/**
 * 通用选择框
 * <p>
 */

public class CommonSelectDialog extends Dialog {

    private String title;
    private String subtitle;
    private String extraText;
    /**
     * When false, the extra row is set to GONE so it takes no space in the sheet; its text is
     * still set either way.
     */
    private boolean showExtra;
    private View.OnClickListener clickListener;

    /**
     * @param style     样式
     * @param clickListener 回调函数
     */
    public CommonSelectDialog(Context context, String title, String subtitle, String extraText, boolean showExtra, int style, View.OnClickListener clickListener) {
        super(context, style);
        this.clickListener = clickListener;
        this.showExtra = showExtra;
        this.title = title;
        this.subtitle = subtitle;
        this.extraText = extraText;
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.layout_select_dialog, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        // These locals shadow the title and subtitle fields, which is why the texts below are read
        // through this.
        TextView title = (TextView) view.findViewById(R.id.dialog_wx_friend);
        TextView subtitle = (TextView) view.findViewById(R.id.dialog_wx_circle);
        view.findViewById(R.id.dialog_select_sub);
        TextView extra = (TextView) view.findViewById(R.id.dialog_select_extra);
        TextView cancel = (TextView) view.findViewById(R.id.bt_share_cancel);

        title.setText(this.title);
        subtitle.setText(this.subtitle);
        extra.setText(extraText);

        if (showExtra) {
            extra.setVisibility(View.VISIBLE);
        } else {
            extra.setVisibility(View.GONE);
        }

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        //设置宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;//屏幕宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        // Full screen width combined with BOTTOM gravity makes the sheet span edge to edge along
        // the bottom of the screen.
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);
    }
}
