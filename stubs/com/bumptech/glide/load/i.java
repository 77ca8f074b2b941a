// Stand-in for the image library's typed option; not the library itself.
package com.bumptech.glide.load;

public final class i<T> {
}
