/*
 * Shows the work bench as one vertical list of menu groups: the first row is a favourites group
 * built here from the last favourites answer, and the rest are the last menu-tree answer.
 * onRefresh sends both requests with this fragment as callback, tagged 1 and 2. onSuccess stores
 * whichever list answered and rebuilds the whole list from both stored lists, so the answers may
 * come in either order and the list is drawn once per answer. A tap on a menu is resolved back
 * through the adapter's current rows. A result OK from the manage screen, started with code 1,
 * sends both requests again.
 */
package com.obrizo.t6app.view.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseHttpFragment;
import com.obrizo.t6app.bean.work.WorkFavoriteBean;
import com.obrizo.t6app.customer.CustomerScrollView;
import com.obrizo.t6app.customer.NoScrollGridView;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.view.work.adapter.WorkManageAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ezy.ui.view.BannerView;

/**
 * 工作台(原生菜单), used instead of WorkFragment when isNewWorkBench is "1": one list of the favourite
 * menus (findMenu) over all menu groups (menuMobileTree). 编辑 opens WorkManageActivity, which
 * answers OK when the favourites changed; a menu opens its page in SecondWebViewActivity.
 */
public class WorkPageCopyFragment extends BaseHttpFragment implements SwipeRefreshLayout.OnRefreshListener {
    BannerView bannerView;
    SearchView searchView;
    TextView favoriteEditView;
    LinearLayout otherAppBar;
    EasyRecyclerView favoriteRecyclerView;
    EasyRecyclerView otherRecyclerView;
    NoScrollGridView noScrollGridView;
    CustomerScrollView scrollViewLayout;
    LinearLayout workFavoriteLl;
    LinearLayout workMenuLl;
    TextView dialogMenuTitle;
    SwipeRefreshLayout swipeRefreshLayout;
    BannerView dialogBannerView;

    /**
     * Last favourites answer, replaced by onSuccess rather than filled, and never null because a
     * null answer becomes an empty list.
     */
    private List<WorkFavoriteBean> favoriteBeans = new ArrayList<>();
    /**
     * Last menu-tree answer, one bean per group; onSuccess only reads it through a copy, so it
     * never holds the favourites row.
     */
    private List<WorkFavoriteBean> menuGroups = new ArrayList<>();
    private WorkManageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_page_copy;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Built with editable false, so no tags show. The callback maps indices back through the
        // adapter: a tap on the third menu of row 1 gives (v, 2, 1), which is menu 2 of the first
        // menu-tree group.
        adapter = new WorkManageAdapter(activity, new ArrayList<>(),
                (v, itemIndex, groupIndex) -> openMenu(adapter.getItem(groupIndex).getMenuBeans().get(itemIndex)), false);
        otherRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        otherRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // First load as soon as the views exist; the list stays empty until an answer arrives.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Codes 1 and 2 are what onSuccess uses to tell the favourites answer from the menu-tree
        // answer.
        RetrofitUtil.getInstance(activity).getFavoriteMenu(activity, 1, this);
        RetrofitUtil.getInstance(activity).getMenuMobileTree(activity, 2, this);
    }

    public void clickView(View view) {
        switch (view.getId()) {
            // The edit text and the menu area lead to the same screen.
            case R.id.favorite_tag_tv:
            case R.id.work_menu_ll:
                // The manage screen gets copies: it inserts the favourites group into "other".
                Bundle bundle = new Bundle();
                bundle.putSerializable("favorite", new ArrayList<>(favoriteBeans));
                bundle.putSerializable("other", new ArrayList<>(menuGroups));
                // Request code 1 is what onActivityResult checks before refreshing.
                startActivityWithBundle(WorkManageActivity.class, bundle, 1);
                break;
        }
    }

    private void openMenu(WorkFavoriteBean menu) {
        Intent intent = new Intent(activity, SecondWebViewActivity.class);
        intent.putExtra("url", menu.getUrl());
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(int requestCode, Object object) {
        // Both requests answer with a list of beans; a null list becomes empty so the group
        // building below needs no null checks.
        List<WorkFavoriteBean> data = ((BaseResponse<List<WorkFavoriteBean>>) object).data;
        if (data == null) {
            data = new ArrayList<>();
        }
        if (requestCode == 1) {
            favoriteBeans = data;
        } else if (requestCode == 2) {
            menuGroups = data;
            // Only the menu-tree answer ends the refresh spinner, so it can stop while the
            // favourites are still in flight.
            swipeRefreshLayout.setRefreshing(false);
        }
        WorkFavoriteBean favoriteGroup = new WorkFavoriteBean();
        favoriteGroup.setName("我的常用");
        favoriteGroup.setMenuBeans(favoriteBeans);
        // A copy, so adding the favourites row at index 0 leaves menuGroups alone; without it each
        // answer would stack another favourites row on top.
        List<WorkFavoriteBean> groups = new ArrayList<>(menuGroups);
        groups.add(0, favoriteGroup);
        adapter.refreshData(groups);
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        // Either request failing stops the spinner; the list keeps what it showed before.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the manage screen keeps the current list; only OK reloads both lists.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
