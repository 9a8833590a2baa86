package com.obrizo.t6app.view.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

/**
 * Binds viewPager and commonTabLayout. Construction throws if either id is missing from the
 * layout.
 */
public class MainViewActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private MainViewActivity target;

  @UiThread
  public MainViewActivity_ViewBinding(MainViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainViewActivity target = this.target;
    // unbind() may run only once. target is cleared first so this check catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.commonTabLayout = null;

    super.unbind();
  }
}
