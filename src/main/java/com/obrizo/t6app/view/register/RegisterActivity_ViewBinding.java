/*
 * Wires RegisterActivity's views for ButterKnife. The constructor looks up each required view in
 * source and stores it in the activity's fields. It gives the five clickable views a
 * DebouncingOnClickListener that forwards to clickView. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind then clears the activity's
 * fields, and a binding can be cleared only once.
 */
package com.obrizo.t6app.view.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.obrizo.t6app.customer.materialedittext.MaterialEditText;

public class RegisterActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
    /**
     * Bound activity. unbind sets it to null, which is how a second unbind is detected.
     */
    private RegisterActivity target;

    private View sendCaptchaView;

    private View showPswView;

    private View confirmPswView;

    private View confirmButtonView;

    private View cancelButtonView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        // The base binding runs first, so whatever it sets up is done before this screen's views
        // are bound.
        super(target, source);

        this.target = target;

        View view;
        // The four text fields need no click handling, so they are cast straight to
        // MaterialEditText and not kept here.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", MaterialEditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", MaterialEditText.class);
        target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", MaterialEditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", MaterialEditText.class);
        // The description names both the field and the method, and it appears in the error raised
        // if the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'clickView'");
        target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        sendCaptchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_psw_img, "field 'showPswImg' and method 'clickView'");
        target.showPswImg = Utils.castView(view, R.id.show_psw_img, "field 'showPswImg'", ImageView.class);
        showPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_psw_img, "field 'confirmPswImg' and method 'clickView'");
        target.confirmPswImg = Utils.castView(view, R.id.confirm_psw_img, "field 'confirmPswImg'", ImageView.class);
        confirmPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        // The two buttons only route clicks to clickView, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickView'");
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickView'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call fails fast here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etCaptcha = null;
        target.etResetPassword = null;
        target.etConfirmPassword = null;
        target.tvSendCaptcha = null;
        target.showPswImg = null;
        target.confirmPswImg = null;

        // Removing the listeners drops the views' reference to the activity, which each anonymous
        // listener holds through target.
        sendCaptchaView.setOnClickListener(null);
        sendCaptchaView = null;
        showPswView.setOnClickListener(null);
        showPswView = null;
        confirmPswView.setOnClickListener(null);
        confirmPswView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;

        // Base unbind goes last, the reverse of the constructor's order.
        super.unbind();
    }
}
