/*
 * Decorates a response body so each read through its source reports cumulative bytes to the
 * listener registered for the URL. The listener is looked up once, at construction; if none was
 * registered, reads pass through without callbacks.
 */
package com.zalvania.base.download.progress;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private WeakReference<ProgressListener> listenerRef;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        listenerRef = ProgressInterceptor.listeners.get(url);
    }

    @Override
    public BufferedSource source() {
        // Cached so repeated source() calls share one ProgressSource and its running total instead
        // of restarting the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    private class ProgressSource extends ForwardingSource {

        long totalRead = 0;

        ProgressSource(Source source) {
            super(source);
        }

        //每次读取都会调用这个方法
        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long contentLength = responseBody.contentLength();
            // At end of stream totalRead is set to the reported length. With a 17,384-byte body
            // read as 8,192, 8,192 and 1,000 bytes, the callbacks show 8,192, 16,384, 17,384 and a
            // final 17,384.
            if (bytesRead == -1) {
                totalRead = contentLength;
            } else {
                totalRead += bytesRead;
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onProgress(totalRead, contentLength);
            }
            return bytesRead;
        }
    }
}
