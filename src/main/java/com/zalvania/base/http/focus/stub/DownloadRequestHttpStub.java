/*
 * Downloads a file over HTTP with its own OkHttp client and reports each stage (start, progress,
 * complete, error) as a DownloadResult. Each public downFile overload builds a DownloadRequest,
 * checks connectivity and enqueues an asynchronous call. That call's callback streams the body
 * into a file under the chosen folder and calls syncFileDownloadState at each stage.
 * deliveryDownloadResult turns message keys into localized text, then either posts the matching
 * listener callback to the main thread or, with no listener, sends the result to the inherited
 * deliverResponseHandler.
 */
package com.zalvania.base.http.focus.stub;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.http.focus.bean.DownloadRequest;
import com.zalvania.base.http.focus.bean.DownloadResult;
import com.zalvania.base.http.HttpHeaders;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequestHttpStub extends BaseRequestHttpStub {

    /**
     * Stays null until initHttpClient runs; downFile checks it and builds the client on first use.
     */
    private OkHttpClient fileDownloadHttpClient = null;

    /**
     * Shared instance created when the class loads; getInstance returns this same object.
     */
    public static DownloadRequestHttpStub instance = new DownloadRequestHttpStub();

    public static DownloadRequestHttpStub getInstance() {
        return instance;
    }

    private void downFile(DownloadRequest request) {
        downFile(request.getDownloadUrl(), request.getTag(), request.getFileName(), request.getFileParentPath());
    }

    /**
     * Error messages arrive as resource key names, so the listener or handler receives localized
     * text instead of the key; any other message passes unchanged, and a null result delivers
     * nothing.
     */
    public void deliveryDownloadResult(final DownloadRequest request, final DownloadResult result, final DownloadListener listener) {
        if (result == null) {
            return;
        }
        if ("str_http_down_file_fail".equals(result.getErrorMessage())) {
            result.setErrorMessage(AppContextHolder.getInstance().getContext().getString(R.string.str_http_down_file_fail));
        } else if ("str_no_http_conn".equals(result.getErrorMessage())) {
            result.setErrorMessage(AppContextHolder.getInstance().getContext().getString(R.string.str_no_http_conn));
        }
        if (listener != null) {
            MainThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Codes used here: 0 start, 2 progress, 3 complete, 4 error; any other code
                    // reaches no listener method.
                    switch (result.getDownloadCode()) {
                        // Code 0 falls through, so onStart is always followed by onProgress.
                        case 0:
                            listener.onStart(request);
                        case 2:
                            listener.onProgress(request, result.getDownloadProgress());
                            break;
                        case 3:
                            listener.onComplete(request, result.getFilePath());
                            break;
                        case 4:
                            listener.onError(request, result.getErrorMessage());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // With no listener the result goes to the inherited handler as a message with what set
            // to 1 and the DownloadResult as obj.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = result;
            deliverResponseHandler.sendMessage(message);
        }
    }

    @Override
    protected OkHttpClient.Builder initHttpClient() {
        OkHttpClient.Builder builder = super.initHttpClient();

        // The built client is kept for downloads, and the same builder is returned to the caller.
        fileDownloadHttpClient = builder.build();

        return builder;
    }

    @Override
    protected OkHttpClient.Builder initHttpClientBuilder(String configUrl) {
        OkHttpClient.Builder builder = super.initHttpClientBuilder(configUrl);

        // Connect waits up to 50 seconds, longer than the 30 seconds used for normal requests;
        // reads and writes wait up to 60 seconds.
        builder.connectTimeout(50, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);

        return builder;
    }

    /**
     * Folder is found the same way savedFilePath is built, by plain concatenation: "/a/dl/" plus
     * "0" has parent "/a/dl", but "/a/dl" plus "0" gives "/a/dl0", whose parent is "/a". Canonical
     * paths resolve ".." and links, so a name such as "../x" lands outside and returns false.
     */
    private static boolean isInsideFolder(String parentPath, File file) throws IOException {
        File folder = new File(parentPath + "0").getCanonicalFile().getParentFile();
        if (folder == null) {
            return false;
        }
        String folderPath = folder.getPath();
        // The trailing separator stops "/a/dl" from matching a sibling such as "/a/dlx/file".
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * Wraps one state change in a new DownloadResult and hands it to deliveryDownloadResult;
     * maxDownloadLength is nonzero only for the start state.
     */
    protected void syncFileDownloadState(DownloadRequest request, int downloadCode, String tag,
                                         String url, String errorMessage, long maxDownloadLength, double downloadProgress,
                                         String filePath, DownloadListener listener) {
        DownloadResult downloadResult = new DownloadResult(downloadCode, tag, url);
        downloadResult.setErrorMessage(errorMessage);
        downloadResult.setDownloadProgress(downloadProgress);
        downloadResult.setFilePath(filePath);
        downloadResult.setMaxDownloadLength(maxDownloadLength);
        deliveryDownloadResult(request, downloadResult, listener);
    }

    public void downFile(DownloadRequest request, DownloadListener listener) {
        downFile(request.getDownloadUrl(), request.getTag(), request.getFileName(), request.getFileParentPath(), listener);
    }

    private void downFile(String url, String tag, String fileName, String fileParentPath) {
        downFile(url, tag, fileName, fileParentPath, null);
    }

    //下载文件
    public void downFile(String url, final String tag, final String fileName, final String fileParentPath, final DownloadListener listener) {
        // Lazily builds the download client on the first call.
        if (fileDownloadHttpClient == null) {
            initHttpClient();
        }

        final DownloadRequest request = new DownloadRequest();
        request.setDownloadUrl(url);
        request.setTag(tag);
        request.setFileName(fileName);
        request.setFileParentPath(fileParentPath);

        // Without network the error is delivered right away on the caller's thread and no call is
        // made.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            syncFileDownloadState(request, 4, tag, url, "str_no_http_conn", 0, 0.0, null, listener);
            return;
        }
        LogUtils.logTaggedEvent("ch_http", "--- download url == " + url);
        LogUtils.logTaggedEvent("ch_http", "--- download fileParentPath == " + fileParentPath);
        // Removing each header before adding it leaves exactly one User-agent and one trace id per
        // request.
        Request okRequest = new Request.Builder().url(url)
                .removeHeader("User-agent").addHeader("User-agent", HttpHeaders.getUserAgent())
                .removeHeader("X-Mz-TraceId").addHeader("X-Mz-TraceId", HttpHeaders.generateTraceId(url))
                .build();

        // Both callback methods run on an OkHttp worker thread, not the main thread.
        fileDownloadHttpClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                syncFileDownloadState(request, 4, tag, url, "str_http_down_file_fail", 0, 0.0, null, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long total = 0;
                int downloaded = 0;
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("unexpected code " + response.code());
                    }
                    // OkHttp reports -1 when the length is unknown; that value goes out unchanged
                    // as the max length of the start state.
                    total = response.body().contentLength();
                    syncFileDownloadState(request, 0, tag, url, null, total, 0.0, null, listener);
                    String parentPath = fileParentPath;
                    // File names are appended to parentPath with no separator, so a folder path
                    // passed in needs its own trailing separator.
                    if (TextUtils.isEmpty(parentPath)) {
                        parentPath = StoragePaths.getCachePath();
                    }
                    File parentFile = new File(parentPath);
                    if (!parentFile.exists() || !parentFile.isDirectory()) {
                        parentFile.mkdirs();
                    }
                    String savedFilePath = "";
                    // Takes the text after the last "/", query included: ".../a.apk?v=1" gives
                    // "a.apk?v=1".
                    String urlFileName = url.substring(url.lastIndexOf("/") + 1);
                    if (TextUtils.isEmpty(fileName)) {
                        // Without a file name, the current millisecond count is prefixed to the
                        // URL's name to keep names distinct.
                        savedFilePath = parentPath + System.currentTimeMillis() + urlFileName;
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        if (fileName.contains(".")) {
                            savedFilePath = parentPath + fileName.substring(0, fileName.lastIndexOf("."))
                                    + "(" + DateUtils.dateTimeFormat.format(new Date()) + ")"
                                    + fileName.substring(fileName.lastIndexOf("."));
                        } else {
                            savedFilePath = parentPath + "(" + DateUtils.dateTimeFormat.format(new Date()) + ")" + fileName;
                        }
                    } else {
                        savedFilePath = parentPath + fileName;
                    }
                    if (is != null) {
                        File file = new File(savedFilePath);
                        // Rejects any name that resolves outside the target folder before anything
                        // is written.
                        if (!isInsideFolder(parentPath, file)) {
                            throw new IOException("invalid file name: " + savedFilePath);
                        }
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            // The running total in bytes, not a fraction, goes out as progress
                            // after every chunk of at most 1024 bytes.
                            syncFileDownloadState(request, 2, tag, url, null, 0, downloaded += len, null, listener);
                        }
                    }
                    // without a body stream fos stays null, so this fails and the download is reported as failed
                    fos.flush();
                    // Completion carries the saved path and is sent only after all bytes are
                    // written and flushed.
                    syncFileDownloadState(request, 3, tag, url, null, 0, 0.0, savedFilePath, listener);
                    LogUtils.logTaggedEvent("ch_down_http", "--- DownloadResult download state == " + savedFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a bad status or a rejected name, becomes an error
                    // state, possibly after a start state was already sent.
                    syncFileDownloadState(request, 4, tag, url, "str_http_down_file_fail", 0, 0.0, null, listener);
                } finally {
                    // Close failures are ignored so that closing one stream cannot skip closing
                    // the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
