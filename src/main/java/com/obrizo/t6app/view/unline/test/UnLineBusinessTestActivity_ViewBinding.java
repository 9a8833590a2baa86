/*
 * Connects the test activity's eleven buttons to its clickView handler and disconnects them again.
 * The constructor looks up each button in the source view, keeps a reference to it and attaches a
 * debouncing listener that forwards the clicked view to target.clickView. unbind removes every
 * listener and drops every reference, so the buttons no longer hold the activity. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.obrizo.t6app.view.unline.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class UnLineBusinessTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. It also serves as the flag that detects a second unbind call.
   */
  private UnLineBusinessTestActivity target;

  /**
   * Kept only so unbind can remove its listener. Each bound button has one such field.
   */
  private View viewInsertFile;

  private View viewInsertData;

  private View viewUploadFileData;

  private View viewUploadData;

  private View viewDeleteData;

  private View viewClearFile;

  private View viewQueryDevice;

  private View viewQueryCard;

  private View viewTestApi;

  private View viewSelectDevice;

  private View viewScan;

  @UiThread
  public UnLineBusinessTestActivity_ViewBinding(final UnLineBusinessTestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source layout. The string names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.insert_file, "method 'clickView'");
    viewInsertFile = view;
    // The debouncing listener holds back rapid repeat clicks before they reach clickView, which
    // applies its own isClickAllowed check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked button itself, so clickView can switch on its id.
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_data, "method 'clickView'");
    viewInsertData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_file_data, "method 'clickView'");
    viewUploadFileData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_data, "method 'clickView'");
    viewUploadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_data, "method 'clickView'");
    viewDeleteData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_file, "method 'clickView'");
    viewClearFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_device, "method 'clickView'");
    viewQueryDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_card, "method 'clickView'");
    viewQueryCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_api, "method 'clickView'");
    viewTestApi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_device, "method 'clickView'");
    viewSelectDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // Last binding. The same lookup-and-forward pattern repeats for all eleven ids.
    view = Utils.findRequiredView(source, R.id.scan, "method 'clickView'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped. After this the buttons no longer
    // call into the activity.
    viewInsertFile.setOnClickListener(null);
    viewInsertFile = null;
    viewInsertData.setOnClickListener(null);
    viewInsertData = null;
    viewUploadFileData.setOnClickListener(null);
    viewUploadFileData = null;
    viewUploadData.setOnClickListener(null);
    viewUploadData = null;
    viewDeleteData.setOnClickListener(null);
    viewDeleteData = null;
    viewClearFile.setOnClickListener(null);
    viewClearFile = null;
    viewQueryDevice.setOnClickListener(null);
    viewQueryDevice = null;
    viewQueryCard.setOnClickListener(null);
    viewQueryCard = null;
    viewTestApi.setOnClickListener(null);
    viewTestApi = null;
    viewSelectDevice.setOnClickListener(null);
    viewSelectDevice = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
