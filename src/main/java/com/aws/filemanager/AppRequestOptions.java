package com.aws.filemanager;

import android.graphics.Bitmap;

import com.bumptech.glide.j;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;

/**
 * Every inherited chaining method is overridden to forward to a typed wrapper, so chained calls
 * keep returning AppRequestOptions instead of the base type.
 */
public final class AppRequestOptions extends com.bumptech.glide.f.e_2 implements Cloneable {
    @Override
    public com.bumptech.glide.f.e_2 b(float f) {
        // The wrappers below call super, never these overrides; calling the override instead would
        // loop back into itself forever.
        return applySizeMultiplier(f);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(int width, int height) {
        return applyOverrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(com.bumptech.glide.f.e_2 options) {
        return applyOptions(options);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(j priority) {
        return applyPriority(priority);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(i strategy) {
        return applyDiskCacheStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(h key) {
        return applyTransformation(key);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(com.bumptech.glide.load.i option, Object value) {
        // Raw entry point: the value is not checked against the option's type here.
        return applyOption(option, value);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(m transformation) {
        // Raw entry point: any transformation passes through unchecked.
        return applyBitmapTransformation(transformation);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(com.bumptech.glide.load.resource.bitmap.j strategy) {
        return applyDownsampleStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.f.e_2 b(Class cls) {
        return applyResourceClass(cls);
    }

    @Override
    public com.bumptech.glide.f.e_2 c(boolean enabled) {
        return applyMemoryCache(enabled);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Same copy as p(), so clone and p() always agree.
        return copyOptions();
    }

    @Override
    public com.bumptech.glide.f.e_2 d(boolean enabled) {
        return applyAnimation(enabled);
    }

    @Override
    public com.bumptech.glide.f.e_2 i() {
        return applyDontAnimate();
    }

    @Override
    public com.bumptech.glide.f.e_2 j() {
        return applySkipMemoryCache();
    }

    @Override
    public com.bumptech.glide.f.e_2 k() {
        return applyDontTransform();
    }

    @Override
    public com.bumptech.glide.f.e_2 l() {
        return applyCircleCrop();
    }

    @Override
    public com.bumptech.glide.f.e_2 m() {
        return applyFitCenter();
    }

    @Override
    public com.bumptech.glide.f.e_2 n() {
        return applyCenterInside();
    }

    @Override
    public com.bumptech.glide.f.e_2 o() {
        return applyCenterCrop();
    }

    @Override
    public com.bumptech.glide.f.e_2 p() {
        return copyOptions();
    }

    public final AppRequestOptions applySizeMultiplier(float f) {
        // Each wrapper casts the superclass result; that throws ClassCastException if the
        // superclass returns an object of another runtime type.
        return (AppRequestOptions) super.b(f);
    }

    public final AppRequestOptions applyAnimation(boolean enabled) {
        return (AppRequestOptions) super.d(enabled);
    }

    public final AppRequestOptions applyDiskCacheStrategy(i strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    public final AppRequestOptions applyPriority(j priority) {
        return (AppRequestOptions) super.b(priority);
    }

    public final AppRequestOptions applyMemoryCache(boolean enabled) {
        return (AppRequestOptions) super.c(enabled);
    }

    public final AppRequestOptions applyOverrideSize(int width, int height) {
        return (AppRequestOptions) super.b(width, height);
    }

    public final AppRequestOptions applyTransformation(h key) {
        return (AppRequestOptions) super.b(key);
    }

    public final AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.p();
    }

    /**
     * Typed entry point that ties the value's type to the option's type at compile time.
     */
    public final <T> AppRequestOptions applyOption(com.bumptech.glide.load.i<T> option, T value) {
        return (AppRequestOptions) super.b(option, value);
    }

    public final AppRequestOptions applyResourceClass(Class<?> cls) {
        return (AppRequestOptions) super.b(cls);
    }

    public final AppRequestOptions applyDownsampleStrategy(com.bumptech.glide.load.resource.bitmap.j strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    public final AppRequestOptions applyCenterCrop() {
        return (AppRequestOptions) super.o();
    }

    public final AppRequestOptions applyCenterInside() {
        return (AppRequestOptions) super.n();
    }

    public final AppRequestOptions applyFitCenter() {
        return (AppRequestOptions) super.m();
    }

    public final AppRequestOptions applyCircleCrop() {
        return (AppRequestOptions) super.l();
    }

    public final AppRequestOptions applyDontTransform() {
        return (AppRequestOptions) super.k();
    }

    /**
     * Accepts only Bitmap transformations, unlike the raw override.
     */
    public final AppRequestOptions applyBitmapTransformation(m<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    public final AppRequestOptions applyOptions(com.bumptech.glide.f.e_2 options) {
        // Merges the given options into this one, keeping the AppRequestOptions type for further
        // chaining.
        return (AppRequestOptions) super.b(options);
    }

    public final AppRequestOptions applySkipMemoryCache() {
        return (AppRequestOptions) super.j();
    }

    public final AppRequestOptions applyDontAnimate() {
        return (AppRequestOptions) super.i();
    }
}
