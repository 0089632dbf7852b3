/*
 * Loads network images into ImageViews through one shared in-memory LruCache keyed by URL.
 * showImageByTask shows a cached bitmap at once or starts an ImageTask. The task downloads and
 * caches the bitmap on a worker thread, then sets it on the view back on the main thread.
 * getInstance creates the single instance lazily.
 */
package cn.com.ralvivan.usercenter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载：下载在 AsyncTask 中进行，结果按 URL 存入内存缓存。
 */
public class ImageLoaderUtils {

    private static ImageLoaderUtils instance;
    private final LruCache<String, Bitmap> mCaches;

    private ImageLoaderUtils() {
        // Capacity is an eighth of the maximum heap, measured in bytes to match sizeOf. With a 256
        // MB heap, about 32 MB of bitmaps stay cached before the least recently used ones are
        // evicted.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCaches = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized ImageLoaderUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    public Bitmap getBitmapFromCaches(String url) {
        // Null is answered here because LruCache.get rejects a null key.
        if (url == null) {
            return null;
        }
        return mCaches.get(url);
    }

    private void addBitmapToCaches(String url, Bitmap bitmap) {
        // The first bitmap cached for a URL is kept. A failed download (null) is never stored, so
        // it is retried next time.
        if (getBitmapFromCaches(url) == null && bitmap != null) {
            mCaches.put(url, bitmap);
        }
    }

    /**
     * 缓存中有则直接显示，否则后台下载后显示。ImageView 的 tag 是 URL 时，只在 tag 仍是这个 URL 时才显示，
     * 以免复用的控件显示旧图。
     */
    public void showImageByTask(ImageView imageView, String url) {
        Bitmap bitmap = getBitmapFromCaches(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (url != null) {
            // THREAD_POOL_EXECUTOR runs downloads in parallel rather than one by one on the
            // default serial executor.
            new ImageTask(imageView, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private static Bitmap getBitmapFromUrl(String urlString) {
        HttpURLConnection connection = null;
        try {
            // Connect and read each time out after 10 seconds. Any failure, or a stream
            // BitmapFactory cannot decode, yields null; the stream and the connection are closed
            // either way.
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream is = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            LogUtil.e("ImageLoaderUtils", "load " + urlString + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private class ImageTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView mImageView;
        private final String mUrl;

        ImageTask(ImageView imageView, String url) {
            mImageView = imageView;
            mUrl = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = getBitmapFromUrl(mUrl);
            // Runs on the worker thread. LruCache methods are synchronized, so this may overlap
            // reads on the main thread.
            addBitmapToCaches(mUrl, bitmap);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A view without a tag always gets the bitmap; a tagged view gets it only while its
            // tag still equals this URL.
            if (bitmap != null && (mImageView.getTag() == null || mUrl.equals(mImageView.getTag()))) {
                mImageView.setImageBitmap(bitmap);
            }
        }
    }
}
