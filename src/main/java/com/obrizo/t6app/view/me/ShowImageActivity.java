/*
 * Preview screen that shows one image, scaled to fit the view. The image path arrives in a Bundle
 * stored under the "bundle" intent extra, and the toolbar back button closes the screen.
 */
package com.obrizo.t6app.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;

/**
 * 图片预览
 */
public class ShowImageActivity extends BaseToolBarAty {

    @BindView(R.id.sign_iv)
    ImageView signIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_sign_image;
    }

    @Override
    protected String getHeaderTitle() {
        return "预览";
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        Intent intent = getIntent();
        Bundle signBundle = intent.getBundleExtra("bundle");
        // The caller must pass the "bundle" extra with a "path" key. The image is loaded once
        // here, with base_holder_pic as the placeholder.
        String path = signBundle.getString("path");
        CommonUtil.loadImageWithScale(activity, path, signIv, R.mipmap.base_holder_pic, ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected void onViewReady(boolean isRefresh) {
        // Passes true to the parent whatever value arrives.
        super.onViewReady(true);
    }

    @OnClick(R.id.toolbar_back)
    public void clickView(View view) {
        if (CommonUtil.isClickAllowed()) {
            // Only toolbar_back is bound to this method, so any other id does nothing.
            if (view.getId() == R.id.toolbar_back) {
                finish();
            }
        }
    }
}
