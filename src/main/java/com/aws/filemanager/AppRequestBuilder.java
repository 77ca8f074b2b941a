package com.aws.filemanager;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.m;

/**
 * Overrides forward to typed methods that call super and cast back, so chained calls keep the
 * AppRequestBuilder type and the generic parameter.
 */
public class AppRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {
    @Override
    public l b(com.bumptech.glide.f.e_2 options) {
        return applyOptions(options);
    }

    @Override
    public l b(Integer num) {
        return loadResourceId(num);
    }

    @Override
    public l b(Object obj) {
        return loadModel(obj);
    }

    @Override
    public l b(String str) {
        return loadString(str);
    }

    @Override
    public l c(com.bumptech.glide.f.d_2 listener) {
        return setListener(listener);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public l d() {
        return copy();
    }

    @Override
    public l d(com.bumptech.glide.f.d_2 listener) {
        return addListener(listener);
    }

    /**
     * Package-private: only code in this package, such as AppRequestManager.asType, creates
     * builders.
     */
    AppRequestBuilder(com.bumptech.glide.e_2 glide, m requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    public AppRequestBuilder<TranscodeType> applyDiskCacheStrategy(i strategy) {
        // Options already held as AppRequestOptions are extended directly.
        if (e() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) e()).applyDiskCacheStrategy(strategy);
        } else {
            // Other options are first merged into a new AppRequestOptions, so earlier settings
            // survive the type change.
            b = new AppRequestOptions().applyOptions(b).applyDiskCacheStrategy(strategy);
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> applyCenterInside() {
        if (e() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) e()).applyCenterInside();
        } else {
            b = new AppRequestOptions().applyOptions(b).applyCenterInside();
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> applyCircleCrop() {
        if (e() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) e()).applyCircleCrop();
        } else {
            b = new AppRequestOptions().applyOptions(b).applyCircleCrop();
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.f.e_2 options) {
        return (AppRequestBuilder) super.b(options);
    }

    public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.f.d_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.d(listener);
    }

    public AppRequestBuilder<TranscodeType> setListener(com.bumptech.glide.f.d_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.c(listener);
    }

    public AppRequestBuilder<TranscodeType> loadModel(Object obj) {
        return (AppRequestBuilder) super.b(obj);
    }

    public AppRequestBuilder<TranscodeType> loadString(String str) {
        return (AppRequestBuilder) super.b(str);
    }

    public AppRequestBuilder<TranscodeType> loadResourceId(Integer num) {
        return (AppRequestBuilder) super.b(num);
    }

    public AppRequestBuilder<TranscodeType> copy() {
        // Calls super rather than the override d(), which would otherwise recurse.
        return (AppRequestBuilder) super.d();
    }
}
