/*
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid), which can't reach
 * the push service here: getToken() makes a random token once per install and keeps it in the
 * app's private preferences.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * Set by FirebaseInstanceIdService when it is created.
     */
    static Context sContext;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        SharedPreferences lPreferences = sContext.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String lToken = lPreferences.getString("token", null);
        if (lToken == null) {
            lToken = UUID.randomUUID().toString();
            lPreferences.edit().putString("token", lToken).commit();
        }
        return lToken;
    }
}
