/*
 * Binds the views of the PersonAndOrgsActivity layout into that activity's fields and sends clicks
 * on four header and title views to its onClickView, then undoes both in unbind. The constructor
 * lets BaseToolBarAty_ViewBinding bind its part first. It then looks up five required views by id
 * and keeps each clicked view in a field, so unbind can detach that view's listener. unbind clears
 * the activity's fields and those listeners before calling the superclass, and may run only once
 * per binding.
 */
package com.obrizo.t6app.view.unline;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PersonAndOrgsActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * The bound activity; unbind reads it and then sets it to null, which also marks the binding as
   * released.
   */
  private PersonAndOrgsActivity target;

  /**
   * These four fields hold the views that got click listeners, kept only so unbind can remove each
   * listener and drop the view.
   */
  private View view2131231354;
  private View view2131231491;
  private View view2131231404;
  private View view2131230894;
  @UiThread
  public PersonAndOrgsActivity_ViewBinding(PersonAndOrgsActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of another type, makes the lookup fail, with the quoted field name in
    // its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_select, "field 'recyclerView'", EasyRecyclerView.class);
    target.selectTitleLl = Utils.findRequiredViewAsType(source, R.id.title_select_ll, "field 'selectTitleLl'", LinearLayout.class);
    target.selectTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'selectTitleLayout'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_select, "field 'searchView'", SearchView.class);
    target.emptyRL = Utils.findRequiredViewAsType(source, R.id.bb_emptyTv, "field 'emptyRL'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_bar_ok, "method 'onClickView'");
    view2131231354 = view;
    // Each of the four listeners passes the clicked view to the same target.onClickView; the
    // debouncing listener drops a click that follows too closely on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
        target.onClickView(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.header_bar_title, "method 'onClickView'");
    view2131231491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
        target.onClickView(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.title_select_tv, "method 'onClickView'");
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
        target.onClickView(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.header_bar_finish, "method 'onClickView'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
        target.onClickView(p0);
          }
        });
  }

  @Override
  public void unbind() {
    PersonAndOrgsActivity target = this.target;
    // this.target is cleared on the first unbind, so a second call throws instead of releasing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectTitleLl = null;
    target.selectTitleLayout = null;
    target.searchView = null;
    target.emptyRL = null;

    // Listeners are removed so the detached views no longer call into the released activity.
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;

    super.unbind();
  }
}
