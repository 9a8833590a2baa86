package com.obrizo.t6app.dialog;

import android.app.Dialog;

public class CommonTestDialog extends Dialog {

    /**
     * Passes a null Context to Dialog.
     */
    protected CommonTestDialog() {
        super(null);
    }
}
