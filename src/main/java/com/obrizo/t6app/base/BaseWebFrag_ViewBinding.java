/*
 * Binds BaseWebFrag's WebView and pull-to-refresh layout from the fragment's view and clears both
 * on unbind.
 */
package com.obrizo.t6app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

/**
 * ButterKnife binder for BaseWebFrag; binds the views before initViews runs.
 */
public class BaseWebFrag_ViewBinding implements Unbinder {
  private BaseWebFrag target;

  @UiThread
  public BaseWebFrag_ViewBinding(BaseWebFrag target, View source) {
    this.target = target;

    // Both lookups fail when the layout lacks the view or it has another type, so each web
    // fragment's layout needs R.id.web_view and R.id.swipeRefreshLayout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebFrag target = this.target;
    // target is cleared first, so a second unbind throws; subclass binders must call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipeRefreshLayout = null;
  }
}
