// Stand-in for the image library's priority; not the library itself.
package com.bumptech.glide;

public enum j {
    LOW, HIGH
}
