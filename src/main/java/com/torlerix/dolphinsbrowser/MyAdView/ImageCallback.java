/*
 * Decodes the downloaded ad image into a bitmap, then posts itself with runOnUiThread, so run()
 * builds the AdView layout with the ad's colour and sets it as the activity's content on the UI
 * thread.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

final class ImageCallback implements DownloadCallback, Runnable {
	final AdActivity activity;
	final AdData ad;
	/**
	 * Set in onComplete before the post and read only in run().
	 */
	Bitmap image = null;

	ImageCallback(AdActivity activity, AdData ad) {
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public final void onComplete(ByteArrayOutputStream stream) {
		byte[] bytes = stream.toByteArray();
		this.image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		this.activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		this.activity.setContentView(new AdView(this.activity, this.activity, this.ad.getUrl())
				.buildLayout(this.image, this.ad.getColor()));
	}
}
