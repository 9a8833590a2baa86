/*
 * Shows an agree/refuse prompt whose message can carry clickable spans, reusing
 * layout_common_dialog. Unlike CommonDialog, both buttons and the dialog_ll_bold view are always
 * made visible, the button labels are fixed, and each button has its own listener. Either button
 * runs its listener and then dismisses the dialog, while back presses and outside touches do not
 * close it.
 */
package com.obrizo.t6app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obrizo.t6app.R;

public class CommonLinkDialog extends Dialog {

    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    /**
     * Kept as a CharSequence rather than a String so styled or span-bearing text reaches the
     * TextView without its spans being dropped.
     */
    private final CharSequence message;

    /**
     * @param message  消息内容
     * @param style 样式
     * @param confirmListener 确定的回调函数
     * @param cancelListener 取消的回调函数
     */
    public CommonLinkDialog(Context context, CharSequence message,int style, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context, style);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.message = message;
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
        // Without LinkMovementMethod, link spans in the message would be drawn but would not
        // respond to taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        Button cancel = (Button) view.findViewById(R.id.dialog_cancel_button);
        cancel.setText("拒绝");
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm_button);
        confirm.setText("同意");
        View bold = view.findViewById(R.id.dialog_ll_bold);
        bold.setVisibility(View.VISIBLE);

        cancel.setVisibility(View.VISIBLE);

        confirm.setOnClickListener(v -> {
            confirmListener.onClick(v);
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            cancelListener.onClick(v);
            dismiss();
        });

        //设置宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        // Same sizing as the other centered dialogs: five sixths of the screen width, truncated,
        // so 720 pixels gives 600.
        lp.width = screenWidth * 5 / 6;

        dialogWindow.setAttributes(lp);

    }
}
