/*
 * Binds five required views of the result screen by id, checks their types and stores them in the
 * activity's fields. No click listeners are set. unbind clears those fields once and throws if it
 * is called again.
 */
package com.obrizo.t6app.view.unline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UnLineBusinessResultActivity_ViewBinding implements Unbinder {
  private UnLineBusinessResultActivity target;

  @UiThread
  public UnLineBusinessResultActivity_ViewBinding(UnLineBusinessResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.unLineTitleTv = Utils.findRequiredViewAsType(source, R.id.un_line_title_tv, "field 'unLineTitleTv'", TextView.class);
    target.unLineNowTimeTv = Utils.findRequiredViewAsType(source, R.id.un_line_now_time_tv, "field 'unLineNowTimeTv'", TextView.class);
    target.unLineDeviceTimeTv = Utils.findRequiredViewAsType(source, R.id.un_line_device_time_tv, "field 'unLineDeviceTimeTv'", TextView.class);
    target.unLineUserName = Utils.findRequiredViewAsType(source, R.id.un_line_user_name, "field 'unLineUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLineBusinessResultActivity target = this.target;
    // The target is released before the fields are cleared, so a second call reaches this check
    // and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.easyRecyclerView = null;
    target.unLineTitleTv = null;
    target.unLineNowTimeTv = null;
    target.unLineDeviceTimeTv = null;
    target.unLineUserName = null;
  }
}
