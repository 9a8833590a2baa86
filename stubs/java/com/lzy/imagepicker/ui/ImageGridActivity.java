// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity (no registry serves the
// library): a grid of the device's gallery images (and a camera cell) to pick up to
// ImagePicker.getSelectLimit() images from. "Done" returns them as ImagePicker.RESULT_CODE_ITEMS with
// the list in ImagePicker.EXTRA_RESULT_ITEMS; a photo taken with the camera is returned at once.
// With the extra "TAKE" true the camera opens straight away.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CODE_TAKE = 1001;

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private File takeImageFile;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            takeImageFile = (File) savedInstanceState.getSerializable("takeImageFile");
        }
        // The gallery is read without asking for the storage permission first, so without it the
        // grid stays empty behind a toast, whereas the library's grid requests the permission
        // itself before loading.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(30, 30, 30, 30);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItems(selected);
            }
        });
        bar.addView(doneButton);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();

        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("takeImageFile", takeImageFile);
    }

    /** The gallery's images, newest first; none when the gallery cannot be read. */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.mimeType = cursor.getString(3);
                item.addTime = cursor.getLong(4);
                if (item.path != null && new File(item.path).exists()) {
                    images.add(item);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void toggle(ImageItem item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    /**
     * The camera opens with no camera-permission check, which the library's grid makes, requesting
     * the permission when missing, before it takes a picture.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
                finish();
            }
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takeImageFile)
                : Uri.fromFile(takeImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        if (resultCode == RESULT_OK && takeImageFile != null && takeImageFile.length() > 0) {
            // The new photo goes into the gallery and is returned alone
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takeImageFile)));
            // The photo is returned uncropped whatever crop settings ImagePicker was given,
            // whereas the library sends a single-mode pick with crop on to its crop screen first.
            ImageItem item = new ImageItem();
            item.name = takeImageFile.getName();
            item.path = takeImageFile.getAbsolutePath();
            item.size = takeImageFile.length();
            item.mimeType = "image/jpeg";
            item.addTime = takeImageFile.lastModified() / 1000;
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item);
            returnItems(taken);
        } else if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            finish();
        }
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }

    /** The camera cell (when shown) and one cell per image, ticked while selected. */
    private class GridAdapter extends BaseAdapter {
        private int cameraCells() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return cameraCells() + images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return position < cameraCells() ? null : images.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            final ImageItem item = getItem(position);
            if (item == null) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.GRAY);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                return cell;
            }
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, size, size);
            }
            if (selected.contains(item)) {
                TextView tick = new TextView(ImageGridActivity.this);
                tick.setText("✓");
                tick.setTextColor(Color.WHITE);
                tick.setBackgroundColor(0x8800AA00);
                tick.setGravity(Gravity.CENTER);
                cell.addView(tick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an image only toggles its selection; in multi-select mode the
                    // library's grid opens a preview on tap and selects through a check box.
                    toggle(item);
                }
            });
            return cell;
        }
    }
}
