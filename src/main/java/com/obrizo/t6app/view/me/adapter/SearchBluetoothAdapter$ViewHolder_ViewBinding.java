/*
 * Binds the three views of a Bluetooth search row into the fields of
 * SearchBluetoothAdapter.ViewHolder by resource id, and clears them again on unbind. The
 * constructor looks up each view in the row's root view and casts it to the field's type. unbind
 * may run once; after it, the binding holds no holder.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class SearchBluetoothAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null also marks the binding as already cleared.
   */
  private SearchBluetoothAdapter.ViewHolder holder;

  @UiThread
  public SearchBluetoothAdapter$ViewHolder_ViewBinding(SearchBluetoothAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws with the quoted field name if the id is absent from the row or
    // the view has another type, so the layout and the holder's field types must stay in step.
    holder.searchBluetoothDeviceRl = Utils.findRequiredViewAsType(source, R.id.search_bluetooth_device_rl, "field 'searchBluetoothDeviceRl'", RelativeLayout.class);
    holder.searchBluetoothDeviceName = Utils.findRequiredViewAsType(source, R.id.search_bluetooth_device_name, "field 'searchBluetoothDeviceName'", TextView.class);
    holder.searchBluetoothConnectStatus = Utils.findRequiredViewAsType(source, R.id.search_bluetooth_connect_status, "field 'searchBluetoothConnectStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBluetoothAdapter.ViewHolder holder = this.holder;
    // A second unbind call finds null here and throws instead of passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.searchBluetoothDeviceRl = null;
    holder.searchBluetoothDeviceName = null;
    holder.searchBluetoothConnectStatus = null;
  }
}
