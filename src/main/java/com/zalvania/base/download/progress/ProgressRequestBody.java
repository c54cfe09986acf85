/*
 * Uploads a file as a request body, copying it in 10,240-byte chunks and reporting the running
 * byte count to a weakly held listener after each chunk.
 */
package com.zalvania.base.download.progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File file;
    private WeakReference<ProgressListener> listenerRef;

    /**
     * Captured once in the constructor, so contentLength reports the file size at construction
     * time even if the file changes later.
     */
    private long fileLength;
    private long bytesWritten = 0L;

    private MediaType contentType;

    public ProgressRequestBody(MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        fileLength = file.length();
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public long contentLength() {
        return fileLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        FileInputStream is = null;
        // Reset on each call because OkHttp may write a body more than once, for example on a
        // retry, and progress should then restart from zero.
        bytesWritten = 0L;
        try {
            is = new FileInputStream(file);
            byte[] buf = new byte[10240];
            int len;
            while ((len = is.read(buf)) != -1) {
                sink.write(buf, 0, len);
                if (listenerRef != null && listenerRef.get() != null) {
                    bytesWritten += len;
                    listenerRef.get().onProgress(bytesWritten, contentLength());
                }
            }
        } finally {
            // Closes the stream even when a write throws.
            Util.closeQuietly(is);
        }
    }
}
