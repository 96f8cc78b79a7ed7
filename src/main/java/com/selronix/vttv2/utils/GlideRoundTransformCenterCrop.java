/*
 * Crops a Glide-loaded bitmap to the target size and then rounds its corners, with the radius
 * given in dp and turned into pixels on each transform. equals, hashCode and updateDiskCacheKey
 * all depend only on the ID text and radiusDp, so two instances with the same radius share cached
 * results and different radii are cached apart.
 */
package com.selronix.vttv2.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center crop with rounded corners; the radius is in dp.
 */
public class GlideRoundTransformCenterCrop extends CenterCrop {

    private static final String ID = "com.selronix.vttv2.utils.GlideRoundTransformCenterCrop";

    private final int radiusDp;

    public GlideRoundTransformCenterCrop(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final outWidth by outHeight bitmap,
        // not on the source.
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // Uses the system display density and truncates: radiusDp 5 at density 1.5 gives 7.5, so 7
        // px.
        int radius = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusDp).getBytes(Charset.forName("UTF-8")));
    }
}
