/*
 * Robolectric tests of the whole ad path, in which AdActivity fetches the feed from a
 * StandInServer started before and stopped after each test, then either shows the ad layout or
 * finishes. The server's click URL and colour are the values the assertions expect back.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlerix.dolphinsbrowser.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        this.server = new StandInServer("https://ads.test/offer", "#336699");
    }

    @After
    public void stopServer() throws Exception {
        this.server.stop();
    }

    /**
     * Polls up to 200 times at 50 ms until the activity finishes or its content gets a child,
     * idling the main looper so the UI-thread step runs.
     */
    private AdActivity start(String feed) throws InterruptedException {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(feed))).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 200 && !activity.isFinishing() && content.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTheAdOfTheFeedAndOpensItsLink() throws Exception {
        AdActivity activity = start(this.server.url("/ad"));
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The background comes from the feed's color field.
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) layout.getBackground()).getColor());
        ImageView image = (ImageView) layout.getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The width of 200 and the pixel at (100, 50) must match the ad.png served from the test
        // site folder.
        assertEquals(200, bitmap.getWidth());
        assertEquals(0xFFFF9800, bitmap.getPixel(100, 50));

        // A click on the image opens the click URL in a VIEW Intent and finishes the ad screen.
        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.test/offer", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedThatDoesNotDecryptFinishes() throws Exception {
        // The body served for /bad must not yield a decrypted feed, so the activity ends up
        // finishing with no layout.
        assertTrue(start(this.server.url("/bad")).isFinishing());
    }
}
