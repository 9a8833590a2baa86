/*
 * Lists the stored messages of one message code in pages read from the local database, with
 * pull-to-refresh, load-more and a back-to-top button. onInitData reads the user id, token and
 * server address from preferences and the code and url from the intent, then builds the adapter
 * and calls onRefresh to load page 0. onLoadMore appends later pages until one comes back short or
 * empty. A MsgRefreshEvent for the same code puts the newest message at the top. Both exits return
 * result 99 with the code, and MessageFragment uses it to mark the group read.
 */
package com.obrizo.t6app.view.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.event.MsgRefreshEvent;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.UrlUtils;
import com.obrizo.t6app.view.message.adapter.NotifiShowAdapter;
import com.obrizo.t6app.view.work.SecondWebViewActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态Activity
 */
public class NotifiShowActivity extends BaseToolBarAty implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, NotifiShowAdapter.NotifiItemListener {

    @BindView(R.id.ll_container_view)
    LinearLayout llContainerView;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.empty_rl)
    LinearLayout emptyRl;
    @BindView(R.id.img_up_btn)
    ImageView imgUpBtn;

    //数据
    private String title;
    /**
     * Message code from the intent. Every query filters by it, and an empty code skips loading
     * entirely.
     */
    private String msgCode;
    /**
     * Holds only page 0. Later pages go straight to the adapter, so the empty-view check in
     * onLoadMore is decided by the first page alone.
     */
    protected List<Msg> messages = null;
    //适配器
    private NotifiShowAdapter adapter;
    private String userId;
    /**
     * Zero-based page number passed to queryNoticeUnReadData. onRefresh resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * token and ipAddress are appended to every web url opened from a message.
     */
    private String token;
    private String url;
    private String ipAddress;

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        //主线程中执行
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        token = PreferenceUtils.getStringPreference(activity, "token");
        ipAddress = PreferenceUtils.getStringPreference(activity, "ipAddress");
        msgCode = getIntent().getStringExtra("code");
        url = getIntent().getStringExtra("url");
        messages = new ArrayList<>();
        //线型布局
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        //下拉刷新的颜色
        recyclerView.setProgressView(R.layout.view_custom_spinner);
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.custom_spin_color)));
        recyclerView.setRefreshListener(this);
        // Both branches hide the back-to-top button once the list is less than 500 px from its
        // top. API 23 and above read the view's scrollY; older versions use the RecyclerView
        // scroll offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < 500) {
                        if (imgUpBtn.getVisibility() == View.VISIBLE) {
                            imgUpBtn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.computeVerticalScrollOffset() < 500) {
                        if (imgUpBtn.getVisibility() == View.VISIBLE) {
                            imgUpBtn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        //初始化适配器
        adapter = new NotifiShowAdapter(activity, messages, this);
        //设置加载更多时的View
        adapter.setMore(R.layout.view_recycle_footer_error, this);
        //设置移除没数据的view
        adapter.setNoMore(R.layout.view_recycle_footer_nodata);
        //初始化
        recyclerView.setAdapter(adapter);
        //刷新
        onRefresh();
    }

    @Override
    protected void onViewReady(boolean hasSavedInstanceState) {
        // Passes true to the base whatever the argument is.
        super.onViewReady(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifi_show_layout;
    }

    @OnClick({R.id.toolbar_back, R.id.img_up_btn})
    public void clickView(View view) {
        if (CommonUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.toolbar_back:
                    // putExtra returns the launching intent itself, so the result data is that
                    // intent with the code set again. This matches onBackPressed.
                    setResult(99, getIntent().putExtra("code", msgCode));
                    finish();
                    break;
                case R.id.img_up_btn:
                    recyclerView.scrollToPosition(0);
                    imgUpBtn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainMsgReciver(MsgRefreshEvent event) {
        // Reacts only to "msgRefresh" events whose code equals this screen's code. It relies on
        // page 0 holding at least the pushed message, whose first entry is inserted at the
        // adapter's top.
        if (event.getRefresh().equals("msgRefresh") && TextUtils.equals(msgCode, event.getCode())) {
            //清空列表数据 不释放内存
            clearList(messages);
            //当展示更新文字的时候显示去上部的按钮
            if (imgUpBtn.getVisibility() == View.GONE) {
                imgUpBtn.setVisibility(View.VISIBLE);
            }
            //表示推送的是MsgCode类型的消息
            List<Msg> datas = App.daoUtils.queryNoticeUnReadData(msgCode, userId, 0);
            adapter.insert(datas.get(0), 0);
        }
    }

    @Override
    protected String getHeaderTitle() {
        // The toolbar title comes from the "name" extra that MessageFragment passes.
        title = getIntent().getStringExtra("name");
        return title;
    }

    @Override
    public void onLoadMore() {
        //有数据 index增加  这个是修改pageIndex数
        pageIndex++;
        if (!TextUtils.isEmpty(msgCode)) {
            //查询下一页数据
            List<Msg> msgs = App.daoUtils.queryNoticeUnReadData(msgCode, userId, pageIndex);
            if (msgs != null && msgs.size() > 0) {
                adapter.addAll(msgs);
                if (msgs.size() < 10) {
                    adapter.stopMore();
                }
            } else {
                pageIndex--;
                adapter.stopMore();
            }
            if (messages != null && messages.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //首次进去读取数据库数据 返回去这更新所需数据
        setResult(99, getIntent().putExtra("code", msgCode));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messages != null) {
            messages.clear();
            messages = null;
        }
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    //******************下拉刷新
    @Override
    public void onRefresh() {
        // Empties adapter and list, restarts at page 0, and toggles between the list and the empty
        // view based on what page 0 returned. With no code, nothing is loaded and visibility is
        // left as it was.
        if (adapter != null) {
            adapter.clear();
        }
        if (messages != null) {
            messages.clear();
        }
        pageIndex = 0;
        if (!TextUtils.isEmpty(msgCode)) {
            List<Msg> datas = App.daoUtils.queryNoticeUnReadData(msgCode, userId, pageIndex);
            if (datas != null && datas.size() > 0) {
                messages.addAll(datas);
            }
            if (messages != null && messages.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyRl.setVisibility(View.VISIBLE);
            }
            adapter.addAll(messages);
        }
    }

    /**
     * 跳转到设备列表
     */
    private void openDeviceActivity(int deviceType) {
        // The type extra selects the device list: 1 for SPEC and 0 for METER.
        Intent intent = new Intent(activity, DeviceNotiActivity.class);
        intent.putExtra("type", deviceType);
        startActivity(intent);
    }

    @Override
    public void onItemClick(Msg data, int position) {
        if (msgCode != null && msgCode.equals("SPEC")) {  //特种设备
            openDeviceActivity(1);
        } else if (msgCode != null && msgCode.equals("METER")) {  //计量器具
            openDeviceActivity(0);
        } else {
            String openUrl;
            // The message's own appUrl wins; otherwise the url from the launching intent is used.
            // The token and api parameters are appended before the web screen opens, and a toast
            // is shown when neither url exists.
            if (TextUtils.isEmpty(data.getAppUrl())) {
                openUrl = url;
            } else {
                openUrl = data.getAppUrl();
            }
            if (!TextUtils.isEmpty(openUrl)) {
                Intent intent = new Intent(activity, SecondWebViewActivity.class);
                String content = UrlUtils.appendQueryParam(openUrl, "token=" + token + "&api=" + ipAddress);
                intent.putExtra("url", content);
                startActivityForResult(intent, 102);
            } else {
                ToastUtil.getInstance().showToast(activity, "页面路径不存在");
            }
        }
    }
}
