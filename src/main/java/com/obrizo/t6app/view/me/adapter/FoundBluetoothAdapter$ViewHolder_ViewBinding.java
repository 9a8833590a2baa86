/*
 * Fills FoundBluetoothAdapter.ViewHolder's row container, device name, status label and detail
 * icon from the item view, and clears them again in unbind. Each lookup throws if its id is absent
 * or its view is of another type. unbind throws IllegalStateException on a second call because the
 * first call nulls target.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class FoundBluetoothAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundBluetoothAdapter.ViewHolder target;

  @UiThread
  public FoundBluetoothAdapter$ViewHolder_ViewBinding(FoundBluetoothAdapter.ViewHolder target, View source) {
    this.target = target;

    target.foundBluetoothDeviceRl = Utils.findRequiredViewAsType(source, R.id.foundBluetoothDeviceRl, "field 'foundBluetoothDeviceRl'", RelativeLayout.class);
    target.bluetoothDeviceName = Utils.findRequiredViewAsType(source, R.id.bluetoothDeviceName, "field 'bluetoothDeviceName'", TextView.class);
    target.bluetoothConnectStatus = Utils.findRequiredViewAsType(source, R.id.bluetoothConnectStatus, "field 'bluetoothConnectStatus'", TextView.class);
    target.bluetoothDetailImg = Utils.findRequiredViewAsType(source, R.id.bluetoothDetailImg, "field 'bluetoothDetailImg'", ImageView.class);
  }

  /**
   * CallSuper: any override of unbind must call this method so the four fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoundBluetoothAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foundBluetoothDeviceRl = null;
    target.bluetoothDeviceName = null;
    target.bluetoothConnectStatus = null;
    target.bluetoothDetailImg = null;
  }
}
