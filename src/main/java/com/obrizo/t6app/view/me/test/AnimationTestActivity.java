/*
 * Demo of a dialog that grows out of a tapped image and shrinks back into it. Tapping the image
 * shows the overlay, tints it and animates dialogLl in over 500 ms. Tapping the overlay or either
 * option plays the reverse animation. A Timer task posted back to the UI thread then hides the
 * overlay 550 ms later. The Timer is created in onInitData and cancelled in onDestroy, so its
 * tasks depend on that order.
 */
package com.obrizo.t6app.view.me.test;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DisplayUtils;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;

import java.util.Timer;
import java.util.TimerTask;

public class AnimationTestActivity extends BaseToolBarAty {

    @Override
    protected int getLayoutId() {
        return R.layout.aty_animation_test;
    }

    @Override
    protected String getHeaderTitle() {
        return "动画测试";
    }
    @BindView(R.id.animation_img_test_fl)
    FrameLayout animationImgTestFl;
    @BindView(R.id.common_dialog_main_ll)
    LinearLayout commonDialogMainLl;
    @BindView(R.id.animation_img_test)
    ImageView animationImgTest;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    /**
     * One Timer runs all the delayed hide tasks on its single background thread.
     */
    private Timer timer;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        timer = new Timer();
    }

    @OnClick({R.id.animation_img_test, R.id.option_view_1, R.id.common_dialog_main_ll, R.id.option_view_2})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.animation_img_test:
                commonDialogMainLl.setVisibility(View.VISIBLE);
                showDialog(dialogLl);
                // Color.parseColor reads this as ARGB: alpha 0x5F, about 37% opacity, over light
                // grey.
                commonDialogMainLl.setBackgroundColor(Color.parseColor("#5FCCCCCC"));
                break;
            // The option buttons hide the dialog and the overlay the same way as tapping the
            // overlay, and also clear the tint.
            case R.id.option_view_1:
                // Calls back into the overlay branch with the overlay view, so the options reuse
                // its hide animation and delayed GONE.
                clickView(commonDialogMainLl);
                // Runs after the hide is scheduled and sets the overlay to fully transparent.
                commonDialogMainLl.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case R.id.option_view_2:
                clickView(commonDialogMainLl);
                commonDialogMainLl.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case R.id.common_dialog_main_ll:
                hideDialog(dialogLl);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask.run executes on the Timer's thread, and views may only be
                        // changed on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commonDialogMainLl.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                // 550 ms is 50 ms longer than hideDialog's 500 ms animation, so the overlay
                // disappears only after the dialog has shrunk away.
                timer.schedule(task, 550);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards pending tasks, so no hide runs against a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * 由小变大
     */
    private void showDialog(LinearLayout dialogView) {
        // Fades in through the keyframes 0, 0.5, 0.8 and 1 while scaling from 20% to full size.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 0, 0.5f, 0.8f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(dialogView, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(dialogView, "scaleY", 0.2f, 1f);

        // Moves from the image's x minus half the dialog width to the screen centre minus half the
        // dialog width minus 40 dp. For a 1080 px screen, a 600 px dialog and 40 dp = 120 px, the
        // end is 540 - 300 - 120 = 120. getWidth()/2 uses integer division, so a 601 px dialog
        // also gives 300. Before layout the width is 0.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(dialogView, "translationX", new float[]{animationImgTest.getX() -
                Float.parseFloat(String.valueOf(dialogView.getWidth() / 2)), Float.parseFloat(String.valueOf(DisplayUtils.getScreenWidth(activity) / 2 -
                dialogView.getWidth() / 2 - DisplayUtils.dp2px(activity, 40f)))});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(dialogView, "translationY", new float[]{animationImgTest.getY() -
                Float.parseFloat(String.valueOf(dialogView.getHeight() / 2)), Float.parseFloat(String.valueOf(DisplayUtils.getScreenHeight(activity) / 2 -
                dialogView.getHeight() / 2 - DisplayUtils.dp2px(activity, 40f)))});

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator);
        set.setDuration(500).start();
    }

    /**
     * 由大变小
     */
    private void hideDialog(LinearLayout dialogView) {
        // Mirrors showDialog, except the scale ends at 0, not 0.2, so the dialog vanishes
        // completely.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 1f, 0.8f, 0.5f, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(dialogView, "scaleX", 1.0f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(dialogView, "scaleY", 1.0f, 0f);

        // The start and end points are swapped compared with showDialog, so the dialog travels
        // from the centre back to the image.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(dialogView, "translationX", new float[]{Float.parseFloat(String.valueOf(
                DisplayUtils.getScreenWidth(activity) / 2 - dialogView.getWidth() / 2 - DisplayUtils.dp2px(activity, 40f))), animationImgTest.getX() -
                Float.parseFloat(String.valueOf(dialogView.getWidth() / 2))});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(dialogView, "translationY", new float[]{Float.parseFloat(String.valueOf(
                DisplayUtils.getScreenHeight(activity) / 2 - dialogView.getHeight() / 2 - DisplayUtils.dp2px(activity, 40f))), animationImgTest.getY()
                - Float.parseFloat(String.valueOf(dialogView.getHeight() / 2))});

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator);
        set.setDuration(500).start();
    }
}
