/*
 * Gives true only when external storage is in the mounted read-write state and its root directory
 * passes canWrite; a read-only mount fails the first check.
 */
package com.selronix.vttv2.utils;

import android.os.Environment;

/**
 * External storage state.
 */
public class SdcardUtil {

    public static boolean hasSdcardAndCanWrite() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite();
    }
}
