/*
 * Supplies the TLS pieces for network requests: a strict hostname verifier, and an SSL socket
 * factory whose X.509 trust manager is built from the bundled keystore asset grs_sp.bks. Each call
 * creates new objects, and the two helpers share no state.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class GrsSslUtil {

    public static HostnameVerifier getHostnameVerifier() {
        return new StrictHostnameVerifier();
    }

    public static SSLSocketFactory getSslSocketFactory(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("grs_sp.bks");
            SecureX509TrustManager sSLParams = new SecureX509TrustManager(inputStream, "");

            SecureSSLSocketFactory sSLSocketFactoryEx = new SecureSSLSocketFactory(sSLParams);
            return sSLSocketFactoryEx;
        } catch (IOException|NoSuchAlgorithmException|KeyManagementException e) {
            // I/O, algorithm and key-management failures all surface as an unchecked
            // AssertionError that wraps the cause, so callers never receive null.
            throw new AssertionError(e);
        }

    }
}
