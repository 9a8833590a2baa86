/*
 * Binds the single text view of a test row into TestBluetoothAdapter.ViewHolder.testDeviceContent
 * and clears that field on unbind. The lookup throws if test_device_content is missing from the
 * row or is not a TextView.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class TestBluetoothAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestBluetoothAdapter.ViewHolder holder;

  @UiThread
  public TestBluetoothAdapter$ViewHolder_ViewBinding(TestBluetoothAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.testDeviceContent = Utils.findRequiredViewAsType(source, R.id.test_device_content, "field 'testDeviceContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBluetoothAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder null here and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.testDeviceContent = null;
  }
}
