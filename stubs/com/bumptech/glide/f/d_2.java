// Stand-in for the image library's request listener; not the library itself.
package com.bumptech.glide.f;

public interface d_2<R> {
    void onResourceReady(R resource);

    void onLoadFailed(Exception e);
}
