/*
 * Binds the five toolbar fields of BaseToolBarFgm, including the tBack icon, from ids in the
 * source view and nulls them on unbind.
 */
package com.obrizo.t6app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class BaseToolBarFgm_ViewBinding implements Unbinder {
  private BaseToolBarFgm target;

  @UiThread
  public BaseToolBarFgm_ViewBinding(BaseToolBarFgm target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from source or the view is not of the given class,
    // naming the field in the message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", LinearLayout.class);
    target.tBack = Utils.findRequiredViewAsType(source, R.id.t_back, "field 'tBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenuTv = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_tv, "field 'toolbarMenuTv'", TextView.class);
    target.toolbarMenuImg = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_img, "field 'toolbarMenuImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolBarFgm target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.tBack = null;
    target.toolbarTitle = null;
    target.toolbarMenuTv = null;
    target.toolbarMenuImg = null;
  }
}
