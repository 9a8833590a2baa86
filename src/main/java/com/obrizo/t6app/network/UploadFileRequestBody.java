/*
 * Wraps another RequestBody and passes its content type and length through unchanged. While OkHttp
 * writes the body, it counts the bytes and tells the observer how many of the total have gone out.
 */
package com.obrizo.t6app.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a file part and reports the bytes written so far to the observer while it is sent.
 */
public class UploadFileRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final FileUploadObserver mObserver;

    public UploadFileRequestBody(RequestBody requestBody, FileUploadObserver observer) {
        this.mRequestBody = requestBody;
        this.mObserver = observer;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing starts. A length of -1 (unknown) or 0 means the observer is
        // never called.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Progress is counted after the bytes are handed to the underlying sink. For
                // example, writes of 8192 and 4096 bytes report 12288 of 20000.
                super.write(source, byteCount);
                written += byteCount;
                if (mObserver != null && total > 0) {
                    mObserver.onProgressChange(written, total);
                }
            }
        });
        mRequestBody.writeTo(countingSink);
        // countingSink buffers, so without this flush trailing bytes could stay in it and never
        // reach the request or the count.
        countingSink.flush();
    }
}
