package com.aws.filemanager.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.k;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a cloud icon from its address (a content:, file: or android.resource: URI), read through
 * the ContentResolver; an address that can't be read fails the load.
 */
public class CloudIconModelFactory implements k.ModelLoaderFactory<String, Bitmap> {
    private final Context context;

    public CloudIconModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public k.ModelLoader<String, Bitmap> build() {
        return address -> {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(address))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Can't decode " + address);
                }
                return bitmap;
            }
        };
    }
}
