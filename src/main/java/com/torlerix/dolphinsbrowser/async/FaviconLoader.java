/*
 * Loads a site's favicon in the background for an ImageView. loadFavicon reads a cached PNG named
 * after the host's hash, or downloads /favicon.ico from the site, then tries Google's favicon
 * service, caches whichever decodes, and otherwise returns the supplied bitmap. onPostExecute
 * resubmits one pending FallbackExecutor task and prepares the bitmap. It updates the view only if
 * the view still carries this item's tag, and it always stores the bitmap on the SiteItem.
 */
package com.torlerix.dolphinsbrowser.async;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.anthonycr.a.m;
import com.torlerix.dolphinsbrowser.model.SiteItem;
import com.torlerix.dolphinsbrowser.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class FaviconLoader extends AsyncTask
{
  private static final String tag = FaviconLoader.class.getSimpleName();
  /**
   * Weak, so a pending load does not keep a discarded view alive; get() may return null once the
   * view is collected.
   */
  private final WeakReference viewRef;
  private final SiteItem item;
  private final String url;
  private final Bitmap fallback;
  private final Application application;

  public FaviconLoader(ImageView imageView, SiteItem siteItem, Bitmap fallback, Application application)
  {
    // The tag lets onPostExecute detect that a recycled view now shows another item;
    // siteItem.getUrl() must be non-null here, or hashCode throws.
    imageView.setTag(Integer.valueOf(siteItem.getUrl().hashCode()));
    this.viewRef = new WeakReference(imageView);
    this.item = siteItem;
    this.url = siteItem.getUrl();
    this.fallback = fallback;
    this.application = application;
  }

  private Bitmap loadFavicon()
  {
    Bitmap favicon = null;
    if (this.url == null)
      return this.fallback;

    File cacheDir = this.application.getCacheDir();
    Uri uri = Uri.parse(this.url);

    if ((uri.getHost() == null) || (uri.getScheme() == null))
      return this.fallback;

    // Files are keyed by host hash, so all pages of one host share one file, and two hosts with
    // equal hashCode share one too.
    String hostHash = String.valueOf(uri.getHost().hashCode());
    File cacheFile = new File(cacheDir, hostHash + ".png");
    // getEncodedAuthority keeps any port, so a url on host:8080 asks host:8080/favicon.ico.
    String faviconUrl = uri.getScheme() + "://" + uri.getEncodedAuthority() + "/favicon.ico";

    if ("file://".startsWith(uri.getScheme()))
      return this.fallback;

    // first try the site's own favicon.ico, caching it on success
    if (!cacheFile.exists()){
      FileOutputStream outputStream = null;
      InputStream inputStream = null;

      try{
        HttpURLConnection connection = (HttpURLConnection)new URL(faviconUrl).openConnection();
        connection.setDoInput(true);
        // Both timeouts are 1000 ms, so a slow site gives up quickly and the next source is tried.
        connection.setConnectTimeout(1000);
        connection.setReadTimeout(1000);
        connection.connect();
        inputStream = connection.getInputStream();
        if (inputStream != null)
          favicon = BitmapFactory.decodeStream(inputStream);

        // decodeStream returns null for data it cannot decode, which leaves favicon null and leads
        // on to the service below.
        if (favicon != null)
        {
          outputStream = new FileOutputStream(cacheFile);
          // PNG is lossless, so the quality of 100 has no effect; this file is what the cached
          // branch later decodes.
          favicon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
          outputStream.flush();
        }
      }
      catch(Exception e)
      {
      }
      finally
      {
        IoUtils.close(inputStream);
        IoUtils.close(outputStream);
      }
    }
    else
    {
      // A cached file is used without refresh; if it fails to decode, the service below is tried
      // and may overwrite it.
      favicon = BitmapFactory.decodeFile(cacheFile.getPath());
    }

    // then fall back to Google's favicon service
    if (favicon == null){
      // The full page url, not just the host, is appended unencoded as domain_url.
      String serviceUrl = "https://www.google.com/s2/favicons?domain_url=" + uri.toString();
      InputStream inputStream = null;
      FileOutputStream outputStream = null;

      try{
        HttpURLConnection connection = (HttpURLConnection)new URL(serviceUrl).openConnection();
        connection.setDoInput(true);
        connection.setConnectTimeout(1000);
        connection.setReadTimeout(1000);
        connection.connect();
        inputStream = connection.getInputStream();
        if (inputStream != null)
          favicon = BitmapFactory.decodeStream(inputStream);

        if (favicon != null)
        {
          outputStream = new FileOutputStream(cacheFile);
          favicon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
          outputStream.flush();
        }
      }
      catch (Exception e)
      {
      }
      finally
      {
        IoUtils.close(inputStream);
        IoUtils.close(outputStream);
      }
    }

    // A failure of both sources ends here, so loadFavicon returns fallback, which may itself be
    // null.
    if (favicon == null) {
      favicon = this.fallback;
    }

    return favicon;
  }
  @Override
  protected Object doInBackground(Object[] params) {
    return loadFavicon();
  }
  @Override
  protected void onPostExecute(Object result) {
    Bitmap bitmap = (Bitmap)result;
    super.onPostExecute(bitmap);
    // Each finished load resubmits one task that the executor had rejected.
    FallbackExecutor.getInstance().runPending();

    bitmap = IoUtils.prepareFavicon(bitmap);
    ImageView imageView = (ImageView)this.viewRef.get();
    // only update the view if it still shows the same item
    if ((imageView != null) && (imageView.getTag().equals(Integer.valueOf(this.item.getUrl().hashCode())))) {
      m.c().a(new BitmapUpdater(this, imageView, bitmap));

    }

    // The item gets the bitmap even when the view was skipped, so a later bind can reuse it.
    this.item.setBitmap(bitmap);
  }
}
