/*
 * Handles a tap on the ad image by opening the owning AdView's url, trying the Play Store app
 * first for store detail links, and then finishes the hosting activity.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
	final AdView owner;

	AdClickListener(AdView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The uri is parsed before url is rewritten, so the browser fallback still gets the
		// original https link.
		Uri uri = Uri.parse(owner.url);
		if (owner.url.startsWith("https://play.google.com") && owner.url.contains("details?")) {
			// turn the store web link into a market:// link for the Play Store app
			owner.url = "market://"+ owner.url.substring(owner.url.indexOf("details?"), owner.url.length());
			if (!owner.openInMarket(owner.url)) {
				owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} else {
			owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		owner.activity.finish();
	}
}
