/*
 * Runnable that puts one bitmap into one ImageView when run; FaviconLoader creates it once a
 * favicon is ready and hands it to m.c().a.
 */
package com.torlerix.dolphinsbrowser.async;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapUpdater implements Runnable {
    final FaviconLoader outer;
    final ImageView view;
    final Bitmap bitmap;

    BitmapUpdater(FaviconLoader outer, ImageView view, Bitmap bitmap) {
        this.outer = outer;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.view.setImageBitmap(this.bitmap);
    }
}
