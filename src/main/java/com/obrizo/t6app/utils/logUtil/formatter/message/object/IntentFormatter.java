/*
 * Formats an Intent as its String.valueOf text, so a null Intent becomes "null".
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.object;

import android.content.Intent;

public class IntentFormatter implements ObjectFormatter<Intent> {

    @Override
    public String format(Intent data) {
        return String.valueOf(data);
    }
}
