/*
 * Wires BluetoothDeviceTestActivity to its layout. It fills nine view fields and sends clicks from
 * five views to clickView: the three test buttons, the toolbar back view and the refresh view.
 * Each click goes through a debouncing listener before the activity's own isClickAllowed throttle.
 * unbind can run only once: it nulls the fields, detaches the listeners and then calls the
 * parent's unbind.
 */
package com.obrizo.t6app.view.me.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BluetoothDeviceTestActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BluetoothDeviceTestActivity target;

  private View vibrateBtnView;

  private View temBtnView;

  private View rpmBtnView;

  private View backView;

  private View refreshView;

  @UiThread
  public BluetoothDeviceTestActivity_ViewBinding(final BluetoothDeviceTestActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.testDeviceName = Utils.findRequiredViewAsType(source, R.id.test_device_name, "field 'testDeviceName'", TextView.class);
    target.testDeviceStatus = Utils.findRequiredViewAsType(source, R.id.test_device_status, "field 'testDeviceStatus'", TextView.class);
    // Each test button is both a field and a click target, so it is found first and then cast to
    // Button. A missing id or wrong type throws, and the description string says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.test_vibrate_btn, "field 'testVibrateBtn' and method 'clickView'");
    target.testVibrateBtn = Utils.castView(view, R.id.test_vibrate_btn, "field 'testVibrateBtn'", Button.class);
    vibrateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tem_btn, "field 'testTemBtn' and method 'clickView'");
    target.testTemBtn = Utils.castView(view, R.id.test_tem_btn, "field 'testTemBtn'", Button.class);
    temBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_rpm_btn, "field 'testRpmBtn' and method 'clickView'");
    target.testRpmBtn = Utils.castView(view, R.id.test_rpm_btn, "field 'testRpmBtn'", Button.class);
    rpmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The list, progress bar and two text views are display-only, so they get fields and no
    // listeners.
    target.recyclerTest = Utils.findRequiredViewAsType(source, R.id.recycler_test, "field 'recyclerTest'", EasyRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tempTxt = Utils.findRequiredViewAsType(source, R.id.temp_txt, "field 'tempTxt'", TextView.class);
    target.testResultTv = Utils.findRequiredViewAsType(source, R.id.test_result_tv, "field 'testResultTv'", TextView.class);
    // The toolbar back view and the refresh view are click targets only. The activity has no
    // fields for them, so this class keeps the only references to them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'clickView'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothDeviceTestActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testDeviceName = null;
    target.testDeviceStatus = null;
    target.testVibrateBtn = null;
    target.testTemBtn = null;
    target.testRpmBtn = null;
    target.recyclerTest = null;
    target.progressBar = null;
    target.tempTxt = null;
    target.testResultTv = null;

    // Each listener is removed through the view this class stored, which covers the two views the
    // activity never held.
    vibrateBtnView.setOnClickListener(null);
    vibrateBtnView = null;
    temBtnView.setOnClickListener(null);
    temBtnView = null;
    rpmBtnView.setOnClickListener(null);
    rpmBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    // The parent's bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
