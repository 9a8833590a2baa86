/*
 * Binds AgreementActivity's contentTv field to the agreement text view and sends toolbar
 * back-button clicks to its clickView method through a debouncing listener. unbind clears the
 * field and the listener; it may run only once per binding.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class AgreementActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private AgreementActivity target;

  private View viewHeaderBack;

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Looks up the view and casts it to TextView; fails with this description if the view is
    // missing or has another type.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.agreement_content_tv, "field 'contentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // Throws when called again, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's own field and listener are cleared first, and the base class unbinds last.
    target.contentTv = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;

    super.unbind();
  }
}
