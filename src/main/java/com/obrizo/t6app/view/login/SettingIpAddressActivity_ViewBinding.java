package com.obrizo.t6app.view.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

/**
 * Binds SettingIpAddressActivity's views and listeners from the inflated layout. Each view that
 * gets a listener is also kept in a field of its own so that unbind() can detach that listener
 * later.
 */
public class SettingIpAddressActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private SettingIpAddressActivity target;

  /**
   * Each view given a listener in the constructor needs a field like this, because unbind() clears
   * the listener through it.
   */
  private View view2131231044;

  private View view2131231273;

  private View view2131231584;

  private View view2131231588;

  private View view2131231045;

  private View view2131231274;

  private View view2131231585;

  private View view2131231589;

  private View view2131231409;

  private View view2131231043;

  private View view2131231040;

  private View view2131231354;

  @UiThread
  public SettingIpAddressActivity_ViewBinding(final SettingIpAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.setting_ip_address_et, "field 'ipAddressValueEt' and method 'foucsChange'");
    target.ipAddressValueEt = Utils.castView(view, R.id.setting_ip_address_et, "field 'ipAddressValueEt'", EditText.class);
    view2131231044 = view;
    // All four address and port fields share the same foucsChange callback, which receives the
    // view so it can tell them apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.foucsChange(p0, p1);
      }
    });
    // etScheme has no listener, so no extra field is kept for it.
    target.etScheme = Utils.findRequiredViewAsType(source, R.id.et_scheme, "field 'etScheme'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_ip_port_et, "field 'portAddressValue' and method 'foucsChange'");
    target.portAddressValue = Utils.castView(view, R.id.setting_ip_port_et, "field 'portAddressValue'", EditText.class);
    view2131231273 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.foucsChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_address_et, "field 'webAddressValueEt' and method 'foucsChange'");
    target.webAddressValueEt = Utils.castView(view, R.id.web_address_et, "field 'webAddressValueEt'", EditText.class);
    view2131231584 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.foucsChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_port_et, "field 'webPortAddressValue' and method 'foucsChange'");
    target.webPortAddressValue = Utils.castView(view, R.id.web_port_et, "field 'webPortAddressValue'", EditText.class);
    view2131231588 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.foucsChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ip_address_iv, "field 'ipClearImg' and method 'clickView'");
    target.ipClearImg = Utils.castView(view, R.id.setting_ip_address_iv, "field 'ipClearImg'", ImageView.class);
    view2131231045 = view;
    // The debouncing listener drops a rapid second tap, even one on another debouncing view, until
    // the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ip_port_iv, "field 'portContentClear' and method 'clickView'");
    target.portContentClear = Utils.castView(view, R.id.setting_ip_port_iv, "field 'portContentClear'", ImageView.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_address_iv, "field 'webClearImg' and method 'clickView'");
    target.webClearImg = Utils.castView(view, R.id.web_address_iv, "field 'webClearImg'", ImageView.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_port_iv, "field 'webPortContentClear' and method 'clickView'");
    target.webPortContentClear = Utils.castView(view, R.id.web_port_iv, "field 'webPortContentClear'", ImageView.class);
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The checkbox reports through clickView, not a checked-change listener, so setting its state
    // in code never reaches clickView.
    view = Utils.findRequiredView(source, R.id.ck_web_server_local, "field 'settingWebCheckBox' and method 'clickView'");
    target.settingWebCheckBox = Utils.castView(view, R.id.ck_web_server_local, "field 'settingWebCheckBox'", AppCompatCheckBox.class);
    view2131231409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.checkBoxLl = Utils.findRequiredViewAsType(source, R.id.check_box_ll, "field 'checkBoxLl'", LinearLayout.class);
    target.settingSpinner = Utils.findRequiredViewAsType(source, R.id.setting_spinner, "field 'settingSpinner'", Spinner.class);
    target.settingSpinnerIv = Utils.findRequiredViewAsType(source, R.id.setting_spinner_iv, "field 'settingSpinnerIv'", ImageView.class);
    target.webStockAddressRl = Utils.findRequiredViewAsType(source, R.id.web_stock_address_rl, "field 'webStockAddressRl'", RelativeLayout.class);
    target.webStockPortRl = Utils.findRequiredViewAsType(source, R.id.web_stock_port_rl, "field 'webStockPortRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ip_address_test_bt, "field 'ipAddressTest' and method 'clickView'");
    target.ipAddressTest = Utils.castView(view, R.id.setting_ip_address_test_bt, "field 'ipAddressTest'", Button.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // toolbar_back and setting_ip_address_save_bt are bound only for their clicks, so the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ip_address_save_bt, "method 'clickView'");
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingIpAddressActivity target = this.target;
    // unbind() may run only once. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above trip on a repeat call.
    this.target = null;

    target.ipAddressValueEt = null;
    target.etScheme = null;
    target.portAddressValue = null;
    target.webAddressValueEt = null;
    target.webPortAddressValue = null;
    target.ipClearImg = null;
    target.portContentClear = null;
    target.webClearImg = null;
    target.webPortContentClear = null;
    target.settingWebCheckBox = null;
    target.checkBoxLl = null;
    target.settingSpinner = null;
    target.settingSpinnerIv = null;
    target.webStockAddressRl = null;
    target.webStockPortRl = null;
    target.ipAddressTest = null;
    target.tvAppVersion = null;

    // Detaching the listeners stops the views from holding anonymous classes that reference the
    // activity.
    view2131231044.setOnFocusChangeListener(null);
    view2131231044 = null;
    view2131231273.setOnFocusChangeListener(null);
    view2131231273 = null;
    view2131231584.setOnFocusChangeListener(null);
    view2131231584 = null;
    view2131231588.setOnFocusChangeListener(null);
    view2131231588 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;

    // The parent unbinds last, mirroring the constructor, where the parent binds first.
    super.unbind();
  }
}
