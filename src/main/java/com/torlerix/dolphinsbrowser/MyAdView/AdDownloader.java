/*
 * Starts a new thread for each call to run a DownloadTask, so the callback runs off the calling
 * thread.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

public final class AdDownloader {
	public static void download(String url, DownloadCallback callback) {
		new Thread(new DownloadTask(url, callback)).start();
	}
}
