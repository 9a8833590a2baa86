/*
 * Shows toasts with a custom layout in two looks, MESSAGE and ALERT, through one lazily created
 * singleton. Every public helper ends in the private five-argument show. That method inflates the
 * view once, sets its background and click listener, and posts the text and a new Toast to the
 * main looper. The error and warning helpers all go through showAlert, which also swallows
 * exceptions, and the other helpers use MESSAGE or the default.
 */
package com.obrizo.t6app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrizo.t6app.R;

public class ToastUtil {

    public enum Style {
        MESSAGE,
        ALERT,
    }

    /**
     * Main-looper handler, so setting the text and showing the Toast run on the UI thread whatever
     * thread calls show.
     */
    private static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private static ToastUtil instance;
    private View view;
    private TextView textView;


    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showAlert(Context context, String text) {
        try {
            // Null or empty text shows nothing; the five-argument show repeats this check for the
            // other callers.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            show(context, text.trim(), null, Style.ALERT);
        } catch (Exception e) {
        }
    }

    public void show(Context context, String text, View.OnClickListener onClickListener, Style style) {
        show(context, text, onClickListener, style, Toast.LENGTH_SHORT);
    }

    private void show(Context context, String text, View.OnClickListener onClickListener, Style style, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // One inflated view is shared by every toast. Background and listener are overwritten on
        // each call, and a call that passes null clears the listener.
        ensureView(context);
        // A null style falls back to MESSAGE, which show(context, text) relies on.
        if (style == null) {
            style = Style.MESSAGE;
        }
        switch (style) {
            case MESSAGE:
                view.setBackgroundResource(R.drawable.toast_message_bg);
                break;
            case ALERT:
                view.setBackgroundResource(R.drawable.toast_alert_bg);
                break;
        }
        view.setOnClickListener(onClickListener);
        // The trimmed copy is captured by the posted lambda; text made only of spaces passes the
        // empty check and shows as a blank toast.
        String finalText = text.trim();
        // The background and listener are set on the calling thread, while the text and the Toast
        // are handled when the main looper runs this.
        handler.post(() -> {
            textView.setText(finalText);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        });
    }

    public void show(Context context, String text) {
        show(context, text, null, null);
    }

    public void showToast(Context context, String text) {
        show(context, text, null, Style.MESSAGE);
    }

    public void showShort(Context context, String text) {
        show(context, text, null, Style.MESSAGE);
    }

    public void showLong(Context context, String text) {
        show(context, text, null, Style.MESSAGE, Toast.LENGTH_LONG);
    }

    public void showMessage(Context context, String text) {
        show(context, text, null, Style.MESSAGE);
    }

    public void showSuccess(Context context, String text) {
        show(context, text, null, Style.MESSAGE);
    }

    public void showError(Context context, String text) {
        showAlert(context, text);
    }

    public void showErrorToast(Context context, String text) {
        showAlert(context, text);
    }

    public void showWarning(Context context, String text) {
        showAlert(context, text);
    }

    public void showWarnToast(Context context, String text) {
        showAlert(context, text);
    }

    private void ensureView(Context context) {
        if (view == null || textView == null) {
            // Inflated from the application context with no parent, so the view does not hold the
            // first caller's activity; it is inflated again only if either field is null.
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_cool_toast, null);
            textView = view.findViewById(R.id.tv_text);
        }
    }

}
