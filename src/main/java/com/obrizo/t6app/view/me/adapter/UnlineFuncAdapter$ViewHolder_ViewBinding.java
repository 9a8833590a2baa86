/*
 * Binds four views of an offline business row into UnlineFuncAdapter.ViewHolder and clears them on
 * unbind. These are a progress bar, a finished icon, a title text and a file button. Every lookup
 * throws, naming the field, if its id is missing from the row or the view has a different type.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class UnlineFuncAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The only state here; it is null once unbind has run, and another unbind then throws.
   */
  private UnlineFuncAdapter.ViewHolder holder;

  @UiThread
  public UnlineFuncAdapter$ViewHolder_ViewBinding(UnlineFuncAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.unlineProgressBar = Utils.findRequiredViewAsType(source, R.id.unline_progressbar, "field 'unlineProgressBar'", ProgressBar.class);
    holder.unlineImg = Utils.findRequiredViewAsType(source, R.id.unline_img, "field 'unlineImg'", ImageView.class);
    holder.unlineTv = Utils.findRequiredViewAsType(source, R.id.unline_tv, "field 'unlineTv'", TextView.class);
    holder.unlineChangeFileBtn = Utils.findRequiredViewAsType(source, R.id.unline_change_file_btn, "field 'unlineChangeFileBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlineFuncAdapter.ViewHolder holder = this.holder;
    // Rejects a repeated unbind instead of nulling fields a second time.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.unlineProgressBar = null;
    holder.unlineImg = null;
    holder.unlineTv = null;
    holder.unlineChangeFileBtn = null;
  }
}
