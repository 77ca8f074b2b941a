// Stand-in for the image library's downsample strategy; not the library itself.
package com.bumptech.glide.load.resource.bitmap;

public enum j {
}
