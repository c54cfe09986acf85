/*
 * Opens a URL connection and decorates it with the headers every call carries. Plain http URLs are
 * opened as is. Any other protocol is treated as HTTPS, and SslHelper applies its socket factory
 * and hostname verifier. A User-agent header and a random trace id header are then set on both
 * kinds of connection.
 */
package com.zalvania.base.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 根据URL创建HttpConnection
 */
public class HttpConnectionFactory {
    public static HttpURLConnection openConnection(URL url) throws IOException {
        String fullPath = url.getPath();
        HttpURLConnection urlConnection;
        // Only the exact protocol "http" skips the SSL branch, so callers must pass http or https
        // URLs; any other protocol reaches the HttpsURLConnection cast.
        if ("http".equals(url.getProtocol())) {
            urlConnection = (HttpURLConnection) url.openConnection();
        } else {
            String businessType = "XIAOSHANG";
            // The label passed to SslHelper becomes YUNCANG only when the full URL contains the
            // gateway path; all other HTTPS URLs keep XIAOSHANG.
            if (url.toString().contains("https://gateway.example/wms/xs/")) {
                businessType = "YUNCANG";
            }
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection = SslHelper.applySslSocketFactory(connection, businessType);
            urlConnection = connection;
        }
        urlConnection.setRequestProperty("User-agent", HttpHeaders.getUserAgent());
        // The trace id comes from the URL path only, without the query string.
        urlConnection.setRequestProperty("X-Mz-TraceId", HttpHeaders.generateTraceId(fullPath));
        return urlConnection;
    }
}
