package com.symbol.zapp.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.symbol.zapp.ZAppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirebaseCloudMessagingTest extends ZAppTestCase {

    /**
     * Job 17: a token refresh posts the device fields and the token to device_data.
     */
    @Test
    public void tokenRefreshPostsTheDeviceDataWithTheToken() throws Exception {
        final int lBefore = BACKEND.devices().size();
        Robolectric.setupService(FirebaseCloudMessaging.class).onTokenRefresh();
        waitFor(() -> BACKEND.devices().size() > lBefore);
        List<JSONObject> lDevices = BACKEND.devices();
        JSONObject lDevice = lDevices.get(lDevices.size() - 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), lDevice.getString("gcm_registration_id"));
        assertEquals("1.0", lDevice.getString("zapp_version"));
        for (String lKey : new String[]{"device_model", "device_serial", "android_version", "build_number"}) {
            assertTrue(lKey, lDevice.has(lKey));
        }
    }
}
