/*
 * Registers two String-model factories with Glide: one built from the package manager that yields
 * Drawables, and one built from the context that yields Bitmaps.
 */
package com.aws.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.aws.filemanager.ui.adapters.glide.icon.PackageIconModelFactory;
import com.aws.filemanager.utils.glide.CloudIconModelFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend places these ahead of Glide's own String loaders for the same resource types.
        registry.prepend(String.class, Drawable.class, new PackageIconModelFactory(context.getPackageManager()));
        registry.prepend(String.class, Bitmap.class, new CloudIconModelFactory(context));
    }
}
