/*
 * Binds ChangePswActivity's person-number TextView and three password EditTexts to the layout.
 * Both the toolbar back button and the submit button are routed to its viewClick method through
 * debouncing listeners. The two View fields keep those buttons so unbind can detach their
 * listeners. unbind clears the fields and listeners, then calls the base unbind, and throws if
 * called a second time.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class ChangePswActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private ChangePswActivity target;

  private View viewHeaderBack;

  private View viewSubmit;

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each of the four lookups fails with its description if the id is missing or the view has the
    // wrong type, so the activity never sees a null field after binding.
    target.personNum = Utils.findRequiredViewAsType(source, R.id.change_psw_person_num, "field 'personNum'", TextView.class);
    target.changePswOld = Utils.findRequiredViewAsType(source, R.id.change_psw_old, "field 'changePswOld'", EditText.class);
    target.changePswNew = Utils.findRequiredViewAsType(source, R.id.change_psw_new, "field 'changePswNew'", EditText.class);
    target.changePswOnceNew = Utils.findRequiredViewAsType(source, R.id.change_psw_once_new, "field 'changePswOnceNew'", EditText.class);
    // Back and submit share viewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    viewHeaderBack = view;
    // The debouncing listener filters rapid repeat clicks before viewClick applies its own
    // CommonUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_submit_btn, "method 'viewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // target is set to null on the next line, so this guard makes a second unbind fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personNum = null;
    target.changePswOld = null;
    target.changePswNew = null;
    target.changePswOnceNew = null;

    // Listeners are detached so the buttons no longer call into the activity once it is unbound.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
