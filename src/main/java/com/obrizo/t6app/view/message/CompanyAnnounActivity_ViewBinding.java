/*
 * Binds the announcement list activity's views by ID and routes clicks on the empty view and the
 * toolbar back button to viewClick through DebouncingOnClickListener. Each lookup is a required
 * one, so the layout must already contain every ID when the constructor runs. unbind nulls the
 * fields and removes the listeners; calling it twice throws IllegalStateException.
 */
package com.obrizo.t6app.view.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CompanyAnnounActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private CompanyAnnounActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View emptyRlView;

  private View backImageView;

  @UiThread
  public CompanyAnnounActivity_ViewBinding(final CompanyAnnounActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.companyAnnounLl = Utils.findRequiredViewAsType(source, R.id.company_announ_ll, "field 'companyAnnounLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    // The same view serves as the emptyRl field and as a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.empty_rl, "field 'emptyRl' and method 'viewClick'");
    target.emptyRl = Utils.castView(view, R.id.empty_rl, "field 'emptyRl'", LinearLayout.class);
    emptyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.imgUpBtn = Utils.findRequiredViewAsType(source, R.id.img_up_btn, "field 'imgUpBtn'", ImageView.class);
    // The back button has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAnnounActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind finds null and throws.
    this.target = null;

    target.companyAnnounLl = null;
    target.recyclerView = null;
    target.emptyRl = null;
    target.imgUpBtn = null;

    emptyRlView.setOnClickListener(null);
    emptyRlView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;

    super.unbind();
  }
}
