/*
 * Connects MessageFragment's annotated fields to views in its inflated layout and sends clicks on
 * the banner and its delete icon to clickView. unbind undoes this and may run only once per
 * binding.
 */
package com.obrizo.t6app.view.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarFgm_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageFragment_ViewBinding extends BaseToolBarFgm_ViewBinding {
  private MessageFragment target;

  private View compentMsgRlView;

  private View compentDeleteBtnView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the layout lacks the id, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.compent_msg_rl, "field 'compentMsgRl' and method 'clickView'");
    target.compentMsgRl = Utils.castView(view, R.id.compent_msg_rl, "field 'compentMsgRl'", RelativeLayout.class);
    compentMsgRlView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. This comes on top of the isClickAllowed check inside clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.compentTv = Utils.findRequiredViewAsType(source, R.id.compent_tv, "field 'compentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compent_delete_btn, "field 'compentDeleteBtn' and method 'clickView'");
    target.compentDeleteBtn = Utils.castView(view, R.id.compent_delete_btn, "field 'compentDeleteBtn'", ImageView.class);
    compentDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of failing on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.compentMsgRl = null;
    target.compentTv = null;
    target.compentDeleteBtn = null;

    // Detaching the listeners ensures the views no longer hold a path back to the fragment.
    compentMsgRlView.setOnClickListener(null);
    compentMsgRlView = null;
    compentDeleteBtnView.setOnClickListener(null);
    compentDeleteBtnView = null;

    // The base class's own bindings are cleared last.
    super.unbind();
  }
}
