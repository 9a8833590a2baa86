/*
 * Wires AnimationTestActivity to its layout. It fills four view fields and sends clicks from the
 * overlay, the image and both option views to clickView. unbind clears the fields, detaches all
 * four listeners and can run only once.
 */
package com.obrizo.t6app.view.me.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class AnimationTestActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private AnimationTestActivity target;

  private View optionView1;

  private View dialogMainView;

  private View optionView2;

  private View animationImgView;

  @UiThread
  public AnimationTestActivity_ViewBinding(final AnimationTestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.animationImgTestFl = Utils.findRequiredViewAsType(source, R.id.animation_img_test_fl, "field 'animationImgTestFl'", FrameLayout.class);
    // The overlay is both a field and a click target. So it is found once, then cast separately,
    // and each step's description string names what was being bound if it fails.
    view = Utils.findRequiredView(source, R.id.common_dialog_main_ll, "field 'commonDialogMainLl' and method 'clickView'");
    target.commonDialogMainLl = Utils.castView(view, R.id.common_dialog_main_ll, "field 'commonDialogMainLl'", LinearLayout.class);
    // A separate reference is kept so unbind can detach the listener after the activity's field
    // has been set to null.
    dialogMainView = view;
    // Debouncing drops repeat taps, so a double tap cannot start two hide animations at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.animation_img_test, "field 'animationImgTest' and method 'clickView'");
    target.animationImgTest = Utils.castView(view, R.id.animation_img_test, "field 'animationImgTest'", ImageView.class);
    animationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // dialogLl is only animated, so it gets a field but no click listener.
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
    // The option views exist here only as click targets. The activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.option_view_1, "method 'clickView'");
    optionView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_view_2, "method 'clickView'");
    optionView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnimationTestActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationImgTestFl = null;
    target.commonDialogMainLl = null;
    target.animationImgTest = null;
    target.dialogLl = null;

    // The listeners are removed through the stored views, because the activity's fields are
    // already null by this point.
    dialogMainView.setOnClickListener(null);
    dialogMainView = null;
    animationImgView.setOnClickListener(null);
    animationImgView = null;
    optionView1.setOnClickListener(null);
    optionView1 = null;
    optionView2.setOnClickListener(null);
    optionView2 = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
