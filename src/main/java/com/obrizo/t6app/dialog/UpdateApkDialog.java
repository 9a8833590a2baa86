/*
 * Presents a centered, full-width, non-cancelable update prompt whose title and content are fixed
 * at construction. It also has a progress bar and a status line that the caller refreshes while
 * work proceeds. The progress container always reports clicks to the listener, but the close icon
 * does so only when showCloseIcon is true; otherwise the icon is hidden and has no listener. The
 * listener branches on the view id and decides whether to dismiss, since nothing here dismisses
 * the dialog.
 */
package com.obrizo.t6app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrizo.t6app.R;

public class UpdateApkDialog extends Dialog {

    private String title;
    private String content;
    private boolean showCloseIcon;
    private ProgressBar progressBar;
    private RelativeLayout container;
    private TextView statusText;
    private ImageView closeIcon;
    private TextView titleText;
    private TextView contentText;
    private View.OnClickListener clickListener;

    /**
     * @param style     样式
     * @param clickListener 回调函数
     */
    public UpdateApkDialog(Context context,String title,String content,int style,boolean showCloseIcon,View.OnClickListener clickListener) {
        super(context, style);
        this.clickListener = clickListener;
        this.title = title;
        this.content = content;
        this.showCloseIcon = showCloseIcon;
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.layout_update_apk_dialog, null);
        setContentView(view);
        bindViews(view);
    }

    /**
     * progress goes straight to ProgressBar.setProgress, which clamps it to the bar's range: 0 to
     * 100 unless the layout sets another max.
     */
    public void updateProgress(int progress){
        progressBar.setProgress(progress);
    }

    public void updateStatus(String text){
        statusText.setText(text);
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.progress);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress_bar);
        titleText = (TextView) view.findViewById(R.id.dialog_title);
        contentText = (TextView) view.findViewById(R.id.dialog_content);
        statusText = (TextView) view.findViewById(R.id.progress_status);
        closeIcon = (ImageView) view.findViewById(R.id.eos_txt);
        if(showCloseIcon){
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(clickListener);
        }else{
            closeIcon.setVisibility(View.GONE);
        }

        container.setOnClickListener(clickListener);
        titleText.setText(title);
        contentText.setText(content);
        //设置宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        // Unlike the other centered dialogs, the width is the whole screen rather than five sixths
        // of it.
        lp.width = screenWidth;

        dialogWindow.setAttributes(lp);
    }

}
