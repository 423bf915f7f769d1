/*
 * Holds one site's fixed URL, which is given to FaviconLoader, and a bitmap that setBitmap may
 * fill in later.
 */
package com.torlerix.dolphinsbrowser.model;

import android.graphics.Bitmap;

public final class SiteItem {
    private final String url;
    private Bitmap bitmap = null;

    public SiteItem(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
