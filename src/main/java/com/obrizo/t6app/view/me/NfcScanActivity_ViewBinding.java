/*
 * Butter Knife binding for the NFC scan screen. The constructor fills the result text field and
 * routes taps on ok and toolbar back to the activity's clickView, and unbind undoes this before
 * the base class unbinds.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

/**
 * Binds the NFC screen's result text and its ok and back buttons on top of the toolbar bindings.
 */
public class NfcScanActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private NfcScanActivity target;

  private View viewOk;

  private View viewBack;

  @UiThread
  public NfcScanActivity_ViewBinding(final NfcScanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the view, naming the field or method in the
    // message.
    target.nfcScanTv = Utils.findRequiredViewAsType(source, R.id.nfcScanTv, "field 'nfcScanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'clickView'");
    viewOk = view;
    // Debouncing ignores further clicks until the current one has been handled, so a double tap
    // calls clickView once; clickView tells the two buttons apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NfcScanActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nfcScanTv = null;

    // Listeners are removed so the views no longer hold on to the activity.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
