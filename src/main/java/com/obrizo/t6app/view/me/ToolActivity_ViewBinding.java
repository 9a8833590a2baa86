/*
 * Binds the tool screen's seven field views and routes clicks on nine entries to clickView through
 * debouncing listeners. The download entry also sends long presses to viewLongClick. Each click
 * source is kept in its own field so unbind can detach its listeners. unbind then nulls the
 * activity's fields and may run only once.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class ToolActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ToolActivity target;

  /**
   * These nine views are held only so unbind can remove their listeners.
   */
  private View backView;
  private View bluetoothView;
  private View checkNetView;
  private View downloadView;
  private View alarmView;
  private View extraToolView;
  private View businessView;
  private View shareView;
  private View ocrView;

  @UiThread
  public ToolActivity_ViewBinding(ToolActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or its view has another
    // type, and the message names the field.
    target.toolNFCRl = Utils.findRequiredViewAsType(source, R.id.tool_NFC_rl, "field 'toolNFCRl'", RelativeLayout.class);
    target.toolNfcTv = Utils.findRequiredViewAsType(source, R.id.tool_nfc_tv, "field 'toolNfcTv'", TextView.class);
    target.toolNfcInitStatus = Utils.findRequiredViewAsType(source, R.id.tool_nfc_init_status, "field 'toolNfcInitStatus'", TextView.class);
    target.toolNfcStartStatus = Utils.findRequiredViewAsType(source, R.id.tool_nfc_start_status, "field 'toolNfcStartStatus'", TextView.class);
    target.speedNameTv = Utils.findRequiredViewAsType(source, R.id.speed_name_tv, "field 'speedNameTv'", TextView.class);
    target.speedProTv = Utils.findRequiredViewAsType(source, R.id.speed_pro_tv, "field 'speedProTv'", TextView.class);
    // liUhfStatusTip must be a LinearLayout in the layout, unlike the NFC row, which must be a
    // RelativeLayout.
    target.liUhfStatusTip = Utils.findRequiredViewAsType(source, R.id.li_uhf_status_tip, "field 'liUhfStatusTip'", LinearLayout.class);
    View view;
    // Click-only entries are found with findRequiredView because the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bluetooth, "method 'clickView'");
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_check_net, "method 'clickView'");
    checkNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The description names both target methods because this one view gets a click and a
    // long-click listener.
    view = Utils.findRequiredView(source, R.id.tool_download, "method 'clickView' and method 'viewLongClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The long-click listener is not debounced and returns viewLongClick's result, which decides
    // whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.viewLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_alarm_remind, "method 'clickView'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_test, "method 'clickView'");
    // The tool_test view is kept as extraToolView; both its click and its unbind use this field.
    extraToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_business_test_activity, "method 'clickView'");
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_share, "method 'clickView'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_ocr, "method 'clickView'");
    ocrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToolActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolNFCRl = null;
    target.toolNfcTv = null;
    target.toolNfcInitStatus = null;
    target.toolNfcStartStatus = null;
    target.speedNameTv = null;
    target.speedProTv = null;
    target.liUhfStatusTip = null;

    backView.setOnClickListener(null);
    backView = null;
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    checkNetView.setOnClickListener(null);
    checkNetView = null;
    // Both of the download entry's listeners are removed, matching the two set in the constructor.
    downloadView.setOnClickListener(null);
    downloadView.setOnLongClickListener(null);
    downloadView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    extraToolView.setOnClickListener(null);
    extraToolView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ocrView.setOnClickListener(null);
    ocrView = null;

    // The base binding is released last, after this class's own views and listeners.
    super.unbind();
  }
}
