/*
 * Binds WorkManageActivity's recycler view and routes clicks on the toolbar back view to viewClick
 * through ButterKnife's debouncing listener, after the base toolbar binding has run. The back view
 * is kept in a field, so unbind can detach its listener before nulling references and handing off
 * to the base unbind.
 */
package com.obrizo.t6app.view.work;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class WorkManageActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private WorkManageActivity target;

  private View viewClickView;

  @UiThread
  public WorkManageActivity_ViewBinding(final WorkManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    viewClickView = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    viewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;

    // Detaching the listener drops its reference to the activity.
    viewClickView.setOnClickListener(null);
    viewClickView = null;

    super.unbind();
  }
}
