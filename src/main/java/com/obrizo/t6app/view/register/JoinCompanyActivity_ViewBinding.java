/*
 * Connects the join-company screen to its layout. The constructor looks up the company name box as
 * an AutoCompleteTextView, along with the remark and name fields and the sex spinner, and stores
 * them in the activity's fields. It also puts debounced listeners on the complete and cancel
 * buttons, and both listeners call clickView. unbind clears the four fields and the two listeners
 * before the base binding, and a second call throws.
 */
package com.obrizo.t6app.view.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class JoinCompanyActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
    private JoinCompanyActivity target;

    private View viewComplete;
    private View viewCancel;

    @UiThread
    public JoinCompanyActivity_ViewBinding(final JoinCompanyActivity target, View source) {
        // The base toolbar binding is set up first; this class only adds the views that belong to
        // this screen.
        super(target, source);

        this.target = target;

        View view;
        // The company box must be an AutoCompleteTextView, because the activity gives it an
        // adapter and an item click listener; any other view type throws here.
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", AutoCompleteTextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
        target.spSex = Utils.findRequiredViewAsType(source, R.id.sp_sex, "field 'spSex'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'clickView'");
        // Kept so unbind can remove this listener; the cancel button is kept the same way.
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickView'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        JoinCompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target at once makes a repeated unbind throw.
        this.target = null;

        // Nulling the fields lets the activity drop its references to views that are no longer
        // bound.
        target.etCompanyName = null;
        target.etRemark = null;
        target.etTrueName = null;
        target.spSex = null;

        // Removing the listeners drops their reference to the activity.
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        super.unbind();
    }
}
