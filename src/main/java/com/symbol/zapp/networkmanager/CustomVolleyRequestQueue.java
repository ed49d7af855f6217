/*
 * Builds, on first request, a single ImageLoader whose image requests go through
 * ZAppApplicationController's request queue and which looks first in an LRU cache of decoded
 * bitmaps. getInstance creates the instance lazily under a lock, and every later call returns that
 * same instance and loader.
 */
package com.symbol.zapp.networkmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.symbol.zapp.ZAppApplicationController;

/**
 * Gives the screens one Volley ImageLoader over the application's request queue, with a small
 * in-memory cache of decoded images.
 */
public class CustomVolleyRequestQueue {

    /**
     * Number of decoded images kept in memory.
     */
    private static final int IMAGE_CACHE_SIZE = 20;
    private static CustomVolleyRequestQueue mInstance = null;
    private final ImageLoader mImageLoader;

    private CustomVolleyRequestQueue(Context pContext) {
        // The application context must be a ZAppApplicationController, or this cast throws
        // ClassCastException.
        RequestQueue lRequestQueue = ((ZAppApplicationController) pContext.getApplicationContext()).getRequestQueue();
        mImageLoader = new ImageLoader(lRequestQueue, new ImageLoader.ImageCache() {
            // Without a sizeOf override, LruCache counts entries rather than bytes, so it holds up
            // to 20 bitmaps of any size and drops the least recently used one first.
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(IMAGE_CACHE_SIZE);

            @Override
            public Bitmap getBitmap(String pUrl) {
                // A miss returns null, and ImageLoader then fetches the image and stores it
                // through putBitmap.
                return mCache.get(pUrl);
            }

            @Override
            public void putBitmap(String pUrl, Bitmap pBitmap) {
                mCache.put(pUrl, pBitmap);
            }
        });
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context pContext) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(pContext);
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
