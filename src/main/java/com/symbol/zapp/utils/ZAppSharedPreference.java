package com.symbol.zapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags of the app (such as AppConstants.WELCOME_CONST) kept in the
 * AppConstants.ZAPP_SHARED_PREFERENCE file.
 */
public class ZAppSharedPreference {

    private SharedPreferences mSharedPreferences = null;

    public ZAppSharedPreference(Context pContext) {
        mSharedPreferences = pContext.getSharedPreferences(AppConstants.ZAPP_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Returns false when the key was never stored.
     */
    public boolean getBooleanData(String pKey) {
        return mSharedPreferences.getBoolean(pKey, false);
    }

    public void setBooleanData(String pKey, boolean pValue) {
        mSharedPreferences.edit().putBoolean(pKey, pValue).commit();
    }
}
