/*
 * Lets the user drill down through a tree of LocalLevelsBean rows and pick one, then returns it to
 * the caller as JSON. The list starts from the query with argument "1". Tapping a non-leaf row
 * pushes it onto selectedLevels, adds a breadcrumb title and reloads the list with that row's
 * children. Tapping a breadcrumb jumps back to that depth. The search box swaps the list for name
 * matches, and the select icon unchecks the previously checked row before checking a new one.
 * Confirm serializes the first checked row into the "data" extra and finishes; finish and back
 * return RESULT_OK with no data.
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
import com.obrizo.t6app.greendao.bean.LocalLevelsBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.adapter.FuncPositionAdatper;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能位置选择
 */

public class FuncPositionActivity extends BaseToolBarAty implements BaseArrayAdapter.OnChildClickListener {
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.select_title_ll)
    LinearLayout selectTitleLl;
    @BindView(R.id.select_title_layout)
    LinearLayout selectTitleLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.empty_rl)
    LinearLayout emptyRl;

    /**
     * Rows currently shown by the adapter, and the positions passed to onItemChildClick index into
     * this list. It is reassigned on reset, drill-down, breadcrumb taps, search hits and cleared
     * search.
     */
    private List<LocalLevelsBean> levels = new ArrayList<>();
    /**
     * Path of drilled-into rows, root first. Entry i matches the i-th breadcrumb view in
     * selectTitleLl, and addTitle relies on that to trim both together.
     */
    private List<LocalLevelsBean> selectedLevels = new ArrayList<>();
    private BaseArrayAdapter adapter = null;
    /**
     * Position in levels of the row checked by the select icon, or -1 when none is tracked. It is
     * reset whenever levels is replaced, because old positions no longer match the new list.
     */
    private int checkedIndex = -1; // 选中

    @Override
    protected String getHeaderTitle() {
        return "功能位置选择";
    }

    /**
     * Rebuilds the breadcrumb row from selectedLevels. Callers empty selectTitleLl first, so each
     * path entry gets exactly one title that captures its depth as index.
     */
    private void loadConfig() {
        for (int p = 0; p < selectedLevels.size(); p++) {
            LocalLevelsBean levelsBean = selectedLevels.get(p);
            addTitle(levelsBean.getName(), p);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.func_postion_activity;
    }

    @OnClick({R.id.finish_button, R.id.reset_button, R.id.confirm_button})
    public void clickView(View v) {
        // Taps are ignored whenever CommonUtil.isClickAllowed returns false.
        if (CommonUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.finish_button:
                    // Closing here still reports RESULT_OK but attaches no "data" extra, so the
                    // caller has to check for the extra rather than the result code.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case R.id.reset_button: // 重置
                    // Reset drops the whole path and breadcrumbs and reloads the starting list
                    // with the same query used in onInitData.
                    checkedIndex = -1;
                    selectedLevels.clear();
                    selectTitleLl.removeAllViews();
                    refreshAdapter(adapter);
                    clearList(levels);
                    levels = BaseDataDaoUtils.getInstance().queryLocaLevel("1");
                    adapter.setData(levels);
                    break;
                case R.id.confirm_button: // 确定
                    // Only the first checked row is returned, because the break stops the scan. If
                    // nothing is checked, the screen stays open.
                    for (int p = 0; p < levels.size(); p++) {
                        LocalLevelsBean levelsBean = levels.get(p);
                        if (levelsBean.getIsCheck()) {
                            String json = JsonUtils.toJson(levels.get(p));
                            returnSelection(json);
                            App.logger.info("选择到的功能位置数据:" + json);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back gives the same result as the finish button: RESULT_OK with no selection attached.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onViewReady(boolean skipToInit) {
        // The incoming flag is ignored, and true is always passed to the base class.
        super.onViewReady(true);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Starting list. When it is null or empty, a toast is shown and finish is requested.
        levels = BaseDataDaoUtils.getInstance().queryLocaLevel("1");
        if (levels == null || levels.size() == 0) {
            ToastUtil.getInstance().showToast(activity, "没有查找到相关功能位置的信息!");
            finish();
        }
        // The breadcrumb bar is always shown, because this screen only navigates the level tree.
        selectTitleLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.loading_view);
        recyclerView.setRefreshing(false);
        // Reads colorPrimary in its string form, such as "#RRGGBB", and parses it. The
        // ResourceType suppression on this method covers passing a color id to getString.
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        // The adapter reports row, next and select-icon taps back to this activity through
        // onItemChildClick.
        adapter = new FuncPositionAdatper(activity, levels, this);
        recyclerView.setAdapter(adapter);

        // 设置搜索文本监听
        ((TextView) searchView.findViewById(R.id.search_src_text)).setTextSize(14);
        // The inner query field has just been set to 14sp. This listener filters levels on every
        // text change.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 当点击搜索按钮时触发该方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to SearchView's default handling; all filtering
                // happens in onQueryTextChange.
                return false;
            }

            // 当搜索内容改变时触发该方法
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change replaces or restores levels, so any tracked check position would
                // point at the wrong row.
                checkedIndex = -1;
                if (!TextUtils.isEmpty(newText)) {
                    // Non-empty text searches by name through queryLocaLevelName, regardless of
                    // the current path. When there are no matches, only the empty view is shown
                    // and levels keeps its previous contents.
                    List<LocalLevelsBean> levelsNameList = BaseDataDaoUtils.getInstance().queryLocaLevelName(newText);
                    if (levelsNameList != null && levelsNameList.size() != 0) {
                        levels = levelsNameList;
                        emptyRl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyRl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the text returns to the starting list, while selectedLevels and the
                    // breadcrumbs stay as they were.
                    levels = BaseDataDaoUtils.getInstance().queryLocaLevel("1");
                    emptyRl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                refreshAdapter(adapter);
                adapter.setData(levels);
                return true;
            }
        });
    }

    @Override
    public void onItemChildClick(View view, Object d, int p) {
        if (CommonUtil.isClickAllowed()) {
            LocalLevelsBean orgsBean = (LocalLevelsBean) d;
            switch (view.getId()) {
                case R.id.rl_item:
                case R.id.ll_next:
                    // Only rows whose isLeaf is exactly 0 drill down. A null or any other value
                    // makes a row or next tap do nothing.
                    if (orgsBean.getIsLeaf() != null && orgsBean.getIsLeaf() == 0) { // 0: 未处于最底层  1: 已到达最底层
                        checkedIndex = -1;
                        // The row is pushed before the breadcrumbs are rebuilt, so the new title
                        // gets index selectedLevels.size() - 1.
                        selectedLevels.add(levels.get(p));
                        selectTitleLl.removeAllViews();
                        loadConfig();
                        // The id is read before levels is cleared and replaced by the children
                        // query.
                        long id = levels.get(p).getId();
                        refreshAdapter(adapter);
                        clearList(levels);
                        levels = BaseDataDaoUtils.getInstance().queryLocaLevelParamsId(id);
                        if (levels != null && levels.size() != 0) {
                            adapter.setData(levels);
                            String json = JsonUtils.toJson(levels);
                            App.logger.info("获取到的组织架构信息:" + json);
                        } else {
                            // When there are no children, only the toast appears; the row stays on
                            // the path and in the breadcrumbs.
                            ToastUtil.getInstance().showToast(activity, "没有子信息!");
                        }
                    }
                    break;
                case R.id.select_img:
                    if (orgsBean.getIsCheck()) {
                        orgsBean.setIsCheck(false);
                    } else {
                        // checkedIndex 为 -1 表示尚未选中
                        if (-1 != checkedIndex && checkedIndex != p && levels.get(checkedIndex).getIsCheck()) {
                            levels.get(checkedIndex).setIsCheck(false);
                            adapter.updateItem(levels.get(checkedIndex), checkedIndex);
                        }
                        checkedIndex = p;
                        orgsBean.setIsCheck(true);
                    }
                    // The tapped row is redrawn in both branches. Unchecking leaves checkedIndex
                    // pointing at the row.
                    adapter.updateItem(orgsBean, p);
                    break;
            }
        }
    }

    /**
     * Appends one clickable " > name" breadcrumb for the path entry at index. The listener
     * captures index, so titles must be added in path order for the views and selectedLevels to
     * line up.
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
                refreshAdapter(adapter);
                clearList(levels);
                // Shows the children of the tapped path entry, which is the list that was shown
                // right after drilling into it.
                levels = BaseDataDaoUtils.getInstance().queryLocaLevelParamsId(selectedLevels.get(index).getId());
                adapter.setData(levels);
                String json = JsonUtils.toJson(levels);
                App.logger.info("获取到的组织架构信息:" + json);
                // Example: the path has 3 entries and the title at index 0 is tapped. View 1 and
                // entry 1 are removed twice, leaving one of each. Removing at index + 1 on each
                // pass keeps views and entries in step.
                while (selectedLevels.size() > index + 1) { // 移除该层级之后已选择的层级
                    selectTitleLl.removeViewAt(index + 1);
                    selectedLevels.remove(index + 1);
                }
            }
        });
        selectTitleLl.addView(typeTv);
    }

    // 返回数据
    private void returnSelection(String result) {
        // The JSON goes back under the "data" extra with RESULT_OK; this is the only path that
        // returns a selection.
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
