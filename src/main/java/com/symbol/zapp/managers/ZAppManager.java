package com.symbol.zapp.managers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/*
***********************************  ZAppManager Program Start ********************************
*/

public class ZAppManager extends Service {

    /**
     * Null until onCreate runs.
     */
    private Context mContext = null;
    private SessionManager mSessionManager = null;
    private final String TAG = ZAppManager.class.getSimpleName();
    /**
     * A single binder instance is handed to every bound client.
     */
    private final IBinder mBinder = new ZAppManagerBinder();


    //================================ ZAppManagerBinder Class Program Start ================================

    /*
     This class is used to create Binder for ZAppManager Service to communication between Activity and Service
    */
    public class ZAppManagerBinder extends Binder {
        public ZAppManager getService() {
            // Returns the enclosing service so that in-process clients can call its methods
            // directly.
            return ZAppManager.this;
        }
    }

    //================================ Constructor Program Start ================================

    public ZAppManager() {
    }

    //================================ OnBind Method Program Start ================================

    /*
     This method is overriden to create binding between Service and other components (like Actiity)
     @param pIntent object
     @return IBinder object
     */
    @Override
    public IBinder onBind(Intent pIntent) {
        // Every bind returns the same binder.
        return mBinder;
    }

    //================================ OnCreate Method Program Start ================================

    /*
     This method is override the inherit Service Class's method to perform Activity related work on service create
     */
    @Override
    public void onCreate() {
        // Uses the application context so the reference is not tied to the service's own
        // lifecycle.
        mContext = getApplicationContext();
    }

    //================================ OnStartCommand Method Program Start ================================
    /*
     This method is called by the system every time the service is started
     @param pIntent represents an intentional object to communicate from activity to service
     @param pFlags represents extra information about the start request
     @param pStartId represents an unique id for this start request provided by the system
     @return START_STICKY so that the system restarts the service if it is killed
    */
    @Override
    public int onStartCommand(Intent pIntent, int pFlags, int pStartId) {
        Log.d(TAG, "ON START COMMAND! AG MANAGER SERVICE STARTED SUCCESSFULLY: " + pIntent);
        // With START_STICKY the system recreates a killed service and may call this method with a
        // null intent, so the log above can print null.
        return START_STICKY;
    }

    //================================ OnDestroy Method Program Start ================================

    /*
     This method is override the inherit Service Class's method to perform Activity related work on service destroy
    */
    @Override
    public void onDestroy() {
    }
}
