/*
 * Connects the five views of a list row to the matching fields of ViewHolder using Butter Knife,
 * and sets them back to null when unbind is called.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  /**
   * Each lookup searches the row's view tree for the id and casts the result. Butter Knife throws
   * if the id is missing or the view has a different type, so a layout that drops one of these ids
   * fails here rather than later.
   */
  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.selectPersonTxt = Utils.findRequiredViewAsType(source, R.id.select_person_txt, "field 'selectPersonTxt'", TextView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // The target reference is the only guard, so a second unbind call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so a repeat call fails at the check
    // above.
    this.target = null;

    target.rlItem = null;
    target.llNext = null;
    target.selectImg = null;
    target.selectPersonTxt = null;
    target.imgNext = null;
  }
}
