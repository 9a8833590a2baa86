/*
 * Binds the activity's recycler view and its three clickable views (toolbar back, toolbar menu
 * text and sync text) out of the source view. Every click goes through a debouncing listener to
 * the one target.clickView method. The view fields keep the clicked views so that unbind can
 * detach their listeners before the base class clears its own bindings.
 */
package com.obrizo.t6app.view.unline;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UnLineDataSyncActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private UnLineDataSyncActivity target;

  private View view2131231354;

  private View view2131231537;

  private View view2131231491;

  @UiThread
  public UnLineDataSyncActivity_ViewBinding(final UnLineDataSyncActivity target, View source) {
    // The base class binds its toolbar views first, so they are ready before this class adds its
    // own bindings.
    super(target, source);

    this.target = target;

    View view;
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // Utils.findRequiredView throws when the id is absent from source, and the description string
    // names what was missing.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    view2131231354 = view;
    // The debouncing listener drops a tap that comes before the last click's reset has run, so a
    // quick double tap calls clickView once; all three views share clickView, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu_tv, "method 'clickView'");
    view2131231537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sync_tv, "method 'clickView'");
    view2131231491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnLineDataSyncActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;

    // The listeners are removed so that the views no longer hold the activity through the
    // anonymous listener classes.
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
    view2131231537.setOnClickListener(null);
    view2131231537 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;

    // The base class unbinds last, in the reverse order of the constructor.
    super.unbind();
  }
}
