/*
 * Stand-in for Firebase's FirebaseMessagingService (com.google.firebase:firebase-messaging): the
 * push service can't be reached here. A Service whose onMessageReceived(RemoteMessage) the push
 * service (or a run standing in for it) calls with each message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
