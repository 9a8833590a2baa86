/*
 * Base fragment that inflates the layout from getLayoutId, binds its views with ButterKnife, then
 * runs the subclass hooks in a fixed order: initViews, setShowMenu, initMenu, loadData.
 * loadData(false, ...) reaches updateBackButton, so every hook sees bound views. The activity
 * captured in onAttach serves the launch helper, and the binding is released in onDestroyView.
 */
package com.obrizo.t6app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrizo.t6app.App;
import com.obrizo.t6app.dialog.CommonTxTDialog;

import java.util.List;

public abstract class BaseFgm extends Fragment {
    private Unbinder unbinder;
    protected CommonTxTDialog dialog;
    protected Activity activity;
    /**
     * onCreateView passes its current value back through setShowMenu, so a value set before view
     * creation is what initMenu reads.
     */
    protected boolean showMenu;

    protected abstract int getLayoutId();

    protected void initViews(View view) {
    }

    protected void loadData(boolean hasHeaderView, Bundle bundle) {
        updateBackButton(hasHeaderView);
    }

    protected String getTitle() {
        return null;
    }

    protected void initMenu() {
    }

    protected void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    protected void updateBackButton(boolean hasHeaderView) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Any exception from inflation, binding or the hooks is logged and not rethrown; if
        // inflation itself threw, the view returned is null.
        try {
            view = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            initViews(view);
            setShowMenu(showMenu);
            initMenu();
            loadData(false, savedInstanceState);
        } catch (Exception e) {
            App.logger.info("BaseFgm error:" + e.getMessage());
            if (!"baseUrl == null".equals(e.getMessage())) {
                App.logger.info("获取baseUrl信息:" + e.getMessage());
            }

        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView threw before binding, so unbind is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 跳转界面
     */
    protected void startActivityWithBundle(Class cls, Bundle bundle, int requestCode) {
        // The bundle travels under the extra key "bundle", and the result returns to this
        // fragment's onActivityResult with requestCode.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }


    protected void clearList(List list) {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    protected void clearAdapter(BaseArrayAdapter adapter) {
        if (adapter != null) {
            adapter.clear();
        }
    }
}
