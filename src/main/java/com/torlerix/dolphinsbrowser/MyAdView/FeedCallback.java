/*
 * Takes the downloaded ad feed, decrypts its text with AdDecryptor, parses the result as JSON into
 * an AdData and chains the image download to ImageCallback. A null decryption or unparsable JSON
 * finishes the activity instead.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedCallback implements DownloadCallback {
	final AdActivity activity;

	FeedCallback(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(ByteArrayOutputStream stream) {
		String decrypted = AdDecryptor.decrypt(stream.toString());
		if (decrypted == null) {
			this.activity.finish();
			return;
		}
		try {
			JSONObject obj = new JSONObject(decrypted);
			AdData ad = new AdData();
			// optString gives an empty string for a missing key, so a feed lacking fields still
			// goes on to the image download.
			ad.setTitle(obj.optString("title"));
			ad.setText(obj.optString("text"));
			ad.setUrl(obj.optString("url"));
			ad.setImageUrl(obj.optString("imageUrl"));
			ad.setColor(obj.optString("color"));
			AdDownloader.download(ad.getImageUrl(), new ImageCallback(this.activity, ad));
		} catch (JSONException e) {
			this.activity.finish();
		}
	}
}
