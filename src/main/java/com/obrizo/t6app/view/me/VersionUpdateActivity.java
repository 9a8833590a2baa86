/*
 * Compares installed and latest versions of the app and its web content. On each resume it sends
 * request 120 with the installed version code and the stored web version code, then redraws the
 * latest-version rows from App's static fields. Tapping the update button sends request 111
 * through updateApkDialog. Both replies come to onSuccess by request code: 120 fills the
 * current-version rows, and 111 either resets the screen to up to date or redraws the latest rows.
 */
package com.obrizo.t6app.view.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.PackageUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseUpdateAty;
import com.obrizo.t6app.bean.VersionInfoBean;
import com.obrizo.t6app.customer.CommonLoadingDialog;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import java.util.List;

/**
 * Shows the current app and web versions from the server, with the latest versions from
 * App.newAppVersionName and App.newWebVersionName, and starts an update from update_btn.
 */
public class VersionUpdateActivity extends BaseUpdateAty{

    @BindView(R.id.about_version_num)
    TextView aboutVersionNum;
    @BindView(R.id.oldAppVerName)
    TextView oldAppVerName;
    @BindView(R.id.oldWebVerName)
    TextView oldWebVerName;
    @BindView(R.id.appImg)
    ImageView appImg;
    @BindView(R.id.webImg)
    ImageView webImg;
    @BindView(R.id.about_web_version_num)
    TextView aboutWebVersionNum;
    @BindView(R.id.updateBtn)
    Button updateBtn;

    /**
     * Read once in onInitData from the "web_version_code" preference and sent with every version
     * check in onResume.
     */
    int webVersionCode;

    private void loadConfig() {
        // A non-empty App.newAppVersionName is shown as the latest app version and reveals appImg. The same
        // rule applies to App.newWebVersionName and webImg. When a value is empty, its views are left as
        // they were.
        if(!TextUtils.isEmpty(App.newAppVersionName)){
            appImg.setVisibility(View.VISIBLE);
            aboutVersionNum.setText("App最新版本:"+App.newAppVersionName);
        }
        if(!TextUtils.isEmpty(App.newWebVersionName)){
            webImg.setVisibility(View.VISIBLE);
            aboutWebVersionNum.setText("Web最新版本:"+App.newWebVersionName);
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        loadingDialog=new CommonLoadingDialog(this);
        // The loading dialog is not cancelable, so a back press won't dismiss it while it is
        // showing.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("页面更新中...");
        webVersionCode=PreferenceUtils.getIntPreference(context,"web_version_code");
    }

    @Override
    protected void onViewReady(boolean viewCreated) {
        super.onViewReady(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected String getHeaderTitle() {
        return "检查版本";
    }


    @OnClick({R.id.toolbar_back,R.id.updateBtn})
    public void clickView(View view){
        if(CommonUtil.isClickAllowed()){
            switch (view.getId()){
                case R.id.toolbar_back:
                    finish();
                    break;
                case R.id.updateBtn:
                    // Request code 111 must match the branch in onSuccess.
                    RetrofitUtil.getInstance(context).updateApkDialog(context,111,this);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog==null){
            loadingDialog=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen sends a fresh check.
        RetrofitUtil.getInstance(context).checkVersion(context,120, PackageUtils.getVersionCode(context,context.getPackageName()),webVersionCode,this);
        // Runs right after the request is sent, before its reply, so it shows whatever App already
        // holds.
        loadConfig();
    }

    @Override
    protected void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        switch (requestCode){
            case 111 :
                // The screen is reset only when both latest names are empty; if either is set,
                // loadConfig redraws from App.
                if(TextUtils.isEmpty(App.newAppVersionName)&&TextUtils.isEmpty(App.newWebVersionName)){
                    updateBtn.setText("已是最新版本");
                    appImg.setVisibility(View.GONE);
                    webImg.setVisibility(View.GONE);
                    aboutVersionNum.setText("");
                    aboutWebVersionNum.setText("");
                }else{
                    loadConfig();
                }
                break;
            case 120:
                // The 120 reply is read as a list of VersionInfoBean: type 0 fills the app row,
                // type 1 fills the web row, and other types are skipped. If two beans share a
                // type, the later name stays.
                List<VersionInfoBean> versionInfoBeans = ((BaseResponse<List<VersionInfoBean>>) response).data;
                // A null or empty list leaves both current-version rows unchanged.
                if(null!=versionInfoBeans&&versionInfoBeans.size()>0){
                    for (VersionInfoBean bean:versionInfoBeans){
                        if(bean.getVersionType()==0){
                            oldAppVerName.setText("App当前版本:"+bean.getName());
                        }else if(bean.getVersionType()==1){
                            oldWebVerName.setText("Web当前版本:"+bean.getName());
                        }
                    }
                }
                break;
        }
    }
}
