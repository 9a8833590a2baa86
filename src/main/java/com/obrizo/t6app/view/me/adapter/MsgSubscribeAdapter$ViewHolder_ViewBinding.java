/*
 * Puts the title TextView and subscription Switch of a MsgSubscribeAdapter row into its ViewHolder
 * fields and nulls them in unbind. A missing or wrongly typed view throws during lookup, and a
 * second unbind throws IllegalStateException.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class MsgSubscribeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgSubscribeAdapter.ViewHolder target;

  @UiThread
  public MsgSubscribeAdapter$ViewHolder_ViewBinding(MsgSubscribeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMsgTitle = Utils.findRequiredViewAsType(source, R.id.itemMsgTitle, "field 'itemMsgTitle'", TextView.class);
    // The layout view must be a Switch; any other widget class fails here.
    target.itemMsgSwitch = Utils.findRequiredViewAsType(source, R.id.itemMsgSwitch, "field 'itemMsgSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSubscribeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgTitle = null;
    target.itemMsgSwitch = null;
  }
}
