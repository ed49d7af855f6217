/*
 * Stand-in for Firebase's FirebaseInstanceIdService (com.google.firebase:firebase-iid): the served
 * versions no longer hold it and the push service can't be reached here. A Service whose
 * onTokenRefresh() the push service (or a run standing in for it) calls when a new token is made.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.sContext = getApplicationContext();
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
