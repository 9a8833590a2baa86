/*
 * Builds a bottom-anchored, full-width picker from layout_select_dialog2 whose rows all report to
 * one click listener. The constructor stores the flag and the listener before init, since
 * bindViews reads them once when wiring the inflated views. No row dismisses the dialog, and back
 * presses and outside touches are disabled. The listener must therefore branch on the clicked
 * view's id and dismiss the dialog itself.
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
 */
public class SelectDialog extends Dialog {

    /**
     * Bottom sheet offering camera, file, gallery and cancel. All rows share one listener.
     */
    private View.OnClickListener clickListener;
    /**
     * Passed to setOptionsVisible as the show flag; false sets the row and its divider to GONE, so
     * neither takes any space.
     */
    private boolean showOptions;

    /**
     * @param showOptions 是否显示选项
     * @param style     样式
     * @param clickListener 回调函数
     */
    public SelectDialog(Context context,boolean showOptions, int style, View.OnClickListener clickListener) {
        super(context, style);
        this.clickListener = clickListener;
        this.showOptions = showOptions;
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.layout_select_dialog2, null);
        setContentView(view);

        bindViews(view);

    }

    private void bindViews(View view) {
        // The listener receives these views, so it must compare v.getId() with btn_take_photo,
        // btn_pick_file, btn_pick_photo and btn_cancel.
        TextView camera = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView image = (TextView) view.findViewById(R.id.btn_pick_file);
        View line = view.findViewById(R.id.dialog_line);
        TextView video = (TextView) view.findViewById(R.id.btn_pick_photo);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        view.findViewById(R.id.dialog_cancel_line);

        // showOptions toggles only the file row and its divider. Camera, gallery and cancel are
        // always shown.
        setOptionsVisible(showOptions,line,image);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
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
        // Full width with BOTTOM gravity pins the sheet edge to edge at the bottom of the screen.
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Sets both views to the same visibility, so the divider never shows without its row; GONE
     * rather than INVISIBLE also removes their space.
     */
    private void setOptionsVisible(boolean show, View line,TextView option){
        if(show){
            option.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            option.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

}
