/*
 * Builds the app's OkHttpClient and holds the logging and cache-bypassing interceptors it
 * installs, plus a decoder for backslash escapes used on logged bodies. createClient assembles
 * cookies, timeouts, a disk cache, a fixed chain of application interceptors and SSL settings. One
 * ForceNetworkInterceptor is registered at both the application and network levels.
 * LoggingInterceptor prints each request's URL, headers and readable body, then the response
 * status, the elapsed time and the body text after unescapeUnicode, and returns the response
 * unchanged.
 */
package com.zalvania.base.http.retrofit;

import com.zalvania.base.http.PersistentCookieJar;
import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.WmsMockInterceptor;
import com.zalvania.base.http.focus.handler.CacheVersionHandler;
import com.zalvania.base.http.focus.handler.PushVersionHandler;
import com.zalvania.base.http.header.HeaderInterceptor;
import com.zalvania.base.http.version.VersionCheckInterceptor;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.zalvania.base.http.focus.bean.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/** HttpClientFactory .
 *
 */
public class HttpClientFactory {

  /**
   * 去除 Unicode 转中文.
   */

  public static String unescapeUnicode(String str) {

    // Decodes backslash escapes in one pass. A backslash, u and four hex digits become one char;
    // escaped t, r, n and f become tab, carriage return, newline and form feed; any other escaped
    // char is kept without its backslash. A non-hex digit throws IllegalArgumentException, and a
    // string ending inside an escape throws StringIndexOutOfBoundsException from charAt.
    int len = str.length();
    StringBuffer outBuffer = new StringBuffer(len);
    int x = 0;
    while(x < len) {
      char aChar = str.charAt(x++);
      if(aChar == '\\') {
        aChar = str.charAt(x++);
        if(aChar == 'u') {
          // Read the \\uxxxx
          int value = 0;
          for(int i = 0; i < 4; i++) {
            aChar = str.charAt(x++);
            switch(aChar) {
              case '0':
              case '1':
              case '2':
              case '3':
              case '4':
              case '5':
              case '6':
              case '7':
              case '8':
              case '9':
                // Each hex digit shifts the total left four bits and adds its value. Digits 0, 0,
                // 4, 1 give 0, 0, 4 and then 0x41, which is 65, 'A'.
                value = (value << 4) + aChar - '0';
                break;
              case 'a':
              case 'b':
              case 'c':
              case 'd':
              case 'e':
              case 'f':
                value = (value << 4) + 10 + aChar - 'a';
                break;
              case 'A':
              case 'B':
              case 'C':
              case 'D':
              case 'E':
              case 'F':
                value = (value << 4) + 10 + aChar - 'A';
                break;
              default:
                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
            }
          }
          // Four hex digits reach at most 0xFFFF, so the cast to char loses nothing.
          outBuffer.append((char)value);
        } else {
          if(aChar == 't') {
            aChar = '\t';
          } else if(aChar == 'r') {
            aChar = '\r';
          } else if(aChar == 'n') {
            aChar = '\n';
          } else if(aChar == 'f') {
            aChar = '\f';
          }
          outBuffer.append(aChar);
        }
      } else {
        outBuffer.append(aChar);
      }
    }
    return outBuffer.toString();
  }

  /**
   * Each call builds a new client, a new interceptor and a new Cache object over the same cache
   * directory.
   */
  public static OkHttpClient createClient() {
    ForceNetworkInterceptor networkInterceptor = new ForceNetworkInterceptor();
    return buildClient(networkInterceptor);
  }

