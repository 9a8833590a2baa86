/*
 * Looks up the image view and the toolbar back view in the source layout when the binding is
 * constructed. unbind reverses this: it clears the field and the listener, then lets the parent
 * unbind.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

/**
 * Binds signIv and routes toolbar_back clicks to ShowImageActivity.clickView.
 */
public class ShowImageActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private ShowImageActivity target;

  private View backView;

  @UiThread
  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the quoted field name if sign_iv is missing or is not an ImageView.
    target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    // Debounced listener; clickView adds CommonUtil.isClickAllowed as a second gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signIv = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
