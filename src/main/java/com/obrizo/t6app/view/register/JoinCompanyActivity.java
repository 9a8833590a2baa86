/*
 * Lets a user apply to join a company that is already on the server. On start it requests the
 * company list (code 163) and fills an autocomplete dropdown from the response's "list" array. It
 * tracks which dropdown entry was picked, and only a picked entry can be submitted. Tapping
 * complete checks the pick, the name and the remark, then posts an application (code 164) using
 * the picked company's id and name rather than the typed text. A successful application returns
 * RESULT_OK and finishes this screen, which in turn closes CreateJoinCompanyActivity.
 */
package com.obrizo.t6app.view.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrizo.t6app.R;
import com.obrizo.t6app.arrayadapter.FilterableArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.CompanyEntity;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonBuilder;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class JoinCompanyActivity extends BaseToolBarAty {

    @BindView(R.id.et_company_name)
    AutoCompleteTextView etCompanyName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.sp_sex)
    Spinner spSex;

    /**
     * Read from the intent by initNfc and sent as userMobile. It stays null when the extra is
     * missing.
     */
    private String mobile;

    /**
     * Set only when a dropdown item is picked; typing text alone leaves it null. Editing the text
     * after a pick resets it to null.
     */
    private CompanyEntity selectedCompany = null;

    /**
     * Only the first failing check shows a warning. For example, typing "ABC" without picking from
     * the list warns that the company is not registered, while an empty box asks for a company
     * name; after a valid pick, the name is checked before the remark.
     */
    private void loadConfig() {
        String remark = etRemark.getText().toString();
        String companyName = etCompanyName.getText().toString();
        String userName = etTrueName.getText().toString();
        if (selectedCompany == null) {
            if (ValidationUtils.isNotBlank(companyName)) {
                ToastUtil.getInstance().showWarning(activity, "企业名称还未录入系统,请退出申请创建企业或者联系管理员创建企业!");
            } else {
                ToastUtil.getInstance().showWarning(activity, "请输入企业名称");
            }
        } else if (ValidationUtils.isBlank(userName)) {
            ToastUtil.getInstance().showWarning(activity, "请输入姓名");
        } else if (ValidationUtils.isBlank(remark)) {
            ToastUtil.getInstance().showWarning(activity, "请输入备注说明");
        } else {
            Object sex = spSex.getSelectedItem();
            JsonBuilder.JsonObjectBuilder builder = JsonBuilder.newBuilder();
            // Company id and name come from the picked entry, so the request never sends free text
            // from the box.
            builder.put("companyId", selectedCompany.getCompanyId());
            builder.put("companyName", selectedCompany.getName());
            builder.put("userMobile", mobile);
            builder.put("userName", userName);
            // "男" is sent as 0 and any other spinner text as 1.
            builder.put("sex", Objects.equals(sex.toString(), "男") ? 0 : 1);
            builder.put("comment", remark);
            JSONObject data = builder.build();
            // Code 164 must match the cases in onError and onSuccess, or the result is ignored.
            RetrofitUtil.getInstance(activity).applyJoin(activity, 164, data, this);
        }
    }

    /**
     * 获取手机号
     */
    private void initNfc() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null)
            return;
        mobile = bundle.getString("mobile");
    }

    /**
     * Starts empty and is filled only when the 163 response arrives.
     */
    private FilterableArrayAdapter<CompanyEntity> adapter;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // onSuccess adds companies to adapter, so adapter must be assigned before the 163
        // response is handled.
        RetrofitUtil.getInstance(activity).listCompany(activity, 163, this);
        // The dropdown uses the platform's one-line item layout.
        adapter = new FilterableArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        etCompanyName.setAdapter(adapter);
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the text clears the pick, so the user must choose again from the
                // list.
                selectedCompany = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCompanyName.setOnItemClickListener((parent, view, position, id) -> {
            // The dropdown reports a position in the adapter's items, and the entry at that
            // position becomes the pick.
            selectedCompany = adapter.getItem(position);
        });
        // Runs during onInitData, so mobile is set before a complete tap can send it.
        initNfc();
    }

    @Override
    protected void onViewReady(boolean isFirst) {
        // Always passes true to the base class, whatever isFirst is.
        super.onViewReady(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joincompany;
    }

    @OnClick({R.id.tv_complete, R.id.tv_cancel})
    public void clickView(View view) {
        // When CommonUtil.isClickAllowed returns false the tap is ignored.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_complete:
                loadConfig();
                break;
            case R.id.tv_cancel:
                // Without setResult the caller gets RESULT_CANCELED and stays open.
                finish();
                break;

        }
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.bind_joinCompany);
    }

    @Override
    public void onError(int requestCode, Throwable t) {
        super.onError(requestCode, t);
        switch (requestCode) {
            case 164:
                // 申请加入
                ToastUtil.getInstance().showWarning(activity, t.getMessage());
                break;
            case 163:
                // 查询企业
                ToastUtil.getInstance().showWarning(activity, "查询企业失败，无法申请加入");
                break;
        }
    }

    @Override
    protected void onSuccess(int requestCode, Object bodyT) {
        super.onSuccess(requestCode, bodyT);
        // Both codes cast the body to BaseResponse before checking which request this is.
        BaseResponse response = (BaseResponse) bodyT;
        Object data = response.data;
        switch (requestCode) {
            case 164:
                // 申请加入
                if (data instanceof String) {
                    ToastUtil.getInstance().showSuccess(activity, data.toString());
                } else {
                    ToastUtil.getInstance().showSuccess(activity, "申请成功");
                }
                // CreateJoinCompanyActivity started this screen with code 404 and finishes itself
                // when it gets RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 163:
                // 查询企业
                if (data instanceof JsonObject) {
                    JsonArray bodyT2 = ((JsonObject) data).getAsJsonArray("list");
                    for (int i = 0; i < bodyT2.size(); i++) {
                        CompanyEntity companyEntity = new CompanyEntity();
                        // Each array element is read as an object and its code, name, companyId
                        // and id fields are copied into a new entity.
                        JsonObject companyJsonObj = bodyT2.get(i).getAsJsonObject();
                        String code = companyJsonObj.get("code").getAsString();
                        String name = companyJsonObj.get("name").getAsString();
                        Long companyId = companyJsonObj.get("companyId").getAsLong();
                        Long id = companyJsonObj.get("id").getAsLong();
                        companyEntity.setCode(code);
                        companyEntity.setName(name);
                        companyEntity.setCompanyId(companyId);
                        companyEntity.setId(id);
                        // Entries are added in the order the server lists them.
                        adapter.addItem(companyEntity);

                    }
                }
                Log.i("JoinCompanyActivity", "company: " + data);
                break;
        }

    }
}
