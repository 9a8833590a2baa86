/*
 * Connects AboutActivity's two TextView fields to views in the inflated layout. Clicks on the
 * version text and on the toolbar back button go to its clickView method through debouncing
 * listeners. The two View fields keep the clickable views so that unbind can detach their
 * listeners. The constructor must run before the activity uses the bound fields.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class AboutActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private AboutActivity target;

  private View viewAboutVersionNum;

  private View viewHeaderBack;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base binding runs first, so the shared toolbar views are handled before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // Fails with this description if the id is missing from the layout; the same view then also
    // serves as the click source.
    view = Utils.findRequiredView(source, R.id.about_version_num, "field 'aboutVersionNum' and method 'clickView'");
    target.aboutVersionNum = Utils.castView(view, R.id.about_version_num, "field 'aboutVersionNum'", TextView.class);
    viewAboutVersionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.aboutWebVersionNum = Utils.findRequiredViewAsType(source, R.id.about_web_version_num, "field 'aboutWebVersionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws, because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutVersionNum = null;
    target.aboutWebVersionNum = null;

    // Detaching the listeners stops the views from holding callbacks into the activity after
    // unbind.
    viewAboutVersionNum.setOnClickListener(null);
    viewAboutVersionNum = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;

    super.unbind();
  }
}
