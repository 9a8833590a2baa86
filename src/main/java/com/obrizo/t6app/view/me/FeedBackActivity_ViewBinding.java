/*
 * Wires FeedBackActivity's annotated fields to views looked up by id in source, and routes clicks
 * on the commit button and the toolbar back view to the activity's onClick. The constructor does
 * all binding at once after the base binding. unbind undoes it in reverse: it clears each field,
 * detaches both listeners and then calls the base unbind. A binding can be unbound only once.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FeedBackActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  /**
   * Kept so unbind can reach the same activity; it is null once unbound.
   */
  private FeedBackActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewFbCommit;

  private View viewHeaderBack;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type,
    // and the error names the field.
    target.fbRadioGroup = Utils.findRequiredViewAsType(source, R.id.fb_radio_group, "field 'fbRadioGroup'", RadioGroup.class);
    target.fbRadioOneBtn = Utils.findRequiredViewAsType(source, R.id.fb_radio_one_btn, "field 'fbRadioOneBtn'", RadioButton.class);
    target.fbRadioTwoBtn = Utils.findRequiredViewAsType(source, R.id.fb_radio_two_btn, "field 'fbRadioTwoBtn'", RadioButton.class);
    target.fbRadioThreeBtn = Utils.findRequiredViewAsType(source, R.id.fb_radio_three_btn, "field 'fbRadioThreeBtn'", RadioButton.class);
    target.fbQuestionDescribeEt = Utils.findRequiredViewAsType(source, R.id.fb_question_describe_et, "field 'fbQuestionDescribeEt'", EditText.class);
    target.fbTextNumberHint = Utils.findRequiredViewAsType(source, R.id.fb_text_number_hint, "field 'fbTextNumberHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // Fetched as a plain view first because it serves as both a field and a click target, and
    // castView then gives it the field's type.
    view = Utils.findRequiredView(source, R.id.fb_commit, "field 'fbCommit' and method 'onClick'");
    target.fbCommit = Utils.castView(view, R.id.fb_commit, "field 'fbCommit'", Button.class);
    viewFbCommit = view;
    // Both click targets go to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Gets only a click handler, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbRadioGroup = null;
    target.fbRadioOneBtn = null;
    target.fbRadioTwoBtn = null;
    target.fbRadioThreeBtn = null;
    target.fbQuestionDescribeEt = null;
    target.fbTextNumberHint = null;
    target.recyclerView = null;
    target.fbCommit = null;

    // Removing the listeners stops the views from holding callbacks that point at the activity.
    viewFbCommit.setOnClickListener(null);
    viewFbCommit = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
