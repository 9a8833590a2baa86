/*
 * Shows a message with a custom-labelled action button and a cancel button, using
 * layout_common_dialog2 and a centered window five sixths of the screen wide. Both buttons forward
 * to the one listener and neither button dismisses the dialog. The listener must therefore tell
 * the buttons apart by id and call dismiss itself, since back presses and outside touches are
 * ignored.
 */
package com.obrizo.t6app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obrizo.t6app.R;

public class CommonTxTDialog extends Dialog {

    private View.OnClickListener clickListener;
    private String message;
    /**
     * Public, but only read once in bindViews during construction, so changing it afterwards does
     * not relabel the button.
     */
    public  String buttonText;
    /**
     * @param message  消息内容
     * @param style 样式
     * @param clickListener 点击按钮的回调函数
     */
    public CommonTxTDialog(Context context, int style, String message, String buttonText,View.OnClickListener clickListener) {
        super(context, style);
        this.clickListener = clickListener;
        this.message = message;
        this.buttonText = buttonText;
        init(context);
    }
    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.layout_common_dialog2, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        TextView messageText = (TextView) view.findViewById(R.id.dialog_message_text);
        Button txtDel = (Button) view.findViewById(R.id.cdialog_confirm);
        Button txtCancel = (Button) view.findViewById(R.id.cdialog_cancel);

        messageText.setText(message);
        txtDel.setText(buttonText);
        txtDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        //设置宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        // For example, a screen 1440 pixels wide gives 1440 * 5 / 6 = 1200.
        lp.width = screenWidth * 5 / 6;

        dialogWindow.setAttributes(lp);
    }
}
