/*
 * Looks up six views of SecondWebViewActivity by resource ID and stores them in the activity's
 * fields once the base web binding has bound its own views. Unbind runs in the reverse order: it
 * nulls these fields first, then hands off to the base class, so the activity keeps no view
 * references after its layout is gone.
 */
package com.obrizo.t6app.view.work;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseWebActivity_ViewBinding;

public class SecondWebViewActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private SecondWebViewActivity target;

  @UiThread
  public SecondWebViewActivity_ViewBinding(SecondWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is absent from the inflated layout or the view is not of the
    // named type, so a layout change fails at bind time rather than at first use.
    target.llRelayout = Utils.findRequiredViewAsType(source, R.id.ll_relayout, "field 'llRelayout'", RelativeLayout.class);
    target.recordingRootLl = Utils.findRequiredViewAsType(source, R.id.recording_root_ll, "field 'recordingRootLl'", LinearLayout.class);
    target.recordVolumeImg = Utils.findRequiredViewAsType(source, R.id.record_volume_img, "field 'recordVolumeImg'", ImageView.class);
    target.recordCancelImg = Utils.findRequiredViewAsType(source, R.id.record_cancel_img, "field 'recordCancelImg'", ImageView.class);
    target.recordShortImg = Utils.findRequiredViewAsType(source, R.id.record_short_img, "field 'recordShortImg'", ImageView.class);
    target.recordHintTv = Utils.findRequiredViewAsType(source, R.id.record_hint_tv, "field 'recordHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondWebViewActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRelayout = null;
    target.recordingRootLl = null;
    target.recordVolumeImg = null;
    target.recordCancelImg = null;
    target.recordShortImg = null;
    target.recordHintTv = null;

    super.unbind();
  }
}
