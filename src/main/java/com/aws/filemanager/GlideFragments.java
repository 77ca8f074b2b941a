/*
 * Casts Glide's request manager for a support fragment to AppRequestManager, so Glide must be set
 * to create that type.
 */
package com.aws.filemanager;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideFragments {
    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }
}
