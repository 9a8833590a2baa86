/*
 * Links MsgSubscribeActivity to its layout: the constructor puts the recycler view into the
 * activity's field and routes toolbar back clicks to clickView, and unbind clears both. Because
 * unbind nulls target on its first call, a second call throws IllegalStateException.
 */
package com.obrizo.t6app.view.me.MsgSubScribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MsgSubscribeActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private MsgSubscribeActivity target;

  private View backView;

  @UiThread
  public MsgSubscribeActivity_ViewBinding(final MsgSubscribeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // toolbar_back is not stored on the activity. The view is kept here only so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsgSubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base class clears its own toolbar bindings after this class's fields and listener are
    // cleared.
    super.unbind();
  }
}
