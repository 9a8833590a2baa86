/*
 * Lets the user pick or photograph one image, compresses it, shows it, and extracts its text
 * either on the device with Tesseract or through a remote OCR web service. onInitData starts an
 * asynchronous asset copy, and its success callback creates tessBaseApi; until then, local
 * recognition only shows a load-error toast. The compressed image's path is stored in imagePath,
 * which both recognize buttons require. Online recognition is two chained requests: the token
 * reply in onSuccess starts the OCR request, and that request's reply fills ocrDiscrentTv. Local
 * recognition binarizes the bitmap on a worker thread and shares tessBaseApi with onDestroy under
 * tessLock.
 */
package com.obrizo.t6app.view.me.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.SelectDialog;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.AssetCopier;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图像识别
 */
public class OcrDiscrentActivity extends BaseToolBarAty {
    @BindView(R.id.ocr_discrent_img)
    ImageView ocrDiscrentImg;
    @BindView(R.id.ocr_discrent_tv)
    TextView ocrDiscrentTv;

    /**
     * Endpoint for the access token; its reply arrives in onSuccess under request code 0x22b.
     */
    private String tokenUrl = "https://aip.baidubce.com/oauth/2.0/token";
    /**
     * Called from onSuccess after the token reply arrives, with the token and the URL-encoded
     * image body; its reply returns to onSuccess under request code 0x22c.
     */
    private String meterOcrUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/meter";

    /**
     * Upper bound on images per pick; the picker limit is this minus pickedImages.size(), which is
     * 1 while that list stays empty.
     */
    private int maxCount = 1;
    private List<ImageItem> pickedImages;
    private static final int REQUEST_CODE_SELECT = 100;      //选择照片的请求码
    /**
     * onActivityResult pairs this code with ImagePicker.RESULT_CODE_BACK to show the returned
     * image and run local recognition on it at once.
     */
    private static final int REQUEST_CROP_IMAGE = 101;

    //存放从图片选择器返回的图片信息
    private ArrayList<ImageItem> resultItems = null;
    /**
     * Compresses the chosen file; its success callback sets imagePath.
     */
    private PhotoUtils imageCropper = new PhotoUtils();
    /**
     * Path of the last compressed image; an empty value means nothing has been chosen yet, and
     * both recognize actions check for it with TextUtils.isEmpty.
     */
    private String imagePath = "";

