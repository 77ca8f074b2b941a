package com.aws.filemanager.ui.adapters.glide.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.k;

/**
 * Loads an installed app's icon from its package name; an unknown package fails the load.
 */
public class PackageIconModelFactory implements k.ModelLoaderFactory<String, Drawable> {
    private final PackageManager packageManager;

    public PackageIconModelFactory(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public k.ModelLoader<String, Drawable> build() {
        return packageName -> packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, 0));
    }
}
