/*
 * Wires LoginActivity to its layout. The constructor looks up sixteen widgets under the given
 * source view and stores them in the activity's fields. It also attaches a debouncing click
 * listener to thirteen views, and that listener forwards every click to target.clickView. Each
 * clickable view is kept in one of this object's view fields, which is the state unbind needs.
 * unbind may be called once after construction: it nulls the activity's widget fields, detaches
 * each listener and drops the view references, so neither the activity nor the views keep the
 * other reachable.
 */
package com.obrizo.t6app.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.customer.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each of these view fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener.
   */
  private View view2131231416;

  private View view2131231414;

  private View view2131231514;

  private View view2131231519;

  private View view2131231524;

  private View view2131231276;

  private View view2131231134;

  private View view2131231042;

  private View view2131231564;

  private View view2131231566;

  private View view2131231510;

  private View view2131231506;

  private View view2131231522;

  /**
   * Runs on the UI thread, and source is the root searched for every id. A missing required view
   * makes the lookup throw, so a layout without one of these ids fails here rather than on a later
   * click.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a listener: the raw view is found first,
    // then cast, stored and given its listener.
    View view;
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.login_et_user_name, "field 'userNameEt'", MaterialEditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.login_ev_psw, "field 'pswEt'", MaterialEditText.class);
    // The description names both the field and the click method, so a failed lookup's error
    // message identifies every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.show_psw_img, "field 'showPswImg' and method 'clickView'");
    // castView checks the found view against ImageView and fails with the field description if the
    // layout declares another type.
    target.showPswImg = Utils.castView(view, R.id.show_psw_img, "field 'showPswImg'", ImageView.class);
    view2131231416 = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, and clickView tells them apart by the view passed
        // in.
        target.clickView(p0);
      }
    });
    target.rlCaptcha = Utils.findRequiredViewAsType(source, R.id.rl_captcha, "field 'rlCaptcha'", RelativeLayout.class);
    target.loginUserCaptcha = Utils.findRequiredViewAsType(source, R.id.login_user_captcha, "field 'loginUserCaptcha'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.show_captcha_img, "field 'showCaptchaImg' and method 'clickView'");
    target.showCaptchaImg = Utils.castView(view, R.id.show_captcha_img, "field 'showCaptchaImg'", ImageView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlPsw = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPsw'", RelativeLayout.class);
    target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.etLoginMobile, "field 'etLoginMobile'", MaterialEditText.class);
    target.rlMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.rl_mobile_captcha, "field 'rlMobileCaptcha'", RelativeLayout.class);
    target.liMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.li_mobile_captcha, "field 'liMobileCaptcha'", LinearLayout.class);
    target.liLoginPsw = Utils.findRequiredViewAsType(source, R.id.li_login_psw, "field 'liLoginPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile_captcha, "field 'tvMobileCaptcha' and method 'clickView'");
    target.tvMobileCaptcha = Utils.castView(view, R.id.tv_mobile_captcha, "field 'tvMobileCaptcha'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psw, "field 'tvPsw' and method 'clickView'");
    target.tvPsw = Utils.castView(view, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'clickView'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    view2131231524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.etMobileCaptcha, "field 'etMobileCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pro_checkbox, "field 'proCheckbox' and method 'clickView'");
    target.proCheckbox = Utils.castView(view, R.id.pro_checkbox, "field 'proCheckbox'", CheckBox.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // From here on the views get no activity field: the description mentions only the method, and
    // the view is held only in this object for unbinding.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'clickView'");
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'clickView'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_server, "method 'clickView'");
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'clickView'");
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'clickView'");
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickView'");
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_company, "method 'clickView'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so bind, unbind, unbind fails on the
    // second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widget fields, so the object counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling every bound field lets the activity outlive its views without keeping the view tree
    // reachable.
    target.userNameEt = null;
    target.pswEt = null;
    target.showPswImg = null;
    target.rlCaptcha = null;
    target.loginUserCaptcha = null;
    target.showCaptchaImg = null;
    target.rlPsw = null;
    target.etLoginMobile = null;
    target.rlMobileCaptcha = null;
    target.liMobileCaptcha = null;
    target.liLoginPsw = null;
    target.tvMobileCaptcha = null;
    target.tvPsw = null;
    target.tvSendCaptcha = null;
    target.etMobileCaptcha = null;
    target.proCheckbox = null;

    // Removing each listener drops its captured reference to the activity. The field is then
    // cleared so this object holds no views either.
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
  }
}
