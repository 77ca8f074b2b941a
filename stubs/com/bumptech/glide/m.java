// Stand-in for the image library's request manager, written from the app's calls; not the library
// itself.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.d.h;

public class m {
    protected e_2 a;
    protected Context b;
    com.bumptech.glide.f.e_2 options;

    public m(e_2 glide, h treeNode, com.bumptech.glide.d.m requestTracker, Context context) {
        a = glide;
        b = context;
        a(new com.bumptech.glide.f.e_2());
    }

    /** Stores the default options of this manager's builders. */
    protected void a(com.bumptech.glide.f.e_2 options) {
        this.options = options;
    }

    public l b(Class cls) {
        return new l<>(a, this, cls, b);
    }

    public l c() {
        return b(Drawable.class);
    }

    public l d() {
        return b(Bitmap.class);
    }

    public l b(Integer num) {
        return c().b(num);
    }
}
