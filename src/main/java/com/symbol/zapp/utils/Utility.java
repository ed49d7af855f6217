/*
 * Reports whether the device has a connected Wi-Fi, mobile or WiMAX network, and returns false for
 * a null context.
 */
package com.symbol.zapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

    public static boolean isInternetConnected(Context mContext) {

        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] ni = cm.getAllNetworkInfo();

            // Returns true at the first network of one of those three types that reports
            // isConnected; connected networks of any other type are ignored, so the loop then ends
            // with false.
            for (NetworkInfo n : ni) {
                if ((n.getType() == ConnectivityManager.TYPE_WIFI
                        && n.isConnected())
                        || (n.getType() == ConnectivityManager.TYPE_MOBILE
                        && n.isConnected())
                        || (n.getType() == ConnectivityManager.TYPE_WIMAX && n.isConnected()))
                    return true;
            }
            return false;
        }
        return false;
    }
}
