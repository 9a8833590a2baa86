/*
 * Loads the signed-in user's signatures into a four-column grid and keeps it in step with the
 * server. The first load runs from onInitData. Every later load comes from a pull gesture, a tap
 * on the empty panel, a successful delete, or an OK result from the add screen. Every load and
 * delete goes through RetrofitUtil with this activity as the callback, so replies come back to
 * onSuccess or onError by request code. The user id and server address are read once from
 * preferences and reused for every request and image path.
 */
package com.obrizo.t6app.view.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.SignNameBean;
import com.obrizo.t6app.customer.FullyGridLayoutManager;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.adapter.SignNameShowAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the user's saved signatures with pull-to-refresh; tapping a cell either deletes it
 * (request 124) or opens the image full screen. Loads go out as request 123, and onSuccess tells
 * the two replies apart by these codes.
 */
public class SignNameShowActivity extends BaseToolBarAty implements SignNameShowAdapter.OnSignNameClickListener,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.empty_rl)
    LinearLayout emptyRl;

    /**
     * Read from the "userid" preference; onRefresh parses it with Integer.parseInt, so a missing
     * or non-numeric value throws a NumberFormatException there on every load.
     */
    private String userId;
    /**
     * Passed to the adapter and used as the prefix of a signature's URL when its image is opened
     * full screen.
     */
    private String serverAddress;
    /**
     * Each load reply replaces this reference with the reply's own list rather than filling it in
     * place, which is why the new list is handed to the adapter through setData.
     */
    protected List<SignNameBean> signNames=null;
    protected SignNameShowAdapter adapter=null;

    @Override
    @SuppressLint("ResourceType")
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        userId= PreferenceUtils.getStringPreference(context,"userid");
        serverAddress=PreferenceUtils.getStringPreference(context,"ipAddress");
        // Starts empty so the adapter is built over a non-null list before the first reply
        // arrives.
        signNames=new ArrayList<>();
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 4));
        recyclerView.setProgressView(R.layout.layout_progress_ropress_bar);
        recyclerView.setRefreshListener(this);
        // The color resource is fetched as a string and parsed, so it must hold a literal
        // "#RRGGBB" or "#AARRGGBB" value; the ResourceType lint warning for this call is
        // suppressed above.
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.colorPrimary)));
        adapter=new SignNameShowAdapter(context,serverAddress,signNames,this);
        recyclerView.setAdapter(adapter);
        // Loads at once instead of waiting for the user to pull.
        onRefresh();
    }

    @Override
    protected void setLightStatusBar(boolean hasWindows) {
        // The argument is ignored and false is always passed. This override also turns the toolbar
        // menu text into the add button, which clickView handles as toolbar_menu_tv.
        super.setLightStatusBar(false);
        toolbarMenuTv.setVisibility(View.VISIBLE);
        toolbarMenuTv.setTextSize(14f);
        toolbarMenuTv.setText("新增");
        toolbarMenuTv.setTextColor(Color.WHITE);
    }

    @Override
    protected void onViewReady(boolean viewCreated) {
        super.onViewReady(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_name_show;
    }

    @Override
    protected String getHeaderTitle() {
        return "查看签名";
    }

    @OnClick({R.id.toolbar_menu_tv,R.id.toolbar_back,R.id.empty_rl})
    public void clickView(View view){
        // Taps that isClickAllowed rejects are dropped, so quick repeated taps don't open the add
        // screen twice or send duplicate loads.
        if(CommonUtil.isClickAllowed()){
            switch (view.getId()){
                case R.id.toolbar_back:
                    finish();
                    break;
                case R.id.toolbar_menu_tv:
                    // Request code 200 is the only one onActivityResult reacts to, and only with
                    // RESULT_OK, so backing out of the add screen does not reload.
                    startActivityWithBundle(SignNameActivity.class,null,200);
                    break;
                case R.id.empty_rl:
                    // The empty panel doubles as a retry button after an empty or failed load.
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200&&resultCode == Activity.RESULT_OK){
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // The base class's adapter and list cleanup run before super.onDestroy, while the fields
        // are still set.
        refreshAdapter(adapter);
        clearList(signNames);
        super.onDestroy();
    }

    @Override
    public void onError(int requestCode, Throwable error) {
        // Load (123) and delete (124) failures are handled alike: the error is logged, a generic
        // toast is shown, and the grid keeps what it showed before.
        super.onError(requestCode, error);
        App.logger.error("签名显示或删除异常"+error.getMessage());
        ToastUtil.getInstance().showToast(context,"接口请求异常！");
    }

    @Override
    public void onRefresh() {
        // Request code 123 routes the reply to the list branch of onSuccess.
        RetrofitUtil.getInstance(context).loadUserSignature(context,123,Integer.parseInt(userId),this);
    }

    @Override
    protected void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        switch (requestCode){
            case 123:
                // The old data is cleared before the reply is read, so a null or empty data list
                // ends with the grid hidden and the empty panel shown.
                clearList(signNames);
                refreshAdapter(adapter);
                // The 123 reply is read as a BaseResponse wrapping a list of SignNameBean; its
                // data field may be null, which the check below handles.
                BaseResponse<List<SignNameBean>> baseResponse= (BaseResponse<List<SignNameBean>>) response;
                signNames= baseResponse.data;
                if(null!=signNames&&signNames.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyRl.setVisibility(View.GONE);
                    adapter.setData(signNames);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    emptyRl.setVisibility(View.VISIBLE);
                }
                break;
            case 124:
                // A successful delete reloads the whole list from the server instead of removing
                // the cell locally.
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignNameClick(View view, SignNameBean signNameBean) {
        switch (view.getId()){
            // The delete icon sends request 124 with the bean's id; the cell stays on screen until
            // the reload that follows success.
            case R.id.img_clear:
                RetrofitUtil.getInstance(context).signatureDelete(context,124,signNameBean.getId(),this);
                break;
            case R.id.signNameIv:
                Bundle bundle = new Bundle();
                // Plain string concatenation, so the stored address and the bean's URL must
                // between them supply exactly one separator.
                bundle.putString("path", serverAddress+signNameBean.getUrl());
                startActivityWithBundle(ShowImageActivity.class, bundle, 0);
                break;
        }
    }
}
