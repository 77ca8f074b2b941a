/*
 * Turns a package name into that app's icon for Glide. The factory returns itself as the loader.
 * Each load builds a fetcher that asks the PackageManager for the application's info and then its
 * icon. An uninstalled name is reported through onLoadFailed as a NameNotFoundException and is not
 * thrown.
 */
package com.aws.filemanager.ui.adapters.glide.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads an installed app's icon from its package name; an unknown package fails the load.
 */
public class PackageIconModelFactory implements ModelLoaderFactory<String, Drawable>, ModelLoader<String, Drawable> {
    private final PackageManager packageManager;

    public PackageIconModelFactory(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public ModelLoader<String, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public LoadData<Drawable> buildLoadData(String packageName, int width, int height, Options options) {
        // The cache key is the package name alone. Width, height and options never reach the
        // fetcher, so the icon comes at the PackageManager's size and any resizing is left to
        // later transformations.
        return new LoadData<>(new ObjectKey(packageName), new DataFetcher<Drawable>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
                try {
                    callback.onDataReady(packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
            }

            // Nothing to stop, because the lookup is synchronous and runs to its end once started.
            @Override
            public void cancel() {
            }

            @Override
            public Class<Drawable> getDataClass() {
                return Drawable.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(String packageName) {
        // Claims every string, URIs included, so registration order decides whether Glide tries
        // this loader or another first.
        return true;
    }
}
