/*
 * Wires QrScanActivity to its layout with ButterKnife: it looks up each annotated view in the
 * source view, assigns it to the activity's field, and forwards clicks on the back, flash, stop
 * and start views to clickView. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.obrizo.t6app.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.parry.qrcode.zbar.ZBarView;

import com.obrizo.t6app.R;

public class QrScanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as cleared.
     */
    private QrScanActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View backView;
    private View scanFlashLightLlView;
    private View stopView;
    private View startView;

    @UiThread
    public QrScanActivity_ViewBinding(final QrScanActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if the id is missing or the view has the wrong type, and the
        // description string appears in that error.
        target.zbarView = Utils.findRequiredViewAsType(source, R.id.zbarView, "field 'zbarView'", ZBarView.class);
        target.scanFlashLight = Utils.findRequiredViewAsType(source, R.id.scan_flash_light, "field 'scanFlashLight'", ImageView.class);
        // The flash layout is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.scan_flash_light_ll, "field 'scanFlashLightLl' and method 'clickView'");
        target.scanFlashLightLl = Utils.castView(view, R.id.scan_flash_light_ll, "field 'scanFlashLightLl'", LinearLayout.class);
        scanFlashLightLlView = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching clickView, which
        // tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.nfcLl = Utils.findRequiredViewAsType(source, R.id.nfc_ll, "field 'nfcLl'", LinearLayout.class);
        target.scanImg = Utils.findRequiredViewAsType(source, R.id.scan_img, "field 'scanImg'", ImageView.class);
        target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
        target.nfcImg = Utils.findRequiredViewAsType(source, R.id.nfc_img, "field 'nfcImg'", ImageView.class);
        target.nfcTv = Utils.findRequiredViewAsType(source, R.id.nfc_tv, "field 'nfcTv'", TextView.class);
        target.scanBottomLl = Utils.findRequiredViewAsType(source, R.id.scan_bottom_ll, "field 'scanBottomLl'", LinearLayout.class);
        // Back, stop and start are click targets only and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop, "method 'clickView'");
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start, "method 'clickView'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QrScanActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared so it no longer holds the layout.
        target.zbarView = null;
        target.scanFlashLight = null;
        target.scanFlashLightLl = null;
        target.nfcLl = null;
        target.scanImg = null;
        target.scanTv = null;
        target.nfcImg = null;
        target.nfcTv = null;
        target.scanBottomLl = null;

        // The listeners are removed so the views no longer reference the activity.
        scanFlashLightLlView.setOnClickListener(null);
        scanFlashLightLlView = null;
        backView.setOnClickListener(null);
        backView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
