/*
 * RequestOptions subclass in which each overridden option method forwards to an apply* method, or
 * to copyOptions. That method calls the super implementation and casts the result to
 * AppRequestOptions. Callers can chain app-typed calls, and base-typed calls on an instance still
 * pass through the same pair. The casts hold only while the super methods return this instance or
 * another AppRequestOptions. AppRequestManager and AppRequestBuilder lift plain options into this
 * type through applyOptions before using these methods.
 */
package com.aws.filemanager;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Every override returns the base type, but the object returned is still this class, so a
     * caller holding it as RequestOptions can cast it back.
     */
    @Override
    public RequestOptions sizeMultiplier(float f) {
        return applySizeMultiplier(f);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return applyOverrideSize(width, height);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return applyPriority(priority);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return applyDiskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions signature(Key key) {
        return applySignature(key);
    }

    /**
     * The raw Option and Object pass into the generic applyOption without a type check, so the
     * caller must pair each value with an option of the matching type.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        return applyOption(option, value);
    }

    /**
     * The raw Transformation goes to the Bitmap-typed applyBitmapTransformation, so only
     * transformations of Bitmap belong here.
     */
    @Override
    public RequestOptions transform(Transformation transformation) {
        return applyBitmapTransformation(transformation);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return applyDownsampleStrategy(strategy);
    }

    /**
     * Sets the resource class through the base decode via applyResourceClass; the raw Class is
     * accepted as is.
     */
    @Override
    public RequestOptions decode(Class cls) {
        return applyResourceClass(cls);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return applySkipMemoryCache(skip);
    }

    @Override
    public RequestOptions useAnimationPool(boolean enabled) {
        return applyAnimationPool(enabled);
    }

    @Override
    public RequestOptions dontAnimate() {
        return applyDontAnimate();
    }

    @Override
    public RequestOptions dontTransform() {
        return applyDontTransform();
    }

    @Override
    public RequestOptions circleCrop() {
        return applyCircleCrop();
    }

    @Override
    public RequestOptions fitCenter() {
        return applyFitCenter();
    }

    @Override
    public RequestOptions centerInside() {
        return applyCenterInside();
    }

    @Override
    public RequestOptions centerCrop() {
        return applyCenterCrop();
    }

    /**
     * Delegates to copyOptions, which calls super.clone directly, so the two methods never call
     * each other in a loop.
     */
    @Override
    public RequestOptions clone() {
        return copyOptions();
    }

    public final AppRequestOptions applySizeMultiplier(float f) {
        return (AppRequestOptions) super.sizeMultiplier(f);
    }

    public final AppRequestOptions applyAnimationPool(boolean enabled) {
        return (AppRequestOptions) super.useAnimationPool(enabled);
    }

    public final AppRequestOptions applyDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final AppRequestOptions applyPriority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public final AppRequestOptions applySkipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    public final AppRequestOptions applyOverrideSize(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    public final AppRequestOptions applySignature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    /**
     * The cast holds because cloning keeps the runtime class, so the copy is an AppRequestOptions.
     */
    public final AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.clone();
    }

    public final <T> AppRequestOptions applyOption(Option<T> option, T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    public final AppRequestOptions applyResourceClass(Class<?> cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    public final AppRequestOptions applyDownsampleStrategy(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    public final AppRequestOptions applyCenterCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    public final AppRequestOptions applyCenterInside() {
        return (AppRequestOptions) super.centerInside();
    }

    public final AppRequestOptions applyFitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    public final AppRequestOptions applyCircleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    public final AppRequestOptions applyDontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    public final AppRequestOptions applyBitmapTransformation(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    /**
     * Used to lift a plain RequestOptions into this type: a fresh AppRequestOptions with the given
     * options applied on top of its defaults.
     */
    public final AppRequestOptions applyOptions(RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * Shorthand for applySkipMemoryCache(true); the boolean overload lets the flag be turned off
     * again.
     */
    public final AppRequestOptions applySkipMemoryCache() {
        return (AppRequestOptions) super.skipMemoryCache(true);
    }

    public final AppRequestOptions applyDontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }
}
