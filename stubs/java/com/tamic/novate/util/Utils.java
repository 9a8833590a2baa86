// Stand-in for Novate's com.tamic.novate.util.Utils (no registry serves the library): the helper that
// wraps a body so that its upload progress is reported.
package com.tamic.novate.util;

import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;

import okhttp3.RequestBody;

public class Utils {

    public static NovateRequestBody createNovateRequestBody(RequestBody requestBody, UpLoadCallback callback) {
        return new NovateRequestBody(requestBody, callback);
    }
}
