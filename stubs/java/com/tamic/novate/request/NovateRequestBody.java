// Stand-in for Novate's com.tamic.novate.request.NovateRequestBody (no registry serves the library):
// wraps a request body and reports the percent written to an UpLoadCallback on the main thread.
package com.tamic.novate.request;

import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.download.UpLoadCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class NovateRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UpLoadCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NovateRequestBody(RequestBody requestBody, UpLoadCallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private int lastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                final int progress = total > 0 ? (int) (written * 100 / total) : 100;
                if (progress != lastProgress && callback != null) {
                    lastProgress = progress;
                    final long sent = written;
                    final boolean done = total > 0 && written >= total;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(null, progress, sent, done);
                        }
                    });
                }
            }
        });
        requestBody.writeTo(counting);
        counting.flush();
    }
}
