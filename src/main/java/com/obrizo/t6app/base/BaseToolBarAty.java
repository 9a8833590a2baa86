/*
 * Activity base that binds the shared toolbar views and sets them up once the view is ready: title
 * from getHeaderTitle when non-empty, back button hidden unless the screen is main, and a default
 * back action. When the status bar is not immersive, both menu views are hidden.
 */
package com.obrizo.t6app.base;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrizo.t6app.R;

public abstract class BaseToolBarAty extends BaseHttpActivity {
    @BindView(R.id.toolbar_back)
    LinearLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_tv)
    public TextView toolbarMenuTv;
    @BindView(R.id.toolbar_menu_img)
    public ImageView toolbarMenuImg;
    @BindView(R.id.toolbar_layout)
    ConstraintLayout toolbarLayout;


    @Override
    protected void setLightStatusBar(boolean isMain) {
        super.setLightStatusBar(isMain);
        if (!immersive) {
            toolbarMenuImg.setVisibility(View.GONE);
            toolbarMenuTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewReady(boolean isMain) {
        super.onViewReady(isMain);

        if (!TextUtils.isEmpty(getHeaderTitle())) {
            toolbarTitle.setText(getHeaderTitle());
        }
        // isMain false hides the back button; true leaves it as the layout has it.
        if (!isMain) {
            toolbarBack.setVisibility(View.GONE);
        }
        // A screen that binds no handler of its own to the back button closes as the system back does.
        if (!toolbarBack.hasOnClickListeners()) {
            toolbarBack.setOnClickListener(v -> onBackPressed());
        }
    }

}
