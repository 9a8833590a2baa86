/*
 * Picks either one person or one department and returns it to the caller as JSON. The "type"
 * extra, read in getHeaderTitle, sets selectType. Mode 0 shows the flat user list, and mode 1
 * shows the organization tree rooted at the signed-in user's department, navigated through a
 * breadcrumb path in selectedOrgs. Search text replaces the active mode's list with name matches.
 * In user mode a row tap checks a user; in org mode a row tap drills into a non-leaf org and the
 * select icon checks it. Confirm serializes the checked entries of the active list into the "data"
 * extra and finishes.
 */
package com.obrizo.t6app.view.unline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrizo.t6app.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.OrgsBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.bean.UsersBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.adapter.InfoSelectAdapter;
import com.obrizo.t6app.view.unline.adapter.OrgSelectAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InfoSelectActivity extends BaseToolBarAty implements BaseArrayAdapter.OnChildClickListener {
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.recycler_view_org)
    EasyRecyclerView recyclerViewOrg;
    @BindView(R.id.select_title_ll)
    LinearLayout selectTitleLl;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.select_title_layout)
    LinearLayout selectTitleLayout;
    @BindView(R.id.empty_rl)
    LinearLayout emptyRL;

    /**
     * Rows of the user list. In mode 0, positions from onItemChildClick index into it, and
     * searches reassign it.
     */
    private List<UsersBean> users = new ArrayList<>();

    /**
     * Rows of the org list at its current depth or search result. It is reassigned by reset,
     * drill-down, breadcrumb taps and searches.
     */
    private List<OrgsBean> orgs = new ArrayList<>();
    /**
     * Drilled-into org path, root first. Entry i matches breadcrumb view i in selectTitleLl.
     */
    private List<OrgsBean> selectedOrgs = new ArrayList<>();

    private BaseArrayAdapter userAdapter = null;
    private BaseArrayAdapter orgAdapter = null;

    /**
     * The signed-in user, loaded in onInitData. Its dept id roots the org tree for the starting
     * list, reset and cleared search.
     */
    private User currentUser = null;

    /**
     * Position of the checked row in the active mode's list, or -1 when none; both modes share it.
     */
    private int checkedIndex = -1; // 选中
    /**
     * 0 for users and 1 for orgs. It is assigned only in getHeaderTitle from the "type" extra, so
     * anything reading it earlier sees 0.
     */
    private int selectType = 0;

    /**
     * Shows only the active mode's controls: the user list alone for 0, or the breadcrumb bar and
     * org list for 1. Any other value changes nothing.
     */
    private void loadConfig() {
        if (selectType == 0) {
            selectTitleLayout.setVisibility(View.GONE);
            recyclerViewOrg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (selectType == 1) {
            selectTitleLayout.setVisibility(View.VISIBLE);
            recyclerViewOrg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the breadcrumb row from selectedOrgs after the caller empties selectTitleLl; each
     * title captures its own depth as index.
     */
    private void initNfc() {
        for (int p = 0; p < selectedOrgs.size(); p++) {
            OrgsBean orgsBean = selectedOrgs.get(p);
            addTitle(orgsBean.getName(), p);
        }
    }

    @Override
    protected String getHeaderTitle() {
        // Any type other than 0 gets the department title, although only 1 enables the org
        // branches elsewhere.
        selectType = getIntent().getIntExtra("type", 0);
        if (selectType == 0) {
            return "选择人员";
        } else {
            return "选择部门";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.org_select_activity;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK but no "data" extra, the same as header_bar_finish.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @OnClick({R.id.header_bar_finish, R.id.title_select_tv, R.id.header_bar_ok})
    public void onClickView(View v) {
        if (CommonUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.header_bar_finish:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case R.id.title_select_tv: // 重置
                    // Reset always acts on the org tree, whatever the mode. It clears the path and
                    // breadcrumbs and returns the list to the user's department.
                    checkedIndex = -1;
                    selectedOrgs.clear();
                    selectTitleLl.removeAllViews();
                    refreshAdapter(orgAdapter);
                    clearList(orgs);
                    orgs = BaseDataDaoUtils.getInstance().queryOrgsId(currentUser.getDeptId());
                    orgAdapter.setData(orgs);
                    break;
                case R.id.header_bar_ok: // 确定
                    // Each checked entry found is serialized and passed to returnSelection. If
                    // nothing is checked, nothing happens and the screen stays open.
                    if (selectType == 0) { // 选择人员
                        for (int p = 0; p < users.size(); p++) {
                            UsersBean usersBean = users.get(p);
                            if (usersBean.isCheck()) {
                                String json = JsonUtils.toJson(users.get(p));
                                returnSelection(json);
                                App.logger.info("选择到的人员数据:" + json);
                            }
                        }
                    } else if (selectType == 1) { // 选择机构
                        for (int p = 0; p < orgs.size(); p++) {
                            OrgsBean orgsBean = orgs.get(p);
                            if (orgsBean.getIsCheck()) {
                                String json = JsonUtils.toJson(orgs.get(p));
                                returnSelection(json);
                                App.logger.info("选择到的组织数据:" + json);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Lists and breadcrumbs are emptied, and both adapters are passed to refreshAdapter,
        // before super.onDestroy runs.
        clearList(users);
        clearList(orgs);
        clearList(selectedOrgs);
        selectTitleLl.removeAllViews();
        refreshAdapter(userAdapter);
        refreshAdapter(orgAdapter);
        super.onDestroy();
    }

    @Override
    public void setImmersive(boolean isImmersive) {
        // Ignores the argument and always requests immersive mode from the superclass.
        super.setImmersive(true);
    }

    @Override
    protected void onViewReady(boolean skipToInit) {
        // Always passes true, then shows the views for the current selectType.
        super.onViewReady(true);
        loadConfig();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The stored "userid" preference selects the signed-in user whose department roots the org
        // tree.
        String userId = PreferenceUtils.getStringPreference(activity, "userid");
        currentUser = App.daoUtils.querySignData(String.valueOf(userId));

        // Both lists are loaded in either mode. The screen closes only when both are null or
        // empty.
        orgs = BaseDataDaoUtils.getInstance().queryOrgsId(currentUser.getDeptId());
        users = BaseDataDaoUtils.getInstance().queryUsers();
        if ((users == null || users.size() == 0) && (orgs == null || orgs.size() == 0)) {
            ToastUtil.getInstance().showToast(activity, "没有查找到相关组织架构信息");
            finish();
        }

        String json = JsonUtils.toJson(orgs);
        App.logger.info("获取到的组织架构信息:" + json);

        // 初始化组织部分布局
        recyclerViewOrg.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerViewOrg.setProgressView(R.layout.loading_view);
        recyclerViewOrg.setRefreshing(false);
        recyclerViewOrg.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        // Both adapters report taps to this activity, so onItemChildClick tells the modes apart by
        // selectType.
        orgAdapter = new OrgSelectAdapter(activity, orgs, this);
        recyclerViewOrg.setAdapter(orgAdapter);

        // 初始化人员部分布局
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.loading_view);
        recyclerView.setRefreshing(false);
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        userAdapter = new InfoSelectAdapter(activity, users, this);
        recyclerView.setAdapter(userAdapter);

        // 设置搜索文本监听
        ((TextView) searchView.findViewById(R.id.search_src_text)).setTextSize(14);
        // The query field has just been set to 14sp. This listener filters only the list of the
        // active mode.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 当点击搜索按钮时触发该方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to SearchView's default handling; filtering
                // happens on each text change.
                return false;
            }

            // 当搜索内容改变时触发该方法
            @Override
            public boolean onQueryTextChange(String newText) {
                // Lists are replaced on every change, so the tracked check position is dropped.
                checkedIndex = -1;
                if (selectType == 1) { // 选择组织
                    if (!TextUtils.isEmpty(newText)) {
                        // Org name search ignores the drill-down path. On a hit, the adapter
                        // receives the matches here and again below. With no match, only the empty
                        // view shows and orgs keeps its previous contents.
                        List<OrgsBean> orgsNameList = BaseDataDaoUtils.getInstance().queryOrgsName(newText);
                        if (orgsNameList != null && orgsNameList.size() != 0) {
                            orgs = orgsNameList;
                            emptyRL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            recyclerViewOrg.setVisibility(View.VISIBLE);
                            orgAdapter.setData(orgsNameList);
                        } else {
                            emptyRL.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            recyclerViewOrg.setVisibility(View.GONE);
                        }
                    } else {
                        emptyRL.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        recyclerViewOrg.setVisibility(View.VISIBLE);
                        // Empty text returns to the department root, while selectedOrgs and the
                        // breadcrumbs stay unchanged.
                        orgs = BaseDataDaoUtils.getInstance().queryOrgsId(currentUser.getDeptId());
                    }
                    refreshAdapter(orgAdapter);
                    orgAdapter.setData(orgs);
                } else if (selectType == 0) { // 选择人员
                    if (!TextUtils.isEmpty(newText)) {
                        // User search goes through queryUsersParams. With no match, users keeps
                        // its previous list and only the empty view is shown.
                        List<UsersBean> userNameList = BaseDataDaoUtils.getInstance().queryUsersParams(newText);
                        if (userNameList != null && userNameList.size() != 0) {
                            users = userNameList;
                            emptyRL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerViewOrg.setVisibility(View.GONE);
                        } else {
                            emptyRL.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            recyclerViewOrg.setVisibility(View.GONE);
                        }
                    } else {
                        emptyRL.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerViewOrg.setVisibility(View.GONE);
                        // Empty text restores the full user list from queryUsers.
                        users = BaseDataDaoUtils.getInstance().queryUsers();
                    }
                    refreshAdapter(userAdapter);
                    userAdapter.setData(users);
                }
                return true;
            }
        });
    }

    @Override
    public void onItemChildClick(View view, Object d, int p) {
        if (CommonUtil.isClickAllowed()) {
            // A null row item is ignored before any cast.
            if (d == null) return;
            switch (view.getId()) {
                case R.id.rl_item:
                case R.id.ll_next:
                    // In user mode a row or next tap toggles the user's check, with single
                    // selection tracked through checkedIndex.
                    if (selectType == 0) { // 选择人员
                        UsersBean usersBean = (UsersBean) d;
                        if (usersBean.isCheck()) {
                            usersBean.setCheck(false);
                        } else {
                            // checkedIndex 为 -1 表示尚未选中
                            if (-1 != checkedIndex && checkedIndex != p && users.get(checkedIndex).isCheck()) {
                                users.get(checkedIndex).setCheck(false);
                                userAdapter.updateItem(users.get(checkedIndex), checkedIndex);
                            }
                            checkedIndex = p;
                            usersBean.setCheck(true);
                        }
                        userAdapter.updateItem(usersBean, p);
                    } else if (selectType == 1) { // 选择组织
                        OrgsBean orgsBean = (OrgsBean) d;
                        // Only orgs whose isLeaf is exactly 0 drill down. A null or any other
                        // value ignores the tap.
                        if (orgsBean.getIsLeaf() != null && orgsBean.getIsLeaf() == 0) { // 0: 未处于最底层  1: 已到达最底层
                            checkedIndex = -1;
                            // Pushing before initNfc gives the new breadcrumb the index
                            // selectedOrgs.size() - 1.
                            selectedOrgs.add(orgs.get(p));
                            selectTitleLl.removeAllViews();
                            initNfc();

                            // The id is read before orgs is cleared and replaced with the children
                            // query.
                            long id = orgs.get(p).getId();

                            refreshAdapter(orgAdapter);
                            clearList(orgs);
                            orgs = BaseDataDaoUtils.getInstance().queryOrgsParamsId(id);
                            if (orgs != null && orgs.size() != 0) {
                                orgAdapter.setData(orgs);
                                String json = JsonUtils.toJson(orgs);
                                App.logger.info("获取到的组织架构信息:" + json);
                            } else {
                                // When there are no children, only the toast appears; the org
                                // stays on the path and in the breadcrumbs.
                                ToastUtil.getInstance().showToast(activity, "没有子信息!");
                            }
                        }
                    }
                    break;
                case R.id.select_img:
                    // The select icon acts only in org mode; in user mode the row tap does the
                    // checking.
                    if (selectType == 1) { // 选择组织
                        OrgsBean orgsBean = (OrgsBean) d;
                        if (orgsBean.getIsCheck()) {
                            orgsBean.setIsCheck(false);
                        } else {
                            // checkedIndex 为 -1 表示尚未选中
                            if (-1 != checkedIndex && checkedIndex != p && orgs.get(checkedIndex).getIsCheck()) {
                                orgs.get(checkedIndex).setIsCheck(false);
                                orgAdapter.updateItem(orgs.get(checkedIndex), checkedIndex);
                            }
                            checkedIndex = p;
                            orgsBean.setIsCheck(true);
                        }
                        orgAdapter.updateItem(orgsBean, p);
                    }
                    break;
            }
        }
    }

    /**
     * Appends a clickable " > name" breadcrumb for the path entry at index. Tapping it reloads
     * that entry's children and trims the deeper part of the path.
     */
    private void addTitle(final String title, final int index) {
        TextView typeTv = new TextView(activity);
        typeTv.setTextSize(14);
        typeTv.setTextColor(Color.parseColor("#000000"));
        typeTv.setText(" > " + title);
        typeTv.setClickable(true);
        typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedIndex = -1;
                refreshAdapter(orgAdapter);
                clearList(orgs);
                // Loads the children of the tapped entry, which is the list shown right after
                // drilling into it.
                orgs = BaseDataDaoUtils.getInstance().queryOrgsParamsId(selectedOrgs.get(index).getId());
                orgAdapter.setData(orgs);
                String json = JsonUtils.toJson(orgs);
                App.logger.info("获取到的组织架构信息:" + json);
                // Example: the path has 4 entries and the title at index 1 is tapped. The loop
                // runs twice, removing view 2 and entry 2 each time, and leaves 2 of each.
                while (selectedOrgs.size() > index + 1) { // 移除该层级之后已选择的层级
                    selectTitleLl.removeViewAt(index + 1);
                    selectedOrgs.remove(index + 1);
                }
            }
        });
        selectTitleLl.addView(typeTv);
    }

    // 返回数据
    private void returnSelection(String result) {
        // The JSON goes back under "data" with RESULT_OK and the screen finishes; this is the only
        // place a selection is returned.
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
