/*
 * Shows stored devices in pages of pageSize and returns the tapped device, as JSON, to the caller.
 * onRefresh loads page 0; the adapter's load-more footer then calls onLoadMore for each later page
 * until a short or empty page stops it. Typing in the search box replaces the pages with
 * name-or-code matches and turns loading more off. Clearing the text goes back to paging. A single
 * tap on a row checks it and closes the screen with that device.
 */
package com.obrizo.t6app.view.unline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.obrizo.t6app.greendao.bean.DevicesBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.adapter.DeviceSelectAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:设备选择
 */
public class DeviceSelectActivity extends BaseToolBarAty implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        BaseArrayAdapter.OnChildClickListener {

    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;

    /**
     * Rows now shown; positions from the adapter index into this list.
     */
    private List<DevicesBean> devices = new ArrayList<>();
    private BaseArrayAdapter adapter = null;
    //选中
    private int selectedPosition = -1;
    /**
     * Index of the last page loaded; it goes back to 0 on refresh.
     */
    private int pageIndex;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_select;
    }

    @Override
    protected String getHeaderTitle() {
        return "设备选择";
    }

    /**
     * Forwards true to the base class whatever value it receives.
     */
    @Override
    protected void onViewReady(boolean isViewReady) {
        super.onViewReady(true);
    }

    @OnClick({R.id.toolbar_back})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closing without a choice sends RESULT_OK with no intent, so there is no "data"
                // extra.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        clearList(devices);
        refreshAdapter(adapter);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page; adapter must already exist, because both branches
        // below call into it.
        pageIndex = 0;
        refreshAdapter(adapter);
        clearList(devices);
        devices = BaseDataDaoUtils.getInstance().queryDeviceToPage(pageIndex, pageSize);
        // An empty first page means no devices are stored, so the user is asked to sync and the
        // screen is closed.
        if (devices == null || devices.size() == 0) {
            //请同步设备离线数据
            adapter.stopMore();
            ToastUtil.getInstance().showToast(activity, "请同步设备离线数据");
            finish();
        } else {
            adapter.addAll(devices);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances one page before querying.
        pageIndex++;
        List<DevicesBean> list = BaseDataDaoUtils.getInstance().queryDeviceToPage(pageIndex, pageSize);
        if (list != null && list.size() != 0) {
            //少于20条 说明是最后一页 到底了 不需要再加载了
            if (list.size() >= pageSize) {
                adapter.addAll(list);
            } else {
                adapter.addAll(list);
                adapter.stopMore();
            }
        } else {
            // An empty page undoes the increment, so pageIndex stays on the last page that held
            // rows. This happens, for example, at page 2 when exactly 40 devices are stored.
            pageIndex--;
            adapter.stopMore();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        // The adapter is created and bound before onRefresh runs, because onRefresh calls addAll
        // and stopMore on it.
        adapter = new DeviceSelectAdapter(activity, devices, this);
        bindAdapter(recyclerView, adapter);
        onRefresh();
        ((TextView) searchView.findViewById(R.id.search_src_text)).setTextSize(14);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                selectedPosition = -1;
                if (!TextUtils.isEmpty(newText)) {
                    // Search results are one unpaged list, so loading more is stopped for them
                    // below.
                    List<DevicesBean> devicesBeans = BaseDataDaoUtils.getInstance().queryDeviceToNameOrCode(newText);
                    if (devicesBeans != null && devicesBeans.size() != 0) {
                        // When nothing matches, devices keeps its previous rows, and the list is
                        // hidden behind the empty view.
                        devices = devicesBeans;
                        recyclerView.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Clearing the query goes back to the paged list from page 0.
                    onRefresh();
                }
                refreshAdapter(adapter);
                adapter.addAll(devices);
                if (!TextUtils.isEmpty(newText)) {
                    adapter.stopMore();
                }
                return true;
            }
        });
    }

    /**
     * 启用适配器以及相关事件设置
     */
    protected void bindAdapter(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter) {
        // Shows the load-more footer and calls onLoadMore when the user reaches it.
        adapter.setMore(R.layout.layout_list_item_more,this);//加载更多 设置
        // This layout is shown once stopMore has been called.
        adapter.setNoMore(R.layout.layout_list_item_more_error);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(View view, Object data, final int position) {

        // Taps with no row data are ignored.
        if (!CommonUtil.isClickAllowed() || data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_item:
            case R.id.ll_next:
                DevicesBean deviceClass = (DevicesBean) data;
                // Toggles the tapped row and unchecks any other row that is still checked, so at
                // most one device carries a check mark.
                if (deviceClass.getIsCheck()) {
                    deviceClass.setIsCheck(false);
                } else {
                    if (-1 != selectedPosition && selectedPosition != position && devices.get(selectedPosition).getIsCheck()) {
                        devices.get(selectedPosition).setIsCheck(false);
                        adapter.update(devices.get(selectedPosition), selectedPosition);
                    }
                    selectedPosition = position;
                    deviceClass.setIsCheck(true);
                }
                adapter.update(deviceClass, position);
                // The device is returned right after the toggle, and that ends the screen, so each
                // tap picks exactly one device.
                returnResult(JsonUtils.toJson(deviceClass));
                App.logger.info("选中的部件信息:" + JsonUtils.toJson(deviceClass));
                break;
        }
    }

    private void returnResult(String data) {
        Intent intent = new Intent();
        // The caller reads the device as JSON from the "data" extra.
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