  private static OkHttpClient buildClient(Interceptor force) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.cookieJar(new PersistentCookieJar());
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.writeTimeout(60, TimeUnit.SECONDS);
    builder.readTimeout(60, TimeUnit.SECONDS);
    File cacheFile = new File(AppContextHolder2.getInstance().getContext().getCacheDir(),"OkHttpCache");
    // The cache limit is 1024 * 1024 * 1000 = 1,048,576,000 bytes.
    Cache cache = new Cache(cacheFile, 1024 * 1024 * 1000);
    builder.cache(cache);
    // Application interceptors wrap one another in the order added. PathFixInterceptor fixes the
    // URL before the others see it, and LoggingInterceptor logs the request before
    // TokenInterceptor runs and logs whatever response TokenInterceptor returns, including a
    // resent one.
    builder.addInterceptor(new PathFixInterceptor());
    builder.addInterceptor(VersionCheckInterceptor.getInstance());
    builder.addInterceptor(new HeaderInterceptor());
    builder.addInterceptor(new LoggingInterceptor());
    builder.addInterceptor(new TokenInterceptor());
    builder.addInterceptor(new WmsMockInterceptor());
    try {
      // If the service lookup or its tags fail, the cache-version interceptor is left out and only
      // a stack trace is printed; the client is still built.
      IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
      builder.addInterceptor(CacheVersionHandler.getInstance().addConfigUrlKeys(mzService.getRequestClient().getTags()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    builder.addInterceptor(PushVersionHandler.getInstance());
    // The same instance runs before the cache layer as an application interceptor, and again on
    // each network request as a network interceptor.
    builder.addInterceptor(force);
    builder.addNetworkInterceptor(force);
    builder = SslHelper.applySslConfig(builder, "XIAOSHANG");
    return builder.build();
  }
  private static  class  LoggingInterceptor implements Interceptor{
    /**
     * Samples at most the first 64 bytes and 16 code points; any ISO control character other than
     * whitespace marks the body as binary. An empty buffer counts as text. A multi-byte character
     * cut at the 64-byte limit raises EOFException, which counts as binary.
     */
    static boolean isPlainText(Buffer buffer) {
      try {
        Buffer prefix = new Buffer();
        long byteCount = buffer.size() < 64 ? buffer.size() : 64;
        buffer.copyTo(prefix, 0, byteCount);
        for (int i = 0; i < 16; i++) {
          if (prefix.exhausted()) {
            break;
          }

          int codePoint = prefix.readUtf8CodePoint();
          if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
            return false;
          }
        }
        return true;
      } catch (EOFException e) {
        return false;
      }
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();

      String requestUrl = request.url().toString();
      String methon = request.method();

      // The start time is taken before proceed, so the elapsed figure covers the inner
      // interceptors and the network. For example, 12,345,678 ns prints as 12.3ms.
      long requestStart = System.nanoTime();
      LogUtils.logTagged("ch_httpsss",
              String.format(Locale.CHINA, "---> Request url:  %s on %s%n%s", request.url(), chain.connection(), request.headers()));
      RequestBody requestBody = request.body();

      if(requestBody != null) {
        StringBuilder buf = new StringBuilder();
        buf.append("---> Request Body:  ");
        Buffer buffer = new Buffer();
        // The body is written into a separate buffer for logging, so reading it there does not
        // change the request passed to proceed.
        requestBody.writeTo(buffer);
        // Request bodies default to UTF-8, while the response below defaults to the platform
        // charset.
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
          charset = contentType.charset(charset);
        }
        if(isPlainText(buffer)) {
          buf.append(buffer.readString(charset));
          buf.append(" (Content-Type = ");
          buf.append(contentType != null ? contentType.toString() : "");
          buf.append(",");
          buf.append(requestBody.contentLength());
          buf.append("-byte body)");
        } else {
          buf.append(" (Content-Type = ");
          buf.append(contentType != null ? contentType.toString() : "");
          buf.append(",binary ");
          buf.append(requestBody.contentLength());
          buf.append("-byte body omitted)");
        }
        LogUtils.logTagged("ch_httpsss",
                String.format(Locale.getDefault(), "---%s %s", methon, buf.toString()));
      }

      Response response = chain.proceed(request);
      long requestEnd = System.nanoTime();
      LogUtils.logTagged("ch_httpsss",
              String.format(Locale.getDefault(), "<--- Received response:  [url = %s] in %.1fms",
                      requestUrl, (requestEnd - requestStart) / 1e6d));
      LogUtils.logTagged("ch_httpsss", String.format(Locale.CHINA, "<--- Received response:   %s ,message[%s],code[%d]",
              response.isSuccessful() ? "success" : "fail", response.message(),response.code()));
      okhttp3.ResponseBody responseBody = response.body();
      BufferedSource source = responseBody.source();
      // Buffering the whole body and reading a clone keeps the data available to whoever reads the
      // returned response.
      source.request(Long.MAX_VALUE); // Buffer the entire body.
      Buffer buffer = source.buffer();
      Charset charset = Charset.defaultCharset();
      MediaType contentType = responseBody.contentType();
      if (contentType != null) {
        charset = contentType.charset(charset);
      }
      String s = buffer.clone().readString(charset);
      try {
        s = unescapeUnicode(s);
      } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
        // The body is logged as read when it is not a valid escaped string.
      }
      LogUtils.logTagged("ch_httpsss", String.format("<--- Received response: [url = %s]: [%s]", requestUrl, s));

      return response;
    }
  }


  /**
   * Rewrites every request with CacheControl.FORCE_NETWORK, so responses are fetched from the
   * server rather than served from the disk cache.
   */
  private static class ForceNetworkInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
      Response response;
      Request request;
      request = chain.request()
          .newBuilder()
          .cacheControl(CacheControl.FORCE_NETWORK)
          .build();

      response = chain.proceed(request);

      return response;
    }
  }

}
