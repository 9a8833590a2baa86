/*
 * Binds CheckNetWorkActivity's five TextViews, which hold the network type, the two strength
 * verdicts and the two ping outputs, to the layout. Clicks on the toolbar back button go to its
 * clickView method through a debouncing listener. The fields must be bound before onInitData
 * starts the ping threads that write to them. unbind clears the fields and the listener, then
 * calls the base unbind.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class CheckNetWorkActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private CheckNetWorkActivity target;

  private View viewHeaderBack;

  @UiThread
  public CheckNetWorkActivity_ViewBinding(final CheckNetWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with its description if the id is missing or the view is not a TextView.
    target.netConnectTime = Utils.findRequiredViewAsType(source, R.id.netdiagnosis_net_connect_time, "field 'netConnectTime'", TextView.class);
    target.netIntensity = Utils.findRequiredViewAsType(source, R.id.netdiagnosis_net_intensity, "field 'netIntensity'", TextView.class);
    target.netType = Utils.findRequiredViewAsType(source, R.id.netdiagnosis_net_type, "field 'netType'", TextView.class);
    target.outConnectTime = Utils.findRequiredViewAsType(source, R.id.netdiagnosis_out_net_connect_time, "field 'outConnectTime'", TextView.class);
    target.outNetIntensity = Utils.findRequiredViewAsType(source, R.id.netdiagnosis_out_net_intensity, "field 'outNetIntensity'", TextView.class);
    View view;
    // Only the back button is clickable; clickView finishes the activity, and onDestroy then
    // interrupts the ping threads.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckNetWorkActivity target = this.target;
    // Throws on a second call. Otherwise it clears all five fields and the back listener before
    // the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netConnectTime = null;
    target.netIntensity = null;
    target.netType = null;
    target.outConnectTime = null;
    target.outNetIntensity = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;

    super.unbind();
  }
}
