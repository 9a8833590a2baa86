/*
 * Lets the user walk a tree of device classes and return one chosen class, as JSON, to the calling
 * screen. It starts from the list returned by queryDeviceClass("1"). Tapping a non-leaf row loads
 * that class's children and appends the class to pathClasses. The breadcrumb bar in selectTitleLl
 * is rebuilt from pathClasses so that crumb i always stands for pathClasses entry i. The search
 * box swaps the shown list for name matches. The check mark allows one checked row at a time,
 * tracked by selectedPosition. The confirm button returns the first checked row through
 * returnResult.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.DeviceClasssBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.adapter.DeviceClassAdatper;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:设备分类选择
 */
public class DeviceClassSelectActivity extends BaseToolBarAty
        implements BaseArrayAdapter.OnChildClickListener {

    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.select_title_ll)
    LinearLayout selectTitleLl;
    @BindView(R.id.select_title_layout)
    LinearLayout selectTitleLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.rl_empty)
    LinearLayout emptyRl;

    /**
     * Rows of the level now on screen; row positions from the adapter index into this list, so it
     * must be replaced together with the adapter contents.
     */
    private List<DeviceClasssBean> currentClasses = new ArrayList<>();
    /**
     * Classes drilled into so far, from the outermost one; entry i matches the crumb view at index
     * i in selectTitleLl.
     */
    private List<DeviceClasssBean> pathClasses = new ArrayList<>();
    private BaseArrayAdapter adapter = null;
    //选中
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_class_select;
    }

    @Override
    protected String getHeaderTitle() {
        return "设备分类选择";
    }

    /**
     * Handles the toolbar back, reset and confirm buttons.
     */
    @OnClick({R.id.toolbar_back, R.id.reset_tv, R.id.confirm_tv})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                // No intent is attached here, so the caller receives RESULT_OK without a "data"
                // extra and can tell that nothing was chosen.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.reset_tv:
                // Reset drops the selection, the whole path and every crumb, then reloads the same
                // starting list that onInitData shows.
                selectedPosition = -1;
                pathClasses.clear();
                selectTitleLl.removeAllViews();
                refreshAdapter(adapter);
                clearList(currentClasses);
                currentClasses = BaseDataDaoUtils.getInstance().queryDeviceClass("1");
                adapter.addAll(currentClasses);
                break;
            case R.id.confirm_tv://确认
                // Only the first checked row is returned; if no row is checked, the screen stays
                // open and nothing happens.
                for (int i = 0; i < currentClasses.size(); i++) {
                    if (currentClasses.get(i).isCheck()) {
                        String selectData = JsonUtils.toJson(currentClasses.get(i));
                        returnResult(selectData);
                        App.logger.info("选择到的设备分类数据:" + selectData);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key ends the screen the same way as the toolbar back button, with RESULT_OK and
        // no data.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        refreshAdapter(adapter);
        clearList(currentClasses);
        clearList(pathClasses);
        super.onDestroy();
    }

    /**
     * Forwards true to the base class whatever value it receives.
     */
    @Override
    protected void onViewReady(boolean isViewReady) {
        super.onViewReady(true);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Loads the starting level; with no classes stored, the user is told and the screen is
        // closed.
        currentClasses = BaseDataDaoUtils.getInstance().queryDeviceClass("1");
        if (currentClasses == null || currentClasses.size() == 0) {
            ToastUtil.getInstance().showToast(activity, "没有查找到相关设备分类信息!");
            finish();
        }
        selectTitleLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshing(false);
        // The color resource is read as text and parsed by Color.parseColor; the ResourceType lint
        // suppression on this method covers that call.
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        // The adapter reports row taps back through onItemChildClick, because this activity is
        // passed as its listener.
        adapter = new DeviceClassAdatper(activity, currentClasses, this);
        recyclerView.setAdapter(adapter);
        ((TextView) searchView.findViewById(R.id.search_src_text)).setTextSize(14);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any text change clears the single-selection marker, because the row positions
                // are about to change.
                selectedPosition = -1;
                if (!TextUtils.isEmpty(newText)) {
                    List<DeviceClasssBean> devicesBeans = BaseDataDaoUtils.getInstance().queryDeviceClassName(newText);
                    if (devicesBeans == null || devicesBeans.size() <= 0) {
                        emptyRl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // When nothing matches, currentClasses keeps its previous rows and the
                        // list is hidden behind the empty view.
                        currentClasses = devicesBeans;
                        emptyRl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing the query returns to the starting list, not to the level the user
                    // had drilled into.
                    currentClasses = BaseDataDaoUtils.getInstance().queryDeviceClass("1");
                    emptyRl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                refreshAdapter(adapter);
                adapter.addAll(currentClasses);
                return true;
            }
        });
    }

    @Override
    public void onItemChildClick(View view, Object data, final int position) {

        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        DeviceClasssBean deviceClass = (DeviceClasssBean) data;
        switch (view.getId()) {
            case R.id.rl_item:
            case R.id.ll_next:
                // Only a class whose getIsLeaf() is non-null and equals 0 can be opened; for any
                // other class, a tap on the row does nothing.
                if (deviceClass.getIsLeaf() != null && deviceClass.getIsLeaf() == 0) {
                    selectedPosition = -1;
                    // The class is pushed onto the path before the crumbs are rebuilt, so the new
                    // crumb shows up at the end of the bar.
                    pathClasses.add(currentClasses.get(position));
                    selectTitleLl.removeAllViews();
                    loadConfig();
                    // The id is read before the list is handed to clearList and replaced, since
                    // position refers to the old list.
                    long id = currentClasses.get(position).getId();
                    refreshAdapter(adapter);
                    clearList(currentClasses);
                    currentClasses = BaseDataDaoUtils.getInstance().queryDeviceClassParamsId(id);
                    if (currentClasses != null && currentClasses.size() != 0) {
                        adapter.addAll(currentClasses);
                        String json = JsonUtils.toJson(currentClasses);
                        App.logger.info("获取到的组织架构信息:" + json);
                    } else {
                        ToastUtil.getInstance().showToast(activity, "没有子信息!");
                    }
                }
                break;
            case R.id.select_img:
                if (deviceClass.isCheck()) {
                    deviceClass.setCheck(false);
                } else {
                    // Keeps a single check mark: if another row is still checked, it is unchecked
                    // and redrawn first. For example, with row 2 checked, checking row 5 unchecks
                    // row 2 and sets selectedPosition to 5.
                    if (-1 != selectedPosition && selectedPosition != position && currentClasses.get(selectedPosition).isCheck()) {
                        currentClasses.get(selectedPosition).setCheck(false);
                        adapter.update(currentClasses.get(selectedPosition), selectedPosition);
                    }
                    selectedPosition = position;
                    deviceClass.setCheck(true);
                }
                // Redraws the tapped row in both branches, whether it was just checked or
                // unchecked.
                adapter.update(deviceClass, position);
                break;
        }
    }

    /**
     * 完整路径导航
     */
    private void loadConfig() {
        for (int i = 0; i < pathClasses.size(); i++) {
            addCrumbView(pathClasses.get(i).getName(), i);
        }
    }

    /**
     * position is the crumb's index in pathClasses; each click listener captures it when the crumb
     * is created.
     */
    private void addCrumbView(String pathName, final int position) {
        TextView pathTv = new TextView(activity);
        pathTv.setTextSize(14);
        pathTv.setTextColor(Color.parseColor("#000000"));
        pathTv.setText(" > " + pathName);
        pathTv.setClickable(true);
        pathTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = -1;
                refreshAdapter(adapter);
                clearList(currentClasses);
                // Reloads the children of the clicked crumb's class, so the user goes back to that
                // level.
                currentClasses = BaseDataDaoUtils.getInstance().queryDeviceClassParamsId(pathClasses.get(position).getId());
                adapter.addAll(currentClasses);
                String json = JsonUtils.toJson(currentClasses);
                App.logger.info("获取到的组织架构信息:" + json);
                // drop every crumb after the clicked one
                while (pathClasses.size() > position + 1) {
                    // Views and path entries are removed at the same index, which keeps the two
                    // aligned. For example, with the path [A, B, C], clicking B (position 1)
                    // removes index 2 once and leaves [A, B].
                    selectTitleLl.removeViewAt(position + 1);
                    pathClasses.remove(position + 1);
                }
            }
        });
        selectTitleLl.addView(pathTv);
    }

    private void returnResult(String json) {
        Intent intent = new Intent();
        // The caller reads the chosen class as JSON from the "data" extra.
        intent.putExtra("data", json);
        setResult(RESULT_OK, intent);
        finish();
    }
}
