/*
 * Binds the signature image and the clear icon of a signature row into
 * SignNameShowAdapter.ViewHolder by resource id, and nulls both fields on unbind. Each lookup
 * throws, naming the field, if the id is missing from the row or the view is not an ImageView.
 */
package com.obrizo.t6app.view.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class SignNameShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignNameShowAdapter.ViewHolder holder;

  @UiThread
  public SignNameShowAdapter$ViewHolder_ViewBinding(SignNameShowAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.signNameIv = Utils.findRequiredViewAsType(source, R.id.signNameIv, "field 'signNameIv'", ImageView.class);
    holder.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignNameShowAdapter.ViewHolder holder = this.holder;
    // unbind works only once; a second call finds the holder already null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.signNameIv = null;
    holder.imgClear = null;
  }
}
