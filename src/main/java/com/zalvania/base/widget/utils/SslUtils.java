/*
 * Builds TLS client objects on the platform's default trust store. getTrustManager returns the
 * first X509 trust manager from a factory loaded with no key store, and getSocketFactory wraps any
 * given trust manager in a new TLS context. Both report setup failures as KeyStoreException.
 */
package com.zalvania.base.widget.utils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's default trust manager and a TLS socket factory on it.
 */
public class SslUtils {

    public static X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("no X509TrustManager");
    }

    public static SSLSocketFactory getSocketFactory(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyStoreException {
        SSLContext context = SSLContext.getInstance("TLS");
        try {
            // No key managers means no client certificate is offered, and a null SecureRandom
            // takes the default; KeyManagementException is rethrown as KeyStoreException.
            context.init(null, new TrustManager[]{trustManager}, null);
        } catch (KeyManagementException e) {
            throw new KeyStoreException(e);
        }
        return context.getSocketFactory();
    }
}
