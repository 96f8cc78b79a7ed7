/*
 * Wraps an OSS client with a fixed bucket and key prefix, so callers pass only the object key and
 * the local file path. The upload runs asynchronously through the SDK.
 */
package com.selronix.vttv2.api.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads local files to the app's OSS bucket.
 */
public class OssService {

    private final OSS oss;
    private final String bucket;
    private final String keyPrefix;

    /**
     * keyPrefix is joined to each object key with no separator added, so it carries its own
     * trailing slash: for prefix "oss/" and key "a.png" the stored key is "oss/a.png".
     */
    public OssService(OSS oss, String bucket, String keyPrefix) {
        this.oss = oss;
        this.bucket = bucket;
        this.keyPrefix = keyPrefix;
    }

    /**
     * Uploads the file at localFile under objectKey; the callbacks run on the SDK's thread.
     */
    public void asyncPutImage(String objectKey, String localFile,
                              OSSProgressCallback<PutObjectRequest> progressCallback,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        PutObjectRequest put = new PutObjectRequest(bucket, keyPrefix + objectKey, localFile);
        if (progressCallback != null) {
            put.setProgressCallback(progressCallback);
        }
        oss.asyncPutObject(put, completedCallback);
    }
}
