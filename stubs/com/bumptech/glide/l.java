// Stand-in for the image library's request builder, written from the app's calls; not the library
// itself. into(ImageView) runs the request on the caller's thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.d_2;

import java.util.ArrayList;
import java.util.List;

public class l<T> implements Cloneable {
    protected com.bumptech.glide.f.e_2 b;
    private final e_2 glide;
    private final m manager;
    private final Class<T> type;
    private final Context context;
    private Object model;
    private List<d_2<T>> listeners = new ArrayList<>();

    public l(e_2 glide, m manager, Class<T> type, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.type = type;
        this.context = context;
        b = manager.options;
    }

    /** The options this builder may change: a copy while they are still the manager's. */
    protected com.bumptech.glide.f.e_2 e() {
        if (b == manager.options) {
            b = b.p();
        }
        return b;
    }

    public l b(com.bumptech.glide.f.e_2 options) {
        e().b(options);
        return this;
    }

    public l b(Object obj) {
        model = obj;
        return this;
    }

    public l b(String str) {
        model = str;
        return this;
    }

    public l b(Integer num) {
        model = num;
        return this;
    }

    public l c(d_2 listener) {
        listeners = new ArrayList<>();
        listeners.add(listener);
        return this;
    }

    public l d(d_2 listener) {
        listeners.add(listener);
        return this;
    }

    public l d() {
        try {
            l<T> copy = (l<T>) super.clone();
            copy.listeners = new ArrayList<>(listeners);
            if (b != manager.options) {
                copy.b = b.p();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Loads the model, applies the options' transformation and shows the result. */
    public void into(ImageView view) {
        T result;
        try {
            Object resource = model instanceof Integer
                    ? context.getDrawable((Integer) model) : glide.registry.load(model, type);
            if (b.transforms() || !type.isInstance(resource)) {
                Bitmap bitmap = b.transform(resource instanceof Bitmap ? (Bitmap) resource : draw((Drawable) resource));
                resource = type == Bitmap.class ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
            }
            result = type.cast(resource);
        } catch (Exception e) {
            for (d_2<T> listener : listeners) {
                listener.onLoadFailed(e);
            }
            return;
        }
        if (result instanceof Bitmap) {
            view.setImageBitmap((Bitmap) result);
        } else {
            view.setImageDrawable((Drawable) result);
        }
        for (d_2<T> listener : listeners) {
            listener.onResourceReady(result);
        }
    }

    private static Bitmap draw(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
