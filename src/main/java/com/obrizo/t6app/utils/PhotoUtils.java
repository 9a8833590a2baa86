/*
 * Starts camera, gallery and file-picker screens and turns what they return into files the app can
 * use. capturePhoto, openGallery and openFileChooser each hand their intent to start, which
 * launches it from the fragment when one is given and from the activity otherwise; the results are
 * then read with getPathFromUri or through the static photoPath. compressImageFile and
 * compressImages move the work onto ThreadPoolUtils and run compress for each picture through
 * deliver. deliver posts each outcome to the PhotoCallback on the main thread through the shared
 * mainHandler.
 */
package com.obrizo.t6app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.obrizo.t6app.bean.WaterMarkBean;
import com.obrizo.t6app.bean.WatermarkPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照、相册、文件选择与图片压缩. Results come back to onActivityResult of the fragment, or else of
 * the activity, under request 2 (camera, file in photoPath), 4 (gallery) and 3 (files).
 */
public class PhotoUtils {
    /**
     * Request codes that let the caller's onActivityResult tell the three pickers apart; the
     * values differ from one another for that reason.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_FILES = 3;
    private static final int REQUEST_GALLERY = 4;
    /**
     * Longest side a compressed picture keeps, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Where the camera of the last capturePhoto writes its picture.
     */
    public static String photoPath;

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread,
     * whichever pool thread posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives one outcome per picture: onSuccess with the compressed JPEG, or onError with a
     * message, both on the main thread.
     */
    public interface PhotoCallback {
        void onSuccess(File file);

        void onError(String error);
    }

