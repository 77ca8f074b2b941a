package com.aws.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.f.d_2;
import com.bumptech.glide.f.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.engine.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestTest {
    private static final int DRAWABLE = android.R.drawable.star_on;

    private MainActivity activity;
    private Fragment fragment;
    private AppRequestManager manager;
    private final ImageView view = new ImageView(org.robolectric.RuntimeEnvironment.getApplication());
    private String png;

    static class Recorder<R> implements d_2<R> {
        R resource;
        Exception failure;
        int calls;

        @Override
        public void onResourceReady(R resource) {
            this.resource = resource;
            calls++;
        }

        @Override
        public void onLoadFailed(Exception e) {
            failure = e;
            calls++;
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "images").commitNow();
        manager = GlideFragments.getRequestManager(fragment);
        File file = new File(activity.getCacheDir(), "cloud.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        png = Uri.fromFile(file).toString();
    }

    private String load(AppRequestBuilder<Bitmap> builder) {
        Recorder<Bitmap> recorder = new Recorder<>();
        builder.setListener(recorder).into(view);
        return recorder.resource.getWidth() + "x" + recorder.resource.getHeight();
    }

    @Test
    public void packageIconIsShownRoundAndUnknownPackageFails() {
        assertSame(manager, GlideFragments.getRequestManager(fragment));
        Recorder<Drawable> recorder = new Recorder<>();
        manager.asDrawable().loadString(activity.getPackageName()).applyCircleCrop().setListener(recorder).into(view);
        assertSame(view.getDrawable(), recorder.resource);
        Bitmap icon = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertNotEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));

        manager.asDrawable().loadString("no.such.package").setListener(recorder).into(view);
        assertTrue(recorder.failure instanceof PackageManager.NameNotFoundException);
    }

    @Test
    public void cloudIconIsDecodedAndUnreadableAddressFails() {
        assertEquals("20x10", load(manager.asBitmap().loadString(png)));
        assertEquals(20, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        Recorder<Bitmap> recorder = new Recorder<>();
        manager.asBitmap().loadString(png + ".missing").setListener(recorder).into(view);
        assertNull(recorder.resource);
        assertEquals(1, recorder.calls);
    }

    @Test
    public void resourceIdIsShown() {
        Recorder<Drawable> recorder = new Recorder<>();
        manager.loadResourceId(DRAWABLE).setListener(recorder).into(view);
        assertSame(view.getDrawable(), recorder.resource);
        assertTrue(load(manager.asBitmap().loadResourceId(DRAWABLE)).matches("\\d+x\\d+"));
    }

    @Test
    public void transformationsChangeTheResult() {
        assertEquals("10x10", load(manager.asBitmap().loadString(png)
                .applyOptions(new AppRequestOptions().applyOverrideSize(10, 10).applyCenterCrop())));
        assertEquals("40x20", load(manager.asBitmap().loadString(png)
                .applyOptions(new AppRequestOptions().applyOverrideSize(40, 40).applyFitCenter())));
        assertEquals("20x10", load(manager.asBitmap().loadString(png)
                .applyOptions(new AppRequestOptions().applyOverrideSize(40, 40)).applyCenterInside()));
        assertEquals("10x10", load(manager.asBitmap().loadString(png).applyCircleCrop()));
        Bitmap circle = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
    }

    @Test
    public void optionsKeepTheirTypeMergeAndCopy() throws Exception {
        e_2 chained = new AppRequestOptions().b(10, 10).b(j.HIGH).b(i.NONE).c(true).d(false).i().j().b(0.5f).o();
        assertTrue(chained instanceof AppRequestOptions);

        AppRequestOptions sized = new AppRequestOptions().applyOverrideSize(10, 10)
                .applyOptions(new e_2().o()).applyOptions(new e_2().b(j.LOW));
        AppRequestOptions copy = sized.copyOptions().applyDontTransform();
        AppRequestOptions clone = (AppRequestOptions) sized.clone();
        assertEquals("10x10", load(manager.asBitmap().loadString(png).applyOptions(sized)));
        assertEquals("20x10", load(manager.asBitmap().loadString(png).applyOptions(copy)));
        assertEquals("10x10", load(manager.asBitmap().loadString(png).applyOptions(clone)));

        manager.a(new e_2().b(10, 10).o());
        assertEquals("10x10", load(manager.asBitmap().loadString(png)));

        AppRequestBuilder<Bitmap> plain = new AppRequestBuilder<>(null,
                new com.bumptech.glide.m(null, null, null, activity), Bitmap.class, activity);
        plain.loadResourceId(DRAWABLE).applyOptions(new e_2().b(10, 10).o()).applyDiskCacheStrategy(i.NONE);
        assertEquals("10x10", load(plain));
    }

    @Test
    public void listenersAreSetAddedAndCopied() throws Exception {
        Recorder<Drawable> first = new Recorder<>();
        Recorder<Drawable> second = new Recorder<>();
        Recorder<Drawable> third = new Recorder<>();
        AppRequestBuilder<Drawable> builder = manager.loadResourceId(DRAWABLE).addListener(first).addListener(second);
        AppRequestBuilder<Drawable> copy = builder.copy().setListener(third);
        AppRequestBuilder<?> clone = (AppRequestBuilder<?>) builder.clone();
        builder.into(view);
        assertEquals(1, first.calls);
        assertEquals(1, second.calls);
        assertEquals(0, third.calls);
        copy.into(view);
        clone.into(view);
        assertEquals(2, first.calls);
        assertEquals(1, third.calls);
        builder.setListener(third).into(view);
        assertEquals(2, first.calls);
        assertEquals(2, third.calls);
    }
}
