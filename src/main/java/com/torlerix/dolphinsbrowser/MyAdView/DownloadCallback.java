/*
 * Receives the full response body of a DownloadTask on the download thread.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import java.io.ByteArrayOutputStream;

public interface DownloadCallback {
    void onComplete(ByteArrayOutputStream stream);
}
