/*
 * Wires the views of InfoSelectActivity's layout into its fields and routes taps on the finish
 * button, the title selector and the OK button to its onClickView. The constructor looks up each
 * required view and keeps the three clickable ones so that unbind can detach their listeners
 * later. unbind undoes all of this once: it nulls the activity's view fields and listeners, then
 * lets the base toolbar binding release its own views.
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

public class InfoSelectActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Bound activity. It is set to null once unbind has run, which is how a second unbind is
   * detected.
   */
  private InfoSelectActivity activity;

  private View finishView;

  private View titleSelectView;

  private View okView;

  @UiThread
  public InfoSelectActivity_ViewBinding(final InfoSelectActivity target, View source) {
    // The base toolbar binding sets up its own views first, so the lookups below only cover the
    // fields declared in the activity itself.
    super(target, source);

    this.activity = target;

    View view;
    target.recyclerViewOrg = Utils.findRequiredViewAsType(source, R.id.ryc_org, "field 'recyclerViewOrg'", EasyRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_select, "field 'recyclerView'", EasyRecyclerView.class);
    target.selectTitleLl = Utils.findRequiredViewAsType(source, R.id.title_select_ll, "field 'selectTitleLl'", LinearLayout.class);
    target.selectTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'selectTitleLayout'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_select, "field 'searchView'", SearchView.class);
    target.emptyRL = Utils.findRequiredViewAsType(source, R.id.bb_emptyTv, "field 'emptyRL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_bar_finish, "method 'onClickView'");
    finishView = view;
    // The click is debounced so that rapid repeat taps do not call onClickView several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_select_tv, "method 'onClickView'");
    titleSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ok, "method 'onClickView'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    InfoSelectActivity target = this.activity;
    // A second unbind fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.recyclerViewOrg = null;
    target.recyclerView = null;
    target.selectTitleLl = null;
    target.selectTitleLayout = null;
    target.searchView = null;
    target.emptyRL = null;

    finishView.setOnClickListener(null);
    finishView = null;
    titleSelectView.setOnClickListener(null);
    titleSelectView = null;
    okView.setOnClickListener(null);
    okView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
