/*
 * Builds a non-cancelable message dialog from layout_common_dialog. The constructor assigns every
 * field before calling init, because init inflates the layout and bindViews reads those fields
 * once to fill the views and size the window. The confirm and cancel buttons both call the same
 * listener and then dismiss, so the listener tells them apart by the clicked view's id.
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

public class CommonDialog extends Dialog {

    private View.OnClickListener confirmListener;
    private String message;
    /**
     * Passed to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or View.GONE; it is
     * applied to both the cancel button and the dialog_ll_bold view, so those two are always shown
     * or hidden together.
     */
    private int buttonVisibility;
    private String buttonText;

    /**
     * @param message  消息内容
     * @param style 样式
     * @param confirmListener 点击按钮的回调函数
     */
    public CommonDialog(Context context, int style, String message,String buttonText, int buttonVisibility,View.OnClickListener confirmListener) {
        super(context, style);
        this.confirmListener = confirmListener;
        this.message = message;
        this.buttonVisibility = buttonVisibility;
        this.buttonText = buttonText;
        init(context);
    }
    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.layout_common_dialog, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        TextView messageText = (TextView) view.findViewById(R.id.dialog_message_text);
        messageText.setText(message);

        Button confirm = (Button) view.findViewById(R.id.dialog_confirm_button);
        confirm.setText(buttonText);
        Button cancel = (Button) view.findViewById(R.id.dialog_cancel_button);
        View bold = view.findViewById(R.id.dialog_ll_bold);
        bold.setVisibility(buttonVisibility);

        cancel.setVisibility(buttonVisibility);
        confirm.setOnClickListener(v -> {
            confirmListener.onClick(v);
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            confirmListener.onClick(v);
            dismiss();
        });

        //设置宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        // Integer math truncates, so a 1080-pixel screen gives 900 and a 1081-pixel screen gives
        // 5405 / 6 = 900.
        lp.width = screenWidth * 5 / 6;

        dialogWindow.setAttributes(lp);
    }


}
