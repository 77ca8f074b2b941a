// Stand-in for the image library's key; not the library itself.
package com.bumptech.glide.load;

public interface h {
}
