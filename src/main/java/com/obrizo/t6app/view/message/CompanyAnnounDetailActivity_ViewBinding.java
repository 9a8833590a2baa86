/*
 * Binds the announcement detail activity's text view by ID and routes toolbar back clicks to
 * clickView through a DebouncingOnClickListener. unbind nulls the field and removes the listener;
 * a second call throws IllegalStateException.
 */
package com.obrizo.t6app.view.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class CompanyAnnounDetailActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private CompanyAnnounDetailActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View backImageView;

  @UiThread
  public CompanyAnnounDetailActivity_ViewBinding(final CompanyAnnounDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.companyAnnounTv = Utils.findRequiredViewAsType(source, R.id.company_announ_tv, "field 'companyAnnounTv'", TextView.class);
    // The back button is a required view, so the layout must contain toolbar_back or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAnnounDetailActivity target = this.target;
    // Nulling the target first lets a repeated unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyAnnounTv = null;

    backImageView.setOnClickListener(null);
    backImageView = null;

    super.unbind();
  }
}
