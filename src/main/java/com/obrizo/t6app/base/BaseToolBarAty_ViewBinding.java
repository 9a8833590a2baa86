/*
 * Binds the five toolbar fields of BaseToolBarAty by looking up each id in the source view, and
 * clears them again on unbind.
 */
package com.obrizo.t6app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class BaseToolBarAty_ViewBinding implements Unbinder {
  private BaseToolBarAty target;

  @UiThread
  public BaseToolBarAty_ViewBinding(BaseToolBarAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenuTv = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_tv, "field 'toolbarMenuTv'", TextView.class);
    target.toolbarMenuImg = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_img, "field 'toolbarMenuImg'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolBarAty target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarMenuTv = null;
    target.toolbarMenuImg = null;
    target.toolbarLayout = null;
  }
}
