/*
 * Builds TLS pieces from the platform's defaults. getTrustManager finds an X509 trust manager in
 * the default TrustManagerFactory and caches it in a static field. getSslSocketFactory wraps that
 * cached manager in a new TLS SSLContext, so the socket factory and any client that also needs the
 * trust manager share one instance. getHostnameVerifier returns the HttpsURLConnection default
 * unchanged.
 */
package me.jessyan.armscomponent.commonsdk.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings for the app's OkHttp client: the platform's trusted certificates and host check.
 */
public class SslHelper {
    private static X509TrustManager trustManager;

    /**
     * Synchronized so two first callers cannot both run the lookup; after one success the cached
     * value is returned as is.
     */
    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default certificate store.
                factory.init((KeyStore) null);
                // If several X509 managers come back, the last one wins; if none does, the field
                // stays null, null is returned and the next call searches again.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup failures become unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    /**
     * A new SSLContext is built on every call; null key managers and random source leave those to
     * the provider defaults.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{getTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
