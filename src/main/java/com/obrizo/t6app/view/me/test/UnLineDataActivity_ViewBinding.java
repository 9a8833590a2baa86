/*
 * Connects UnLineDataActivity to its layout through ButterKnife. The constructor assigns the two
 * image views and the path text view to the activity's fields, then routes clicks on the
 * default-cache, clear and back views to onClickView through debouncing listeners. The clickable
 * views are kept in fields so unbind can detach them. unbind clears everything before calling the
 * superclass, and a repeated call throws IllegalStateException.
 */
package com.obrizo.t6app.view.me.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class UnLineDataActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private UnLineDataActivity target;

  private View viewDefaultCache;

  private View viewClear;

  private View viewBack;

  @UiThread
  public UnLineDataActivity_ViewBinding(final UnLineDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type.
    target.imgNetWork = Utils.findRequiredViewAsType(source, R.id.img_net_work, "field 'imgNetWork'", ImageView.class);
    target.tvLocalPath = Utils.findRequiredViewAsType(source, R.id.tv_local_path, "field 'tvLocalPath'", TextView.class);
    target.imgLocal = Utils.findRequiredViewAsType(source, R.id.img_local, "field 'imgLocal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_default_cache, "method 'onClickView'");
    viewDefaultCache = view;
    // Repeat clicks in quick succession are dropped before reaching onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClickView'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnLineDataActivity target = this.target;
    // target doubles as the bound flag, since it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNetWork = null;
    target.tvLocalPath = null;
    target.imgLocal = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    viewDefaultCache.setOnClickListener(null);
    viewDefaultCache = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
