/*
 * Shows the app name, version name and version code together with a stored web version code, and
 * counts taps on the version text to toggle an "isdev" preference. onInitData fills both TextViews
 * once. clickView serves both the version text and the toolbar back button, and keeps a tap count
 * and per-tap timestamps in fields across calls. Turning developer mode off also sets the
 * "isweblocal" preference to false.
 */
package com.obrizo.t6app.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.PackageUtils;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;

public class AboutActivity extends BaseToolBarAty {

    @BindView(R.id.about_version_num)
    TextView aboutVersionNum;

    @BindView(R.id.about_web_version_num)
    TextView aboutWebVersionNum;

    /**
     * Taps counted in the current sequence; set back to 0 when a gap is too long or after the
     * fifth tap.
     */
    private int clickCount = 0;

    /**
     * Millisecond stamps from System.currentTimeMillis. Each later tap is checked against the
     * stamp of the tap before it, and firstClickTime is 0 at start and after every reset.
     */
    private long firstClickTime;

    private long secondClickTime;

    private long thirdClickTime;

    private long fourthClickTime;

    private long lastClickTime;

    private boolean devMode;

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.me_ver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the int stored under "web_version_code"; it is shown as is after the web version
        // label.
        int webVersionCode = PreferenceUtils.getIntPreference(activity, "web_version_code");
        // The resulting text has the shape "App:" + app name + "V" + version name + "," + code
        // label + version code, for example "App:NameV1.2.0,<label>12".
        aboutVersionNum.setText(
                "App:" + getResources()
                .getString(R.string.app_name) + "V" + PackageUtils.getVersionName(activity,
                activity
                .getPackageName()) + "," + getResources()
                .getString(R.string.about_ver_code) + PackageUtils.getVersionCode(activity
                , activity.getPackageName()));
        aboutWebVersionNum.setText(getResources().getString(R.string.about_web_ver_code) + webVersionCode);
    }

    @Override
    protected void onViewReady(boolean isLoadFromLocal) {
        // Passes true to the base implementation whatever value arrives.
        super.onViewReady(true);
    }

    @OnClick({R.id.about_version_num, R.id.toolbar_back})
    public void clickView(View v) {
        // A click that CommonUtil.isClickAllowed rejects is dropped before any tap is counted.
        if (!CommonUtil.isClickAllowed()){
            return;
        }
        switch (v.getId()) {
            case R.id.about_version_num:
                // Five taps on the version number, each within 2s of the previous one, toggle developer mode
                devMode = PreferenceUtils.getBooleanPreference(activity, "isdev");
                clickCount++;
                lastClickTime = System.currentTimeMillis();
                switch (clickCount) {
                    case 1:
                        // firstClickTime is 0 whenever the count is at 1, so this difference
                        // exceeds 2000 and the stamp of the first tap is taken.
                        if (lastClickTime - firstClickTime > 2000) {
                            firstClickTime = lastClickTime;
                        }
                        break;
                    case 2:
                        // Taps at 0, 1500 and 3000 ms keep the sequence going. A third tap at 4000
                        // ms is 2500 ms after the second, so clickCount returns to 0 and the next
                        // tap starts over as tap 1.
                        if (lastClickTime - firstClickTime < 2000) {
                            secondClickTime = lastClickTime;
                        } else {
                            clickCount = 0;
                            firstClickTime = 0;
                        }
                        break;
                    case 3:
                        if (lastClickTime - secondClickTime < 2000) {
                            thirdClickTime = lastClickTime;
                        } else {
                            clickCount = 0;
                            firstClickTime = 0;
                        }
                        break;
                    case 4:
                        if (lastClickTime - thirdClickTime < 2000) {
                            fourthClickTime = lastClickTime;
                        } else {
                            clickCount = 0;
                            firstClickTime = 0;
                        }
                        break;
                    case 5:
                        // Toggles only when the fifth tap lands within 2000 ms of the fourth; in
                        // both cases the count restarts below.
                        if (lastClickTime - fourthClickTime < 2000) {
                            if (!devMode) {
                                PreferenceUtils.putPreference(activity, "isdev", (Boolean)true);
                                ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.dev_mode));
                            } else {
                                PreferenceUtils.putPreference(activity, "isdev", (Boolean)false);
                                PreferenceUtils.putPreference(activity, "isweblocal", (Boolean)false);
                                ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.formal_mode));
                            }
                        }
                        clickCount = 0;
                        firstClickTime = 0;
                        break;
                    default:
                        clickCount = 0;
                        firstClickTime = 0;
                        secondClickTime = 0;
                        thirdClickTime = 0;
                        fourthClickTime = 0;
                        break;
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
