/*
 * Runs the app by hand under Robolectric, taking the sites and the ad feed URL from system
 * properties and printing each row's URL and favicon summary. If MainActivity asked for the ad
 * screen, that Intent is used to build AdActivity, whose background, image and close button are
 * printed once it shows a layout.
 */
package com.torlerix.dolphinsbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerix.dolphinsbrowser.MyAdView.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: mvn -q test -Dtest=Start -Dsites=URL,URL -Dad=FEED_URL */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Waits up to about 10 seconds for a drawable. A missing or non-bitmap drawable prints "none";
     * otherwise it prints width x height, such as 48x48 for a scaled favicon, and the centre
     * colour as six hex digits with the alpha masked off.
     */
    private static String image(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!(view.getDrawable() instanceof BitmapDrawable))
            return "none";
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " centre "
                + String.format("#%06X", 0xFFFFFF & bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A missing or empty property adds no extra; sites is split on commas, so a URL containing
        // a comma is split as well.
        if (!System.getProperty("sites", "").isEmpty())
            intent.putExtra("sites", System.getProperty("sites").split(","));
        if (!System.getProperty("ad", "").isEmpty())
            intent.putExtra("ad", System.getProperty("ad"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        for (int row = 0; row < list.getChildCount(); row++) {
            ViewGroup rowView = (ViewGroup) list.getChildAt(row);
            System.out.println(((TextView) rowView.getChildAt(1)).getText() + ": favicon " + image((ImageView) rowView.getChildAt(0)));
        }

        // Robolectric records the Intent passed to startActivity without launching it, so
        // AdActivity is built here from that Intent.
        Intent adIntent = shadowOf(main).getNextStartedActivity();
        if (adIntent == null) {
            System.out.println("no ad");
            return;
        }
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        ViewGroup content = ad.findViewById(android.R.id.content);
        for (int i = 0; i < 200 && !ad.isFinishing() && content.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No child after the wait means either the activity finished or the 10 seconds ran out,
        // and isFinishing tells which.
        if (content.getChildCount() == 0) {
            System.out.println("ad: none, finished " + ad.isFinishing());
            return;
        }
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        System.out.println("ad: background " + String.format("#%06X", 0xFFFFFF & ((ColorDrawable) layout.getBackground()).getColor())
                + ", image " + image((ImageView) layout.getChildAt(0)) + ", close button " + image((ImageView) layout.getChildAt(1)));
    }
}
