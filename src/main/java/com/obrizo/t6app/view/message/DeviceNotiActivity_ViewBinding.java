/*
 * Binds the device warning activity's recycler view, search view and empty view by ID. Clicks on
 * the empty view and the toolbar back button are routed to viewClick through
 * DebouncingOnClickListener. Every lookup is required, so a missing ID fails binding. unbind nulls
 * the bound fields and removes both listeners; a second call throws IllegalStateException.
 */
package com.obrizo.t6app.view.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class DeviceNotiActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private DeviceNotiActivity target;

  /**
   * Kept so unbind can detach the empty view's click listener.
   */
  private View emptyRlView;

  private View backImageView;

  @UiThread
  public DeviceNotiActivity_ViewBinding(final DeviceNotiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // One lookup serves both the emptyRl field and its click handler; castView checks that it is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.empty_rl, "field 'emptyRl' and method 'viewClick'");
    target.emptyRl = Utils.castView(view, R.id.empty_rl, "field 'emptyRl'", LinearLayout.class);
    emptyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The back button has no field of its own and is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNotiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail with an exception.
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.emptyRl = null;

    emptyRlView.setOnClickListener(null);
    emptyRlView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;

    super.unbind();
  }
}
