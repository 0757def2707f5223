/*
 * Sends one log body as an HTTPS POST and turns a 200 reply into a MyMessage. The body is
 * URL-encoded before it is written. The connection uses a TLS context with default managers, plus
 * 10-second connect and 5-second read timeouts. Every failure is logged and ends in null.
 */
package com.cocos.sdkhub.analytics.utils;

import com.cocos.sdkhub.analytics.protocol.MyMessage;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetworkUtil {

    /**
     * Passes server checks and the accepted-issuer list to the platform's default X509 trust
     * manager, which is rebuilt on each call; if none is available, server checks throw and the
     * issuer list is empty.
     */
    static TrustManager tm = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * A null KeyStore makes the factory load the system's default trusted certificates; factory
     * errors are wrapped as CertificateException, so callers handle one exception type.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager t : tmf.getTrustManagers()) {
                if (t instanceof X509TrustManager) {
                    return (X509TrustManager) t;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509 trust manager available.");
    }

    /**
     * Returns null on a non-200 response or on any exception, which is logged.
     */
    public static MyMessage post(String httpBody) {
        CALog.i("post log: " + httpBody);

        HttpsURLConnection connection = null;
        try {
            String url_ = "https://logstorage.analytics.example/log/v2";

            connection = (HttpsURLConnection) new URL(url_).openConnection();

            // default trust managers and hostname verification
            SSLContext sslcontext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            sslcontext.init(null, null, null);
            connection.setSSLSocketFactory(sslcontext.getSocketFactory());

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
            // Both values are in milliseconds; a timeout throws into the catch below and the
            // method returns null.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(10000);
            connection.setDoOutput(true);
            connection.connect();

            final DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // The whole body is URL-encoded, so a space becomes "+" and "{" becomes "%7B"; the
            // output is ASCII, so writeBytes keeping each char's low byte loses nothing.
            dos.writeBytes(URLEncoder.encode(getEncryptData(httpBody), "utf-8"));
            dos.flush();
            dos.close();

            // Reading the response code completes the request, so the body must be fully written
            // and closed before this call.
            int status_code = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == status_code) {
                BufferedReader in_ = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                StringBuilder recv = new StringBuilder();
                // readLine drops line breaks, so a multi-line reply is joined into one string
                // before parsing.
                while ((line = in_.readLine()) != null) {
                    recv.append(line);
                }
                in_.close();
                CALog.i("Response: " + recv.toString());
                // A reply without a JSON integer status throws JSONException, which is logged, and
                // null is returned.
                return new MyMessage(recv.toString());
            } else {

                CALog.e("response code = " + status_code);
            }
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            // Runs on every path, including the early return, so the connection is released after
            // success or failure.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    private static String getEncryptData(String _data) {
        return _data;
    }
}
