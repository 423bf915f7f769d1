/*
 * Robolectric tests for MainActivity covering favicons loaded per row and cached on disk by host,
 * the fallback for sites with no favicon, a loader that skips a view now tagged for another site,
 * and the ad extra starting AdActivity. The favicon tests fetch from a StandInServer that serves
 * the test site folder, and they poll the main looper until each row's image is set.
 */
package com.torlerix.dolphinsbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlerix.dolphinsbrowser.MyAdView.AdActivity;
import com.torlerix.dolphinsbrowser.async.FallbackExecutor;
import com.torlerix.dolphinsbrowser.async.FaviconLoader;
import com.torlerix.dolphinsbrowser.model.SiteItem;
import com.torlerix.dolphinsbrowser.utils.IoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected centre pixels, in ARGB, of a row showing the served favicon and of a row showing
     * the fallback.
     */
    private static final int FAVICON = 0xFF4CAF50, FALLBACK = 0xFF9E9E9E;

    /**
     * The content frame's first child is the vertical list that MainActivity sets as its content
     * view.
     */
    private static ViewGroup list(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Starts MainActivity on the sites, waits for their favicons and gives each one's centre colour. */
    private static int[] favicons(String... sites) throws InterruptedException {
        ViewGroup list = list(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("sites", sites)).setup().get());
        int[] colours = new int[sites.length];
        for (int row = 0; row < colours.length; row++) {
            ImageView view = (ImageView) ((ViewGroup) list.getChildAt(row)).getChildAt(0);
            // Up to 200 polls of 50 ms, about 10 seconds per row, idling the main looper so that
            // results posted by the loader reach the view.
            for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            // This holds for fallback rows too, so both kinds of image come out FAVICON_SIZE wide.
            assertEquals(IoUtils.FAVICON_SIZE, bitmap.getWidth());
            colours[row] = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        return colours;
    }

    @Test
    public void rowsShowFaviconsCachedByHostOrTheFallback() throws Exception {
        StandInServer server = new StandInServer("https://ads.test/", "#336699");
        String site = server.url("/");
        try {
            assertArrayEquals(new int[] {FAVICON, FALLBACK}, favicons(site, "file://localhost/sdcard/index.html"));
            File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
            // A fetched favicon is stored in the cache folder under the host's hashCode plus
            // ".png".
            assertTrue(new File(cacheDir, "127.0.0.1".hashCode() + ".png").exists());
        } finally {
            server.stop();
        }
        // With the server stopped, the first site must come from the cache written above.
        // localhost is a different host key on the same dead port, so it has no cached file and
        // falls back.
        String noFavicon = "http://localhost:" + server.port + "/";
        assertArrayEquals(new int[] {FAVICON, FALLBACK}, favicons(site, noFavicon));
    }

    @Test
    public void viewTaggedForAnotherSiteIsLeftAsItWas() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(application);
        FaviconLoader loader = new FaviconLoader(view, new SiteItem("file:///a"),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), application);
        loader.executeOnExecutor(FallbackExecutor.getInstance());
        // The view is tagged with the hash of a different URL after the loader starts, so the
        // loader's result must not be applied.
        view.setTag(Integer.valueOf("file:///b".hashCode()));
        // Waits up to 10 seconds for the background work; idling afterwards runs whatever it
        // posted.
        loader.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
    }

    @Test
    public void adExtraStartsTheAdScreen() {
        MainActivity plain = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertEquals(0, list(plain).getChildCount());
        assertNull(shadowOf(plain).getNextStartedActivity());

        MainActivity withAd = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ad", "http://127.0.0.1:9/ad")).setup().get();
        // Robolectric only records the started Intent, so the port 9 URL is never fetched here.
        Intent ad = shadowOf(withAd).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/ad", ad.getDataString());
    }
}
