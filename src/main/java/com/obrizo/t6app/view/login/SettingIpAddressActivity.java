/*
 * Lets the user edit the server scheme, host and port, the web host and port, and the scan mode,
 * loading current values from preferences and writing them back on save. onInitData fills the
 * fields from saved preferences, falling back to getServerScheme, getServerHost and getServerPort
 * for App.getFirmCode(), and then loadConfig attaches the scan-type spinner listener. Save
 * validates the fields, stores each part plus the combined addresses, resets
 * RetrofitUtil.mInstance and returns RESULT_OK. Test sends a request to the typed address without
 * saving it, and onSuccess or onError reports the outcome as a toast.
 */
package com.obrizo.t6app.view.login;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;

import retrofit2.HttpException;

/**
 * @description: 本地设置 ip 配置
 */
public class SettingIpAddressActivity extends BaseToolBarAty {

  /**
   * Shown only when the "isdev" preference is true, as are the two web rows below.
   */
  @BindView(R.id.fp_finger_setting_ck_bx)
  LinearLayout checkBoxLl;
  @BindView(R.id.setting_ip_address_et)
  EditText ipAddressValueEt;
  @BindView(R.id.setting_ip_address_iv)
  ImageView ipClearImg;
  @BindView(R.id.setting_ip_port_et)
  EditText portAddressValue;
  @BindView(R.id.setting_ip_port_iv)
  ImageView portContentClear;

  @BindView(R.id.web_address_et)
  EditText webAddressValueEt;
  @BindView(R.id.web_address_iv)
  ImageView webClearImg;

  @BindView(R.id.web_port_et)
  EditText webPortAddressValue;
  @BindView(R.id.web_port_iv)
  ImageView webPortContentClear;

  @BindView(R.id.web_stork_name_rl)
  RelativeLayout webStockAddressRl;
  @BindView(R.id.web_stork_port_rl)
  RelativeLayout webStockPortRl;

  /**
   * The spinner position maps straight to scanType: 0 is the default and 1 selects NFC scanning.
   */
  @BindView(R.id.iv_scan_type)
  Spinner settingSpinner;
  @BindView(R.id.iv_scan_type_down)
  ImageView settingSpinnerIv;

  @BindView(R.id.setting_ip_address_test_bt)
  Button ipAddressTest;
  @BindView(R.id.ck_web_server_local)
  AppCompatCheckBox settingWebCheckBox;

  @BindView(R.id.tv_app_version)
  TextView tvAppVersion;
  @BindView(R.id.et_setting_ip_scheme)
  EditText etScheme;

  /**
   * Scan mode, 0 or 1. It is read from "scanType" at start, changed by the spinner and written
   * back only when the user saves.
   */
  private int scanType = 0;
  /**
   * The saved-value fields are read in onInitData and used there only to choose between the stored
   * text and the firm's default.
   */
  private String savedIp;
  private String savedScheme;
  private String savedIpPort;
  private String savedWebPort;
  private String savedWebAddress;
  /**
   * Null when the device has no NFC adapter, which makes the spinner refuse the NFC option.
   */
  private NfcAdapter nfcAdapter2;

  @Override protected int getLayoutId() {
    return R.layout.activity_setting_ip_address;
  }

  @Override protected void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    savedScheme = PreferenceUtils.getStringPreference(activity, "scheme");
    savedIp = PreferenceUtils.getStringPreference(activity, "ip");
    savedWebAddress = PreferenceUtils.getStringPreference(activity, "web");
    savedIpPort = PreferenceUtils.getStringPreference(activity, "ipport");
    savedWebPort = PreferenceUtils.getStringPreference(activity, "webport");
    scanType = PreferenceUtils.getIntPreference(activity, "scanType");

    // An empty or missing saved scheme falls back to the firm default.
    String savedSchemeIp = TextUtils.isEmpty(savedScheme) ? getServerScheme(App.getFirmCode())
        : savedScheme;

    String defaultPort = "";
    if (savedSchemeIp != null) {
      if (savedSchemeIp.startsWith("http:")) {
        defaultPort = "80";
      }
      if (savedSchemeIp.startsWith("https:")) {
        defaultPort = "443";
      }
    }

    etScheme.setText(savedSchemeIp);
    ipAddressValueEt.setText(TextUtils.isEmpty(savedIp) ? getServerHost(App.getFirmCode()) : savedIp);
    portAddressValue.setText(
        TextUtils.isEmpty(savedIpPort) ? getServerPort(App.getFirmCode()) : savedIpPort);
    // The web host falls back to the same server host as the main address, so both rows start
    // equal when nothing is saved.
    webAddressValueEt.setText(
        TextUtils.isEmpty(savedWebAddress) ? getServerHost(App.getFirmCode()) : savedWebAddress);
    webPortAddressValue.setText(
        TextUtils.isEmpty(savedWebPort) ? defaultPort : savedWebPort);

