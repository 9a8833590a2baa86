/*
 * Collects a feedback report: a type picked from three radio buttons, a description capped at
 * maxTextLength characters with a live counter, and up to maxImageCount images shown in a grid.
 * Taps from FeedBackAdapter either delete an image, open a preview, or offer a choice that opens
 * the image picker. Results come back through onActivityResult under request code 100 from the
 * picker and 1003 from the preview. Both paths update imageItems and then pass it back to the
 * adapter. Submitting only checks that the description has at least 10 characters, then closes the
 * screen.
 */
package com.obrizo.t6app.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.SelectDialog;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.adapter.FeedBackAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's click listener, so delete, preview and add taps all arrive in
 * onImageItemClick.
 */
public class FeedBackActivity extends BaseToolBarAty implements FeedBackAdapter.OnItemClickListener {

    @BindView(R.id.fb_radio_group)
    RadioGroup fbRadioGroup;
    @BindView(R.id.fb_radio_one_btn)
    RadioButton fbRadioOneBtn;
    @BindView(R.id.fb_radio_two_btn)
    RadioButton fbRadioTwoBtn;
    @BindView(R.id.fb_radio_three_btn)
    RadioButton fbRadioThreeBtn;
    @BindView(R.id.fb_question_describe_et)
    EditText fbQuestionDescribeEt;
    @BindView(R.id.fb_text_number_hint)
    TextView fbTextNumberHint;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.fb_commit)
    Button fbCommit;
    /**
     * Also fills the counter text, e.g. "0/200" at start and "37/200" after 37 characters.
     */
    private int maxTextLength = 200;
    /**
     * Upper bound on attached images; each picker launch allows this minus the images already
     * held.
     */
    private int maxImageCount = 3;//图片最多
    private FeedBackAdapter imageAdapter;//图片适配器
    /**
     * Holds the last list returned by the picker or the preview before it is copied into
     * imageItems.
     */
    private ArrayList<ImageItem> selectedImages = null;
    /**
     * Backing list shared with imageAdapter; every change to it is followed by setImages so the
     * grid redraws.
     */
    private List<ImageItem> imageItems;//选择图片
    /**
     * Set to 0, 1 or 2 for the first, second or third radio button; as an int field it stays 0
     * until the group reports a change.
     */
    private int feedbackType;//反馈类型

    @OnClick({R.id.fb_commit, R.id.toolbar_back})
    public void onClick(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.fb_commit://提交
                // Requires at least 10 characters, and an empty text fails as well. Example: 9
                // characters shows the toast, while 10 closes the screen.
                if (!TextUtils.isEmpty(fbQuestionDescribeEt.getText().toString()) && fbQuestionDescribeEt.getText().toString().length() >= 10) {
                    finish();
                } else {
                    ToastUtil.getInstance().showToast(activity, "问题详细不能为空或少于10个字");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected String getHeaderTitle() {
        return "意见反馈";
    }

    @Override
    protected void onViewReady(boolean isFirstInitData) {
        super.onViewReady(true);
        // Seeds the counter before any typing, since the watcher only updates it after an edit.
        fbTextNumberHint.setText("0/" + maxTextLength);
        loadConfig();
        initNfc();
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        super.onError(requestCode, throwable);
    }

    //设置按钮监听
    private void loadConfig() {
        fbRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fb_radio_one_btn:
                        feedbackType = 0;
                        break;
                    case R.id.fb_radio_two_btn:
                        feedbackType = 1;
                        break;
                    case R.id.fb_radio_three_btn:
                        feedbackType = 2;
                        break;
                    default:
                            break;
                }
            }
        });
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Created here and handed to the adapter, which the rest of the class then keeps in step
        // through setImages.
        imageItems = new ArrayList<>();
        //设置图片
        imageAdapter = new FeedBackAdapter(activity, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * 初始监听参数
     */
    private void initNfc() {
        fbQuestionDescribeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // When an edit pushes the length past maxTextLength, a toast warns and the one
                // character just before the cursor is removed. Example: 200 characters with the
                // cursor at the end, one more typed gives 201, and deleting the range 200 to 201
                // brings it back to 200.
                if (fbQuestionDescribeEt.getText().toString().length() > maxTextLength) {
                    ToastUtil.getInstance().showToast(activity, "只能输入" + maxTextLength + "字");
                    s.delete(fbQuestionDescribeEt.getSelectionEnd() - 1, fbQuestionDescribeEt.getSelectionEnd());
                }
                // Runs after every edit, including the trim above, so the counter shows the final
                // length.
                fbTextNumberHint.setText(fbQuestionDescribeEt.getText().toString().length() + "/" + maxTextLength);
            }
        });
    }


    /**
     * 图片选择返回事件
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result adds to the images already held, while a preview result replaces them
        // with the list the preview hands back.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Request code 100 matches both picker launches in onImageItemClick.
            if (data != null && requestCode == 100) {//选择图片返回
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (selectedImages != null) {
                    imageItems.addAll(selectedImages);
                    imageAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // Request code 1003 matches the preview launch below.
            if (data != null && requestCode == 1003) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selectedImages != null) {
                    imageItems.clear();
                    imageItems.addAll(selectedImages);
                    imageAdapter.setImages(imageItems);
                }
            }
        }
    }


    /***
     * 图片添加或删除监听事件
     * @param view
     * @param position
     */
    @Override
    public void onImageItemClick(View view, int position) {//图片的操作
        if (view.getId() == R.id.iv_delete) {//图片删除
            // The position indexes imageItems directly, so it must follow the list's order.
            imageItems.remove(position);
            imageAdapter.setImages(imageItems);
            App.logger.debug("删除图片:" + position);
        } else {
            // A position of -1 is taken as the add slot: instead of a preview, a two-entry choice
            // dialog opens.
            if (position != -1) {
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's current list and the tapped index, and its
                // result returns as request 1003.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, 1003);
            } else {
                List<String> listInfos = new ArrayList<>();
                listInfos.add("拍照");
                listInfos.add("相册");
                showSelectDialog(new SelectDialog.OnItemChosenListener() {//弹出提示符
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                        if (which == 0) {
                            // Limits this pick to the free slots. For example, with 1 image held
                            // and maxImageCount 3, the picker allows 2.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                            Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                            // The first entry differs from the second only by this TAKE extra.
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                        } else if (which == 1) {
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                            Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }
                }, listInfos);
            }
        }
    }

    private SelectDialog showSelectDialog(SelectDialog.OnItemChosenListener onItemChosenListener, List<String> t) {
        SelectDialog selectDialog = new SelectDialog(this, R.style.dialog, onItemChosenListener, t);
        // Skips show() while the activity is finishing, but still returns the dialog.
        if (!this.isFinishing()) {
            selectDialog.show();
        }
        return selectDialog;
    }

    @Override
    protected void onSuccess(int key, Object object) {
        super.onSuccess(key, object);
    }

    /**
     * Lets go of the image list and the adapter after the base class has run its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearList(imageItems);
        if (imageAdapter != null) {
            imageAdapter = null;
        }
    }
}
