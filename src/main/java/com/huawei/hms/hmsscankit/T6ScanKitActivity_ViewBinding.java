/*
 * Connects T6ScanKitActivity's annotated fields to views found by id, and routes taps on nfc_back,
 * qr_scan and nfc_scan to its clickView method. The constructor fills the fields and installs the
 * listeners. unbind clears both and may run only once per binding.
 */
package com.huawei.hms.hmsscankit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class T6ScanKitActivity_ViewBinding implements Unbinder {
    private T6ScanKitActivity target;

    private View nfcBackView;
    private View qrScanView;
    private View nfcScanView;

    @UiThread
    public T6ScanKitActivity_ViewBinding(T6ScanKitActivity activity) {
        // With no root given, views are looked up from the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public T6ScanKitActivity_ViewBinding(final T6ScanKitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // text names the field in that error.
        target.scanImg = Utils.findRequiredViewAsType(source, R.id.scan_img, "field 'scanImg'", ImageView.class);
        target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
        target.nfcImg = Utils.findRequiredViewAsType(source, R.id.nfc_img, "field 'nfcImg'", ImageView.class);
        target.nfcTv = Utils.findRequiredViewAsType(source, R.id.nfc_tv, "field 'nfcTv'", TextView.class);
        target.nfcLl = Utils.findRequiredViewAsType(source, R.id.nfc_ll, "field 'nfcLl'", LinearLayout.class);


        // nfc_back is both a field and a click target, so it is found once, cast for the field and
        // kept in nfcBackView for unbind.
        View nfcBackView = Utils.findRequiredView(source, R.id.nfc_back, "field 'nfcBack' and method 'clickView'");
        target.nfcBack = Utils.castView(nfcBackView, R.id.nfc_back, "field 'nfcBack'", RelativeLayout.class);
        this.nfcBackView = nfcBackView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, which damps rapid double taps.
        nfcBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.scanBottomLl = Utils.findRequiredViewAsType(source, R.id.scan_bottom_ll, "field 'scanBottomLl'", LinearLayout.class);
        // qr_scan and nfc_scan only carry listeners and have no field in the activity.
        View qrScanView = Utils.findRequiredView(source, R.id.qr_scan, "method 'clickView'");
        this.qrScanView = qrScanView;
        qrScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View nfcScanView = Utils.findRequiredView(source, R.id.nfc_scan, "method 'clickView'");
        this.nfcScanView = nfcScanView;
        nfcScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T6ScanKitActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanImg = null;
        target.scanTv = null;
        target.nfcImg = null;
        target.nfcTv = null;
        target.nfcLl = null;
        target.nfcBack = null;
        target.scanBottomLl = null;

        // Removing the listeners leaves the views without references back to the activity.
        nfcBackView.setOnClickListener(null);
        nfcBackView = null;
        qrScanView.setOnClickListener(null);
        qrScanView = null;
        nfcScanView.setOnClickListener(null);
        nfcScanView = null;
    }
}
