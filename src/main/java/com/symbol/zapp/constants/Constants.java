/*
 * Holds the app's shared constants: timing values, a preferences file name, string keys for
 * database requests and user or device fields, and server endpoint URLs. All fields are static
 * final and are set once, when the class loads. That is when APP_LOCATION reads the external
 * storage path and ZAPP_URL reads its system property. Every endpoint URL is ZAPP_URL followed by
 * a fixed "/api/v1/..." path.
 */
package com.symbol.zapp.constants;

import android.os.Environment;

public class Constants {

	/**
	 * 60000 ms is 60 seconds, or one minute.
	 */
	public static final int TIME_DELAY_IN_MS = 60000;// in millisecond
	public static final String PREF_FILE_NAME = "ZAppPreference";

	/**
	 * Holds the same string "zapp_admin" as IS_ZAPP_ADMIN and ZAAP_ADMIN, so a lookup under any of
	 * the three reads and writes one shared key.
	 */
	public static final String IS_LOGGED_IN = "zapp_admin";
	/*
	  Database constants
	 */

	public static final String DB_RECEIVER = "receiver";
	/**
	 * Each value is the string key written beside its constant, so the key text is what any stored
	 * or passed data must match.
	 */
	public static final String DB_REQUEST_ID = "request_id";
	public static final String DB_OPERATION = "operation";
	public static final String DB_INSERT = "insert";
	public static final String DB_DELETE = "delete";
	public static final String DB_UPDATE = "update";
	public static final String DB_SELECT = "select";
	public static final String DB_PROJECTION = "projection";
	public static final String DB_SELECTION = "selection";
	public static final String DB_SELECTION_ARGS = "selection_args";
	public static final String DB_SORT_ORDER = "sort_order";
	public static final String DB_VALUES = "values";
	public static final String DB_SELECTED_RESULT = "selected_result";

	/**
	 * As with the keys above, the key text is the value on each line, not the constant's name.
	 */
	public static final String DB_CREATE_TABLE = "create_table";
	public static final String DB_DELETE_TABLE = "delete_table";
	public static final String DB_TABLE_NAME = "table_name";
	public static final String DB_SQL_STATEMENT = "sql_statement";
	public static final String SAVE = "save";
	public static final String SUBMIT = "submit";
	/**
	 * Equal to DB_DELETE, since both hold "delete".
	 */
	public static final String DELETE = "delete";
	
	public static final String IS_ZAPP_ADMIN = "zapp_admin";
	public static final String ZAPP_SUCCESS = "zapp_success";
	public static final String SIGN_IN_STATUS = "user_login_status";
	public static final String USER_NAME = "name";
	public static final String LAST_SIGN_IN = "last_login";
	/**
	 * The key text is "gcm_registration_id", whatever the constant's name says.
	 */
	public static final String FCM_REGISTRATION_ID = "gcm_registration_id";
	public static final String DEVICE_ID = "uuid";
	public static final String ANDROID_VERSION = "android_version";
	public static final String DEVICE_MODEL = "device_model";
	public static final String DEVICE_SERIAL = "device_serial";
	public static final String ZAPP_VERSION = "zapp_version";
	public static final String BUILD_NUMBER = "build_number";
	public static final String DATA = "data";
	public static final String EMAIL_ID = "email";
	public static final String PASSWORD = "password";
	public static final String FIRST_NAME = "first_name";
	public static final String SUCCESS = "success";
	public static final String ZAAP_ADMIN = "zapp_admin";
	public static final String LAST_NAME = "last_name";
	public static final String USER_ID = "user_id";
	public static final String CONFIRM_PASSWORD = "password_confirmation";
	public static final String AUTHENTICATION_TOKEN = "auth_token";
	public static final String OLD_PASSWORD = "old_password";
	public static final String OTP = "otp";

	// Application folder location
	public static final String APP_LOCATION = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	/**
	 * 0 is the value Android gives Context.MODE_PRIVATE when opening preferences or files.
	 */
	public static final int PRIVATE_MODE = 0;

	/**
	 * No trailing slash, so every path built from it below begins with "/". The base is the
	 * setting "zapp.url" (a Java system property, read once when this class loads).
	 */
	private static final String ZAPP_URL = System.getProperty("zapp.url", "https://api.example");

	public static final String SIGN_IN_URL = ZAPP_URL+"/api/v1/sign_in";
	public static final String SIGN_UP_URL = ZAPP_URL+"/api/v1/sign_up";
	public static final String FORGOT_PASSWORD_URL = ZAPP_URL+"/api/v1/forgot_password";
	public static final String PASSWORD_CHANGE_URL = ZAPP_URL+"/api/v1/password_change";
	public static final String OTP_VALIDATION_URL = ZAPP_URL+"/api/v1/otp_validation";
	public static final String PROFILE_URL = ZAPP_URL+"/api/v1/profile";
	public static final String DEVICE_DATA_URL = ZAPP_URL+"/api/v1/device_data";
	public static final String REGISTRATION_URL = ZAPP_URL+"/api/v1/registration";
	public static final String CREATE_FEED_URL = ZAPP_URL+"/api/v1/feed";
	public static final String GET_FEED_URL = ZAPP_URL+"/api/v1/get_all_feeds";
	public static final String POST_LIKE_URL = ZAPP_URL+"/api/v1/feed_like";

	/**
	 * 15 * 1000 = 15000 ms.
	 */
	public static final int VOLLEY_DEFAULT_TIMEOUT_MS = 15 * 1000;// 15 seconds
	/**
	 * One retry is made after the first attempt fails.
	 */
	public static final int VOLLEY_DEFAULT_MAX_RETRIES = 1; // number of retries, 1 retry
	public static final String ABOUT_GET_URL = ZAPP_URL+"/api/v1/about";
	public static final String APPRECIATION_GET_URL = ZAPP_URL+"/api/v1/appreciations";
	public static final String COMMENT_GET_URL = ZAPP_URL+"/api/v1/comments";
	/**
	 * Same string as COMMENT_GET_URL, so both constants point at one endpoint.
	 */
	public static final String COMMENT_POST_URL = ZAPP_URL+"/api/v1/comments";
	public static final String TRAININGS_GET_URL = ZAPP_URL+"/api/v1/trainings";
	public static final String USERS_GET_URL = ZAPP_URL+"/api/v1/users";
	public static final String ENROLLED_USERS_GET_URL = ZAPP_URL+"/api/v1/enrolled_users";
	public static final String RATING_POST_URL = ZAPP_URL+"/api/v1/rating";
	public static final String ENROLL_POST_URL = ZAPP_URL+"/api/v1/enroll";
	public static final String UNENROLL_POST_URL = ZAPP_URL+"/api/v1/withdraw_enroll";
	public static final String APPRECIATION_POST_URL = ZAPP_URL+"/api/v1/appreciation";
	/**
	 * "/training" differs from TRAININGS_GET_URL's "/trainings" by one letter.
	 */
	public static final String TRAININGS_POST_URL = ZAPP_URL+"/api/v1/training";

}
