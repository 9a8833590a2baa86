/*
 * Lists meter or special-equipment warnings from a server request chosen by the "type" extra.
 * loadConfig reads the extras and styles the search view. When launched with "nitifi" set to 1, it
 * marks the originating message read, then attaches the adapter and issues the first request.
 * onSuccess replaces the list with the response data for request codes 125 and 126. Errors are
 * shown as a toast. Load-more stops at once because one request returns everything. The search
 * view's listener accepts submits without acting on the text.
 */
package com.obrizo.t6app.view.message;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.DeviceHintBean;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.message.adapter.DeviceNotiAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceNotiActivity extends BaseToolBarAty implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, DeviceNotiAdapter.DeviceNotiItemClickListener {
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    /**
     * Replaced wholesale by each successful response; the list created in loadConfig serves only
     * until the first result arrives.
     */
    private List<DeviceHintBean> hints = null;
    private RecyclerArrayAdapter adapter = null;
    private int type;
    private int notifyFlag;
    private String title;
    @BindView(R.id.empty_rl)
    LinearLayout emptyRl;
    private String userId;
    @BindView(R.id.searchView)
    SearchView searchView;

    @SuppressLint("ResourceType")
    private void loadConfig() {
        type = getIntent().getIntExtra("type", 0);//0-----仪表告警  1------特种设备
        notifyFlag = getIntent().getIntExtra("nitifi", 0);
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        searchView.setIconifiedByDefault(false);
        // Removes the default backgrounds from the search view's query plate and submit area.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ((TextView) searchView.findViewById(R.id.search_src_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (notifyFlag == 1) {
            Long messageId = getIntent().getLongExtra("msgId", 0);
            // Type 0 maps to the "METER" code; any other value maps to "SPEC".
            CommonUtil.markMessagesRead(getApplicationContext(), type == 0 ? "METER" : "SPEC", messageId, userId);
        }
        hints = new ArrayList<>();
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshListener(DeviceNotiActivity.this);
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        adapter = new DeviceNotiAdapter(activity, hints, this);
        recyclerView.setAdapter(adapter);
        // Must run after type is read above, because onRefresh picks its request from type.
        onRefresh();
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        loadConfig();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true marks the submit as handled, so the SearchView takes no default
                // action. The query text itself is unused.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Nothing is paged; every call ends loading more immediately.
        adapter.stopMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_noti;
    }

    @Override
    protected void onViewReady(boolean isReOnLine) {
        super.onViewReady(true);

    }

    @Override
    protected String getHeaderTitle() {
        // Any nonzero type gives the special-equipment title; the chosen string is also kept in
        // title.
        if (type == 0) {
            title = getResources().getString(R.string.meter_warning_title);
        } else {
            title = getResources().getString(R.string.spec_warning_title);
        }
        return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearList(hints);
        if (adapter != null) {
            adapter.clear();
        }
    }




    @Override
    public void onError(int requestCode, Throwable ex) {
        super.onError(requestCode, ex);
        // The toast text is the exception's message, which may be null.
        ToastUtil.getInstance().showToast(activity, ex.getMessage());
    }

    @Override
    public void onRefresh() {
        if (type == 0) {
            // Request codes 125 and 126 must match the check in onSuccess, or the response is
            // ignored.
            RetrofitUtil.getInstance(activity).getMeterWarining(activity, 125, this);
        } else {
            RetrofitUtil.getInstance(activity).getSpecWarining(activity, 126, this);
        }
    }


    @OnClick({R.id.toolbar_back, R.id.empty_rl})
    public void viewClick(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.empty_rl:
                onRefresh();
                break;
        }
    }


    @Override
    protected void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Responses with other request codes are passed only to the base class.
        if (requestCode == 125 || requestCode == 126) {
            // The old items are cleared from both the list and the adapter before the response
            // data takes their place.
            clearList(hints);
            if (adapter != null) {
                adapter.clear();
            }
            // Unchecked cast of the response data to a list of DeviceHintBean; it becomes the new
            // hints list.
            hints = (List<DeviceHintBean>) ((BaseResponse) result).data;
            if (hints == null || hints.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyRl.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
            }
            // The adapter receives the new list even when it is empty, in which case the empty
            // view shows instead.
            adapter.addAll(hints);
        }
    }




}
