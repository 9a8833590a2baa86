/*
 * Connects OcrDiscrentActivity to its layout through ButterKnife. The constructor looks up the
 * image and text views by id and assigns them to the activity's fields, then routes clicks on the
 * select-image, back and two recognize views to clickView through debouncing listeners. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind clears the
 * activity's view fields and these listeners before calling the superclass, and a second call
 * throws IllegalStateException.
 */
package com.obrizo.t6app.view.me.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class OcrDiscrentActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
  private OcrDiscrentActivity target;

  private View viewSelectImg;

  private View viewBack;

  private View viewRecognizeOnline;

  private View viewRecognizeLocal;

  @UiThread
  public OcrDiscrentActivity_ViewBinding(final OcrDiscrentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field or method in its message.
    target.ocrDiscrentImg = Utils.findRequiredViewAsType(source, R.id.ocr_discrent_img, "field 'ocrDiscrentImg'", ImageView.class);
    target.ocrDiscrentTv = Utils.findRequiredViewAsType(source, R.id.ocr_discrent_tv, "field 'ocrDiscrentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_img, "method 'clickView'");
    viewSelectImg = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not start two picks or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recognize_online, "method 'clickView'");
    viewRecognizeOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recognize_local, "method 'clickView'");
    viewRecognizeLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    OcrDiscrentActivity target = this.target;
    // target doubles as the bound flag, since it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ocrDiscrentImg = null;
    target.ocrDiscrentTv = null;

    viewSelectImg.setOnClickListener(null);
    viewSelectImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecognizeOnline.setOnClickListener(null);
    viewRecognizeOnline = null;
    viewRecognizeLocal.setOnClickListener(null);
    viewRecognizeLocal = null;

    super.unbind();
  }
}
