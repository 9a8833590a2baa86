// Stand-in for Novate's com.tamic.novate.cookie.AddCookiesInterceptor (no registry serves the
// library): sends the cookies that ReceivedCookiesInterceptor stored, with their lang value set to
// the given language.
package com.tamic.novate.cookie;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    private final Context context;
    private final String lang;

    public AddCookiesInterceptor(Context context, String lang) {
        this.context = context;
        this.lang = lang;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = ReceivedCookiesInterceptor.preferences(context).getString(ReceivedCookiesInterceptor.KEY, "");
        if (!TextUtils.isEmpty(cookie)) {
            cookie = cookie.replace("lang=ch", "lang=" + lang).replace("lang=en", "lang=" + lang);
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
