/*
 * Binds SignNameActivity's signature panel and pen-width spinner, and sends the clear, confirm and
 * cancel buttons to clickView through debouncing listeners. It implements Unbinder directly rather
 * than extending a parent binding, so the constructor and unbind handle every view themselves.
 * unbind nulls the two fields, detaches the three listeners, and throws if called again.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.customer.signName.SignPanelView;

public class SignNameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind finds null and throws IllegalStateException.
   */
  private SignNameActivity target;

  private View clearView;

  private View confirmView;

  private View cancelView;

  @UiThread
  public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field or method name if the id is missing or the view has
    // another type.
    target.signPanelView = Utils.findRequiredViewAsType(source, R.id.sign_panel_view, "field 'signPanelView'", SignPanelView.class);
    target.signSpinner = Utils.findRequiredViewAsType(source, R.id.sign_spinner, "field 'signSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.clear_view, "method 'clickView'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_view, "method 'clickView'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_view, "method 'clickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signPanelView = null;
    target.signSpinner = null;

    // Listeners are removed and the view references dropped, so the buttons no longer call into
    // the cleared activity.
    clearView.setOnClickListener(null);
    clearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
