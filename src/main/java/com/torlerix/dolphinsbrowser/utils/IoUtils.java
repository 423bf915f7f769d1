/*
 * close ignores a null argument and swallows the IOException from closing, while prepareFavicon
 * scales a favicon to a FAVICON_SIZE square.
 */
package com.torlerix.dolphinsbrowser.utils;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    // width and height of a favicon in a site's row
    public static final int FAVICON_SIZE = 48;

    public static void close(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * Aspect ratio is not kept: a 32x16 icon becomes 48x48, with filtering.
     */
    public static Bitmap prepareFavicon(Bitmap favicon) {
        return Bitmap.createScaledBitmap(favicon, FAVICON_SIZE, FAVICON_SIZE, true);
    }
}
