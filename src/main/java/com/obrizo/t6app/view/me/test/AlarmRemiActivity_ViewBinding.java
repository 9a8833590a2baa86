/*
 * Wires AlarmRemiActivity to its layout. It fills the three EditText fields and sends clicks on
 * the confirm and cancel views to ClickView. unbind undoes both and can run only once.
 */
package com.obrizo.t6app.view.me.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class AlarmRemiActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private AlarmRemiActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public AlarmRemiActivity_ViewBinding(final AlarmRemiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not an EditText. A layout change shows up
    // as a crash when the screen opens.
    target.hourTime = Utils.findRequiredViewAsType(source, R.id.hour_time, "field 'hourTime'", EditText.class);
    target.minTime = Utils.findRequiredViewAsType(source, R.id.min_time, "field 'minTime'", EditText.class);
    target.secondTime = Utils.findRequiredViewAsType(source, R.id.second_time, "field 'secondTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'ClickView'");
    confirmView = view;
    // The debouncing listener drops rapid repeat taps before ClickView's own isClickAllowed check
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'ClickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmRemiActivity target = this.target;
    // A second unbind fails loudly here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourTime = null;
    target.minTime = null;
    target.secondTime = null;

    // Listeners are detached through the stored views, because the activity has no fields for the
    // confirm and cancel buttons.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
