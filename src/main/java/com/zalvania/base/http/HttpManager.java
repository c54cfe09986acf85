/*
 * Lazily created singleton that turns endpoint strings into full URLs and passes them to the
 * request, upload and download stubs. buildUrl prefixes the service base URL unless the string
 * already starts with http: or https:. It then calls appendAuthParams, which adds the token query
 * parameter except for a fixed set of login and verification endpoints. Some of the POST paths
 * also drop a dangling token key through removeTrailingToken. Synchronous variants wrap the
 * finished URL in a RequestBody for doPostSync, while asynchronous ones call Post. The many short
 * aliases forward to postDefault, get or delete with a null listener.
 */
package com.zalvania.base.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.zalvania.base.download.progress.ProgressListener;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.WmsFileInfoVO;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.bean.DownloadRequest;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.stub.DownloadListener;
import com.zalvania.base.http.focus.stub.DownloadRequestHttpStub;
import com.zalvania.base.http.focus.stub.NormalRequestHttpStub;
import com.zalvania.base.http.focus.stub.UploadRequestHttpStub;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * 查询 http配置 可以搜索 focus-http 开头的注释
 */
public class HttpManager implements RequestApi, UpdateCallback {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile HttpManager instance;
    IMZService mzService;
    IUserService userService;

    /**
     * Services come from ServiceLocator; any exception while configuring the shared request stub
     * is printed and ignored, so construction still completes.
     */
    public HttpManager() {
        mzService = ServiceLocator.getInstance().getService(IMZService.class);
        userService = ServiceLocator.getInstance().getService(IUserService.class);
        // init http client config
        try {
            // A missing user service passes null user info to the stub instead of failing.
            NormalRequestHttpStub.instance.addGlobalCacheRefresh(mzService.getRequestClient())
                    .initBasicInfo(null == userService ? null : userService.getUserInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Endpoints matched by substring are left without a token. Otherwise the token parameter is
     * appended with '&' when a '?' already appears after index 0, and with '?' in any other case.
     * The key from getTokenParamKey is followed directly by the stored token; for example,
     * "order/list?page=1" becomes "order/list?page=1&" + key + token.
     */
    private String appendAuthParams(String baseUrl) {
        String url = baseUrl;
        if (!baseUrl.contains("/direct/sys/user/token/get")
                && !baseUrl.contains("/direct/sys/user/pwd/reset/")
                && !baseUrl.contains("/direct/sys/common/validcode/sms/send")
                && !baseUrl.contains("/direct/sys/common/validcode/email/send/")
                && !baseUrl.contains("/direct/sys/common/validcode/sms/check")
                && !baseUrl.contains("/direct/sys/common/validcode/email/check")
                && !baseUrl.contains("/direct/sys/common/validcode/pic/get/")
                && !baseUrl.contains("/direct/sys/user/reg/check/")
                && !baseUrl.contains("/direct/sys/user/exist/check/")
                && !baseUrl.contains("/direct/sys/user/phone/get")
                && !baseUrl.contains("/crm/owner/direct/reg")
                && !baseUrl.contains("/direct/sys/user/invitation/{code}")
                && !baseUrl.contains("version.txt")) {
            // 判断是否已经有参数开头
            String paramsStart = baseUrl.indexOf("?") > 0 ? "&" : "?";
            url = url + paramsStart + mzService.getTokenParamKey() + getToken();
        }
        return url;
    }

    private String getToken() {
        // Reads the stored token under SP_USER_TOKEN on every call, so a token saved after login
        // is picked up by the next request.
        return PrefUtils.getStoredString(AppContextHolder.resolveContext(null), "SP_USER_TOKEN");
    }

    /**
     * Double-checked locking: the unsynchronized read avoids a lock once the instance exists, and
     * the second check inside the lock stops two threads from both constructing one.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private String buildUrl(String baseUrl) {
        StringBuilder sb = new StringBuilder();
        if (!baseUrl.toLowerCase().startsWith("http:") && !baseUrl.toLowerCase().startsWith("https:")) {
            sb.append(mzService.getBaseUrl());
        }
        sb.append(appendAuthParams(baseUrl));
        return sb.toString();
    }

    private String removeTrailingToken(String url) {
        // Matches when the URL ends in "/?" plus the key, for example when the path ended with '/'
        // and the stored token was empty; replace then removes every occurrence of that text.
        if (url.endsWith("/?" + mzService.getTokenParamKey())) {
            url = url.replace("/?" + mzService.getTokenParamKey(), "");
        }
        return url;
    }

    /**
     * <p>Description: 请求</p>
     */
    @Override
    public void postRequest(String url, String json, HttpListener callBack, Type type, String tag) {
        // The order matters: the token is appended first, and only then can a dangling "/?key"
        // ending be detected and removed.
        url = buildUrl(url);
        url = removeTrailingToken(url);
        NormalRequestHttpStub.instance.Post(url, json, callBack, type, false, HttpRequestMode.TYPE_POST, tag, null, false);// focus-http
    }

    @Override
    public void getRequest(String url, HttpListener callBack, Type type, String tag) {
        url = buildUrl(url);
        // GET goes through the same Post entry point with a null body and TYPE_GET; unlike POST,
        // it skips removeTrailingToken.
        NormalRequestHttpStub.instance.Post(url, null, callBack, type, false, HttpRequestMode.TYPE_GET, tag, null, false);// focus-http
    }

    @Override
    public void deleteRequest(String url, String json, HttpListener callBack, Type type, String tag) {
        url = buildUrl(url);
        NormalRequestHttpStub.instance.Post(url, json, callBack, type, false, HttpRequestMode.TYPE_DELETE, tag, null, false);// focus-http
    }

    public void delete(String url, String arg, Type type, String tag) {
        deleteRequest(url, arg, null, type, tag);
    }

    public void get(String url, Type type, String tag) {
        getRequest(url, null, type, tag);
    }

    /**
     * <p>Description: POST同步请求</p>
     */
    public void postSync(String url, String json, Type type, String tag) {
        // The URL is passed through unchanged here, with no base URL or token added, and the sync
        // flag is true with a null listener.
        NormalRequestHttpStub.instance.Post(url, json, null, type, true, HttpRequestMode.TYPE_POST, tag, null, false);
    }

    public void cancelUpload(String code) {
        // focus-http focus-http  focus-http
        UploadRequestHttpStub.getInstance().cancelTask(code);
    }

    /**
     * <p>Description: DELETE请求，参数有生成参数地址和是否URLEncode</p>
     */
    public void deleteWithOptionalSync(boolean sync, String url, String json, final HttpListener callback, Type type, String tag) {
        url = buildUrl(url);
        // The sync branch hands the already built URL to doPostSync inside a RequestBody; the
        // async branch calls Post with the sync flag false.
        if (sync) {
            RequestBody requestBody = new RequestBody(url, json);
            requestBody.setRequestType(HttpRequestMode.TYPE_DELETE);
            requestBody.setDataType(type);
            requestBody.setTag(tag);
            requestBody.setGenPath(false);
            requestBody.setUrlEncode(false);
            NormalRequestHttpStub.instance.doPostSync(false, requestBody,
                    callback);
        } else {
            NormalRequestHttpStub.instance.Post(url, json, callback, type, false, HttpRequestMode.TYPE_DELETE, tag, null, false);
        }
    }

    /**
     * <p>Description: GET请求</p>
     */
    public void getWithOptionalSync(boolean sync, String url, final HttpListener callback, Type type, String tag) {
        // 网关地址不拼接基础地址，只追加鉴权参数
        boolean needAuthParams = !(url.contains("https://gateway.example/wmscrm/xs/") || url.contains("https://gateway.example/wms/xs/"));
        // Despite its name, needAuthParams only decides whether buildUrl may prefix the base URL;
        // both branches append the token.
        if (needAuthParams) {
            url = buildUrl(url);
        } else {
            url = appendAuthParams(url);
        }
        if (sync) {
            RequestBody requestBody = new RequestBody(url);
            requestBody.setRequestType(HttpRequestMode.TYPE_GET);
            requestBody.setDataType(type);
            requestBody.setTag(tag);
            requestBody.setGenPath(false);
            requestBody.setUrlEncode(false);
            NormalRequestHttpStub.instance.doPostSync(false, requestBody,
                    callback);
        } else {
            NormalRequestHttpStub.instance.Post(url, null, callback, type, false, HttpRequestMode.TYPE_GET, tag, null, false);
        }
    }

    /**
     * <p>Description: POST请求</p>
     */
    public void postWithOptionalSync(boolean sync, String url, String json, HttpListener callback, Type type, String tag) {
        url = buildUrl(url);
        url = removeTrailingToken(url);
        if (sync) {
            RequestBody requestBody = new RequestBody(url, json);
            requestBody.setDataType(type);
            requestBody.setRequestType(HttpRequestMode.TYPE_POST);
            requestBody.setTag(tag);
            // The POST sync body clears the form data map explicitly, so doPostSync receives only
            // the JSON string.
            requestBody.setPostFormDataMap(null);
            requestBody.setUrlEncode(false);
            requestBody.setGenPath(false);
            NormalRequestHttpStub.instance.doPostSync(false, requestBody,
                    callback);
        } else {
            NormalRequestHttpStub.instance.Post(url, json, callback, type, false, HttpRequestMode.TYPE_POST, tag, null, false);
        }
    }

    public void postBody(RequestBody requestBody) {
        // Rewrites the URL on the caller's RequestBody object itself, with no removeTrailingToken
        // step, then posts it with a null listener.
        requestBody.setUrl(buildUrl(requestBody.getUrl()));
        NormalRequestHttpStub.instance.doPost(requestBody, null);// focus-http
    }

    /**
     * <p>Description: 下载文件</p>
     */
    public void downloadFile(final DownloadRequest downloadRequest, final DownloadListener downloadListener) {
        // Every download method runs its stub call inside runWithStoragePermission, so the
        // download starts only from that Runnable.
        PermissionUtils.runWithStoragePermission(null, new Runnable() {

            @Override
            public void run() {
                DownloadRequestHttpStub.getInstance().downFile(downloadRequest, downloadListener);// focus-http
            }
        });
    }

    /**
     * <p>Description: 下载文件（不指定路径）</p>
     */
    public void downloadFileToDefault(final String url, final String fileName, final DownloadListener downloadListener) {
        PermissionUtils.runWithStoragePermission(null, new Runnable() {
            @Override
            public void run() {
                DownloadRequestHttpStub.getInstance().downFile(url, fileName, null, null, downloadListener);// focus-http
            }
        });

    }

    /**
     * <p>Description: 下载文件到指定文件夹下</p>
     */
    public void downloadFileWithPath(final String url, final String fileName, final String filePath, final DownloadListener downloadListener) {
        PermissionUtils.runWithStoragePermission(null, new Runnable() {
            @Override
            public void run() {
                String fileParentPath = null;
                // On Android 10 (API 29) and above, a subfolder of the shared Documents directory
                // is passed as the parent path; on older versions it stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileParentPath = StoragePaths.getDocumentsSubPath("YiCache");
                    LogUtils.logTaggedEvent("ch_path", "downFile fileParentPath >>> " + fileParentPath);
                }
                DownloadRequestHttpStub.getInstance().downFile(url, fileName, filePath, fileParentPath, downloadListener);// focus-http
            }
        });
    }

    /**
     * postDefault and putDefault pass a null listener, so callers of these and of the aliases get
     * no callback from this class.
     */
    public void postDefault(String url, String json, Type type,
                            String tag) {
        postRequest(url, json, null, type, tag);
    }

    // the POST, GET and DELETE forms under the names that the callers use
    public void post(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void postJson(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void postData(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void postRaw(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void postWithLoading(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void sendRequest(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void sendPostRequest(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void sendJsonRequest(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void sendJson(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void request(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void requestPost(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void requestJson(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void requestPostJson(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    public void requestWithBody(String url, String json, Type type, String tag) { postDefault(url, json, type, tag); }
    /**
     * requestDelete is the one json-taking alias that issues a DELETE rather than a POST.
     */
    public void requestDelete(String url, String json, Type type, String tag) { delete(url, json, type, tag); }
    /**
     * The overloads of sendRequest and request that take no json string issue a GET, while their
     * json-taking overloads issue a POST.
     */
    public void sendRequest(String url, Type type, String tag) { get(url, type, tag); }
    public void request(String url, Type type, String tag) { get(url, type, tag); }
    public void requestGet(String url, Type type, String tag) { get(url, type, tag); }
    public void getData(String url, Type type, String tag) { get(url, type, tag); }

    /**
     * PUT builds the URL like the other methods but, unlike POST, does not strip a dangling token
     * key.
     */
    public void put(String url, String json, HttpListener callBack, Type type,
                    String tag) {
        url = buildUrl(url);
        NormalRequestHttpStub.instance.Post(url, json, callBack, type, false, HttpRequestMode.TYPE_PUT, tag, null, false);
    }

    public void putDefault(String url, String json, Type type,
                           String tag) {
        put(url, json, null, type, tag);
    }

    public void uploadFile2(String tag, String fileName, String url, String path, Type type, ProgressListener listener) {
        // A null type defaults to HttpResult of a FileInfoVO list.
        if (type == null) {
            type = new TypeToken<HttpResult<List<FileInfoVO>>>() {
            }.getType();
        }

        // The token is added only to the service upload URL, and only when that URL lacks "?" plus
        // the key; a URL from the caller is used as given.
        if (TextUtils.isEmpty(url)) {
            String uploadUrl = mzService.getUploadUrl();
            boolean bln = uploadUrl.contains("?" + mzService.getTokenParamKey());
            if (!bln) {
                uploadUrl = uploadUrl + "?" + mzService.getTokenParamKey() + getToken();
            }
            url = uploadUrl;
        }
        UploadRequestHttpStub.getInstance().uploadFile(tag, path, url, type, listener);// focus-http
    }

    /**
     * A URL is first built from the given URL or the service upload URL. The "cloud", "wms" and
     * "bss" branches replace it with a type-specific upload URL. Only the final else branch uses
     * the earlier value, and only it takes the third argument from ImagePicker's isNeedCompress()
     * where the other branches pass true.
     */
    public void uploadImages(String tag, String type, String url, List<String> list, Type entityClass) {
        if (entityClass == null) {
            entityClass = new TypeToken<HttpResult<List<FileInfoVO>>>() {
            }.getType();
        }

        String mergeUrl;
        if (TextUtils.isEmpty(url)) {
            mergeUrl = appendAuthParams(mzService.getUploadUrl());
        } else {
            mergeUrl = appendAuthParams(url);
        }

        if ("cloud".equals(type)) {
            mergeUrl = appendAuthParams(ServiceLocator.getInstance().getService(IMZService.class).getUploadUrlByType(type));
            UploadRequestHttpStub.getInstance().uploadImg(tag, list, true, mergeUrl, entityClass);// focus-http
        } else if ("wms".equals(type)) {
            mergeUrl = appendAuthParams(ServiceLocator.getInstance().getService(IMZService.class).getUploadUrlByType(type));
            // For "wms", the result type is forced to HttpResult of a single WmsFileInfoVO, and
            // each image is sent in its own upload call.
            entityClass = new TypeToken<HttpResult<WmsFileInfoVO>>() {
            }.getType();
            // A null or empty list in the "wms" branch sends no request at all.
            if (!CollectionUtils.isListNullOrEmpty(list)) {
                for (String wmsImgPath : list) {
                    UploadRequestHttpStub.getInstance().uploadImg(tag, Collections.singletonList(wmsImgPath), true, mergeUrl, entityClass);// focus-http
                }
            }
        } else if ("bss".equals(type)) {
            mergeUrl = mzService.getUploadUrlByType(type);
            // For "bss", the token goes under a fixed access_token name, joined with '?' and added
            // only if that text is not already in the URL.
            if (!mergeUrl.contains("?access_token=")) {
                mergeUrl = mergeUrl + "?access_token=" + getToken();
            }
            UploadRequestHttpStub.getInstance().uploadImg(tag, list, true, mergeUrl, entityClass);// focus-http
        } else {
            UploadRequestHttpStub.getInstance().uploadImg(tag, list, ImagePicker.getInstance().isNeedCompress(), mergeUrl, entityClass);// focus-http
        }
    }

    public void uploadImagesDefault(String lotFlowNo, List<String> imageFiles) {
        // An empty type string reaches the final else branch of uploadImages, with lotFlowNo used
        // as the tag.
        uploadImages(lotFlowNo, "", mzService.getUploadUrl(), imageFiles, null);
    }

    public void release() {
    }
}
