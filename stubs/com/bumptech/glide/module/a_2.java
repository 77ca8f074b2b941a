// Stand-in for the image library's module base; not the library itself.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;

public abstract class a_2 {
    /** Registers the module's loaders. */
    public abstract void a(Context context, e_2 glide, k registry);
}
