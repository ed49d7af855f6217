package com.symbol.zapp;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.symbol.zapp.managers.ZAppManager;
import com.symbol.zapp.utils.AppConstants;

/**
 * The application: holds the one Volley request queue that every screen sends through, and starts
 * the ZAppManager service.
 */
public class ZAppApplicationController extends Application {

    private static ZAppApplicationController mInstance = null;
    private RequestQueue mRequestQueue = null;

    public static synchronized ZAppApplicationController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        startService(new Intent(this, ZAppManager.class));
    }

    public RequestQueue getRequestQueue() {
        // Created on first use, so the worker threads start only when a request is sent.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Tags the request (the default tag when none is given) and queues it.
     */
    public <T> void addToRequestQueue(Request<T> pRequest, String pTag) {
        pRequest.setTag(TextUtils.isEmpty(pTag) ? AppConstants.TAG : pTag);
        getRequestQueue().add(pRequest);
    }
}
