package com.aws.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.d.h;
import com.bumptech.glide.l;
import com.bumptech.glide.m;

/**
 * Overrides forward to typed methods so callers get AppRequestBuilder back without casting.
 */
public class AppRequestManager extends m {
    @Override
    public l b(Class cls) {
        return asType(cls);
    }

    @Override
    public l b(Integer num) {
        return loadResourceId(num);
    }

    @Override
    public l c() {
        return asDrawable();
    }

    @Override
    public l d() {
        return asBitmap();
    }

    public AppRequestManager(com.bumptech.glide.e_2 glide, h treeNode, com.bumptech.glide.d.m requestTracker, Context context) {
        super(glide, treeNode, requestTracker, context);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> cls) {
        // Built directly so every request started through this manager uses the typed builder.
        return new AppRequestBuilder<>(this.a, this, cls, this.b);
    }

    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast holds only if the superclass created the builder through asType.
        return (AppRequestBuilder) super.d();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) super.c();
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer num) {
        return (AppRequestBuilder) super.b(num);
    }

    // Options are always stored as AppRequestOptions so builders can extend them.
    @Override
    protected void a(com.bumptech.glide.f.e_2 options) {
        if (options instanceof AppRequestOptions) {
            super.a(options);
        } else {
            // The caller's options are copied in, so nothing set earlier is lost.
            super.a(new AppRequestOptions().applyOptions(options));
        }
    }
}
