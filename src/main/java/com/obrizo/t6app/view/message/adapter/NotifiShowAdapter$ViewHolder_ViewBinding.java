/*
 * Connects the four views of a notification row to the fields of NotifiShowAdapter.ViewHolder,
 * finding each by resource id under the row's root and checking its class, and clears them in
 * unbind. After one unbind the binding holds no holder, and a second call throws.
 */
package com.obrizo.t6app.view.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class NotifiShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifiShowAdapter.ViewHolder target;

  @UiThread
  public NotifiShowAdapter$ViewHolder_ViewBinding(NotifiShowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.notifiViewLl = Utils.findRequiredViewAsType(source, R.id.notifi_view_ll, "field 'notifiViewLl'", LinearLayout.class);
    target.notifiViewRl = Utils.findRequiredViewAsType(source, R.id.notifi_view_rl, "field 'notifiViewRl'", RelativeLayout.class);
    target.notifiViewTitle = Utils.findRequiredViewAsType(source, R.id.notifi_view_title, "field 'notifiViewTitle'", TextView.class);
    target.notifyViewTime = Utils.findRequiredViewAsType(source, R.id.notifi_view_time, "field 'notifyViewTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifiShowAdapter.ViewHolder target = this.target;
    // The same one-time rule applies: target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists of fields must stay
    // matched.
    target.notifiViewLl = null;
    target.notifiViewRl = null;
    target.notifiViewTitle = null;
    target.notifyViewTime = null;
  }
}
