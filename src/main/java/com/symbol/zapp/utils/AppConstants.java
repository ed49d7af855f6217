/*
 * Gathers shared constants for logging, content URIs and MIME types, SQL selection fragments,
 * request codes, preference and bundle keys, and a splash time; all members are static and all but
 * one are final, so no instance is needed.
 */
package com.symbol.zapp.utils;

/**
 * This class is used for the app constants
 */
public class AppConstants {
    public static  final String TAG = "ZAPP_LOG_TAG";
    public static  final String SPLASH_CONST = "splash_const";
    public static  final String WELCOME_CONST = "welcome_const";
    public static  final String CONTENT = "content://";
    public static  final String GETTYPE_RETURN_DIR = "vnd.android.cursor.dir/vnd.com.symbol.zapp.database";
    public static  final String GETTYPE_RETURN_ITEM = "vnd.android.cursor.item/vnd.com.symbol.zapp.database";
    public static  final String SINGLECOTE = "'";
    public static  final String EQUALS = "=";
    public static  final String EQUALS_SPACE = " = ";
    /**
     * A char rather than a String; appended after AND_STRING it closes the parenthesis that
     * AND_STRING opens, for example " AND (" + column + EQUALS_SINGLECOTE + value + SINGLECOTE +
     * ')'.
     */
    public static  final char CLOSING_BRACES = ')';
    public static  final String AND_STRING = " AND (";
    public static  final String EQUALS_SINGLECOTE = "='";
    public static  final String NULLSTRING = "";
    /**
     * Both are final and initialized to null, so they can never hold any other value at runtime.
     */
    public static  final String SESSION_id = null;
    public static  final String USER_ID = null;
    public static  final String DEFAULT_AUTH_TOKEN = "YOUR_AUTH_TOKEN";
    public static  final String DEFAULT_USER_ID = "7";
    /**
     * Kept distinct from REQUEST_HOME_SCREEN (1 versus 2) so a result can be matched to its
     * request; giving both the same value would make them indistinguishable.
     */
    public static  final int REQUEST_IMAGE_CAPTURE = 1;
    public static final String FORWARD_SLASH="/";
    public static final String FORWARD_SLASH_STAR="/*";

    /**
     * The only non-final field: any code can assign it, and the value is shared across the process
     * through this static field until it is reassigned.
     */
    public static String USER_COREID = null;

    public static final String KEY_TRAINING_ID = "training_id";
    public static final String KEY_TRAINER_NAME = "trainer_name";
    public static final String KEY_TRAINING_NAME = "training_name";
    public static final String KEY_TRAINING_STARTDATE = "training_startdate";
    public static final String KEY_TRAINING_ENDDATE = "training_enddate";
    public static final String KEY_TRAINING_DETAILS = "training_details";


    public static final String KEY_APPERICIATE_NAME = "";
    public static final String ZAPP_SHARED_PREFERENCE = "zapp_mobile_sharedpreference";
    public static final String SORT_ORDER_DEFAULT = "_id ASC";
    public static final int REQUEST_HOME_SCREEN = 2;
    public static final int SPLASH_TIME = 2000;

}
