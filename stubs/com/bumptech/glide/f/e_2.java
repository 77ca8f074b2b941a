// Stand-in for the image library's request options, written from the app's calls; not the library
// itself.
package com.bumptech.glide.f;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.j;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;

import java.util.HashMap;
import java.util.Map;

public class e_2 implements Cloneable {
    private static final m<Bitmap> CENTER_CROP = (bitmap, width, height) -> scale(bitmap, width, height, true, true);
    private static final m<Bitmap> FIT_CENTER = (bitmap, width, height) -> scale(bitmap, width, height, false, true);
    private static final m<Bitmap> CENTER_INSIDE = (bitmap, width, height) -> scale(bitmap, width, height, false, false);
    private static final m<Bitmap> CIRCLE_CROP = e_2::circle;

    // Null where not set, so a merge copies in only what the other options set.
    private Float sizeMultiplier;
    private Integer width;
    private Integer height;
    private j priority;
    private i diskCacheStrategy;
    private h signature;
    private com.bumptech.glide.load.resource.bitmap.j downsampleStrategy;
    private Class<?> resourceClass;
    private Boolean memoryCache;
    private Boolean animate;
    private m<Bitmap> transformation;
    private boolean transformationSet;
    private Map<com.bumptech.glide.load.i<?>, Object> options = new HashMap<>();

    public e_2 b(float f) {
        sizeMultiplier = f;
        return this;
    }

    public e_2 b(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public e_2 b(e_2 other) {
        if (other.sizeMultiplier != null) sizeMultiplier = other.sizeMultiplier;
        if (other.width != null) {
            width = other.width;
            height = other.height;
        }
        if (other.priority != null) priority = other.priority;
        if (other.diskCacheStrategy != null) diskCacheStrategy = other.diskCacheStrategy;
        if (other.signature != null) signature = other.signature;
        if (other.downsampleStrategy != null) downsampleStrategy = other.downsampleStrategy;
        if (other.resourceClass != null) resourceClass = other.resourceClass;
        if (other.memoryCache != null) memoryCache = other.memoryCache;
        if (other.animate != null) animate = other.animate;
        if (other.transformationSet) use(other.transformation);
        options.putAll(other.options);
        return this;
    }

    public e_2 b(j priority) {
        this.priority = priority;
        return this;
    }

    public e_2 b(i strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public e_2 b(h key) {
        signature = key;
        return this;
    }

    public e_2 b(com.bumptech.glide.load.i option, Object value) {
        options.put(option, value);
        return this;
    }

    public e_2 b(m transformation) {
        return use(transformation);
    }

    public e_2 b(com.bumptech.glide.load.resource.bitmap.j strategy) {
        downsampleStrategy = strategy;
        return this;
    }

    public e_2 b(Class cls) {
        resourceClass = cls;
        return this;
    }

    public e_2 c(boolean enabled) {
        memoryCache = enabled;
        return this;
    }

    public e_2 d(boolean enabled) {
        animate = enabled;
        return this;
    }

    public e_2 i() {
        return d(false);
    }

    public e_2 j() {
        return c(false);
    }

    public e_2 k() {
        return use(null);
    }

    public e_2 l() {
        return use(CIRCLE_CROP);
    }

    public e_2 m() {
        return use(FIT_CENTER);
    }

    public e_2 n() {
        return use(CENTER_INSIDE);
    }

    public e_2 o() {
        return use(CENTER_CROP);
    }

    public e_2 p() {
        try {
            e_2 copy = (e_2) super.clone();
            copy.options = new HashMap<>(options);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean transforms() {
        return transformation != null;
    }

    /** Applies the transformation, to the override size where one is set. */
    public Bitmap transform(Bitmap bitmap) {
        return transformation == null ? bitmap : transformation.a(bitmap,
                width != null ? width : bitmap.getWidth(), height != null ? height : bitmap.getHeight());
    }

    private e_2 use(m<Bitmap> transformation) {
        this.transformation = transformation;
        transformationSet = true;
        return this;
    }

    private static Bitmap scale(Bitmap source, int width, int height, boolean crop, boolean upscale) {
        float sx = (float) width / source.getWidth();
        float sy = (float) height / source.getHeight();
        float scale = crop ? Math.max(sx, sy) : Math.min(sx, sy);
        if (!upscale) scale = Math.min(scale, 1f);
        int outWidth = crop ? width : Math.max(1, Math.round(source.getWidth() * scale));
        int outHeight = crop ? height : Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - source.getWidth() * scale) / 2, (outHeight - source.getHeight() * scale) / 2);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static Bitmap circle(Bitmap source, int width, int height) {
        int size = Math.min(width, height);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scale(source, size, size, true, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
