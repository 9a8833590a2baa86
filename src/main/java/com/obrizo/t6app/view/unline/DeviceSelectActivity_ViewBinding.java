/*
 * Connects DeviceSelectActivity to its layout. The constructor looks up the list, search box and
 * empty view by id, stores them in the activity's fields, and routes the toolbar back button to
 * clickView through a debouncing listener. unbind clears the fields and the listener, and may be
 * called only once.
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

public class DeviceSelectActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private DeviceSelectActivity target;

  private View backView;

  @UiThread
  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the layout or its view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSelectActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.rlEmpty = null;

    // The back button's listener is removed so that the button no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
