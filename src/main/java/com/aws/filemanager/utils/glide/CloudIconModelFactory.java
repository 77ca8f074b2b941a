/*
 * Reads the model string as a URI, opens it through the ContentResolver and decodes it into a
 * Bitmap. The factory returns itself as the loader, and each load gets a fetcher that closes its
 * stream before returning. Any IOException, including a stream that won't decode, goes to
 * onLoadFailed. Glide can then move on to the next loader that accepts the string.
 */
package com.aws.filemanager.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a cloud icon from its address (a content:, file: or android.resource: URI), read through
 * the ContentResolver; an address that can't be read fails the load.
 */
public class CloudIconModelFactory implements ModelLoaderFactory<String, Bitmap>, ModelLoader<String, Bitmap> {
    private final Context context;

    public CloudIconModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<String, Bitmap> build(MultiModelLoaderFactory multiFactory) {
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public LoadData<Bitmap> buildLoadData(String address, int width, int height, Options options) {
        // Keyed by the address alone. The image is decoded at the file's own size, for example
        // 20x10 for a 20x10 PNG, because width and height are ignored here.
        return new LoadData<>(new ObjectKey(address), new DataFetcher<Bitmap>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
                // A string the ContentResolver can't open, such as a bare package name with no
                // scheme or a missing file, throws FileNotFoundException, which is an IOException
                // and is caught below. If the resolver returns a null stream, try-with-resources
                // skips closing it and the decode below returns null.
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(address))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream gives null rather than throwing for data it can't decode.
                    // Turning that into an IOException makes it fail like a read error.
                    if (bitmap == null) {
                        throw new IOException("Can't decode " + address);
                    }
                    callback.onDataReady(bitmap);
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                }
            }

            // Nothing is held after loadData, since the stream is already closed.
            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<Bitmap> getDataClass() {
                return Bitmap.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(String address) {
        // Accepts any string, so it is offered non-URI models too and fails on them quickly.
        return true;
    }
}
