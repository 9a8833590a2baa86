/*
 * Binds PartsSelectActivity's list, search box and empty-state layout into its fields, and sends
 * debounced taps on the finish button to onClickView. unbind can run only once: it nulls those
 * fields, detaches the finish listener and then releases the base toolbar bindings, and a second
 * call throws IllegalStateException.
 */
package com.obrizo.t6app.view.unline;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PartsSelectActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private PartsSelectActivity activity;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View finishView;

  @UiThread
  public PartsSelectActivity_ViewBinding(final PartsSelectActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // Each lookup throws if the layout has no view with that id, or if the view found has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_select, "field 'recyclerView'", EasyRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_select, "field 'searchView'", SearchView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.bb_emptyTv, "field 'emptyRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_bar_finish, "method 'onClickView'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PartsSelectActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.recyclerView = null;
    target.searchView = null;
    target.emptyRl = null;

    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
