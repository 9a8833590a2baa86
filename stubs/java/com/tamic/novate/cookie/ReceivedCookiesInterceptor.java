// Stand-in for Novate's com.tamic.novate.cookie.ReceivedCookiesInterceptor (no registry serves the
// library): keeps the cookies an answer sets (name=value pairs, joined by ";") in the app's
// preferences, where AddCookiesInterceptor reads them.
package com.tamic.novate.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    static final String KEY = "cookie";
    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("cookies_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            StringBuilder joined = new StringBuilder();
            for (String cookie : cookies) {
                // only name=value; attributes such as Path and Expires are not sent back
                String pair = cookie.split(";", 2)[0].trim();
                if (joined.length() > 0) {
                    joined.append(";");
                }
                joined.append(pair);
            }
            preferences(context).edit().putString(KEY, joined.toString()).apply();
        }
        return response;
    }
}
