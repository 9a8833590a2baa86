/*
 * Drives a centered, non-cancelable recording panel: after construction the caller feeds it
 * progress, a duration label, and start and stop calls for the voice icon animation. Clicks on the
 * play area and on both buttons go straight to one listener, which branches on the view id and
 * decides when to dismiss. Every public method writes into views that bindViews cached during
 * construction.
 */
package com.obrizo.t6app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrizo.t6app.R;

/**
 * 录音的DIALOG
 *
 */

public class RecordVoiceDialog extends Dialog {

    private RelativeLayout container;
    private ProgressBar progressBar;
    private Button leftButton;
    private Button rightButton;
    private View.OnClickListener clickListener;

    private ImageView voiceIcon;
    /**
     * Only assigned by startVoiceAnimation, so calling stopVoiceAnimation before any start call
     * finds it null.
     */
    private AnimationDrawable voiceAnimation;
    private TextView durationText;

    public RecordVoiceDialog(Context context, int style, View.OnClickListener clickListener) {
        super(context, style);
        this.clickListener = clickListener;
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.layout_record_voice_dialog, null);
        setContentView(view);
        bindViews(view);
    }

    /**
     * id must name a drawable that is an AnimationDrawable, since the background is cast to one
     * and started.
     */
    public void startVoiceAnimation(int id) {
        voiceIcon.setBackgroundResource(id);
        voiceAnimation = (AnimationDrawable) voiceIcon.getBackground();
        voiceAnimation.start();
    }

    /**
     * The background is replaced first, then the previously started animation is stopped through
     * the kept reference.
     */
    public void stopVoiceAnimation(int id) {
        voiceIcon.setBackgroundResource(id);
        voiceAnimation.stop();
    }

    public void setDuration(int duration) {
        // Appends a double-quote character after the number, so 12 is shown as 12 followed by that
        // mark.
        durationText.setText(duration + "\"");
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.play_img);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        leftButton = (Button) view.findViewById(R.id.delete_tv);
        rightButton = (Button) view.findViewById(R.id.send_tv);

        voiceIcon = (ImageView) view.findViewById(R.id.icon_voice);
        durationText = (TextView) view.findViewById(R.id.duration_text);

        container.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        //设置宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        lp.width = screenWidth * 5 / 6;

        dialogWindow.setAttributes(lp);
    }
}
