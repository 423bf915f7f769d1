/*
 * Robolectric tests of AdView's click handling. The layout built for a URL puts the ad image first
 * and a close button second, and each test activity checks what a click starts and that the
 * activity finishes.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlerix.dolphinsbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    /**
     * The same activity is passed as both constructor arguments; the 20x10 bitmap and the colour
     * serve only to fill the layout.
     */
    private static RelativeLayout show(Activity activity, String url) {
        RelativeLayout layout = new AdView(activity, activity, url)
                .buildLayout(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), "#336699");
        activity.setContentView(layout);
        return layout;
    }

    @Test
    public void closeAtTopRightAndStoreLinksFinish() {
        Activity closed = Robolectric.setupActivity(Activity.class);
        // Child 1 is the close button, which uses the close drawable, aligns to the parent's top
        // right, and finishes without starting anything.
        ImageView close = (ImageView) show(closed, "https://a.test/").getChildAt(1);
        assertEquals(R.drawable.close, shadowOf(close.getDrawable()).getCreatedFromResId());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        close.performClick();
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(closed.isFinishing());

        Activity store = Robolectric.setupActivity(Activity.class);
        show(store, "https://play.google.com/store/apps/details?id=com.example.app").getChildAt(0).performClick();
        Intent market = shadowOf(store).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertTrue(store.isFinishing());

        Activity developer = Robolectric.setupActivity(Activity.class);
        show(developer, "https://play.google.com/store/apps/dev?id=1").getChildAt(0).performClick();
        // Other Play links, such as a developer page, are opened unchanged.
        assertEquals("https://play.google.com/store/apps/dev?id=1", shadowOf(developer).getNextStartedActivity().getDataString());
    }
}
