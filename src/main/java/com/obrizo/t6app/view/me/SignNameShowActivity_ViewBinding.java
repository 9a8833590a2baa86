/*
 * Wires the signature grid screen after inflation. It finds the grid and the empty panel, and
 * routes clicks on the empty panel, the toolbar add text and the back button to clickView through
 * debouncing listeners. unbind undoes this, nulling the activity's fields and the held views, and
 * may run only once.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SignNameShowActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Held until unbind; a null value afterwards marks the binding as already cleared.
   */
  private SignNameShowActivity target;

  private View emptyView;
  private View addView;
  private View backView;

  @UiThread
  public SignNameShowActivity_ViewBinding(SignNameShowActivity target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    View view;
    // The empty panel is both a bound field and a click source, so it is looked up once, then cast
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.empty_rl, "field 'emptyRl' and method 'clickView'");
    target.emptyRl = Utils.castView(view, R.id.empty_rl, "field 'emptyRl'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    addView = Utils.findRequiredView(source, R.id.toolbar_menu_tv, "method 'clickView'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    backView = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignNameShowActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyRl = null;

    // Each listener is removed before its view reference is dropped, so the released views no
    // longer call into the activity.
    emptyView.setOnClickListener(null);
    emptyView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
