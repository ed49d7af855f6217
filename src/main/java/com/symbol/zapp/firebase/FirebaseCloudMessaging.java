/*
 * Reacts to a refreshed Firebase instance ID token by storing it, resetting the resend counter and
 * posting a JSON description of the device to the device-data endpoint through the app-wide Volley
 * queue. onTokenRefresh is the entry point. sendDeviceInformation builds its payload with
 * getDeviceInformation, which reads mFCMToken, so the token has to be stored before sending. The
 * response listener calls sendDeviceInformation again when the server reply lacks success, and it
 * shares mResendCount with onTokenRefresh to cap those repeats.
 */
package com.symbol.zapp.firebase;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseCloudMessaging extends FirebaseInstanceIdService {

    private static final String TAG = FirebaseCloudMessaging.class.getSimpleName();
    private String mFCMToken = "";
    /**
     * Resends made for the current token; at most DefaultRetryPolicy.DEFAULT_MAX_RETRIES.
     */
    private int mResendCount = 0;

    @Override
    public void onTokenRefresh() {
        // getToken can return null, and JSONObject.put with a null value removes the key, so the
        // payload would then have no registration ID entry.
        mFCMToken = FirebaseInstanceId.getInstance().getToken();
        // Resetting here gives each new token its own budget of DEFAULT_MAX_RETRIES resends.
        mResendCount = 0;
        Log.d(TAG, "Refreshed token: " + mFCMToken);
        sendDeviceInformation();
    }

    /**
     * To send the device information to server via POST REQUEST.
     * Resends when the server does not report success, up to DEFAULT_MAX_RETRIES times.
     */
    private void sendDeviceInformation() {

        final StringBuilder lUrl = new StringBuilder(Constants.DEVICE_DATA_URL);
        final JSONObject lJObj = getDeviceInformation();

        if (lJObj != null) {
            try {

                Log.d(TAG, lJObj.toString());

                final JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                        Request.Method.POST,
                        lUrl.toString(),
                        lJObj,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject pResponse) {
                                try {
                                    // getBoolean throws JSONException when the key is missing or
                                    // is not a boolean, which lands in the catch below and ends
                                    // the sequence without a resend.
                                    if (pResponse.getBoolean(Constants.SUCCESS)) {
                                        Log.d(TAG, "DEVICE INFORMATION SENT SUCCESSFULLY: "
                                                + lJObj.toString());
                                    } else if (mResendCount++ < DefaultRetryPolicy.DEFAULT_MAX_RETRIES) {
                                        // A "success": false reply triggers a new POST with a
                                        // freshly built payload, up to DEFAULT_MAX_RETRIES times
                                        // per token. Transport errors only reach the logging
                                        // error listener, so they end the sequence.
                                        sendDeviceInformation();
                                    }
                                    // Runs after any resend has been queued, and prints only when
                                    // Volley verbose logging is enabled.
                                    VolleyLog.v("Response:%n %s", pResponse);
                                } catch (final JSONException e) {
                                    Log.e(TAG, e.toString());
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });
                // Volley retries a timed-out attempt on its own, separately from the resend
                // counter. With the library defaults of one retry and multiplier 1, a POST that
                // times out at VOLLEY_DEFAULT_TIMEOUT_MS is tried once more with twice that
                // timeout.
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constants.VOLLEY_DEFAULT_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Only enqueues the request and returns at once; the listeners above run when the
                // request completes.
                ZAppApplicationController.getInstance().addToRequestQueue(jsonObjReq,
                        "10005");
            } catch (final NumberFormatException e) {
                Log.e(TAG, "EXCEPTION IN SEND DEVICE INFORMATION: " + e.toString());
            }
        }
    }

    /**
     * @return The device information which needs to send to server..
     */
    private JSONObject getDeviceInformation() {
        // A JSONException stops the remaining puts, but the partly filled object is still
        // returned, so callers never receive null.
        final JSONObject lJObj = new JSONObject();
        try {
            lJObj.put(Constants.DEVICE_MODEL, Build.MODEL);
            lJObj.put(Constants.DEVICE_SERIAL, Build.SERIAL);
            lJObj.put(Constants.ANDROID_VERSION, Build.VERSION.RELEASE);
            lJObj.put(Constants.BUILD_NUMBER, Build.ID);
            lJObj.put(Constants.ZAPP_VERSION, getZAppVersion());
            lJObj.put(Constants.FCM_REGISTRATION_ID, mFCMToken);
        } catch (final JSONException e) {
            Log.e(TAG, e.toString());
        }
        return lJObj;
    }

    /**
     * To get the name the ZApp version name.
     *
     * @return The version name of ZApp.
     */
    public String getZAppVersion() {
        // Falls back to "0.0" when the package manager cannot find this package.
        String lVersionName = "0.0";
        PackageManager lPackageManager = getPackageManager();
        try {
            PackageInfo lPackageInfo = lPackageManager.getPackageInfo(this.getPackageName(), 0);
            lVersionName = lPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "EXCEPTION IN GETTING ZAPP VERSION: " + e.toString());
        }
        return lVersionName;
    }
}
