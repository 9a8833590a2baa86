/*
 * Connects NotifiShowActivity's annotated fields to views in its layout and sends clicks on the
 * back-to-top button and the toolbar back view to clickView. unbind reverses this and may run only
 * once.
 */
package com.obrizo.t6app.view.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NotifiShowActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private NotifiShowActivity target;

  private View imgUpBtnView;

  private View closeBtnView;

  @UiThread
  public NotifiShowActivity_ViewBinding(final NotifiShowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llContainerView = Utils.findRequiredViewAsType(source, R.id.ll_container_view, "field 'llContainerView'", LinearLayout.class);
    // Each required lookup throws IllegalStateException when the layout lacks that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_up_btn, "field 'imgUpBtn' and method 'clickView'");
    target.imgUpBtn = Utils.castView(view, R.id.img_up_btn, "field 'imgUpBtn'", ImageView.class);
    imgUpBtnView = view;
    // Clicks pass through DebouncingOnClickListener before reaching clickView's own isClickAllowed
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The toolbar back view has no field, so closeBtnView is the only reference kept to it, and
    // unbind uses it to remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotifiShowActivity target = this.target;
    // A second unbind throws instead of touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainerView = null;
    target.recyclerView = null;
    target.emptyRl = null;
    target.imgUpBtn = null;

    // Removing both listeners ensures the views no longer reach the activity.
    imgUpBtnView.setOnClickListener(null);
    imgUpBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    super.unbind();
  }
}
