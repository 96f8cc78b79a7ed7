package com.selronix.vttv2.api.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

import java.net.URI;

/**
 * Builds the OssService for the endpoint setting vttv2.oss.endpoint: an object is put at
 * endpoint + "/" + objectKey.
 */
public class AliyunOssServiceFectory {

    public static final String BUCKET = "vttv2";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    public static OssService initOSS(Context context) {
        URI uri = URI.create(System.getProperty("vttv2.oss.endpoint", "http://127.0.0.1:8089/oss"));
        // A missing port becomes 80, and the port is then written out in the endpoint, the host
        // header and the proxy alike.
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        // The path is left out here and comes back as the key prefix.
        String endpoint = uri.getScheme() + "://" + uri.getHost() + ":" + port;
        // The SDK (2.9.5) drops the endpoint's path, so the path goes before the key. For an IP host it
        // builds "host:port//key", which only an absolute-form request line carries intact, so the
        // endpoint's server is also addressed as the proxy.
        String keyPrefix = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // Up to two retries after the first failed attempt.
        conf.setMaxErrorRetry(2);
        conf.setIpWithHeader(uri.getHost() + ":" + port);
        conf.setProxyHost(uri.getHost());
        conf.setProxyPort(port);
        OSSClient oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        // The prefix gets one trailing slash, or is empty for an empty path: "/oss" gives "oss/",
        // so a key "a.png" becomes "oss/a.png".
        return new OssService(oss, BUCKET, keyPrefix.isEmpty() ? "" : keyPrefix + "/");
    }
}
