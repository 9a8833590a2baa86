/*
 * Registers a new company for the phone number handed in by the launching screen. On start it asks
 * the server for the industry list, which it only logs, and reads the mobile number from the
 * intent. Tapping complete checks the company and person names, builds a JSON body and sends the
 * create request. A successful create shows a toast, returns RESULT_OK and closes the screen. A
 * failed create shows the server's message, or a fixed fallback text when that message is blank.
 */
package com.obrizo.t6app.view.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonBuilder;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.ValidationUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Screen for registering a new company under the phone number passed in. Request code 165 creates
 * the company and 166 lists industries; onError and onSuccess switch on these same codes.
 */
public class CreateCompanyActivity extends BaseToolBarAty {

    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.sp_sex)
    Spinner spSex;

    /**
     * Filled by initNfc from the intent's "bundle" extra. It stays null when the extra or its
     * "mobile" key is absent, and is sent unchanged in the create request.
     */
    private String mobile;

    /**
     * Checks the fields in order, company name before person name. Only the first blank field gets
     * a warning, and then nothing is sent.
     */
    private void loadConfig() {
        String companyName = etCompanyName.getText().toString();
        String userName = etTrueName.getText().toString();
        if (ValidationUtils.isBlank(companyName)) {
            ToastUtil.getInstance().showWarning(activity, "请输入企业名称");
            return;
        }
        if (ValidationUtils.isBlank(userName)) {
            ToastUtil.getInstance().showWarning(activity, "请输入姓名");
            return;
        }
        Object sex = spSex.getSelectedItem();
        JsonBuilder.JsonObjectBuilder builder = JsonBuilder.newBuilder();
        builder.put("name", companyName);
        builder.put("userMobile", mobile);
        builder.put("userName", userName);
        // A spinner item whose text is "男" is sent as 0, and any other item is sent as 1. For
        // example, picking "女" gives sex 1.
        builder.put("sex", Objects.equals(sex.toString(), "男") ? 0 : 1);
        // Industry is always sent as 0 with an empty name, whatever the 166 list returned.
        builder.put("industry", 0);
        builder.put("industryName", "");
        JSONObject data = builder.build();
        // 165 must match the cases in onError and onSuccess, or the result is ignored.
        RetrofitUtil.getInstance(activity).createCompany(activity, 165, data, this);
    }

    /**
     * 获取Intent的数据
     */
    private void initNfc() {
        // A missing intent or bundle returns early and leaves mobile as it was.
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
        // The industry request does not use mobile, so it can be sent before initNfc has read it.
        RetrofitUtil.getInstance(activity).listIndustry(activity, 166, this);
        initNfc();

    }

    @Override
    protected void onViewReady(boolean isFirst) {
        // Passes true whatever isFirst is, so the base class always treats the view as ready for
        // the first time.
        super.onViewReady(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createcompany;
    }

    @OnClick({R.id.tv_complete, R.id.tv_cancel})
    public void clickView(View view) {
        // When CommonUtil.isClickAllowed returns false the tap is dropped, on top of the
        // debouncing the binding's listeners already do.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_complete:
                loadConfig();
                break;
            case R.id.tv_cancel:
                // No setResult here, so the caller gets the default RESULT_CANCELED.
                finish();
                break;

        }
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.register_yourCompany);
    }

    @Override
    public void onError(int requestCode, Throwable t) {
        // Only code 165 gets a message here; 166 failures get only the base handling.
        super.onError(requestCode, t);
        switch (requestCode) {
            case 165:
                // 创建企业
                String msg = t.getMessage();
                ToastUtil.getInstance().showWarning(activity, ValidationUtils.isNotBlank(msg) ? msg : "创建企业失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSuccess(int requestCode, Object bodyT) {
        super.onSuccess(requestCode, bodyT);
        switch (requestCode) {
            case 165:
                //创建企业
                ToastUtil.getInstance().showSuccess(activity, "创建企业成功");
                // CreateJoinCompanyActivity starts this screen with code 403 and finishes itself
                // when it sees RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 166:
                // 查询行业
                Log.i("CreateCompanyActivity", "" + bodyT);
                break;
        }

    }
}
