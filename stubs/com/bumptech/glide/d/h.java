// Stand-in for the image library's request manager tree node; not the library itself.
package com.bumptech.glide.d;

public class h {
}
