/*
 * Wires SettingActivity to its layout. The constructor looks up three TextViews and seven
 * clickable rows in the source view, and sends each row's click to viewClick through a
 * DebouncingOnClickListener. Each row view is kept in a field so that unbind can detach its
 * listener later. unbind clears the activity's fields and listeners, then calls the parent's
 * unbind, and throws if it is called a second time.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class SettingActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Set to null by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private SettingActivity target;

  private View backView;

  private View subscribeView;

  private View clearCacheView;

  private View versionUpdateView;

  private View logoutView;

  private View cancelAccountView;

  private View signNameView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The parent binding is constructed before this class does its own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.catchSizeTv = Utils.findRequiredViewAsType(source, R.id.catch_size_tv, "field 'catchSizeTv'", TextView.class);
    // One local view variable is reused for every clickable row; the field assignment after each
    // lookup keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks before viewClick runs its own
    // isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_view, "method 'viewClick'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_view, "method 'viewClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_update_view, "method 'viewClick'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_view, "method 'viewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account_view, "method 'viewClick'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_name_view, "method 'viewClick'");
    signNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * Clears the activity's bound fields first, then detaches and drops each row listener, and calls
   * super.unbind last so the parent clears its own bindings.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.versionTv = null;
    target.catchSizeTv = null;

    backView.setOnClickListener(null);
    backView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    signNameView.setOnClickListener(null);
    signNameView = null;

    super.unbind();
  }
}
