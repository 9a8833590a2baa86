/*
 * Wires WorkPageCopyFragment's views. Thirteen fields are filled from the inflated layout, and two
 * of them, the favorite tag text and the menu row, also send clicks to clickView. Unlike the other
 * bindings shown, it implements Unbinder itself and has no base binding to call. unbind nulls
 * every field and then detaches the two click listeners through the views it kept, so the fragment
 * holds no views and these views hold no listener pointing back at it.
 */
package com.obrizo.t6app.view.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;
import com.obrizo.t6app.customer.CustomerScrollView;
import com.obrizo.t6app.customer.NoScrollGridView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.BannerView;

public class WorkPageCopyFragment_ViewBinding implements Unbinder {
  private WorkPageCopyFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View favoriteEditClickView;
  private View workMenuClickView;

  @UiThread
  public WorkPageCopyFragment_ViewBinding(final WorkPageCopyFragment target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    View view;
    // One lookup serves both the field and the listener. findRequiredView finds the view, castView
    // checks its type for the field, and the same instance then gets the click listener.
    view = Utils.findRequiredView(source, R.id.favorite_tag_tv, "field 'favoriteEditView' and method 'clickView'");
    target.favoriteEditView = Utils.castView(view, R.id.favorite_tag_tv, "field 'favoriteEditView'", TextView.class);
    favoriteEditClickView = view;
    // The debouncing listener drops repeat clicks until it posts its re-enable, so a quick double
    // tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.otherAppBar = Utils.findRequiredViewAsType(source, R.id.other_app_bar, "field 'otherAppBar'", LinearLayout.class);
    target.favoriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_recycler_view, "field 'favoriteRecyclerView'", EasyRecyclerView.class);
    target.otherRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_recycler_view, "field 'otherRecyclerView'", EasyRecyclerView.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.scrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view_layout, "field 'scrollViewLayout'", CustomerScrollView.class);
    target.workFavoriteLl = Utils.findRequiredViewAsType(source, R.id.work_favorite_ll, "field 'workFavoriteLl'", LinearLayout.class);
    // Same pattern as favorite_tag_tv, with the field typed as LinearLayout.
    view = Utils.findRequiredView(source, R.id.work_menu_ll, "field 'workMenuLl' and method 'clickView'");
    target.workMenuLl = Utils.castView(view, R.id.work_menu_ll, "field 'workMenuLl'", LinearLayout.class);
    workMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.dialogMenuTitle = Utils.findRequiredViewAsType(source, R.id.dialog_menu_title, "field 'dialogMenuTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dialogBannerView = Utils.findRequiredViewAsType(source, R.id.dialog_bannerView, "field 'dialogBannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPageCopyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.searchView = null;
    target.favoriteEditView = null;
    target.otherAppBar = null;
    target.favoriteRecyclerView = null;
    target.otherRecyclerView = null;
    target.noScrollGridView = null;
    target.scrollViewLayout = null;
    target.workFavoriteLl = null;
    target.workMenuLl = null;
    target.dialogMenuTitle = null;
    target.swipeRefreshLayout = null;
    target.dialogBannerView = null;

    // The listeners are cleared through the kept views, since the fragment's fields were nulled
    // above.
    favoriteEditClickView.setOnClickListener(null);
    favoriteEditClickView = null;
    workMenuClickView.setOnClickListener(null);
    workMenuClickView = null;
  }
}
