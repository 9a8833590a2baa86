/*
 * Fragment base that wires the toolbar during the hooks BaseFgm calls from onCreateView:
 * updateBackButton sets title, back icon and back action, and initMenu hides both menu views when
 * showMenu is false.
 */
package com.obrizo.t6app.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrizo.t6app.R;

public abstract class BaseToolBarFgm extends BaseHttpFragment {
    @BindView(R.id.toolbar_back)
    public LinearLayout toolbarBack;
    @BindView(R.id.t_back)
    public ImageView tBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_tv)
   public TextView toolbarMenuTv;
    @BindView(R.id.toolbar_menu_img)
    public ImageView toolbarMenuImg;


    @Override
    protected void updateBackButton(boolean hasHeaderView) {
        super.updateBackButton(hasHeaderView);

        // The title comes from getTitle and is applied only when it is non-empty.
        if (!TextUtils.isEmpty(getTitle())) {
            toolbarTitle.setText(getTitle());
        }

        if (!hasHeaderView) {
            // BaseFgm.onCreateView passes false, so tBack is hidden unless a subclass calls
            // loadData with true.
            tBack.setVisibility(View.GONE);
        }
        // The back button acts as the host screen's back.
        toolbarBack.setOnClickListener(v -> activity.onBackPressed());
    }


    @Override
    protected void initMenu() {
        super.initMenu();
        // showMenu is false unless a subclass set it before onCreateView.
        if (!showMenu) {
            toolbarMenuImg.setVisibility(View.GONE);
            toolbarMenuTv.setVisibility(View.GONE);
        }
    }
}
