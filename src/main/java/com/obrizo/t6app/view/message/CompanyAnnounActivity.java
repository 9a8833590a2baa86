/*
 * Shows a paged list of company announcements for one notice code and the saved user, built from
 * local database rows whose JSON payload is parsed into CompanyBean items. onInitData wires the
 * recycler view, adapter and footers, then calls onRefresh to load page 0. onLoadMore appends
 * later pages and stops paging when a page is short or empty. A MsgRefreshEvent carrying
 * "msgRefresh", or a tap on the empty view, reloads from page 0. Tapping an item opens the detail
 * screen; leaving by back press or the toolbar sets RESULT_OK on an intent that carries the notice
 * code.
 */
package com.obrizo.t6app.view.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.event.MsgRefreshEvent;
import com.obrizo.t6app.bean.CompanyBean;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.message.adapter.CompanyAnnounAdatper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CompanyAnnounActivity extends BaseToolBarAty
        implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, CompanyAnnounAdatper.CompanyAnnounItemClickListener {


    @BindView(R.id.company_announ_ll)
    LinearLayout companyAnnounLl;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.empty_rl)
    LinearLayout emptyRl;
    @BindView(R.id.img_up_btn)
    ImageView imgUpBtn;

    /**
     * Holds the first page's items; onRefresh clears and refills it, then hands it to
     * adapter.addAll, and onDestroy clears it.
     */
    protected List<CompanyBean> beans = null;
    protected RecyclerArrayAdapter adapter = null;
    private String noticeCode;
    private String userId;
    /**
     * Zero-based page index passed to queryNoticeUnReadData. onRefresh resets it to 0 and
     * onLoadMore raises it by one before each query.
     */
    private int page = 0;

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // If the "code" extra is missing or empty, onRefresh() and onLoadMore() both skip the query, so the
        // list never loads.
        noticeCode = getIntent().getStringExtra("code");
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        beans = new ArrayList<>();
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshListener(CompanyAnnounActivity.this);
        // The colour resource is read as a string and parsed; the ResourceType lint suppression on
        // this method covers reading a colour ID with getString.
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        adapter = new CompanyAnnounAdatper(activity, beans, this);
        // Registers this activity as the load-more listener, showing the error footer layout. The
        // no-data footer appears once stopMore is called.
        adapter.setMore(R.layout.view_recycle_footer_error, this);
        adapter.setNoMore(R.layout.view_recycle_footer_nodata);
        // View.OnScrollChangeListener exists only from API 23, so on older devices scrolling never
        // hides the up button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only hides the button when the view is scrolled within 500 pixels of the
                    // top. Nothing in this class sets it visible again.
                    if (scrollY < 500) {
                        if (imgUpBtn.getVisibility() == View.VISIBLE) {
                            imgUpBtn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
        // Initial load; it runs only after the adapter is attached, because onRefresh fills it
        // through addAll.
        onRefresh();
    }


    @Override
    public void onLoadMore() {
        // Incremented before the query, so the first call after a refresh asks for page 1.
        page = page + 1;
        if (!TextUtils.isEmpty(noticeCode)) {
            List<Msg> listMsg = App.daoUtils.queryNoticeUnReadData(noticeCode, userId, page);
            if (listMsg != null && listMsg.size() > 0) {
                Map mMap;
                for (int i = 0; i < listMsg.size(); i++) {
                    // The payload is read as a raw Map; the "name", "imgUrl" and "content" values
                    // are cast to String, so a non-string value throws ClassCastException.
                    mMap = JsonUtils.fromJson(listMsg.get(i).getMsg(), Map.class);
                    CompanyBean companyBean = new CompanyBean(listMsg.get(i).getCreateDate(), (String) mMap.get("name"), (String) mMap.get("imgUrl"), (String) mMap.get("content"));
                    adapter.add(companyBean);
                    adapter.notifyDataSetChanged();
                }
                // A page with fewer than 10 rows calls adapter.stopMore(), the same as an empty page
                // does.
                if (listMsg.size() < 10) {
                    adapter.stopMore();
                }
            } else {
                // Rolls the index back so the next load-more asks for the same page again. For
                // example, page 1 coming back empty returns page to 0.
                page = page - 1;
                adapter.stopMore();
            }
            // Visibility is decided from beans, which this method itself never adds to; new rows
            // go only into the adapter.
            if (beans == null || beans.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyRl.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onViewReady(boolean isReOnLine) {
        // Always passes true to the base class, whatever isReOnLine holds.
        super.onViewReady(true);

    }

    /**
     * Runs on the main thread because it touches views. Only the refresh value "msgRefresh" (the
     * event the web-socket service posts) reloads the list from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainMsgReciver(MsgRefreshEvent event) {
        if (event.getRefresh().equals("msgRefresh")) {
            // Empties the list and resets the page before reloading. onRefresh also clears both,
            // so the reload starts from an empty adapter either way.
            clearList(beans);
            page = 0;
            onRefresh();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_announ;
    }


    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.company_announ_title);
    }


    @Override
    public void onBackPressed() {
        // Hands the notice code back to the caller together with RESULT_OK before the activity
        // closes.
        setResult(Activity.RESULT_OK, getIntent().putExtra("code", noticeCode));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference. onRefresh checks adapter for null before clearing it for
        // this reason.
        if (adapter != null) {
            adapter = null;
        }
        clearList(beans);
    }


    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.clear();
        }
        if (beans != null) {
            beans.clear();
        }
        page = 0;
        if (!TextUtils.isEmpty(noticeCode)) {
            // Always queries page 0, so a refresh replaces whatever pages onLoadMore had appended.
            List<Msg> listMsg = App.daoUtils.queryNoticeUnReadData(noticeCode, userId, page);
            if (listMsg != null && listMsg.size() > 0) {
                Map mMap;
                for (int i = 0; i < listMsg.size(); i++) {
                    mMap = JsonUtils.fromJson(listMsg.get(i).getMsg(), Map.class);
                    CompanyBean companyBean = new CompanyBean(listMsg.get(i).getCreateDate(), (String) mMap.get("name"), (String) mMap.get("imgUrl"), (String) mMap.get("content"));
                    beans.add(companyBean);
                }
                if (beans == null || beans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyRl.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyRl.setVisibility(View.GONE);
                }
                // All rows of the page are added to the adapter in one call, after beans is fully
                // built.
                adapter.addAll(beans);
            } else {
                // An empty first page shows the empty view, whose click handler retries onRefresh.
                recyclerView.setVisibility(View.GONE);
                emptyRl.setVisibility(View.VISIBLE);
            }
        }
    }





    @OnClick({R.id.toolbar_back, R.id.empty_rl})
    public void viewClick(View view) {
        // Returns early when CommonUtil.isClickAllowed reports false, so rapid repeat taps are
        // dropped.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Gives the same result as onBackPressed, so the caller sees the code whichever
                // way the user leaves.
                setResult(Activity.RESULT_OK, getIntent().putExtra("code", noticeCode));
                finish();
                break;
            case R.id.empty_rl:
                onRefresh();
                break;
        }
    }


    @Override
    public void onItemClick(View view, CompanyBean bean) {
        // Sends only "title" and "content". Without a "nitifi" extra, the detail screen skips
        // marking the message read.
        Intent intent = new Intent(CompanyAnnounActivity.this, CompanyAnnounDetailActivity.class);
        intent.putExtra("title", bean.getName());
        intent.putExtra("content", bean.getContent());
        startActivity(intent);
    }


}