    public void capturePhoto(Fragment fragment, Activity activity) {
        // Without a fragment the activity must be non-null, since it serves both as the context
        // here and as the launcher in start.
        Context context = fragment != null ? fragment.getActivity() : activity;
        // The current milliseconds in the name give each capture its own file in the picture
        // folder.
        File file = new File(CommonUtil.getPictureDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        // Set before launching because a camera given EXTRA_OUTPUT writes the picture there, and
        // its result carries no picture data. The result handler finds the file only through this
        // field, and a second capture made before the first returns overwrites it.
        photoPath = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(fragment, activity, intent, REQUEST_CAMERA);
    }

    public void openGallery(Fragment fragment, Activity activity) {
        // ACTION_PICK on the external images table returns the chosen image's content Uri under
        // request 4.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(fragment, activity, intent, REQUEST_GALLERY);
    }

    /**
     * System file picker for the page's accept types (those written as MIME types); several files
     * may be picked.
     */
    public void openFileChooser(Fragment fragment, Activity activity, String[] acceptTypes) {
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which
        // getPathFromUri relies on when it copies them.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        List<String> mimeTypes = new ArrayList<>();
        if (acceptTypes != null) {
            for (String type : acceptTypes) {
                // Entries without a slash, such as file extensions, are not MIME types and are
                // dropped.
                if (type != null && type.contains("/")) {
                    mimeTypes.add(type.trim());
                }
            }
        }
        if (!mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        // When several items are picked, the result arrives as ClipData rather than as a single
        // data Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(fragment, activity, intent, REQUEST_FILES);
    }

    /**
     * Preferring the fragment sends the result to the fragment's own onActivityResult.
     */
    private void start(Fragment fragment, Activity activity, Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * File path of a picked item: the file itself, the media store's path, or else a copy in the
     * cache folder; null when it cannot be read.
     */
    public String getPathFromUri(Context context, Uri uri) {
        // A file Uri already names a path and is returned without checking that the file can be
        // read.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name for the copy when the provider gives no usable display name.
        String name = "file_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The media store's DATA column may hold a real path; it is used only when the app
                // can read that file, and otherwise the content is copied.
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    // getName keeps only the last path segment, so a display name containing
                    // separators cannot place the copy outside the cache folder; an empty name, .
                    // and .. fall back to the timestamp name.
                    String base = new File(cursor.getString(display)).getName();
                    if (!base.isEmpty() && !".".equals(base) && !"..".equals(base)) {
                        name = base;
                    }
                }
            }
        } catch (Exception e) {
            // an item that cannot be queried is copied below
        }
        // A repeated name overwrites the earlier copy in the cache folder.
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null for some providers, and the path is then null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until the stream ends.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 压缩图片 on a worker thread: turned upright, scaled to MAX_SIDE, watermarked when a mark is
     * given, saved as JPEG in the picture folder, within the config's size when one is given.
     * The callback runs on the main thread.
     */
    public void compressImageFile(final Context context, final CompressConfig config, final WaterMarkBean waterMark,
                                  final String path, final PhotoCallback callback) {
        // Returns at once; compress and then the callback run later.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                deliver(context, config, waterMark, path, callback);
            }
        });
    }

    /**
     * compressImageFile for each picture in turn; the callback hears of each one.
     */
    public void compressImages(final Context context, final CompressConfig config, final WaterMarkBean waterMark,
                               final List<File> images, final PhotoCallback callback) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // One worker handles the pictures in list order, so the callbacks arrive in that
                // order, one per picture. A failed picture yields onError and the loop goes on
                // with the next.
                for (File image : images) {
                    deliver(context, config, waterMark, image.getAbsolutePath(), callback);
                }
            }
        });
    }

    private void deliver(Context context, CompressConfig config, WaterMarkBean waterMark, String path,
                         final PhotoCallback callback) {
        // Exactly one of result and error ends up set, and that decides which callback method
        // runs.
        File result = null;
        String error = null;
        try {
            result = compress(context, config, waterMark, path);
        } catch (Exception e) {
            // Any exception, including runtime ones raised while decoding, becomes the onError
            // message.
            error = "图片压缩失败:" + e.getMessage();
        }
        // Final copies so the posted Runnable can capture them.
        final File file = result;
        final String message = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (file != null) {
                    callback.onSuccess(file);
                } else {
                    callback.onError(message);
                }
            }
        });
    }

    private File compress(Context context, CompressConfig config, WaterMarkBean waterMark, String path) throws IOException {
        // Two-pass decode: this first pass reads only the size, so a large photo is never decoded
        // at full resolution.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves the longest side at or above
        // MAX_SIDE. For 4000x3000, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 < 1280 stops,
        // so the decode is about 2000x1500. An unreadable file reports -1 sizes and keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片 " + path);
        }
        Matrix matrix = new Matrix();
        // The original's EXIF rotation is applied to the pixels, because re-encoding with
        // Bitmap.compress writes no EXIF orientation.
        int degrees = new ExifInterface(path).getRotationDegrees();
        matrix.postRotate(degrees);
        // The scale caps the longest side at MAX_SIDE and never enlarges: the 2000x1500 decode
        // gets 0.64 and ends at 1280x960. Rotation and scale are applied in one createBitmap pass.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (waterMark != null) {
            // A Canvas needs a mutable bitmap, so an immutable one is copied first.
            if (!bitmap.isMutable()) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            drawWaterMark(context, bitmap, waterMark);
        }
        // createTempFile adds a unique part to the name, so concurrent compressions never share an
        // output file.
        File file = File.createTempFile("IMG_", ".jpg", new File(CommonUtil.getPictureDir(context)));
        // Quality starts at 90 and drops by 10, each pass overwriting the same file. The loop ends
        // on the first fit, when there is no config, or at quality 10 whatever the size. With a 1
        // MB config (1048576 bytes), if 90 gives 1.3 MB and 80 gives 0.9 MB, the file at 80 is
        // returned.
        int quality = 90;
        while (true) {
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (config == null || file.length() <= config.getMaxSizeBytes() || quality <= 10) {
                return file;
            }
            quality -= 10;
        }
    }

    /**
     * Text sizes and offsets of the mark are given for a picture 360 wide and scale with it.
     */
    private void drawWaterMark(Context context, Bitmap bitmap, WaterMarkBean mark) {
        // A 1280-wide picture gives unit ≈ 3.56, so text size 14 draws at about 50 px.
        float unit = bitmap.getWidth() / 360f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mark.getTextColor());
        paint.setAlpha(mark.getTextAlpha());
        paint.setStyle(mark.getTextStyle());
        paint.setTextSize((float) mark.getTextSize() * unit);
        if (mark.getTextShadowBlurRadius() > 0) {
            // Shadow offsets scale with the picture; the blur radius is used as given.
            paint.setShadowLayer(mark.getTextShadowBlurRadius(), mark.getTextShadowXOffset() * unit,
                    mark.getTextShadowYOffset() * unit, mark.getTextShadowColor());
        }
        WatermarkPosition position = mark.getPosition();
        // Position values are fractions of width and height: 0.1 and 0.9 on 1280x960 put the text
        // anchor at (128, 864), which is also the pivot of the rotation.
        float x = (float) (position.getPositionX() * bitmap.getWidth());
        float y = (float) (position.getPositionY() * bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // restore undoes the rotation about the anchor after the mark is drawn.
        canvas.save();
        canvas.rotate((float) position.getRotation(), x, y);
        if (mark.isShowIcon() != 0) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), mark.getIconRes());
            if (icon != null) {
                // The icon is a square whose side equals the text size, drawn with its bottom on
                // the text baseline; the text then starts 1.2 icon widths to the right.
                int size = (int) paint.getTextSize();
                canvas.drawBitmap(Bitmap.createScaledBitmap(icon, size, size, true), x, y - size, paint);
                x += size * 1.2f;
            }
        }
        // A null text becomes an empty string, so only the icon, if any, shows.
        canvas.drawText(mark.getText() == null ? "" : mark.getText(), x, y, paint);
        canvas.restore();
    }
}
