/*
 * Builds a full-screen ad. buildLayout fills a RelativeLayout with the given colour, adds a
 * centred image wired to AdClickListener, and adds a small close button wired to AdCloseListener.
 * The activity and url fields are package-visible so those listeners can read them, and the click
 * listener may rewrite url. openInMarket starts the Play Store activity directly and reports
 * whether that worked.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlerix.dolphinsbrowser.R;

public final class AdView {
	private Context context = null;
	Activity activity = null;
	String url = null;

	public AdView(Context context, Activity activity, String url) {
		this.context = context;
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Returns false instead of throwing when the start fails, for example when the store app is
	 * absent, so the caller can fall back to a plain VIEW intent.
	 */
	final boolean openInMarket(String uri) {
		boolean opened = false;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(uri));

			intent.setClassName("com.android.vending",
					"com.android.vending.AssetBrowserActivity");
			activity.startActivity(intent);
			opened = true;
		} catch (Exception e) {
		}
		return opened;
	}
	
	public final RelativeLayout buildLayout(Bitmap image, String color) {
		RelativeLayout layout = new RelativeLayout(this.context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        layout.setBackgroundColor(Color.parseColor(color));
        
        ImageView adImage = new ImageView(this.context);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		adImage.setLayoutParams(adParams);
		adImage.setImageBitmap(image);
		adImage.setOnClickListener(new AdClickListener(this));
		// The image is added before the close button, so the button is drawn above the full-size
		// image and gets taps in its corner.
		layout.addView(adImage);

		ImageView closeImage = new ImageView(this.context);
		// The size is 40 by 40 and the margins are 10, all in raw pixels rather than dp.
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(40, 40);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.setMargins(0, 10, 10, 0);
		closeImage.setLayoutParams(closeParams);
		closeImage.setImageResource(R.drawable.close);
		closeImage.setOnClickListener(new AdCloseListener(this));
		layout.addView(closeImage);
        
        return layout;
	}
}
