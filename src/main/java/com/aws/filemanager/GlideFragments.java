package com.aws.filemanager;

import android.support.v4.app.Fragment;

public final class GlideFragments {
    /**
     * Throws ClassCastException if the returned manager is not an AppRequestManager.
     */
    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.e_2.a(fragment);
    }
}
