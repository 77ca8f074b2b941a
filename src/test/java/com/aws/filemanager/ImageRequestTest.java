/*
 * Checks the app's typed Glide requests end to end under Robolectric with native graphics. Each
 * test gets a fresh Glide, an activity, and a manager bound to an added fragment. Loads of a 20x10
 * PNG, the test app's icon and a framework drawable are shown in a new 40x40 ImageView. Glide
 * loads on background threads and calls back on the main looper, so Recorder polls and idles that
 * looper until the expected number of callbacks has arrived.
 */
package com.aws.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aws.filemanager.ui.adapters.glide.icon.PackageIconModelFactory;
import com.aws.filemanager.utils.glide.CloudIconModelFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestTest {
    /**
     * A framework drawable, so the resource-id tests need no resource of the app's own.
     */
    private static final int DRAWABLE = android.R.drawable.star_on;

    private MainActivity activity;
    private Fragment fragment;
    /**
     * Typed as AppRequestManager because the app's Glide module builds every request manager
     * through AppRequestManager::new.
     */
    private AppRequestManager manager;
    private ImageView view;
    private String png;

    /**
     * Both callbacks return false, so Glide still sets the resource on the ImageView after
     * recording. That lets tests compare view.getDrawable() with the recorded resource.
     */
    static class Recorder<R> implements RequestListener<R> {
        R resource;
        GlideException failure;
        /**
         * Counts successes and failures together, which is how the listener tests tell which
         * recorders were notified.
         */
        int calls;

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
            this.resource = resource;
            calls++;
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
            failure = e;
            calls++;
            return false;
        }

        /** Runs the main looper until the loads on other threads have called back this often. */
        Recorder<R> await(int count) throws InterruptedException {
            // Waits at most 1000 rounds of 10 ms, about ten seconds, and never throws on timeout.
            // A load that never calls back shows up later as a null resource or a wrong count in
            // the caller's assertions.
            for (int i = 0; calls < count && i < 1000; i++) {
                Thread.sleep(10);
                // Runs the callbacks that Glide's worker threads posted to the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Drops the Glide singleton, so the next Glide.get builds it again with empty memory
        // caches and the app module's registry.
        Glide.tearDown();
        // setup() runs the whole start of MainActivity, whose onCreate calls Glide.get and so sets
        // Glide up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment right away, before a request manager is asked for it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "images").commitNow();
        manager = GlideFragments.getRequestManager(fragment);
        // Starts the fragment that Glide adds for the manager, and with it the manager's requests.
        shadowOf(Looper.getMainLooper()).idle();
        // 20x10 is chosen so every transformation below gives a different size: 10x10 crop, 40x20
        // fit, 20x10 unchanged and 40x40 circle.
        File file = new File(activity.getCacheDir(), "cloud.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI string, the form the cloud loader opens through the ContentResolver.
        png = Uri.fromFile(file).toString();
    }

    /** Shows the request in a new 40x40 view that adds no transformation of its own. */
    private <R> Recorder<R> show(AppRequestBuilder<R> builder, Recorder<R> recorder) throws InterruptedException {
        // A new view each time, so a later into() never clears or reuses the request bound to an
        // earlier view.
        view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        // ImageView defaults to FIT_CENTER, for which into(ImageView) would add fitCenter and turn
        // the 20x10 PNG into 40x20. CENTER makes into() add no transformation.
        view.setScaleType(ImageView.ScaleType.CENTER);
        // Read before into(), because a memory-cache hit calls the listener synchronously inside
        // into(). Reading afterwards would wait for one call too many.
        int calls = recorder.calls + 1;
        builder.into(view);
        return recorder.await(calls);
    }

    private <R> Recorder<R> show(AppRequestBuilder<R> builder) throws InterruptedException {
        Recorder<R> recorder = new Recorder<>();
        // setListener makes the new recorder the only listener on the builder.
        return show(builder.setListener(recorder), recorder);
    }

    private String load(AppRequestBuilder<Bitmap> builder) throws InterruptedException {
        Bitmap bitmap = show(builder).resource;
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void packageIconIsShownRoundAndUnknownPackageFails() throws Exception {
        // The same fragment yields the same manager.
        assertSame(manager, GlideFragments.getRequestManager(fragment));
        // The test app's own package is installed in Robolectric's PackageManager. The cloud
        // loader, asked first, can't open a bare package name, so the icon comes from the package
        // loader.
        Recorder<Drawable> recorder = show(manager.asDrawable().loadString(activity.getPackageName()).applyCircleCrop());
        assertSame(view.getDrawable(), recorder.resource);
        Bitmap icon = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The circle crop leaves everything outside the circle transparent, so the corner has
        // alpha 0 while the centre stays opaque.
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertNotEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));

        recorder = show(manager.asDrawable().loadString("no.such.package"));
        assertNull(recorder.resource);
        // Root causes gather the failure of each loader that was tried, and the package loader's
        // is among them.
        assertTrue(recorder.failure.getRootCauses().stream().anyMatch(e -> e instanceof PackageManager.NameNotFoundException));
    }

    @Test
    public void cloudIconIsDecodedAndUnreadableAddressFails() throws Exception {
        // Lists the loaders that handle the PNG's URI string, in registry order. Both factories
        // accept any string, so both appear, with the cloud one first.
        List<?> loaders = Glide.get(activity).getRegistry().getModelLoaders(png);
        assertTrue(loaders.get(0) instanceof CloudIconModelFactory);
        assertTrue(loaders.get(1) instanceof PackageIconModelFactory);
        // With no options and a CENTER view, the bitmap keeps the file's own 20x10.
        assertEquals("20x10", load(manager.asBitmap().loadString(png)));
        assertEquals(20, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // Every loader fails on the missing file, yet the listener hears only one failure.
        Recorder<Bitmap> recorder = show(manager.asBitmap().loadString(png + ".missing"));
        assertNull(recorder.resource);
        assertEquals(1, recorder.calls);
    }

    @Test
    public void resourceIdIsShown() throws Exception {
        Recorder<Drawable> recorder = show(manager.loadResourceId(DRAWABLE));
        assertSame(view.getDrawable(), recorder.resource);
    }

    @Test
    public void transformationsChangeTheResult() throws Exception {
        // override(10,10) with centerCrop cuts 20x10 down to 10x10. fitCenter into 40x40 scales by
        // min(40/20, 40/10) = 2, giving 40x20.
        assertEquals("10x10", load(manager.asBitmap().loadString(png)
                .applyOptions(new AppRequestOptions().applyOverrideSize(10, 10).applyCenterCrop())));
        assertEquals("40x20", load(manager.asBitmap().loadString(png)
                .applyOptions(new AppRequestOptions().applyOverrideSize(40, 40).applyFitCenter())));
        // centerInside never enlarges, and 20x10 already fits in 40x40, so the size stays the
        // same. It is set on the builder rather than in the options.
        assertEquals("20x10", load(manager.asBitmap().loadString(png)
                .applyOptions(new AppRequestOptions().applyOverrideSize(40, 40)).applyCenterInside()));
        // With no override the target size is the view's 40x40, and the circle crop fills that
        // square.
        assertEquals("40x40", load(manager.asBitmap().loadString(png).applyCircleCrop()));
        Bitmap circle = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
    }

    @Test
    public void optionsKeepTheirTypeMergeAndCopy() throws Exception {
        // Each inherited RequestOptions method is called on an AppRequestOptions, and the
        // assertion checks that the chain still yields the subtype.
        RequestOptions chained = new AppRequestOptions().override(10, 10).priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).useAnimationPool(false).dontAnimate()
                .sizeMultiplier(0.5f).centerCrop();
        assertTrue(chained instanceof AppRequestOptions);

        // Merging plain options adds to what is already set. The later priority keeps the earlier
        // centerCrop, so this loads as 10x10.
        AppRequestOptions sized = new AppRequestOptions().applyOverrideSize(10, 10)
                .applyOptions(new RequestOptions().centerCrop()).applyOptions(new RequestOptions().priority(Priority.LOW));
        // sized is loaded before copy. If copyOptions shared state with sized, dontTransform would
        // already show in sized's load as 20x10. Without a transformation the copy's override
        // leaves the decoded 20x10 bitmap unchanged.
        AppRequestOptions copy = sized.copyOptions().applyDontTransform();
        // clone keeps centerCrop and the 10x10 override.
        AppRequestOptions clone = (AppRequestOptions) sized.clone();
        assertEquals("10x10", load(manager.asBitmap().loadString(png).applyOptions(sized)));
        assertEquals("20x10", load(manager.asBitmap().loadString(png).applyOptions(copy)));
        assertEquals("10x10", load(manager.asBitmap().loadString(png).applyOptions(clone)));

        // A request with no options of its own takes the manager's default options, so the plain
        // load now crops to 10x10.
        manager.setDefaultRequestOptions(new RequestOptions().override(10, 10).centerCrop());
        assertEquals("10x10", load(manager.asBitmap().loadString(png)));

        // A manager of Glide's own keeps plain RequestOptions, which the typed builder merges in.
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        };
        // Collections::emptySet serves as a tree node with no descendant managers.
        RequestManager plainManager = new RequestManager(Glide.get(activity), lifecycle, Collections::emptySet, activity);
        // Built directly on a plain RequestManager, whose default options are plain
        // RequestOptions.
        AppRequestBuilder<Bitmap> plain = new AppRequestBuilder<>(Glide.get(activity), plainManager, Bitmap.class, activity);
        plain.loadString(png).applyOptions(new RequestOptions().override(10, 10).centerCrop())
                .applyDiskCacheStrategy(DiskCacheStrategy.NONE);
        assertEquals("10x10", load(plain));
    }

    @Test
    public void listenersAreSetAddedAndCopied() throws Exception {
        Recorder<Drawable> first = new Recorder<>();
        Recorder<Drawable> second = new Recorder<>();
        Recorder<Drawable> third = new Recorder<>();
        // builder carries first and second as listeners.
        AppRequestBuilder<Drawable> builder = manager.loadResourceId(DRAWABLE).addListener(first).addListener(second);
        // setListener on the copy replaces its listeners with third, and builder keeps both of its
        // own.
        AppRequestBuilder<Drawable> copy = builder.copy().setListener(third);
        AppRequestBuilder<Drawable> clone = (AppRequestBuilder<Drawable>) builder.clone();
        // One load notifies first and second once each, and third not at all.
        show(builder, first);
        assertEquals(1, second.calls);
        assertEquals(0, third.calls);
        show(copy, third);
        // The clone kept first and second, which brings first to 2.
        show(clone, first);
        assertEquals(2, first.calls);
        assertEquals(1, third.calls);
        // setListener on the original now drops first and second, so only third rises, from 1 to
        // 2.
        show(builder.setListener(third), third);
        assertEquals(2, first.calls);
        assertEquals(2, third.calls);
    }
}
