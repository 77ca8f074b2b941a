/*
 * Glide request builder whose chained calls stay typed as AppRequestBuilder and whose options are
 * kept as AppRequestOptions. Each overridden base method forwards to a differently named method,
 * which calls the super implementation and casts the result, so the casts depend on the base
 * method returning this builder. The three apply* shortcuts first make sure requestOptions is an
 * AppRequestOptions, then call that class's matching method and store what it returns.
 */
package com.aws.filemanager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public RequestBuilder apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder load(Integer num) {
        return loadResourceId(num);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return loadModel(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        return loadString(str);
    }

    @Override
    public RequestBuilder listener(RequestListener listener) {
        return setListener(listener);
    }

    @Override
    public RequestBuilder clone() {
        return copy();
    }

    /**
     * Package-private; AppRequestManager.asType is the caller here, and it passes itself as the
     * request manager along with its own context.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    public AppRequestBuilder<TranscodeType> applyDiskCacheStrategy(DiskCacheStrategy strategy) {
        // If the mutable options are already the app type they are changed directly. Otherwise a
        // new AppRequestOptions is built with the current options applied onto it and then
        // changed, so requestOptions ends up as AppRequestOptions either way. applyCenterInside
        // and applyCircleCrop follow the same steps.
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).applyDiskCacheStrategy(strategy);
        } else {
            requestOptions = new AppRequestOptions().applyOptions(requestOptions).applyDiskCacheStrategy(strategy);
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> applyCenterInside() {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).applyCenterInside();
        } else {
            requestOptions = new AppRequestOptions().applyOptions(requestOptions).applyCenterInside();
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> applyCircleCrop() {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).applyCircleCrop();
        } else {
            requestOptions = new AppRequestOptions().applyOptions(requestOptions).applyCircleCrop();
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        // The override apply(RequestOptions) forwards here; calling super.apply rather than apply
        // keeps this from looping back into that override.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder) super.addListener(listener);
    }

    public AppRequestBuilder<TranscodeType> setListener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder) super.listener(listener);
    }

    public AppRequestBuilder<TranscodeType> loadModel(Object obj) {
        return (AppRequestBuilder) super.load(obj);
    }

    public AppRequestBuilder<TranscodeType> loadString(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    public AppRequestBuilder<TranscodeType> loadResourceId(Integer num) {
        return (AppRequestBuilder) super.load(num);
    }

    public AppRequestBuilder<TranscodeType> copy() {
        // Calls super rather than the override clone(), which would otherwise recurse.
        return (AppRequestBuilder) super.clone();
    }
}
