/*
 * Signature capture screen: the user draws on a SignPanelView with a pen width chosen from a
 * four-entry spinner, then confirms. Confirm saves the drawing to a new file in the picture
 * directory and uploads it through a Novate client that carries the saved token. The returned file
 * info is parsed into userPhoto, and request 122 is sent to record the signature. When 122
 * succeeds, the file id, url and user id go back to the caller as JSON in the "json" result extra,
 * and the screen closes with RESULT_OK.
 */
package com.obrizo.t6app.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DisplayUtils;
import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseHttpActivity;
import com.obrizo.t6app.bean.UserPhotoBean;
import com.obrizo.t6app.bean.WebResultBean;
import com.obrizo.t6app.customer.signName.SignPanelView;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.network.UploadingFileCallBack;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名界面
 */
public class SignNameActivity extends BaseHttpActivity {

    @BindView(R.id.sign_panel_view)
    SignPanelView signPanelView;
    @BindView(R.id.sign_spinner)
    Spinner signSpinner;

    /**
     * Set in the upload callback before request 122 is sent, and read again by initNfc and by
     * onSuccess.
     */
    private UserPhotoBean userPhoto;
    private String userId;
    /**
     * A new path on each confirm tap, built from the picture dir and a generated file name.
     */
    private String imagePath;
    /**
     * Built in onInitData with the X-Auth0-Token header and apiUrl; every signature upload goes
     * through it.
     */
    private Novate uploader;
    /**
     * Points at this activity, so the replies to request 122 arrive in onSuccess and onError
     * below.
     */
    private SubscriberOnNextListener uploadListener;

    private SimpleAdapter spinnerAdapter;
    /**
     * Filled by loadConfig; positions 0 to 3 match the pen widths in the spinner listener.
     */
    private List<Map<String, Object>> imageItems;

