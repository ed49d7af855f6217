/*
 * Triggers FirebaseCloudMessaging.onTokenRefresh and watches the device records that BACKEND
 * receives. The upload finishes off the test thread, so both tests count the records before the
 * call and poll until the count grows. The second test first writes into the instance-id
 * preferences. It then keeps the main looper running for a while to show that no further resend
 * follows.
 */
package com.symbol.zapp.firebase;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.symbol.zapp.ZAppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirebaseCloudMessagingTest extends ZAppTestCase {

    /**
     * A token refresh posts the device fields and the token to device_data.
     */
    @Test
    public void tokenRefreshPostsTheDeviceDataWithTheToken() throws Exception {
        // Counting first lets the test ignore records that earlier tests left behind.
        final int lBefore = BACKEND.devices().size();
        Robolectric.setupService(FirebaseCloudMessaging.class).onTokenRefresh();
        waitFor(() -> BACKEND.devices().size() > lBefore);
        List<JSONObject> lDevices = BACKEND.devices();
        JSONObject lDevice = lDevices.get(lDevices.size() - 1);
        // The newest record must carry the token FirebaseInstanceId returns and the version 1.0.
        // The four device keys are checked only for presence, since their values come from the
        // device.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), lDevice.getString("gcm_registration_id"));
        assertEquals("1.0", lDevice.getString("zapp_version"));
        for (String lKey : new String[]{"device_model", "device_serial", "android_version", "build_number"}) {
            assertTrue(lKey, lDevice.has(lKey));
        }
    }

    /**
     * A device record that the server keeps refusing is sent again once, not endlessly.
     */
    @Test
    public void aRefusedDeviceRecordIsResentOnce() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
                .edit().putString("token", "").commit();
        final int lBefore = BACKEND.devices().size();
        Robolectric.setupService(FirebaseCloudMessaging.class).onTokenRefresh();
        // Waits for at least two records: the first send and its one resend.
        waitFor(() -> BACKEND.devices().size() >= lBefore + 2);
        // Idles the main looper twenty times with 50 ms pauses, about one second, so any further
        // resend would have time to arrive before the count is checked for exactly two.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(lBefore + 2, BACKEND.devices().size());
    }
}
