package com.zalvania.base.http;

import com.zalvania.base.widget.utils.SslUtils;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts what the platform trusts: the system certificate store. Null when that store can't be
 * read; SslHelper then leaves the client's own defaults.
 */
public class DefaultSslConfig implements SslConfig {

    @Override
    public SSLSocketFactory getSocketFactory() {
        try {
            return SslUtils.getSocketFactory(SslUtils.getTrustManager());
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Override
    public X509TrustManager getTrustManager() {
        try {
            return SslUtils.getTrustManager();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
