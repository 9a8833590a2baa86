/*
 * Binds the offline data screen's views. Each view is looked up by id and stored in the activity's
 * field. Clicks on four of the buttons go to the activity's clickView through debouncing
 * listeners. The binder keeps the target and the clicked views so that unbind can later clear the
 * fields and detach those listeners. unbind works only once per binder, and the activity must not
 * use these fields after it.
 */
package com.obrizo.t6app.view.unline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UnLineBusinessDataActivity_ViewBinding implements Unbinder {
  private UnLineBusinessDataActivity target;

  /**
   * Click-enabled views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after the fields are set to null.
   */
  private View unlineUpdateBtnView;

  private View unLineBaseUpdateBtnView;

  private View unLineBackBtnView;

  private View unLineInBtnView;

  @UiThread
  public UnLineBusinessDataActivity_ViewBinding(final UnLineBusinessDataActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field or method in that error.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.unLineTitleTv = Utils.findRequiredViewAsType(source, R.id.un_line_title_tv, "field 'unLineTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_line_update_btn, "field 'unlineUpdateBtn' and method 'clickView'");
    target.unlineUpdateBtn = Utils.castView(view, R.id.un_line_update_btn, "field 'unlineUpdateBtn'", Button.class);
    unlineUpdateBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset is
    // posted to the main thread, so rapid taps reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.unLineBaseUpdateTime = Utils.findRequiredViewAsType(source, R.id.un_line_base_update_time, "field 'unLineBaseUpdateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_line_base_update_btn, "field 'unLineBaseUpdateBtn' and method 'clickView'");
    target.unLineBaseUpdateBtn = Utils.castView(view, R.id.un_line_base_update_btn, "field 'unLineBaseUpdateBtn'", Button.class);
    unLineBaseUpdateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.unLineNowTimeTv = Utils.findRequiredViewAsType(source, R.id.un_line_now_time_tv, "field 'unLineNowTimeTv'", TextView.class);
    target.unLineDeviceTimeTv = Utils.findRequiredViewAsType(source, R.id.un_line_device_time_tv, "field 'unLineDeviceTimeTv'", TextView.class);
    target.unLineUserName = Utils.findRequiredViewAsType(source, R.id.un_line_user_name, "field 'unLineUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_line_back_btn, "field 'unLineBackBtn' and method 'clickView'");
    target.unLineBackBtn = Utils.castView(view, R.id.un_line_back_btn, "field 'unLineBackBtn'", Button.class);
    unLineBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // This button is only bound to a field. It gets no click listener, so unbind has nothing to
    // detach for it.
    target.unLineUpdateingBtn = Utils.findRequiredViewAsType(source, R.id.un_line_updateing_btn, "field 'unLineUpdateingBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.un_line_in_btn, "field 'unLineInBtn' and method 'clickView'");
    target.unLineInBtn = Utils.castView(view, R.id.un_line_in_btn, "field 'unLineInBtn'", Button.class);
    unLineInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLineBusinessDataActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the target has
    // already been released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.easyRecyclerView = null;
    target.unLineTitleTv = null;
    target.unlineUpdateBtn = null;
    target.unLineBaseUpdateTime = null;
    target.unLineBaseUpdateBtn = null;
    target.unLineNowTimeTv = null;
    target.unLineDeviceTimeTv = null;
    target.unLineUserName = null;
    target.unLineBackBtn = null;
    target.unLineUpdateingBtn = null;
    target.unLineInBtn = null;

    // Listeners are removed through the kept views rather than the activity fields, which were
    // nulled just above.
    unlineUpdateBtnView.setOnClickListener(null);
    unlineUpdateBtnView = null;
    unLineBaseUpdateBtnView.setOnClickListener(null);
    unLineBaseUpdateBtnView = null;
    unLineBackBtnView.setOnClickListener(null);
    unLineBackBtnView = null;
    unLineInBtnView.setOnClickListener(null);
    unLineInBtnView = null;
  }
}
