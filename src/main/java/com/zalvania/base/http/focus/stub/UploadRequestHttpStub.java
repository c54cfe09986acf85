/*
 * Uploads files and images as multipart form posts through one shared OkHttp client, and reports
 * each outcome through the base class's packaging methods, keyed by a caller tag. While an upload
 * prepares its parts, its tag sits in tagList. cancelTask(tag) removes the tag, and the
 * preparation checks between steps and stops with a "cancel" failure once the tag is gone. After
 * enqueueing, the tag leaves tagList and the Call is stored in goingCallMap, so a later
 * cancelTask(tag) can cancel it. Image uploads may convert PNG to JPEG and compress large files
 * first, and responses pass through deliveryUploadResult, which reshapes file data into a list.
 */
package com.zalvania.base.http.focus.stub;

import com.zalvania.base.util.AppContextHolder;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;
import com.zalvania.base.http.header.HeaderInterceptor;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.facade.MzServiceHelper;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.download.progress.ProgressListener;
import com.zalvania.base.download.progress.ProgressRequestBody;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.widget.utils.CompressConfig;
import com.zalvania.base.widget.utils.DrawableUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.ImageCompressor;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.bither.util.NativeUtil;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadRequestHttpStub extends BaseRequestHttpStub {

    /**
     * Built by initHttpClient from the base builder. Both upload methods call initHttpClient while
     * this is still null, and that call also creates compressHelper.
     */
    private OkHttpClient fileUploadHttpClient = null;
    /**
     * Used as a part's content type when no MIME type can be found from the path's extension.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/*");

    /**
     * Calls still in flight, grouped by tag and guarded by this instance's lock. A finished call
     * removes itself. cancelTask(tag) cancels whatever is left under that tag.
     */
    private Map<String, List<Call>> goingCallMap = new HashMap<>();
    /**
     * Holds the tags whose upload is still being prepared. A tag missing from it means the task
     * was cancelled. Because it is a list, adding the same tag twice keeps two entries, and each
     * remove drops only one.
     */
    private List<String> tagList = Collections.synchronizedList(new ArrayList<String>());

    private static volatile UploadRequestHttpStub instance;

    /**
     * Double-checked locking. The volatile field makes other threads see the instance only after
     * it is fully built.
     */
    public static UploadRequestHttpStub getInstance() {
        if (instance == null) {
            synchronized (UploadRequestHttpStub.class) {
                if (instance == null) {
                    instance = new UploadRequestHttpStub();
                }
            }
        }
        return instance;
    }
    /**
     * Set only in initHttpClient. compressFile falls back to it when native compression leaves no
     * output file.
     */
    private ImageCompressor compressHelper;

    @Override
    protected OkHttpClient.Builder initHttpClient() {
        OkHttpClient.Builder builder = super.initHttpClient();
        fileUploadHttpClient = builder.build();
        // Caps images at 1080 by 1920 and writes JPEG at quality 100 into the app cache path.
        compressHelper = new ImageCompressor.Builder(AppContextHolder.getInstance().getContext())
                .setMaxWidth(1080.0F)  // 最大宽度
                .setMaxHeight(1920.0F)  // 最大高度
                .setQuality(100)    // 图片质量
                .setCompressFormat(Bitmap.CompressFormat.JPEG)    // 图片格式
                .setCacheDir(StoragePaths.getCachePath())  // 缓存的文件路径
                .build();
        return builder;
    }

    @Override
    protected  OkHttpClient.Builder initHttpClientBuilder(String tag) {

        OkHttpClient.Builder builder = super.initHttpClientBuilder(tag);

        File httpCacheDirectory = AppContextHolder.getInstance().getContext().getCacheDir();
        if (httpCacheDirectory != null) {
            File cacheFile = new File(httpCacheDirectory, "HttpResponseCache");
            // 1000 * 1024 * 1024 = 1,048,576,000 bytes, which still fits in an int.
            int cacheSize = 1000 * 1024 * 1024;
            Cache cache = new Cache(cacheFile, cacheSize);
            builder.cache(cache);
        }
        builder.addInterceptor(new HeaderInterceptor());
        // Connect waits up to 50 seconds, and writing or reading the body up to 60 seconds each.
        builder.connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        return builder;
    }

    /**
     * Sends one file in the form field "file" and reports progress to listener. The result or
     * failure arrives later, tagged with the same tag. If path is not an existing regular file,
     * a log line marks it and a failure is reported without sending.
     */
    public void uploadFile(final String tag, String path, final String uploadUrl, final Type type, final ProgressListener listener) {

        if (fileUploadHttpClient == null) {
            initHttpClient();
        }

        // The tag is registered before the cancel checks, so a cancelTask(tag) from another thread
        // during preparation is noticed.
        tagList.add(tag);

        MultipartBody.Builder  multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // True only if the tag was removed after it was just added. The helper has already
        // reported the "cancel" failure, so the method just returns.
        if (cancelUploadImgTask(tag)) {
            return;
        }
        File file = new File(path);
        if (cancelUploadImgTask(tag)) {
            return;
        }
        if (file.exists() && file.isFile()) {

            // Wraps the file so the listener receives progress as the body is written. The form
            // media type is passed as the part's content type.
            ProgressRequestBody param = new ProgressRequestBody(MultipartBody.FORM, file, listener);

            multipartBuilder.addFormDataPart("file", file.getName(), param);
        } else {
            LogUtils.logTaggedEvent("ch_fileupload", "--- upload file generate builder fail ---");
            // The tag is dropped here because no call will be stored for it.
            tagList.remove(tag);
            reportUploadError(tag, new IOException("file not exist"));
            return;
        }

        LogUtils.logTaggedEvent("ch_fileupload", "--- uploadUrl111 == " + uploadUrl);
        MultipartBody  requestBody = multipartBuilder.build();

        Request requestBuilder = new Request.Builder().url(uploadUrl).post(requestBody).build();
        Call call = fileUploadHttpClient.newCall(requestBuilder);
        // The callbacks run on OkHttp's threads after this method returns.
        call.enqueue(new Callback() {

            @Override
            public void onResponse(final Call call, final Response response) {
                // Drops the finished call from the tag's list before delivery, so a later
                // cancelTask(tag) skips it. If delivery throws, the exception is printed and
                // reported to the caller as a failure.
                cancelTask(tag, call);
                try {

                    deliveryUploadResult(tag, response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUploadError(tag, new IOException(e));
                }
            }

            // Also receives calls cancelled through cancelTask(tag). The call is dropped from its
            // tag's list and a failure tagged as a file upload is reported.
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logTaggedEvent("ch_fileupload", "--- upload file fail ---");
                cancelTask(tag, call);
                RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
                requestBody.setTag(tag);
                packagingIOError(true, requestBody, e);
            }

        });

        // Locked with the same monitor as cancelTask. From here on, cancellation works by
        // cancelling the stored call rather than through tagList.
        synchronized (this) {
            if (tagList.contains(tag)) {
                tagList.remove(tag);
            }
            // 按tag记录进行中的call
            List<Call> downList = goingCallMap.get(tag);
            // A key that is present but mapped to null gets a fresh list. An existing list is
            // appended to, so several uploads under one tag share it.
            if (goingCallMap.containsKey(tag)) {
                if (downList == null) {
                    downList = new ArrayList<>();
                }
                downList.add(call);
            } else {
                downList = new ArrayList<>();
                downList.add(call);
            }
            goingCallMap.put(tag, downList);
        }
    }

    /**
     * With a call, only removes that call from its tag's list. With null, cancels every call not
     * yet cancelled but keeps them in the list. An empty tag, or a tag with no calls, does
     * nothing.
     */
    private synchronized void cancelTask(String tag, Call call) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!goingCallMap.containsKey(tag)) {
            return;
        }
        // 取消对应的call
        List<Call> downList = goingCallMap.get(tag);
        if (downList == null || downList.isEmpty()) {
            return;
        }
        if (call != null) {
            if (downList.contains(call)) {
                downList.remove(call);
            }
        } else {
            for (Call downCall : downList) {
                if (downCall != null && !downCall.isCanceled()) {
                    downCall.cancel();
                }
            }
        }
    }

    /**
     * Removing the tag stops an upload still being prepared at its next check. Cancelling the
     * stored calls covers uploads that are already enqueued.
     */
    public synchronized void cancelTask(String tag) {
        if (tagList.contains(tag)) {
            tagList.remove(tag);
        }
        cancelTask(tag, null);
    }


    /**
     * Sends every path in imgs as a part named "file" in one request. imgs must not be null. Paths
     * whose file is missing are skipped with a log line, and if none remain, a "no file to upload"
     * failure is reported.
     */
    public void uploadImg(final String tag, List<String> imgs, boolean compress, final String uploadUrl, final Type type) {


        if (fileUploadHttpClient == null) {
            initHttpClient();
        }

        tagList.add(tag);

        MultipartBody.Builder  multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasPart = false;
        for (int i = 0; i < imgs.size(); i++) {

            // Checked before each image, because conversion and compression can take long enough
            // for a cancel to arrive.
            if (cancelUploadImgTask(tag)) {
                return;
            }

            String path = imgs.get(i);
            // For "/sd/a.png", the text before ".png" gets ".jpeg", giving "/sd/a.jpeg". The
            // converted path is used only if that file now exists; otherwise the PNG is sent.
            if (path.contains(".png")) {
                String imgPath = imgs.get(i);
                String names[] = imgPath.split("\\.png");
                // Splitting can leave an empty array, and then no conversion is tried.
                if (names.length != 0) {
                    String pngPath = names[0] + ".jpeg";
                    DrawableUtils.convertToJpeg(imgPath, pngPath);
                    File file1 = new File(pngPath);
                    if (file1.exists() && file1.isFile()) {
                        path = pngPath;
                    }
                }
            }
            File file = null;

            boolean compressThis = compress;
            // WebP and GIF paths are never compressed, even when compress is true.
            if (path.contains(".webp") || path.contains(".gif")) {
                compressThis = false;
            }

            if (compressThis) {
                file = compressFile(path);
            }

            // compressFile returns null for a missing file, so the raw path is tried. The
            // existence check below then skips it.
            if (file == null) {
                file = new File(path);
            }

            if (cancelUploadImgTask(tag)) {
                return;
            }
            if (file != null && file.exists() && file.isFile()) {
                String fileName = file.getName();
                // The extension comes from the path, not from the compressed file. The MIME type
                // may be null when the extension is unknown.
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // Only names without an extension get a suffix. For "image/jpeg" the subtype
                // "jpeg" is not "png" or "jpg", so ".jpeg" is appended. An image subtype not
                // listed below keeps the default ".png".
                if (!FileNameUtil.hasFileExtension(file.getName())) {
                    if (TextUtils.isEmpty(mimeType)) {
                        if (!TextUtils.isEmpty(tag) && tag.contains("MZAttachmentView")) {
                            fileName += ".png";
                        }
                    } else if (mimeType.contains("image")) {
                        try {
                            String mime = mimeType.split("/")[1];
                            String extStr = ".png";
                            if (!mime.contains("png")) {
                                if (mime.contains("jpg")) {
                                    extStr = ".jpg";
                                } else if (mime.contains("jpeg")) {
                                    extStr = ".jpeg";
                                } else if (mime.contains("gif")) {
                                    extStr = ".gif";
                                } else if (mime.contains("webp")) {
                                    extStr = ".webp";
                                }
                            }
                            fileName += extStr;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                multipartBuilder.addFormDataPart("file", fileName, okhttp3.RequestBody.create(TextUtils.isEmpty(mimeType) ? MEDIA_TYPE_PNG : MediaType.parse(mimeType), file));
                hasPart = true;

            } else {
                LogUtils.logTaggedEvent("ch_fileupload", "--- upload file generate builder fail ---");
            }

        }
        if (!hasPart) {
            tagList.remove(tag);
            reportUploadError(tag, new IOException("no file to upload"));
            return;
        }
        LogUtils.logTaggedEvent("ch_fileupload", "--- uploadUrl111 == " + uploadUrl);
        MultipartBody  requestBody = multipartBuilder.build();

        Request requestBuilder = new Request.Builder().url(uploadUrl).post(requestBody).build();
        Call call = fileUploadHttpClient.newCall(requestBuilder);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(final Call call, final Response response) {
                cancelTask(tag, call);
                try {
                    deliveryUploadResult(tag, response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUploadError(tag, new IOException(e));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logTaggedEvent("ch_fileupload", "--- upload file fail ---");
                cancelTask(tag, call);
                RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
                requestBody.setTag(tag);
                packagingIOError(true, requestBody, e);
            }

        });
        synchronized (this) {
            if (tagList.contains(tag)) {
                tagList.remove(tag);
            }
            // 按tag记录进行中的call
            List<Call> downList = goingCallMap.get(tag);
            if (goingCallMap.containsKey(tag)) {
                if (downList == null) {
                    downList = new ArrayList<>();
                }
                downList.add(call);
            } else {
                downList = new ArrayList<>();
                downList.add(call);
            }
            goingCallMap.put(tag, downList);
        }

    }

    /**
     * Returns true once the tag is no longer in tagList, after reporting a "cancel" failure under
     * that tag. Callers must stop preparing when it returns true.
     */
    private boolean cancelUploadImgTask(String tag) {
        if (!tagList.contains(tag)) {
            LogUtils.logTaggedEvent("ch_compress", "----cancel upload task---");
            RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
            requestBody.setTag(tag);
            packagingIOError(true, requestBody, new IOException("cancel"));
            return true;
        }
        return false;
    }

    /**
     * Shared failure report for uploads that end before any request is sent.
     */
    private void reportUploadError(String tag, IOException e) {
        RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
        requestBody.setTag(tag);
        packagingIOError(true, requestBody, e);
    }



    /**
     * Returns null if filePath is not an existing file, and the original file if it is 200000
     * bytes or less. A 350000-byte file is compressed to the cache path joined directly with its
     * name.
     */
    public File compressFile(String filePath) {
        File compressFile = null;
        File oldFile = new File(filePath);
        if (oldFile.isFile() && oldFile.exists()) {

            LogUtils.logTaggedEvent("ch_compress", "---------------1、file size : " + FileNameUtil.formatFileSize(oldFile.getAbsolutePath()) + ", path: " + oldFile.getAbsolutePath());
            if (oldFile.length() > 200000L) {
                compressFile = new File(StoragePaths.getCachePath() + oldFile.getName());
                // Removes a stale output with the same name, unless that output is the source file
                // itself.
                if (compressFile.exists() && !compressFile.getAbsolutePath().equals(oldFile.getAbsolutePath())) {
                    compressFile.delete();
                }
                // When CompressConfig says to skip native compression, no output file exists yet,
                // so the compressHelper fallback below runs.
                if (!CompressConfig.skipNativeCompress()) {
                    NativeUtil.compressBitmap(filePath, compressFile.getPath());
                }
            }

            if (compressFile != null) {
                if (compressFile.exists()) {
                    LogUtils.logTaggedEvent("ch_compress", "new file size : " + FileNameUtil.formatFileSize(compressFile.getAbsolutePath()) + ", path: " + compressFile.getAbsolutePath());
                } else {
                    // Also reached when native compression ran but produced no file.
                    compressFile = compressHelper.compress(oldFile);
                }
            } else {
                compressFile = new File(filePath);
            }
        } else {
            LogUtils.logTaggedEvent("ch_compress", "--- file not exist---");
        }
        return compressFile;
    }



    /**
     * Packs the response with the current session id, the tag and the expected type, then delivers
     * it. An IOException is left to the caller's catch, which reports it as a failure.
     */
    public void deliveryUploadResult(String tag, Response response, Type type) throws IOException {

        RequestBody requestBody = new RequestBody((ServiceLocator.getInstance().getService(IMZService.class)).getSessionId(), "");
        requestBody.setTag(tag);
        requestBody.setDataType(type);
        MZResponsePacking mzResponsePacking = generateResult(response, requestBody);
        LogUtils.logTaggedEvent("ch_fileupload", "---upload image success---, code == " + response.code() + ", message == " + response.message() + ", body == " + ", total == ");
        // When sendMzRequest returns true, the result is delivered through packagingIOError with
        // no exception instead of packagingMessage.
        if (MzServiceHelper.sendMzRequest(mzResponsePacking.resultData, mzResponsePacking, requestBody)) {
            packagingIOError(true, requestBody, null);
        } else {
            if (mzResponsePacking.saxResult != null && mzResponsePacking.saxResult.getData() != null) {
                // A single object is wrapped into a one-element list. It must be a FileInfoVO, or
                // the cast throws and onResponse reports a failure.
                if (!(mzResponsePacking.saxResult.getData() instanceof List)) {
                    List<YCBaseFileInfoVO> list = new ArrayList<>();
                    list.add((FileInfoVO) mzResponsePacking.saxResult.getData());
                    mzResponsePacking.saxResult.setData(list);
                } else if (type.equals(new TypeToken<HttpResult<List<Long>>>() {
                }.getType())) {
                    List<YCBaseFileInfoVO> list = new ArrayList<>();
                    for (Long temp : (List<Long>) mzResponsePacking.saxResult.getData()) {
                        FileInfoVO fileInfoVO = new FileInfoVO();
                        fileInfoVO.setId(temp);
                        list.add(fileInfoVO);
                    }
                    mzResponsePacking.saxResult.setData(list);
                }
            }
            // Reached for every response that sendMzRequest does not take, whether or not the data
            // was reshaped.
            packagingMessage(true, mzResponsePacking, requestBody);
        }
    }


}
