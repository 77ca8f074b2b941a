// Stand-in for the image library's disk cache strategy; not the library itself.
package com.bumptech.glide.load.engine;

public enum i {
    NONE
}
