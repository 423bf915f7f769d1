/*
 * Builds a screen listing the sites given in the "sites" string-array extra, with one horizontal
 * row per site holding a favicon image and the URL text, and opens the ad screen when an "ad"
 * extra is present. Each row's image is filled in later by its own FaviconLoader, run on the
 * FallbackExecutor instance, so the list is set as content before any favicon arrives. The ad URL
 * reaches AdActivity as the Intent's data.
 */
package com.torlerix.dolphinsbrowser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerix.dolphinsbrowser.MyAdView.AdActivity;
import com.torlerix.dolphinsbrowser.async.FallbackExecutor;
import com.torlerix.dolphinsbrowser.async.FaviconLoader;
import com.torlerix.dolphinsbrowser.model.SiteItem;

public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);

        // one row per site: its favicon and its URL
        String[] sites = getIntent().getStringArrayExtra("sites");
        // Without the extra, the list stays empty and is still shown.
        if (sites != null) {
            // Decoded once and shared by every row's loader.
            Bitmap fallback = BitmapFactory.decodeResource(getResources(), R.drawable.fallback);
            for (String url : sites) {
                LinearLayout row = new LinearLayout(this);
                ImageView imageView = new ImageView(this);
                row.addView(imageView);
                TextView textView = new TextView(this);
                textView.setText(url);
                row.addView(textView);
                list.addView(row);
                new FaviconLoader(imageView, new SiteItem(url), fallback, getApplication())
                        .executeOnExecutor(FallbackExecutor.getInstance());
            }
        }
        setContentView(list);

        String ad = getIntent().getStringExtra("ad");
        if (ad != null)
            startActivity(new Intent(this, AdActivity.class).setData(Uri.parse(ad)));
    }
}
