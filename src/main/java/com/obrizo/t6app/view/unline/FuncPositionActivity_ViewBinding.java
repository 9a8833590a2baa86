/*
 * Connects FuncPositionActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also routes the finish, reset and confirm buttons to
 * clickView through DebouncingOnClickListener. The three clicked views are kept in fields so that
 * unbind can detach their listeners before nulling every reference. unbind may run only once; a
 * second call throws.
 */
package com.obrizo.t6app.view.unline;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FuncPositionActivity_ViewBinding extends BaseToolBarAty_ViewBinding {
    /**
     * Held only so unbind can null the activity's fields. A null value means the bindings were
     * already cleared.
     */
    private FuncPositionActivity target;

    private View view2131231354;
    private View view2131231404;
    private View view2131230894;

    @UiThread
    public FuncPositionActivity_ViewBinding(FuncPositionActivity target, View source) {
        // The base class's bindings are set up first, and unbind mirrors this by calling
        // super.unbind last.
        super(target, source);

        this.target = target;

        // Each lookup fails if the layout lacks a view with that id or the view has another type,
        // so the layout must contain all five.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
        target.selectTitleLl = Utils.findRequiredViewAsType(source, R.id.select_title_ll, "field 'selectTitleLl'", LinearLayout.class);
        target.selectTitleLayout = Utils.findRequiredViewAsType(source, R.id.select_title_layout, "field 'selectTitleLayout'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.finish_button, "method 'clickView'");
        view2131231354 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before clickView sees them;
        // clickView then applies its own CommonUtil.isClickAllowed check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_button, "method 'clickView'");
        view2131231404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'clickView'");
        view2131230894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FuncPositionActivity target = this.target;
        // Guards against a second unbind, when the target and view fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.selectTitleLl = null;
        target.selectTitleLayout = null;
        target.searchView = null;
        target.emptyRl = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the activity.
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
        view2131231404.setOnClickListener(null);
        view2131231404 = null;
        view2131230894.setOnClickListener(null);
        view2131230894 = null;

        super.unbind();
    }
}
