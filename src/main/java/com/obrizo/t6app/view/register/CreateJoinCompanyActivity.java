/*
 * Lets a user choose between joining an existing company and creating a new one, for the mobile
 * number passed in. It reads that number on start and passes it on in a fresh bundle to
 * JoinCompanyActivity (code 404) or CreateCompanyActivity (code 403). When either screen comes
 * back with RESULT_OK, this screen also returns RESULT_OK and finishes, so the registration flow
 * closes as a whole.
 */
package com.obrizo.t6app.view.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;

public class CreateJoinCompanyActivity extends BaseToolBarAty {

    private String mobile;

    /**
     * Only reads the mobile number; this screen makes no network calls. A missing intent or bundle
     * leaves mobile null.
     */
    private void loadConfig() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null)
            return;
        mobile = bundle.getString("mobile");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        loadConfig();
    }

    @Override
    protected void onViewReady(boolean isFirst) {
        // Always passes true to the base class, whatever isFirst is.
        super.onViewReady(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createjoincom;
    }

    @OnClick({R.id.tv_join_company, R.id.tv_create_company, R.id.tv_cancel})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_join_company:
                // Each launch gets a new bundle that holds only "mobile", so a null mobile is
                // passed on as null.
                bundle = new Bundle();
                bundle.putString("mobile", mobile);
                startActivityWithBundle(JoinCompanyActivity.class, bundle, 404);
                break;
            case R.id.tv_create_company:
                bundle = new Bundle();
                bundle.putString("mobile", mobile);
                startActivityWithBundle(CreateCompanyActivity.class, bundle, 403);
                break;
            case R.id.tv_cancel:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.bind_standbyCompany);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result leaves this screen open so the user can choose again.
        if ((
                requestCode == 403
                        || requestCode == 404
        ) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
