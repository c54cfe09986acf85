/*
 * Turns any throwable from a request into an ApiException holding a numeric code and a display
 * message, created only through handleException. With no active network, every error becomes code
 * 404 with the http_error string. A Retrofit HttpException has its error body parsed into
 * ResponseBody; the message is built from its fields and the trace id header, a changed refresh
 * token is stored, and the HTTP status is kept as the code. Other exceptions map by type to codes
 * 1001 to 1011, and anything unmatched ends as code 1000.
 */
package com.zalvania.base.http.retrofit;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.zalvania.base.R;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Headers;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    private static final String TAG = ApiException.class.getSimpleName();

    /**
     * Not final because handleException replaces the text taken from the cause with a resource
     * string after construction.
     */
    private String message;
    private final int code;

    private ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Returns the stored field rather than Exception's own detail text, which the cause
        // constructor sets to cause.toString() and so would include the class name.
        return message;
    }

    /**
     * 获取token.
     */
    private static String getAuthRefreshToken(HttpException httpException) {
        // Any exception while reaching the response or its raw header is swallowed, and an empty
        // string is returned.
        try {
            String refreshToken = httpException.response().raw().header("_REFRESH_TOKEN_");
            return refreshToken;
        } catch(Exception e) {
            // ignore it
        }
        return "";
    }
    public static ApiException handleException(Throwable e) {
        // Connectivity is checked before the exception type, so when offline every failure gets
        // the same code and message.
        boolean isNetActive = NetworkUtils.isNetworkAvailable(AppContextHolder2.getInstance().getContext());
        if(!isNetActive) {
            return new ApiException(new Throwable(ResourceUtils.getAppString(R.string.http_error)), 404);
        } else {
            if(e instanceof HttpException) {
                try {
                    String refreshToken;
                    //  HTTP错误
                    okhttp3.ResponseBody responseBody = ((HttpException)e).response().errorBody();
                    Headers head = ((HttpException)e).response().headers();
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE loads the whole error body into the buffer, and
                    // reading from a clone leaves that buffer unread.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    //拿到服务异常响应的响应字符串
                    Charset charset = Charset.defaultCharset();
                    MediaType contentType = responseBody.contentType();
                    if(contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String result = buffer.clone().readString(charset);
                    ResponseBody responseBody1 = GsonUtils.fromJson2(result, ResponseBody.class);
                    // If parsing yields null, this call throws NullPointerException, which the
                    // catch below turns into code 1000.
                    String errorMsg = responseBody1.getErrorMsg();
                    String errorCodeType = responseBody1.getErrorCode();
                    if(!TextUtils.isEmpty(responseBody1.getErrorCtx())) {
                        // With errorMsg "Failed" and errorCtx "X", the message becomes "Failed",
                        // then the net_message_title string, then "X". A trace id header is then
                        // appended with no separator.
                        errorMsg = errorMsg + AppContextHolder2.getInstance().getContext().getString(R.string.net_message_title);
                        errorMsg = errorMsg + responseBody1.getErrorCtx();
                    }
                    if(head != null && head.get("X-Mz-TraceId") != null) {
                        errorMsg = errorMsg + head.get("X-Mz-TraceId");
                    }

                    if(head != null) {
                        refreshToken = head.get("_REFRESH_TOKEN_");
                        // The token is written through PrefUtils only when it is non-empty and
                        // differs from the value stored under SP_USER_AUTH_REFRESH_TOKEN.
                        if(!TextUtils.isEmpty(refreshToken)) {
                            Context appContext = AppContextHolder2.getInstance().getContext();
                            if(!refreshToken.equals(PrefUtils.getStoredString(appContext, "SP_USER_AUTH_REFRESH_TOKEN"))) {
                                PrefUtils.putString(appContext, refreshToken, "SP_USER_AUTH_REFRESH_TOKEN");
                            }
                        }
                    }
                    // Only an HTTP 401 whose body errorCode is 401.7 or 401.8 gets that code
                    // appended, as in "...,errorCode:401.7".
                    if(((HttpException)e).code() == 401 && ("401.7".equals(errorCodeType) || "401.8".equals(errorCodeType))) {
                        errorMsg = errorMsg + ",errorCode:" + errorCodeType;
                    }
                    // The code is the HTTP status. The body's errorCode appears only in the
                    // message text.
                    return new ApiException(new Throwable(errorMsg), ((HttpException)e).code());
                } catch (Exception exception) {
                    // Any failure while building the HTTP message is logged and falls through to
                    // code 1000.
                    LogUtils.logTagged(TAG, exception.toString());
                }
            } else {
                ApiException ex;
                // Parsing and serialization types go to the else branch and get code 1001.
                // JsonParseException is a RuntimeException, so this test has to stay ahead of the
                // RuntimeException check.
                if(!(e instanceof JsonParseException) && !(e instanceof JSONException) && !(e instanceof JsonSerializer) && !(e instanceof NotSerializableException) && !(e instanceof ParseException)) {
                    // ClassCastException and NullPointerException are RuntimeExceptions too, so
                    // every specific check here has to come before the catch-all at the end of
                    // this block.
                    if(e instanceof ClassCastException) {
                        ex = new ApiException(e, 1007);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    if(e instanceof ConnectException) {
                        ex = new ApiException(e, 1002);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    if(e instanceof SSLHandshakeException) {
                        ex = new ApiException(e, 1004);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    // Connect timeouts and socket timeouts share code 1005.
                    if(e instanceof ConnectTimeoutException) {
                        ex = new ApiException(e, 1005);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    if(e instanceof SocketTimeoutException) {
                        ex = new ApiException(e, 1005);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    if(e instanceof UnknownHostException) {
                        ex = new ApiException(e, 1009);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    if(e instanceof NullPointerException) {
                        ex = new ApiException(e, 1010);
                        ex.message = ResourceUtils.getAppString(R.string.http_error);
                        return ex;
                    }

                    // Only this branch keeps the exception's own message, which may be null,
                    // instead of the http_error string.
                    if(e instanceof RuntimeException) {
                        ex = new ApiException(e, 1011);
                        ex.message = e.getMessage();
                        return ex;
                    }
                } else {
                    ex = new ApiException(e, 1001);
                    ex.message = ResourceUtils.getAppString(R.string.http_error);
                    return ex;
                }
            }
            // Reached by Errors, by checked exceptions outside the list such as a plain
            // IOException, and by an HttpException whose body could not be handled.
            ApiException ex = new ApiException(e, 1000);
            ex.message = ResourceUtils.getAppString(R.string.http_error);
            return ex;
        }
    }
}
