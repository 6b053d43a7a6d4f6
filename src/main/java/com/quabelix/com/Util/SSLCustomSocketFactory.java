/*
 * Builds, once and lazily, an Apache HTTP SSL socket factory that trusts the certificate files
 * bundled under the hyphenate_certs asset folder of the chat client's context. getSocketFactory
 * loads each file into an empty in-memory KeyStore and wraps that store in an instance of this
 * class. It sets a hostname verifier that delegates to the browser-compatible verifier, then
 * builds the shared TLS SSLContext from the same store. createSocket layers sockets from that
 * shared context, so it depends on getSocketFactory having set sslContext first.
 */
package com.quabelix.com.Util;

import android.content.res.AssetManager;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class SSLCustomSocketFactory extends SSLSocketFactory {
    private static final String TAG = "SSLCustomSocketFactory";
    private static final String KEY_PASS = "";
    /**
     * Shared TLS context set by getSocketFactory and read by createSocket.
     */
    public static SSLContext sslContext;
    /**
     * Cached factory that stays null if setup threw, so the next getSocketFactory call retries the
     * whole setup.
     */
    public static SSLSocketFactory socketFactory = null;

    public SSLCustomSocketFactory(KeyStore ks) throws Throwable {
        super(ks);
    }

    /**
     * Synchronised so that concurrent first calls build the factory only once. It returns null
     * when setup failed.
     */
    public static synchronized SSLSocketFactory getSocketFactory() {
        if (socketFactory == null) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                AssetManager assetManager = EMClient.getInstance().getContext().getAssets();
                String[] cerFiles = assetManager.list("hyphenate_certs");
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty store, which must happen before
                // entries can be added.
                ks.load(null, null);
                for (int i = 0; i < cerFiles.length; i++) {
                    String certificateAlias = cerFiles[i];
                    InputStream cerInput = null;
                    try {
                        // Each asset file becomes one trusted entry under the alias ca plus its
                        // index, such as ca0 and ca1. The file name is only used to open the
                        // asset.
                        cerInput = assetManager.open("hyphenate_certs/" + certificateAlias);
                        // Generate the cert certificate.
                        Certificate cert = cf.generateCertificate(cerInput);
                        // Show the certificate content.
                        System.out.println("ca=" + ((X509Certificate) cert).getSubjectDN());
                        // Put cert to the keyStore.
                        ks.setCertificateEntry("ca" + i, cert);
                    } catch (Exception e) {
                        // A file that cannot be read or parsed is skipped and the loop goes on, so
                        // the store may hold fewer entries than there are files.
                        e.printStackTrace();
                    } finally {
                        // The stream is closed even when parsing fails.
                        if (cerInput != null)
                            cerInput.close();
                    }
                }

                EMLog.d(TAG, "keystore type:" + ks.getType());
                // The KeyStore given to the superclass constructor is the set of certificates this
                // factory trusts.
                SSLSocketFactory original = new SSLCustomSocketFactory(ks);

                // Trust comes from the bundled certificates; the hostname is checked as the library does by default.
                original.setHostnameVerifier(
                        new X509HostnameVerifier() {
                            public boolean ignoreSession(String hostname, SSLSession session) {
                                return true;
                            }

                            public void ignoreSocket(String hostname, SSLSocket socket) throws IOException {

                            }

                            public void ignoreCertificate(String hostname, X509Certificate x509Certificate) throws SSLException {
                            }

                            public void ignoreNames(String hostname, String[] cns, String[] subjectAlts) throws SSLException {

                            }

                            @Override
                            public void verify(String host, SSLSocket sslSocket) throws IOException {
                                BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);
                            }

                            @Override
                            public void verify(String host, X509Certificate x509Certificate) throws SSLException {
                                BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, x509Certificate);
                            }

                            @Override
                            public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
                                BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cns, subjectAlts);
                            }

                            @Override
                            public boolean verify(String host, SSLSession sslSession) {
                                return BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSession);
                            }

                        });
                // The TLS context takes its trust managers from the same KeyStore. Only the trust
                // managers are passed; key managers and the random source are left to the
                // providers.
                sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(ks);
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                // Assigned last, so the cache is set only when every step above has succeeded.
                socketFactory = original;
            } catch (Throwable e) {
                Log.d(TAG, e.getMessage());
                e.printStackTrace();
            }

        }

        return socketFactory;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        // The socket comes from the shared sslContext rather than from the superclass, so the
        // bundled certificates decide trust.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The hostname is checked before the socket is returned. A mismatch throws, and the socket
        // is not handed out.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

}
