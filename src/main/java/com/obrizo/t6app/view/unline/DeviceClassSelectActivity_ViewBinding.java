/*
 * Connects DeviceClassSelectActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's bound fields, and routes the back, reset and confirm buttons to
 * clickView through debouncing listeners. unbind undoes all of this and may be called only once.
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

public class DeviceClassSelectActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private DeviceClassSelectActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View backView;

  private View resetView;

  private View confirmView;

  @UiThread
  public DeviceClassSelectActivity_ViewBinding(DeviceClassSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or has another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.selectTitleLl = Utils.findRequiredViewAsType(source, R.id.select_title_ll, "field 'selectTitleLl'", LinearLayout.class);
    target.selectTitleLayout = Utils.findRequiredViewAsType(source, R.id.select_title_layout, "field 'selectTitleLayout'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'emptyRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which comes on top of the activity's own isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'clickView'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'clickView'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceClassSelectActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectTitleLl = null;
    target.selectTitleLayout = null;
    target.searchView = null;
    target.emptyRl = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
