package com.torlerix.dolphinsbrowser.MyAdView;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stays empty until the feed and its image have downloaded; ImageCallback then sets the content.
 */
public final class AdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the ad feed's URL comes as the Intent's data
		AdDownloader.download(getIntent().getDataString(), new FeedCallback(this));
	}
}
