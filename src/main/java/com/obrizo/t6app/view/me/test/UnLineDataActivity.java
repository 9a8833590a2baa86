/*
 * Test screen for offline image data: on start it asks CommonUtil to cache a 300x300 version of
 * the remote imageUrl to disk. One button clears Glide's cache and the back button finishes the
 * activity, with clicks arriving through UnLineDataActivity_ViewBinding.
 */
package com.obrizo.t6app.view.me.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;

/**
 * 离线数据测试
 */
public class UnLineDataActivity extends BaseToolBarAty {

    @BindView(R.id.img_net_work)
    ImageView imgNetWork;
    @BindView(R.id.tv_local_path)
    TextView tvLocalPath;
    @BindView(R.id.img_local)
    ImageView imgLocal;
    /**
     * Remote image whose thumbnail onInitData caches; it is passed to CommonUtil unchanged.
     */
    private String imageUrl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F7%2F5624bec6a89d2.jpg&refer=http%3A%2F%2Fpic1.win4000.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1630475849&t=86d873498bccd1f4015a40d0e7c3fd55";

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        //默认缓存缩略图
        CommonUtil.cacheImageToDisk(activity, imageUrl, 300, 300);
    }

    @Override
    protected void onViewReady(boolean permission) {
        // Passes true whatever permission value was received.
        super.onViewReady(true);

    }

    @OnClick({R.id.tv_default_cache, R.id.tv_clear, R.id.toolbar_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_default_cache:
                break;
            case R.id.tv_clear:
                //清理Glide的缓存
                CommonUtil.clearGlideCache(activity);
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unline_data;
    }

    @Override
    protected String getHeaderTitle() {
        return "离线数据测试";
    }
}
