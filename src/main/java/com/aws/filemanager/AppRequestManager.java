/*
 * Glide request manager that produces AppRequestBuilder and stores its default options as
 * AppRequestOptions. asType builds the app builder directly, and the overridden as routes there.
 * asBitmap, asDrawable and loadResourceId cast whatever the base methods return, so those casts
 * hold only when the base methods create their builder through as.
 */
package com.aws.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    @Override
    public RequestBuilder as(Class cls) {
        return asType(cls);
    }

    @Override
    public RequestBuilder load(Integer num) {
        return loadResourceId(num);
    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The new builder gets this manager and its context, so requests started from it are tied to
     * this manager.
     */
    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> cls) {
        return new AppRequestBuilder<>(glide, this, cls, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer num) {
        // The overridden load(Integer) forwards here; super.load keeps the call from re-entering
        // that override.
        return (AppRequestBuilder) super.load(num);
    }

    // Options are always stored as AppRequestOptions so builders can extend them.
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }
}
