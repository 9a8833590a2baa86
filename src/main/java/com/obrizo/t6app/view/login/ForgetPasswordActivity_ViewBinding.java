/*
 * Connects ForgetPasswordActivity to its inflated layout. The constructor looks up each view by
 * id, stores seven of them in the activity's fields, and gives five a debouncing click listener
 * that forwards to clickView. Those five clickable views are also kept here so unbind can detach
 * their listeners. Construction has to come after source is inflated, and unbind may run only
 * once; after it, the activity's view fields are null.
 */
package com.obrizo.t6app.view.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private ForgetPasswordActivity target;

    /**
     * Held only so unbind can remove this view's click listener.
     */
    private View view2131231524;
    private View view2131231416;
    private View view2131231415;
    private View view2131230835;
    private View view2131231354;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        // The base class binds its own views before this class binds the screen's views.
        super(target, source);
        this.target = target;
        
        target.etLoginUserMobile = Utils.findRequiredViewAsType(source, R.id.etLoginUserMobile, "field 'etLoginUserMobile'", EditText.class);
        View view;
        // tvSendCaptcha, showPswImg and confirmPswImg are each assigned to a field and wired to
        // clickView; btnSubmit and ivBack2 only get the listener.
        view = Utils.findRequiredView(source, R.id.tvSendCaptcha, "field 'tvSendCaptcha' and method 'clickView'");
        target.tvSendCaptcha = Utils.castView(view, R.id.tvSendCaptcha, "field 'tvSendCaptcha'", TextView.class);
        view2131231524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.etResetPassword, "field 'etResetPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.etMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.etMobileCaptcha, "field 'etMobileCaptcha'", EditText.class);
        
        view = Utils.findRequiredView(source, R.id.showPswImg, "field 'showPswImg' and method 'clickView'");
        target.showPswImg = Utils.castView(view, R.id.showPswImg, "field 'showPswImg'", ImageView.class);
        view2131231416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPswImg, "field 'confirmPswImg' and method 'clickView'");
        target.confirmPswImg = Utils.castView(view, R.id.confirmPswImg, "field 'confirmPswImg'", ImageView.class);
        view2131231415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'clickView'");
        view2131230835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack2, "method 'clickView'");
        view2131231354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.etLoginUserMobile = null;
        target.tvSendCaptcha = null;
        target.etResetPassword = null;
        target.etConfirmPassword = null;
        target.etMobileCaptcha = null;
        target.showPswImg = null;
        target.confirmPswImg = null;
        
        // Detaching the listeners drops their captured references to the activity before
        // super.unbind releases the base bindings.
        view2131231524.setOnClickListener(null);
        view2131231524 = null;
        view2131231416.setOnClickListener(null);
        view2131231416 = null;
        view2131231415.setOnClickListener(null);
        view2131231415 = null;
        view2131230835.setOnClickListener(null);
        view2131230835 = null;
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
        
        super.unbind();
    }
}