    //tess-two
    private TessBaseAPI tessBaseApi;
    /**
     * Guards tessBaseApi between the recognition worker thread and onDestroy, so end() never runs
     * while setImage or getUTF8Text is in progress.
     */
    private final Object tessLock = new Object();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_discrent;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        pickedImages = new ArrayList<>();
        loadConfig();
    }

    private void loadConfig() {
        // Assets under data are copied into a tessdata folder, because Tesseract's init takes the
        // parent folder ending in /data/ and looks inside it for tessdata/chi_sim.traineddata.
        String datapath = CommonUtil.getAppStorageDir(activity) + "/data/tessdata/";
        AssetCopier assetCopier = AssetCopier.getInstance(activity);
        assetCopier.copyAssetsAsync("data", datapath);
        assetCopier.setCallback(new AssetCopier.Callback2() {
            @Override
            public void onSuccess() {
                App.logger.log("复制assets到缓存成功.....");
                // Created only after the copy succeeds, because init needs the language file on
                // disk; recognizeText treats a null engine as not loaded.
                tessBaseApi = new TessBaseAPI();
                tessBaseApi.init(CommonUtil.getAppStorageDir(activity) + "/data/", "chi_sim");
            }

            @Override
            public void onError(String msg) {
                // On failure, tessBaseApi stays null, so every later local recognition shows the
                // same load error.
                App.logger.log(activity.getResources().getString(R.string.load_ocr_model_error) + msg);
                ToastUtil.getInstance().showToast(activity, activity.getResources().getString(R.string.load_ocr_model_error));
            }
        });
    }

    @OnClick({R.id.rl_select_img, R.id.toolbar_back, R.id.recognize_online, R.id.recognize_local})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_select_img:
                List<String> items = new ArrayList<>();
                items.add("拍照");
                items.add("相册");
                showPickerDialog(new SelectDialog.OnItemChosenListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the first item added above (camera) and 1 is the album;
                        // both start the same grid picker and return through onActivityResult with
                        // REQUEST_CODE_SELECT.
                        if (position == 0) {
                            ImagePicker imagePicker = ImagePicker.getInstance();
                            imagePicker.setSelectLimit(maxCount - pickedImages.size());
                            Intent pickIntent = new Intent(OcrDiscrentActivity.this, ImageGridActivity.class);
                            pickIntent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(pickIntent, REQUEST_CODE_SELECT);
                            return;
                        }
                        if (position == 1) {
                            //选择照片
                            ImagePicker imagePicker = ImagePicker.getInstance();
                            imagePicker.setSelectLimit(maxCount - pickedImages.size());
                            Intent pickIntent = new Intent(OcrDiscrentActivity.this, ImageGridActivity.class);
                            startActivityForResult(pickIntent, REQUEST_CODE_SELECT);
                        }
                    }
                }, items);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.recognize_online:
                // Both recognize actions need a compressed image from cropImage; without one, only
                // a toast is shown.
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtil.getInstance().showToast(activity, "请上传图片");
                    return;
                }
                //百度云ocr组件--这里token和网络请求分开,需要在网络成功回调后处理
                RetrofitUtil.getInstance(activity).requestBaiduOcrToken(activity, 0x22b, tokenUrl, "YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY", this);
                break;
            case R.id.recognize_local:
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtil.getInstance().showToast(activity, "请上传图片");
                    return;
                }
                //进行tess-two识别
                recognizeText(imagePath);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned item is used, matching the single-image limit. A picker
        // selection is compressed first, while the RESULT_CODE_BACK branch shows and recognizes
        // the returned path directly without updating imagePath.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //拿到用户选择或拍照的照片信息集合
                resultItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (resultItems != null) {
                    cropImage(resultItems.get(0).path);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CROP_IMAGE) {
                resultItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (resultItems != null) {
                    showImage(resultItems.get(0).path);
                    recognizeText(resultItems.get(0).path);
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, Throwable t) {
        super.onError(requestCode, t);
        // Failures of either remote request arrive here and are shown with the throwable's
        // message.
        ToastUtil.getInstance().showToast(activity, "出现异常信息:" + t.getMessage());
    }

    @Override
    protected void onViewReady(boolean permission) {
        // Passes true whatever permission value was received.
        super.onViewReady(true);
    }

    private void recognizeText(String path) {
        // Null means the model copy has not finished, has failed, or the activity has already been
        // destroyed.
        if (tessBaseApi == null) {
            ToastUtil.getInstance().showToast(activity, activity.getResources().getString(R.string.load_ocr_model_error));
            return;
        }
        final String tempPath = path;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(tempPath);
                // A threshold of 180 turns every pixel pure black or white before recognition;
                // binarizeBitmap shows how the cutoff is computed.
                Bitmap bMapRotate = binarizeBitmap(bitmap, 180);
                final String recognized;
                synchronized (tessLock) {
                    // Rechecked under the lock because onDestroy may have ended and cleared the
                    // engine after the outer check.
                    if (tessBaseApi == null) {
                        return;
                    }
                    tessBaseApi.setImage(bMapRotate);
                    recognized = tessBaseApi.getUTF8Text();
                }
                // TextViews may only be updated on the UI thread, so the result is posted back to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ocrDiscrentTv.setText(TextUtils.isEmpty(recognized) ? "识别数据为空" : recognized);
                    }
                });
            }
        });
        thread.start();
        if (thread.isAlive()) {
            SystemClock.sleep(1000);
        }
    }

    private void showImage(String imagePath) {
        ocrDiscrentImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Sized to the ImageView's current dimensions and scaled to fit inside it.
        Glide.with(activity).asBitmap().load(imagePath).override(ocrDiscrentImg.getWidth(), ocrDiscrentImg.getHeight()).into(ocrDiscrentImg);
    }

    @Override
    protected void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        switch (requestCode) {
            case 0x22b:
                // Handles the token reply: the file's bytes are base64-encoded and then
                // URL-encoded, so the + / = characters survive as a form field, and are sent with
                // the token under code 0x22c.
                Map map = (Map) obj;
                String access_token = (String) map.get("access_token");
                String enImagePath = null;
                try {
                    enImagePath = URLEncoder.encode(Base64.encodeToString(FileUtils.readBytes(imagePath), Base64.DEFAULT), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ToastUtil.getInstance().showToast(activity, "file转byte[]异常:" + e.getMessage());
                }
                String newImagePath = "image=" + enImagePath;
                RetrofitUtil.getInstance(activity).requestBaiduOcrApi(activity, 0x22c, meterOcrUrl, access_token, newImagePath, this);
                break;
            case 0x22c:
                Map mapOcr = (Map) obj;
                // An error_msg key marks a failed recognition, so error_code is shown instead of
                // results.
                if (mapOcr.get("error_msg") != null) {
                    ToastUtil.getInstance().showToast(activity, "只能识别仪表盘图片,错误码:" + mapOcr.get("error_code").toString());
                    return;
                }
                List<Map<String, String>> resultMap = (List<Map<String, String>>) mapOcr.get("words_result");
                if (resultMap != null && resultMap.size() > 0) {
                    String code = "";
                    // Each entry's words value is appended with a leading space, so
                    // [{words:12},{words:34}] gives " 12 34"; a missing or empty list leaves the
                    // previous text in place.
                    for (Map<String, String> words : resultMap) {
                        code = code + " " + words.get("words");
                    }
                    ocrDiscrentTv.setText(code);
                }
                break;

        }
    }


    /**
     * 展示 图片选择器底部弹窗
     */
    private SelectDialog showPickerDialog(SelectDialog.OnItemChosenListener itemChosenListener, List<String> hintList) {
        SelectDialog dialog = new SelectDialog(OcrDiscrentActivity.this, R.style.transparentFrameWindowStyle, itemChosenListener, hintList);
        // Skipped while the activity is finishing; the dialog object is returned either way.
        if (!OcrDiscrentActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 处理选中的图片并显示
     *
     * @param cameraImgPath
     */
    private void cropImage(String cameraImgPath) {
        imageCropper.compressImageFile(activity, null, null, cameraImgPath, new PhotoUtils.PhotoCallback() {
            @Override
            public void onSuccess(File outputFile) {
                // The compressed file, not the picked original, becomes the recognition source.
                // onError does nothing, so imagePath keeps its previous value.
                imagePath = outputFile.getPath();
                showImage(outputFile.getPath());
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * @return 做完二值化处理后的bitmap
     */
    public Bitmap binarizeBitmap(Bitmap bitmap, int threshold) {
        // Each channel c is scaled as 1.1*c+30, truncated, and compared with the threshold. A
        // pixel becomes opaque white only if its alpha byte is 0xFF and all three channels pass;
        // otherwise it becomes opaque black. With a threshold of 180, a channel passes from 137 up
        // (1.1*137+30 = 180.7, while 136 gives 179.6), so gray (140,140,140) turns white and
        // (200,200,100) turns black.
        int desWidth = bitmap.getWidth();
        int desHeight = bitmap.getHeight();
        int[] pixels = new int[desWidth * desHeight];
        Bitmap values = null;
        for (int i = 0; i < desWidth; i++) {
            for (int j = 0; j < desHeight; j++) {
                int px = bitmap.getPixel(i, j);
                int a = px & 0xFF000000;
                double r1 = ((px & 0x00FF0000) >> 16);
                double g1 = ((px & 0x0000FF00) >> 8);
                double b1 = ((px & 0x000000FF));
                int r2 = 0;
                int g2 = 0;
                int b2 = 0;
                double temp1 = 1.1 * (r1) + 30;
                if ((int) temp1 >= threshold) {
                    r2 = 255;
                }
                double temp2 = 1.1 * (g1) + 30;
                if ((int) temp2 >= threshold) {
                    g2 = 255;
                }
                double temp3 = 1.1 * (b1) + 30;
                if ((int) temp3 >= threshold) {
                    b2 = 255;
                }
                // The index i + desWidth*j lays pixels out row by row, matching the stride passed
                // to setPixels even though the loops walk columns first.
                pixels[i + desWidth * j] = a | (r2 << 16) | (g2 << 8) | (b2);

                // The comparison includes alpha, so a partly transparent white pixel becomes
                // black.
                if (pixels[i + desWidth * j] == 0xFFFFFFFF) {
                    pixels[i + desWidth * j] = 0XFFFFFFFF;
                } else {
                    pixels[i + desWidth * j] = 0XFF000000;
                }
            }
        }
        // A zero-sized source leaves values null.
        if (pixels.length > 0) {
            values = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
            values.setPixels(pixels, 0, desWidth, 0, 0, desWidth, desHeight);
        }
        return values;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes tessLock so that a running recognition finishes before end() releases the engine;
        // setting the field to null makes later recognizeText calls report the load error.
        synchronized (tessLock) {
            if (tessBaseApi != null) {
                tessBaseApi.end();
                tessBaseApi = null;
            }
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "OCR图像识别";
    }
}
