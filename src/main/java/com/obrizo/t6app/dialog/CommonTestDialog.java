/*
 * Bare Dialog subclass with the default theme; its only constructor is protected.
 */
package com.obrizo.t6app.dialog;

import android.app.Dialog;
import android.content.Context;

public class CommonTestDialog extends Dialog {

    protected CommonTestDialog(Context context) {
        super(context);
    }
}
