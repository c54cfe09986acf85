// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: HTTP sources sent with the given user agent.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new HttpDataSource() {
        };
    }
}
