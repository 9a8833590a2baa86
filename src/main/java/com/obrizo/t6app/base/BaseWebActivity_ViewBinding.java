/*
 * Binds BaseWebActivity's webView from the inflated layout and clears it again on unbind.
 */
package com.obrizo.t6app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

/**
 * ButterKnife binder for BaseWebActivity's WebView; the web screens' binders extend it.
 */
public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    // The lookup fails when the layout has no R.id.web_view WebView, so every screen built on this
    // base needs one.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // target is cleared before the field, so a second unbind throws instead of clearing twice;
    // @CallSuper makes subclass binders call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
