/*
 * Binds the four views of an offline data row into UnLineDataAdapter.ViewHolder and nulls them on
 * unbind. These are two text views, a check box and the row's LinearLayout. Each lookup throws,
 * naming the field, if the id is absent from the row or has another view type. Renaming an id in
 * the row layout therefore needs the matching change here.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class UnLineDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; once null, another unbind throws.
   */
  private UnLineDataAdapter.ViewHolder holder;

  @UiThread
  public UnLineDataAdapter$ViewHolder_ViewBinding(UnLineDataAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.unlineDataName = Utils.findRequiredViewAsType(source, R.id.unview_line_data_name, "field 'unlineDataName'", TextView.class);
    holder.unLineDataTime = Utils.findRequiredViewAsType(source, R.id.unview_line_data_time, "field 'unLineDataTime'", TextView.class);
    holder.unLineDataCheckBox = Utils.findRequiredViewAsType(source, R.id.unline_data_checkbox, "field 'unLineDataCheckBox'", CheckBox.class);
    holder.unLineDataLayout = Utils.findRequiredViewAsType(source, R.id.unview_line_data_layout, "field 'unLineDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLineDataAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.unlineDataName = null;
    holder.unLineDataTime = null;
    holder.unLineDataCheckBox = null;
    holder.unLineDataLayout = null;
  }
}
