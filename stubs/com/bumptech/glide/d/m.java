// Stand-in for the image library's request tracker; not the library itself.
package com.bumptech.glide.d;

public class m {
}
