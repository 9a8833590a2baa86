/*
 * Fills VersionUpdateActivity's version labels, app and web images and update button from the
 * layout. Clicks on the update button and on the toolbar back view both go to the same clickView
 * method, which receives the clicked view. unbind nulls every field and listener set here and then
 * lets the base class clear its own; a second call throws because target is already null.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class VersionUpdateActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private VersionUpdateActivity target;

  private View updateBtnView;

  private View backView;

  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.oldAppVerName = Utils.findRequiredViewAsType(source, R.id.oldAppVerName, "field 'oldAppVerName'", TextView.class);
    target.oldWebVerName = Utils.findRequiredViewAsType(source, R.id.oldWebVerName, "field 'oldWebVerName'", TextView.class);
    target.aboutVersionNum = Utils.findRequiredViewAsType(source, R.id.about_version_num, "field 'aboutVersionNum'", TextView.class);
    target.aboutWebVersionNum = Utils.findRequiredViewAsType(source, R.id.about_web_version_num, "field 'aboutWebVersionNum'", TextView.class);
    target.appImg = Utils.findRequiredViewAsType(source, R.id.appImg, "field 'appImg'", ImageView.class);
    target.webImg = Utils.findRequiredViewAsType(source, R.id.webImg, "field 'webImg'", ImageView.class);
    // One lookup serves both the updateBtn field and its click listener; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'clickView'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", Button.class);
    // Kept so unbind can remove the listener from this view.
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // toolbar_back has no field on the activity. It is looked up only to send its clicks to clickView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call reaches the throw above.
    this.target = null;

    target.oldAppVerName = null;
    target.oldWebVerName = null;
    target.aboutVersionNum = null;
    target.aboutWebVersionNum = null;
    target.appImg = null;
    target.webImg = null;
    target.updateBtn = null;

    // Removing the listeners drops the views' hold on the activity, which each anonymous listener
    // keeps through target.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
