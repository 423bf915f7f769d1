/*
 * Fetches a URL with a GET on the thread that runs it and hands the whole body to the callback
 * only when the status is 200. An empty or null url, any other status, or any exception ends the
 * task silently with no callback.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {
	final String url;
	final DownloadCallback callback;

	DownloadTask(String url, DownloadCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			if (this.url == null || "".equals(this.url)) {
				return;
			}

			// Every tilde is removed before the URL is built, so a~b becomes ab.
			String newUrl = this.url.replace("~", "");
			URL url = new URL(newUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			// Only the connect timeout is set, at 5000 ms; reads have no timeout here.
			conn.setConnectTimeout(5 * 1000);

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream buff = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				int len = -1;
				try {
					while ((len = is.read(buffer)) != -1) {
						buff.write(buffer, 0, len);
					}
				} finally {
					is.close();
				}
				// The callback gets the buffer itself and runs synchronously on this thread,
				// before the buffer is closed.
				if (this.callback != null) {
					this.callback.onComplete(buff);
				}
				buff.flush();
				buff.close();
			}
		} catch (Exception e) {
			
		}
	}
}
