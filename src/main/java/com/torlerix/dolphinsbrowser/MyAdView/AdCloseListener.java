/*
 * Closes the ad by finishing the owner's activity when the close button is tapped.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import android.view.View;

final class AdCloseListener implements View.OnClickListener {
	final AdView owner;

	AdCloseListener(AdView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
