/*
 * Connects MeFragment's annotated fields and its clickView method to views in the inflated layout,
 * and undoes that on unbind. The constructor finds each view by id in source, casts it and assigns
 * the matching field. Each of the thirteen clickable views gets a debouncing listener that
 * forwards to target.clickView and is kept in a private field. unbind then nulls the eleven view
 * fields of the fragment and detaches and drops all thirteen listeners. It can run only once.
 */
package com.obrizo.t6app.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a second call.
     */
    private MeFragment target;

    /**
     * Each of these thirteen fields keeps one view that received a click listener, so unbind can
     * remove that listener later.
     */
    private View view2131231190;
    private View view2131231355;
    private View view2131231356;
    private View view2131231345;
    private View view2131231352;
    private View view2131231358;
    private View view2131231183;
    private View view2131230770;
    private View view2131231353;
    private View view2131231350;
    private View view2131231357;
    private View view2131231360;
    private View view2131231348;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // userIcon is both a bound field and a click target, so it is looked up once with
        // findRequiredView and then cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'clickView'");
        target.userIcon = Utils.castView(view, R.id.userIcon, "field 'userIcon'", ImageView.class);
        view2131231190 = view;
        // The debouncing listener filters rapid repeat clicks before clickView runs; clickView
        // also applies its own isClickAllowed check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Views that have no click handler are found and cast in one step and get no stored
        // reference here.
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", TextView.class);
        target.userJob = Utils.findRequiredViewAsType(source, R.id.userJob, "field 'userJob'", TextView.class);
        target.myWorkToday = Utils.findRequiredViewAsType(source, R.id.myWorkToday, "field 'myWorkToday'", RadioButton.class);
        target.myWorkWeek = Utils.findRequiredViewAsType(source, R.id.myWorkWeek, "field 'myWorkWeek'", RadioButton.class);
        target.myWorkMonth = Utils.findRequiredViewAsType(source, R.id.myWorkMonth, "field 'myWorkMonth'", RadioButton.class);
        target.myWorkRadioGroup = Utils.findRequiredViewAsType(source, R.id.myWorkRadioGroup, "field 'myWorkRadioGroup'", RadioGroup.class);
        target.myUnlineBaseTxt = Utils.findRequiredViewAsType(source, R.id.myUnlineBaseTxt, "field 'myUnlineBaseTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlUnline, "field 'rlUnline' and method 'clickView'");
        target.rlUnline = Utils.castView(view, R.id.rlUnline, "field 'rlUnline'", RelativeLayout.class);
        view2131231355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlUnlineBase, "field 'rlUnlineBase' and method 'clickView'");
        target.rlUnlineBase = Utils.castView(view, R.id.rlUnlineBase, "field 'rlUnlineBase'", RelativeLayout.class);
        view2131231356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // From here on the views are click targets only: no fragment field is set, and only the
        // private reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.changePsw, "method 'clickView'");
        view2131231345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'clickView'");
        view2131231352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'clickView'");
        view2131231358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personInfo, "method 'clickView'");
        view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'clickView'");
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tool, "method 'clickView'");
        view2131231353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'clickView'");
        view2131231350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "method 'clickView'");
        view2131231357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'clickView'");
        view2131231360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'clickView'");
        view2131231348 = view;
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
        // target is cleared first, so a second unbind throws IllegalStateException before touching
        // anything.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields are nulled so the fragment holds no views after unbinding.
        target.userIcon = null;
        target.userName = null;
        target.userCode = null;
        target.userJob = null;
        target.myWorkToday = null;
        target.myWorkWeek = null;
        target.myWorkMonth = null;
        target.myWorkRadioGroup = null;
        target.myUnlineBaseTxt = null;
        target.rlUnline = null;
        target.rlUnlineBase = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the fragment.
        view2131231190.setOnClickListener(null);
        view2131231190 = null;
        view2131231355.setOnClickListener(null);
        view2131231355 = null;
        view2131231356.setOnClickListener(null);
        view2131231356 = null;
        view2131231345.setOnClickListener(null);
        view2131231345 = null;
        view2131231352.setOnClickListener(null);
        view2131231352 = null;
        view2131231358.setOnClickListener(null);
        view2131231358 = null;
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;
        view2131231353.setOnClickListener(null);
        view2131231353 = null;
        view2131231350.setOnClickListener(null);
        view2131231350 = null;
        view2131231357.setOnClickListener(null);
        view2131231357 = null;
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131231348.setOnClickListener(null);
        view2131231348 = null;
    }
}
