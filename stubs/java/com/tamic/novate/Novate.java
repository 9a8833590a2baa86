// Stand-in for Novate's com.tamic.novate.Novate (no registry serves the library): an HTTP client over
// OkHttp 3 with a base URL and fixed headers; uploads a multipart file part and hands the answer's
// body to an RxStringCallback on the main thread.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.callback.RxStringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Novate {
    private final OkHttpClient client;
    private final String baseUrl;
    private final Map<String, String> headers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Novate(OkHttpClient client, String baseUrl, Map<String, String> headers) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    /** url is used as it is when absolute, else taken relative to the base URL. */
    private HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Bad url: " + url + " (base " + baseUrl + ")");
        }
        return resolved;
    }

    /**
     * Posts part as multipart/form-data to url.
     */
    public void rxUploadWithPart(String url, MultipartBody.Part part, final RxStringCallback callback) {
        final Object tag = url;
        Request.Builder request = new Request.Builder().url(resolve(url))
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part).build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final boolean cancelled = call.isCanceled();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            callback.onCancel(tag, new Throwable(e));
                        } else {
                            callback.onError(tag, new Throwable(e));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text = null;
                IOException failure = null;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    failure = e;
                }
                final String answer = text;
                final Throwable error = failure != null ? new Throwable(failure)
                        : response.isSuccessful() ? null : new Throwable("HTTP " + code + " " + response.message());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onError(tag, error);
                        } else {
                            callback.onNext(tag, answer);
                        }
                    }
                });
            }
        });
    }

    public static final class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private String baseUrl;

        public Builder(Context context) {
        }

        /** Headers sent with every request. */
        public Builder addHeader(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Novate build() {
            return new Novate(new OkHttpClient(), baseUrl, new HashMap<>(headers));
        }
    }
}
