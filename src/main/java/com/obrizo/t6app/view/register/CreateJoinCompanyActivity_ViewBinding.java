/*
 * Connects the join-or-create chooser to its layout. Unlike the other screens it binds no fields,
 * only the join, create and cancel buttons. Each button gets a debounced listener that calls
 * clickView, and the button views are kept for unbind. unbind removes the three listeners, then
 * clears the base binding. Because this class sets no activity fields, unbind has no fields to
 * null.
 */
package com.obrizo.t6app.view.register;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;

public class CreateJoinCompanyActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
    private CreateJoinCompanyActivity target;

    private View viewJoinCompany;
    private View viewCreateCompany;
    private View viewCancel;

    @UiThread
    public CreateJoinCompanyActivity_ViewBinding(final CreateJoinCompanyActivity target, View source) {
        // The base toolbar binding is set up before this class adds its button listeners.
        super(target, source);

        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws when the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_join_company, "method 'clickView'");
        // Stored so unbind can remove the listener later; the same is done for the create and
        // cancel buttons.
        viewJoinCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_company, "method 'clickView'");
        viewCreateCompany = view;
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
        CreateJoinCompanyActivity target = this.target;
        // Clearing target first means a second unbind throws rather than touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listeners drops their reference to the activity.
        viewJoinCompany.setOnClickListener(null);
        viewJoinCompany = null;
        viewCreateCompany.setOnClickListener(null);
        viewCreateCompany = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        super.unbind();
    }
}
