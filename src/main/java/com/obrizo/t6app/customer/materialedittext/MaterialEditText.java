package com.obrizo.t6app.customer.materialedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field of the login, register and password screens.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
