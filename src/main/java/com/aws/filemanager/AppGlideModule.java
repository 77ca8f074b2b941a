package com.aws.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.aws.filemanager.ui.adapters.glide.icon.PackageIconModelFactory;
import com.aws.filemanager.utils.glide.CloudIconModelFactory;
import com.bumptech.glide.k;

/**
 * Pairs String models with Drawable for package icons and with Bitmap for cloud icons, each
 * factory built from what it needs.
 */
public class AppGlideModule extends com.bumptech.glide.module.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.e_2 glide, k registry) {
        registry.b(String.class, Drawable.class, new PackageIconModelFactory(context.getPackageManager()));
        registry.b(String.class, Bitmap.class, new CloudIconModelFactory(context));
    }
}
