package com.symbol.zapp.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.constants.Constants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton over the "ZAppPreference" SharedPreferences file. Each method fetches the file again
 * rather than caching it, so it always reads the current stored state.
 */
public class SessionManager {

    private ZAppApplicationController mZAppApplicationController = ZAppApplicationController.getInstance();
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private final String TAG = SessionManager.class.getSimpleName();
    private static SessionManager mSessionManager = null;


    //================================ Singleton Class Program Start ================================

    /*
     This Method Is Used to make class singleton
     @return SessionManager instance object
    */
    public static SessionManager getInstance() {
        // Created on the first call and then reused for the life of the process.
        if (mSessionManager == null) {
            mSessionManager = new SessionManager();
        }
        return mSessionManager;
    }

    //================================ Constructor Programmer Start ================================

    /*
     This is private Constructor @requires for singleton object creation
    */
    private SessionManager() {
    }

    //================================ Session Management Program Start ================================
    
    /*
     This method is used to create session for the user after success login
     @param pUserId
     @param pEmailId
     @param pUserName
     @param pFirstName
     @param pLastName
     @param pAuthenticationToken
     @param isAdmin
    */
    public void createSession(int pUserId, String pEmailId, String pUserName, String pFirstName, String pLastName, String pAuthenticationToken, boolean isAdmin) {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            mEditor = mSharedPreferences.edit();
            mEditor.putInt(Constants.USER_ID, pUserId);
            mEditor.putString(Constants.EMAIL_ID, pEmailId);
            mEditor.putString(Constants.USER_NAME, pUserName);
            mEditor.putString(Constants.FIRST_NAME, pFirstName);
            mEditor.putString(Constants.LAST_NAME, pLastName);
            mEditor.putString(Constants.AUTHENTICATION_TOKEN, pAuthenticationToken);
            mEditor.putBoolean(Constants.IS_ZAPP_ADMIN, isAdmin);
            // getSignInStatus reads this flag, and only onSignOut clears it.
            mEditor.putBoolean(Constants.SIGN_IN_STATUS, true);
            // Stored as epoch milliseconds taken at the moment the session is created.
            mEditor.putLong(Constants.LAST_SIGN_IN, new Date().getTime());
            // commit() writes to disk synchronously on the calling thread, and its boolean result
            // is not checked.
            mEditor.commit();
        }
    }

    /*
     This method is used when user logged out from ZApp
    */
    public void onSignOut() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            mEditor = mSharedPreferences.edit();
            // clear() removes every key in the file, including "appreciation", not just the login
            // keys.
            mEditor.clear();
            mEditor.commit();
        }
    }

    /*
     This method is used to get the user's sign in status
     @return boolean value represents user login status
    */
    public boolean getSignInStatus() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Returns false when the key is absent, for example after onSignOut.
        return (mSharedPreferences != null && mSharedPreferences.getBoolean(Constants.SIGN_IN_STATUS, false));
    }

    /*
     This method is used to get the time of the last sign in
     @return long value represents last sign in time in milliseconds, 0 if not found
    */
    public long getLastSignIn() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        return ((
                mSharedPreferences != null)
                ? mSharedPreferences.getLong(Constants.LAST_SIGN_IN, 0L)
                : 0L);
    }

    /*
     This method is used to get authentication token
     @return string value represents auth token if not found then blank string
    */
    public String getAuthenticationToken() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Returns an empty string, never null, when no token is stored, so callers should test
        // isEmpty().
        return ((mSharedPreferences != null) ? mSharedPreferences.getString(Constants.AUTHENTICATION_TOKEN, "") : "");
    }

    /*
     This method is used to get Admin status
     @return boolean value represents is User Admin or Not on ZApp
    */
    public boolean getAdminStatus() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        return ((mSharedPreferences != null) ? mSharedPreferences.getBoolean(Constants.IS_ZAPP_ADMIN, false) : false);
    }

    /*
     This method is used to get User details on ZApp
     @return Map<String, String> user details keys like: email, name, first_name, last_name
    */
    public Map<String, String> getUserDetails() {
        // Stays null only when the preferences are unavailable. Otherwise the map always holds all
        // four keys, and a value is null when it was never stored.
        Map<String, String> tUserDetails = null;
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            tUserDetails = new HashMap<>();
            tUserDetails.put(Constants.EMAIL_ID, mSharedPreferences.getString(Constants.EMAIL_ID, null));
            tUserDetails.put(Constants.USER_NAME, mSharedPreferences.getString(Constants.USER_NAME, null));
            tUserDetails.put(Constants.FIRST_NAME, mSharedPreferences.getString(Constants.FIRST_NAME, null));
            tUserDetails.put(Constants.LAST_NAME, mSharedPreferences.getString(Constants.LAST_NAME, null));
        }
        return tUserDetails;
    }

    /*
         This method is used to get current user's ID
         @return integer value represents the users true id for his/her record in ZApp portal
    */
    public int getUserID() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        // -1 means no user id is stored.
        return ((
                mSharedPreferences != null)
                ? mSharedPreferences.getInt(Constants.USER_ID, -1)
                : -1);
    }

    /*
        This method is used to get current user's Name
        @return String value represents the Name of user 
   */
    public String getUserName() {
        String fullName = "";
        String lastName = null;
        String firstName = null;
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            firstName = mSharedPreferences.getString(Constants.FIRST_NAME, "");
            lastName = mSharedPreferences.getString(Constants.LAST_NAME, "");
            // Missing names default to "", so the result is " " when neither is stored. For
            // example, "Ann" and "Lee" give "Ann Lee".
            fullName = firstName + " " + lastName;
        }
        return fullName;
    }

    /*
     This method is used to get profile appreciations
     */
    public String getProfileAppreciations() {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        return ((mSharedPreferences != null) ? mSharedPreferences.getString("appreciation", "") : "");
    }

    /*
     This method is used to set profile appreciations
     @param pAppreciation
     */
    public void setProfileAppreciations(String pAppreciation) {
        mSharedPreferences = mZAppApplicationController.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            mEditor = mSharedPreferences.edit();
            mEditor.remove("appreciation");
            // Within one edit the later put wins, so the key ends up holding pAppreciation.
            mEditor.putString("appreciation", pAppreciation);
            mEditor.commit();
        }
    }

}
