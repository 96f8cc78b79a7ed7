package com.selronix.vttv2.ui.widget;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp, GlideRequests, GlideRequest and
 * GlideOptions in this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules come only from annotations, not from manifest meta-data entries.
        return false;
    }
}