    /**
     * Builds four spinner rows, each a map with an "image" key that holds a pen-width drawable id;
     * the SimpleAdapter maps that key onto image_iv. Each call replaces imageItems with a new
     * list.
     */
    private List<Map<String, Object>> loadConfig() {
        imageItems = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("image", R.drawable.base_sign_pen_width1);
        imageItems.add(map1);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("image", R.drawable.base_sign_pen_width2);
        imageItems.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("image", R.drawable.base_sign_pen_width3);
        imageItems.add(map3);

        Map<String, Object> map4 = new HashMap<>();
        map4.put("image", R.drawable.base_sign_pen_width4);
        imageItems.add(map4);

        return imageItems;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    protected String getHeaderTitle() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onViewReady(boolean isRefresh) {
        super.onViewReady(true);
    }

    @Override
    protected void setLightStatusBar(boolean darkStatusBar) {
        super.setLightStatusBar(true);
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        uploadListener = this;
        // The upload client is configured once here, so a token saved later during this screen's
        // life is not used.
        String token = PreferenceUtils.getStringPreference(activity, "token");
        Map<String, String> map = new HashMap<>();
        map.put("X-Auth0-Token", token);
        Novate.Builder builder = new Novate.Builder(activity);
        builder.addHeader(map);
        builder.baseUrl(apiUrl);
        uploader = builder.build();

        userId = PreferenceUtils.getStringPreference(activity, "userid");
        spinnerAdapter = new SimpleAdapter(activity, loadConfig(),
                R.layout.signature_spinner, new String[]{"image"}, new int[]{R.id.image_iv});
        signSpinner.setAdapter(spinnerAdapter);
        // The default selection is position 1, the 10 dp entry.
        signSpinner.setSelection(1);
        signSpinner.setDropDownHorizontalOffset(20);
        signSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to pen width in 5 dp steps (0 gives 5 dp, 1 gives 10, 2 gives 15,
                // 3 gives 20), converted to pixels by dp2px. Any other position leaves the width
                // unchanged.
                switch (position) {
                    case 0: {
                        signPanelView.setPenWidth(DisplayUtils.dp2px(activity, 5.0F));
                        break;
                    }
                    case 1: {
                        signPanelView.setPenWidth(DisplayUtils.dp2px(activity, 10.0F));
                        break;
                    }
                    case 2: {
                        signPanelView.setPenWidth(DisplayUtils.dp2px(activity, 15.0F));
                        break;
                    }
                    case 3: {
                        signPanelView.setPenWidth(DisplayUtils.dp2px(activity, 20.0F));
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.clear_view, R.id.confirm_view, R.id.cancel_view})
    public void clickView(View view) {
        if (CommonUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.cancel_view: {
                    finish();
                    break;
                }
                case R.id.confirm_view: {
                    imagePath = CommonUtil.getPictureDir(activity) + "/" + CommonUtil.generatePictureFileName();
                    try {
                        // The drawing is saved and uploaded only when the panel reports a
                        // signature. An IOException from save shows a toast and skips the upload.
                        if (signPanelView.hasSignature) {
                            signPanelView.save(imagePath, true);
                            uploadSignature(new File(imagePath));
                        } else {
                            ToastUtil.getInstance().showToast(activity, "没有签名");
                        }
                    } catch (IOException e) {
                        App.logger.log("保存签名异常" + e.getMessage());
                        ToastUtil.getInstance().showToast(activity, "保存签名异常！");
                    }
                    break;
                }
                case R.id.clear_view: {
                    signPanelView.setCanvasCode(0);
                    break;
                }
            }
        }
    }

    /**
     * 更新签名文件
     */
    private void uploadSignature(File file) {
        // Uploads the saved file with the shared Novate client and ignores progress. An empty
        // reply ends the flow; an upload error only logs and shows a toast, so the user can
        // confirm again.
        CommonUtil.uploadFile(activity, file, uploader, new UploadingFileCallBack() {
            @Override
            public void onProgress(Object tag, int what, long rate, boolean isFinish) {

            }

            @Override
            public void onCompleted(String response) {
                if (!TextUtils.isEmpty(response)) {
                    BaseResponse baseResponse = JsonUtils.fromJson(response, BaseResponse.class);
                    // The data field is serialized back to JSON and parsed again to get a typed
                    // UserPhotoBean.
                    String urlJson = JsonUtils.toJson(baseResponse.data);
                    userPhoto = JsonUtils.fromJson(urlJson, UserPhotoBean.class);
                    // Code 122 must match the case in onSuccess.
                    RetrofitUtil.getInstance(activity).updateSignature(activity, 122, initNfc(), uploadListener);
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                App.logger.log("签名文件上传失败" + e.getMessage());
                ToastUtil.getInstance().showToast(activity, "签名文件上传失败！");
            }
        });
    }

    /**
     * Builds the body for request 122 as an object with fileId, url and userId taken from
     * userPhoto and userId; on JSONException it returns an empty string.
     */
    private String initNfc() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileId", userPhoto.getId());
            jsonObject.put("url", userPhoto.getUrl());
            jsonObject.put("userId", userId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Any failed request, including 122, only logs; the screen stays open.
     */
    @Override
    public void onError(int apiCode, Throwable throwable) {
        super.onError(apiCode, throwable);
        App.logger.log("签名文件更新失败！");
    }

    @Override
    protected void onSuccess(int apiCode, Object bean) {
        // For 122, it wraps the same three values as initNfc in a WebResultBean tagged
        // jump_signName_activity, serializes it, and returns it in the "json" extra with RESULT_OK
        // before finishing.
        super.onSuccess(apiCode, bean);
        switch (apiCode) {
            case 122: {
                Map<String, Object> map = new HashMap<>();
                map.put("fileId", userPhoto.getId());
                map.put("url", userPhoto.getUrl());
                map.put("userId", userId);
                String resultJson = JsonUtils.toJson(new WebResultBean("jump_signName_activity", map));
                setResult(RESULT_OK, new Intent().putExtra("json", resultJson));
                finish();
                break;
            }
        }
    }
}