    // Runs after the fields are filled, so the spinner is set from the loaded scanType before its
    // listener is attached.
    loadConfig();

    // When "isdev" is not true, the developer rows stay hidden. The checkbox state is restored
    // separately from "isweblocal".
    boolean isDev = PreferenceUtils.getBooleanPreference(activity, "isdev");
    if (isDev) {
      checkBoxLl.setVisibility(View.VISIBLE);
      webStockAddressRl.setVisibility(View.VISIBLE);
      webStockPortRl.setVisibility(View.VISIBLE);
    } else {
      checkBoxLl.setVisibility(View.GONE);
      webStockAddressRl.setVisibility(View.GONE);
      webStockPortRl.setVisibility(View.GONE);
    }

    boolean isWebLocal =
        PreferenceUtils.getBooleanPreference(activity, "isweblocal");
    settingWebCheckBox.setChecked(isWebLocal);

    tvAppVersion.setText("V1.0.14(14)");
  }

  private void loadConfig() {
    nfcAdapter2 = NfcAdapter.getDefaultAdapter(activity);
    settingSpinner.setSelection(scanType);
    settingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      // Position 1 asks for NFC. Without an adapter the spinner is reset to 0 with a warning. With
      // a disabled adapter the NFC settings screen opens, but scanType still becomes 1. Any
      // position other than 0 or 1 leaves scanType unchanged.
      @Override public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (arg2 == 1) {
          if (nfcAdapter2 != null) {
            if (!nfcAdapter2.isEnabled()) {
              ToastUtil.getInstance()
                  .show(activity, getResources().getString(R.string.please_open_nfc));
              Intent goNfc = new Intent("android.settings.NFC_SETTINGS");
              activity.startActivity(goNfc);
            }
            scanType = 1;
          } else {
            settingSpinner.setSelection(0);
            scanType = 0;
            ToastUtil.getInstance().show(activity,
                getResources().getString(R.string.scanner_not_support_nfc));
          }
        } else if (arg2 == 0) {
          scanType = 0;
        }
      }

      @Override public void onNothingSelected(AdapterView<?> arg0) {
      }
    });
  }

  @OnClick({
      R.id.setting_ip_address_iv, R.id.setting_ip_port_iv, R.id.web_address_iv, R.id.web_port_iv,
      R.id.setting_ip_address_save_bt, R.id.toolbar_back, R.id.ck_web_server_local,
      R.id.setting_ip_address_test_bt
  })
  public void clickView(View v) {
    // Clicks refused by CommonUtil.isClickAllowed are dropped entirely, for every button here.
    if (CommonUtil.isClickAllowed()) {
      switch (v.getId()) {
        case R.id.setting_ip_address_iv:
          ipAddressValueEt.setText("");
          break;
        case R.id.setting_ip_port_iv:
          portAddressValue.setText("");
          break;
        case R.id.web_address_iv:
          webAddressValueEt.setText("");
          break;
        case R.id.web_port_iv:
          webPortAddressValue.setText("");
          break;
        case R.id.toolbar_back:
          finish();
          break;
        // Save requires all five fields to be non-blank after trimming, and the main host must
        // pass CommonUtil.isValidIpAddress or isValidPackageName. If either check fails, a toast
        // is shown and nothing is written.
        case R.id.setting_ip_address_save_bt:
          //保存，保存成功后，返回上一页面
          if (TextUtils.isEmpty(etScheme.getText().toString().trim())
              || TextUtils.isEmpty(ipAddressValueEt.getText().toString().trim())
              || TextUtils.isEmpty(portAddressValue.getText().toString().trim())
              || TextUtils.isEmpty(webAddressValueEt.getText().toString().trim())
              || TextUtils.isEmpty(webPortAddressValue.getText().toString().trim())) {
            ToastUtil.getInstance()
                .show(activity, getResources().getString(R.string.validate_ip_address_and_port));
          } else if (CommonUtil.isValidIpAddress(ipAddressValueEt.getText().toString().trim())
              || CommonUtil.isValidPackageName(ipAddressValueEt.getText().toString().trim())) {

            // Each part is stored trimmed under its own key, so onInitData can refill the fields
            // next time.
            PreferenceUtils.putPreference(activity, "ip",
                ipAddressValueEt.getText().toString().trim());

            PreferenceUtils.putPreference(activity, "scheme",
                etScheme.getText().toString().trim());

            PreferenceUtils.putPreference(activity, "ipport",
                portAddressValue.getText().toString().trim());

            PreferenceUtils.putPreference(activity, "web",
                webAddressValueEt.getText().toString().trim());

            PreferenceUtils.putPreference(activity, "webport",
                webPortAddressValue.getText().toString().trim());

            String vAddress = etScheme.getText().toString().trim()
                + webAddressValueEt.getText().toString().trim()
                + ":"
                + webPortAddressValue.getText().toString().trim();

            String ipAddress = etScheme.getText().toString().trim()
                + ipAddressValueEt.getText().toString().trim()
                + ":"
                + portAddressValue.getText().toString().trim();

            PreferenceUtils.putPreference(activity, "webaddress", vAddress);
            PreferenceUtils.putPreference(activity, "ipAddress", ipAddress);

            // Saved here rather than on spinner change, so leaving without saving discards a
            // changed scan type.
            PreferenceUtils.putPreference(activity, "scanType", scanType);
            // Cleared on a successful save (and after a test), so the next call uses the saved address.
            RetrofitUtil.mInstance = null;
            // RESULT_OK tells the opening screen the settings were saved. Leaving through
            // toolbar_back finishes without setting a result here.
            setResult(RESULT_OK);
            finish();
          } else {
            ToastUtil.getInstance().show(activity, getResources().getString(R.string.ip_address_unavailable));
          }
          break;
        // Unlike the address fields, this flag is written the moment the box is toggled, without
        // waiting for save.
        case R.id.ck_web_server_local:
          if (settingWebCheckBox.isChecked()) {
            PreferenceUtils.putPreference(activity, "isweblocal", true);
          } else {
            PreferenceUtils.putPreference(activity, "isweblocal", false);
          }
          break;
        // Only host and port are required for a test. When either is blank, the click does nothing
        // and shows no message.
        case R.id.setting_ip_address_test_bt:
          //测试
          if (TextUtils.isEmpty(ipAddressValueEt.getText().toString().trim())
              || TextUtils.isEmpty(portAddressValue.getText().toString().trim())) {
            return;
          }
          String baseUrl = etScheme.getText().toString().trim()
              + ipAddressValueEt.getText().toString().trim()
              + ":"
              + portAddressValue.getText().toString().trim()
              + "/api/";
          // Passes this activity as the callback with request code 113, so the result arrives in
          // onSuccess or onError below.
          RetrofitUtil.getInstance(activity, baseUrl).networkApiTest(activity, 113, this);
          // The tested address is not saved: the next call builds the instance from the saved one.
          RetrofitUtil.mInstance = null;
          break;
      }
    }
  }

  /**
   * Each clear icon is visible only while its own field has focus.
   */
  @OnFocusChange({
      R.id.setting_ip_address_et, R.id.setting_ip_port_et, R.id.web_address_et, R.id.web_port_et
  })
  public void foucsChange(View v, boolean hasFocus) {
    switch (v.getId()) {
      case R.id.setting_ip_address_et:
        setClearVisible(hasFocus, ipClearImg);
        break;
      case R.id.setting_ip_port_et:
        setClearVisible(hasFocus, portContentClear);
        break;
      case R.id.web_address_et:
        setClearVisible(hasFocus, webClearImg);
        break;
      case R.id.web_port_et:
        setClearVisible(hasFocus, webPortContentClear);
        break;
    }
  }

  private void setClearVisible(boolean hasFucos, ImageView iv) {
    if (hasFucos) {
      iv.setVisibility(View.VISIBLE);
    } else {
      iv.setVisibility(View.GONE);
    }
  }

  @Override protected String getHeaderTitle() {
    return getResources().getString(R.string.setting_title);
  }

  /**
   * Passes true whatever isFirstIn is, so the base class always treats the view as first shown.
   */
  @Override protected void onViewReady(boolean isFirstIn) {
    super.onViewReady(true);
  }

  /**
   * Any success callback is read as the test result. Response code 0 passes, and any other code is
   * appended in parentheses after the failure text, so code 5 shows that text followed by "(5)".
   */
  @Override protected void onSuccess(int requestType, Object object) {
    super.onSuccess(requestType, object);
    BaseResponse response = (BaseResponse) object;
    if (response.code == 0) {
      ToastUtil.getInstance().show(activity, getResources().getString(R.string.test_vaild));
    } else {
      ToastUtil.getInstance()
          .showError(activity, getResources().getString(R.string.test_invaild) + "(" + response.code + ")");
    }
  }

  /**
   * Drops the adapter reference that the spinner listener reads.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (nfcAdapter2 != null) {
      nfcAdapter2 = null;
    }
  }

  /**
   * An HttpException adds its status code, so a 404 reply shows the failure text followed by
   * "(Http404)". Other errors, such as a failed connection, show the failure text alone.
   */
  @Override public void onError(int requestCode, Throwable errorThrowable) {
    super.onError(requestCode, errorThrowable);
    if (errorThrowable instanceof HttpException) {
      int code = ((HttpException) errorThrowable).code();
      ToastUtil.getInstance()
          .showError(activity,
              getResources().getString(R.string.test_invaild) +
                  "(Http" +
                  code + ")");
    } else {
      ToastUtil.getInstance()
          .showError(activity, getResources().getString(R.string.test_invaild));
    }
  }
}
