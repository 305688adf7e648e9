/*
 * Decodes a thumbnail bitmap off the UI thread and hands it back to one list row. The adapter
 * starts the task with a single entry URI. doInBackground opens that URI through the adapter's
 * context and decodes it. onPostExecute then stores the result in the adapter's shared
 * soft-reference cache, and draws it only if the ImageView still carries this task as its tag. The
 * uri field is written in the background step and read on completion, so both steps must run on
 * the same task instance.
 */
package com.galreto.app882657;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class BitmapLoadTask extends AsyncTask {

    final RssEntryAdapter adapter;

    private Uri uri;
    /**
     * Held weakly so a pending load does not keep a discarded row view reachable.
     */
    private final WeakReference viewRef;

    public BitmapLoadTask(RssEntryAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        viewRef = new WeakReference(imageView);
    }

    // Decode image in background.
    @Override
    protected final Object doInBackground(final Object... params) {
        return loadBitmap((Uri[]) params);
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected final void onPostExecute(final Object object) {
        final Bitmap bitmap = (Bitmap) object;
        if (bitmap != null) {
            // The bitmap is cached even when the view has since moved on, so the next bind of this
            // entry finds it without decoding again. The key is the same URI string that bindView
            // looks up.
            adapter.bitmapCache.put(uri.toString(), new SoftReference(bitmap));
        }

        if (viewRef != null) {
            final ImageView imageView = (ImageView) viewRef.get();

            if (imageView != null) {

                // Only update the view if it still belongs to this task
                if (this == imageView.getTag()) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    }
                    // Clearing the tag marks the view as no longer waiting on any load.
                    imageView.setTag(null);
                }

            }
        }
    }

    private Bitmap loadBitmap(final Uri... params) {
        // Only the first URI is read; the adapter passes exactly one. It is kept for the cache key
        // used in onPostExecute.
        uri = params[0];
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        try {
            inputStream = adapter.context.getContentResolver().openInputStream(uri);
            bis = new BufferedInputStream(inputStream, 4096);
            // A null result, from undecodable data or from any swallowed exception, makes
            // onPostExecute show the default feed icon instead.
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (final Exception e) {
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (final Exception e) {
            }
        }

        return bitmap;
    }
}
