/*
 * Formats a Bundle as its String.valueOf text, so a null Bundle becomes "null".
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.object;

import android.os.Bundle;

public class BundleFormatter implements ObjectFormatter<Bundle> {

    @Override
    public String format(Bundle data) {
        return String.valueOf(data);
    }
}
