/*
 * Connects the six views of a device reminder row to the fields of DeviceNotiAdapter.ViewHolder,
 * finding each by resource id and casting it to the field's type, and clears them in unbind. The
 * holder may read deviceImg or deviceDay only after this constructor has run, since those fields
 * are null until it sets them.
 */
package com.obrizo.t6app.view.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class DeviceNotiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceNotiAdapter.ViewHolder target;

  @UiThread
  public DeviceNotiAdapter$ViewHolder_ViewBinding(DeviceNotiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", TextView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
    target.deviceNum = Utils.findRequiredViewAsType(source, R.id.device_num, "field 'deviceNum'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.device_time, "field 'deviceTime'", TextView.class);
    target.deviceDay = Utils.findRequiredViewAsType(source, R.id.device_day, "field 'deviceDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNotiAdapter.ViewHolder target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, the holder no longer keeps the row's views reachable.
    target.deviceImg = null;
    target.deviceStatus = null;
    target.deviceType = null;
    target.deviceNum = null;
    target.deviceTime = null;
    target.deviceDay = null;
  }
}
