// Stand-in for the image library's transformation; not the library itself.
package com.bumptech.glide.load;

public interface m<T> {
    /** Transforms the resource to the given size. */
    T a(T resource, int width, int height);
}
