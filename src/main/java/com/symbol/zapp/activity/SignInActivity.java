/*
 * Runs the sign-in screen. On launch it asks for external-storage write permission, and if the
 * session manager already reports a signed-in user it goes straight to the home screen. A sign-in
 * tap checks the ID and password, builds an address by lowercasing the ID joined with a string
 * resource, and posts the address, password and device serial as JSON through the shared Volley
 * queue. A reply that is successful and carries a non-empty token is saved as a session before the
 * home screen opens. A forgot-password dialog posts the same kind of address to a second endpoint.
 * Both posts share one progress-dialog field and one in-flight request field, and onDestroy
 * cancels that request.
 */
package com.symbol.zapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.constants.Constants;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to provide sign in and forgot password functionality to the user. It also
 * provides additional session handling and auto logging functionality.
 */
public class SignInActivity extends BaseActivity implements OnClickListener {

    private static final String             TAG                 = SignInActivity.class.getSimpleName();
    /**
     * Holds the typed ID. It also serves as the place where errors from the network paths appear:
     * no connection, a rejected sign-in or a failed request.
     */
    private EditText                        mCoreID                = null;
    private EditText                        mPassword           = null;
    /**
     * Points into the forgot-password dialog that was built last. Each call to
     * showForgotPasswordDialog repoints it, so reply handlers always write to the newest dialog's
     * field.
     */
    private EditText                        mForgotPassword     = null;
    /**
     * Application context, used for intents and toasts so they do not depend on this activity
     * instance.
     */
    private Context                         mContext            = null;
    private SessionManager                  mSessionManager     = null;
    /**
     * The forgot-password dialog shown last; a successful reset reply dismisses it.
     */
    private Dialog                          mDialog             = null;
    /**
     * True when the last sign-in tap found the ID empty. True means an error, not a valid value.
     */
    private boolean                         mEmailStatus;
    /**
     * True when the last sign-in tap found the password empty or shorter than 8 characters.
     */
    private boolean                         mPasswordStatus;
    /**
     * Field to focus after failed validation. It is only overwritten when an error is found, so it
     * keeps its value between taps.
     */
    private View                            mFocusView          = null;
    /**
     * Replaced by every showProgressDialog call; the reply handlers dismiss whichever dialog is
     * current at that moment.
     */
    private ProgressDialog                  mProgress           = null;
    /**
     * The request last sent, cancelled when the screen is destroyed so that no answer reaches it.
     */
    private Request<JSONObject>             mRequest            = null;

    /**
     * Sets up the layout and the three click targets, which all go to onClick, then requests
     * permission, then leaves for the home screen if a session already exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        mContext = getApplicationContext();
        // The same singleton is asked for the stored sign-in state at the end of this method and
        // receives the new session after a successful reply.
        mSessionManager = SessionManager.getInstance();

        mCoreID = findViewById(R.id.sign_in_et_core_id);
        mPassword = findViewById(R.id.sign_in_et_password);
        Button signIn = findViewById(R.id.sign_in_button);
        signIn.setOnClickListener(this);
        TextView signUp = findViewById(R.id.sign_in_tv_sign_up);
        signUp.setOnClickListener(this);
        TextView forgotPassword = findViewById(R.id.sign_in_forgot_password);
        forgotPassword.setOnClickListener(this);

        // REQUEST PROPER PERMISSIONS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Asks only when the permission is missing and no rationale is due; when a rationale
            // is due, nothing is requested here.
            if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) && (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                // The request code is handed back to the activity with the permission result.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);
            }
        }

        // A stored sign-in skips this screen. Calling finish() removes it from the back stack, so
        // Back on the home screen does not return here.
        if (mSessionManager.getSignInStatus()) {
            Intent intent = new Intent(mContext, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * This method defines the different view's actions.
     */
    @Override
    public void onClick(View pView) {
        // Dispatches on the ID of the tapped view: sign in, open sign-up, or show the
        // forgot-password dialog. Other IDs do nothing.
        switch (pView.getId()) {
            case R.id.sign_in_button:
                // Clears the errors from the previous attempt so that only the current problems
                // are shown.
                mCoreID.setError(null);
                mPassword.setError(null);

                String username = String.valueOf(mCoreID.getText()).trim();
                // The address is built even when the ID is empty, but it is only used once
                // validation passes. Example: " AB12 " trims to "AB12", then the suffix resource
                // is appended and the whole string is lowercased, giving "ab12" plus the
                // lowercased suffix.
                String email = (username + getString(R.string.sign_in_zebra_email)).toLowerCase();
                // The password is trimmed, so surrounding spaces are neither sent nor counted
                // toward the length limit.
                String password = String.valueOf(mPassword.getText()).trim();

                // Check for Core ID if you entered one
                if (TextUtils.isEmpty(username)) {
                    mCoreID.setError(getString(R.string.error_message_core_id_required));
                    mFocusView = mCoreID;
                    mEmailStatus = true;
                } else {
                    mEmailStatus = false;
                }

                // Check for a valid password
                if (TextUtils.isEmpty(password)) {
                    mPassword.setError(getString(R.string.error_message_password_required));
                    // If the ID also failed, focus stays on the ID field, so the first invalid
                    // field in form order receives focus.
                    mFocusView = mEmailStatus ? mCoreID : mPassword;
                    mPasswordStatus = true;
                } else if (password.length() < 8) {
                    mPassword.setError(getString(R.string.error_message_password_invalid));
                    mFocusView = mEmailStatus ? mCoreID : mPassword;
                    mPasswordStatus = true;
                } else {
                    mPasswordStatus = false;
                }

                try {
                    // An error in either field stops the request from being sent.
                    if (mEmailStatus || mPasswordStatus) {
                        // There was an error; don't attempt login and focus the first form field with an error.
                        if (mFocusView != null) {
                            mFocusView.requestFocus();
                        }
                    } else {
                        // Both fields are cleared before sending, so a rejected sign-in means
                        // retyping the ID and the password.
                        mCoreID.setText("");
                        mPassword.setText("");
                        onSignIn(email, password);
                    }
                } catch (NullPointerException e) {
                    Log.e(TAG, "EXCEPTION IN SIGN IN VALIDATION: " + e.toString());
                }
                break;

            // Opens sign-up without finishing this screen, so Back returns here.
            case R.id.sign_in_tv_sign_up:
                Intent i = new Intent(this, SignupActivity.class);
                startActivity(i);
                break;

            case R.id.sign_in_forgot_password:
                showForgotPasswordDialog();
                break;
            default:
                break;
        }
    }

    /**
     * This method is used to show the Forgot Password dialog when invoked by the user.
     */
    private void showForgotPasswordDialog() {
        // Builds a new dialog on every call, so mDialog and mForgotPassword always refer to the
        // dialog that is showing.
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_forgot_password);
        // The dialog can be dismissed with Back as well as with its cancel button.
        mDialog.setCancelable(true);

        mForgotPassword = mDialog.findViewById(R.id.sign_in_forgot_password_et_core_id);
        Button lCancelButton = mDialog.findViewById(R.id.sign_in_btn_cancel_password);
        lCancelButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View pView) {
                mDialog.dismiss();
            }
        });

        Button lSubmitButton = mDialog.findViewById(R.id.sign_in_btn_submit_password);
        lSubmitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View pView) {
                // Clears the error from an earlier submit before checking again.
                mForgotPassword.setError(null);

                String lCoreId = String.valueOf(mForgotPassword.getText()).trim();
                // Uses the same address derivation as sign-in: trimmed ID plus the suffix
                // resource, lowercased.
                String email = (lCoreId + getString(R.string.sign_in_zebra_email)).toLowerCase();

                if (TextUtils.isEmpty(lCoreId)) {
                    mForgotPassword.setError(getString(R.string.error_message_core_id_required));
                    mForgotPassword.requestFocus();
                } else {
                    // The dialog stays open while the request runs; the reply handlers close it on
                    // success or put the error into its field.
                    onForgotPassword(email);
                }
            }
        });

        mDialog.show();
    }

    /**
     * This method is used to validate the sign in data and send it for processing.
     *
     * @param pEmail    This contains the user email address.
     * @param pPassword This contains the user password.
     */
    private void onSignIn(String pEmail, String pPassword) {
        // The body carries three fields: email address, password and the device serial from
        // Build.SERIAL.
        JSONObject lSignInDataJObj = new JSONObject();
        try {
            lSignInDataJObj.put(Constants.EMAIL_ID, pEmail);
            lSignInDataJObj.put(Constants.PASSWORD, pPassword);
            lSignInDataJObj.put(Constants.DEVICE_SERIAL, Build.SERIAL);

            // Connectivity is checked before sending. When offline, the error appears on the ID
            // field and no progress dialog is shown, although both input fields have already been
            // cleared.
            if (Utility.isInternetConnected(this)) {
                sendSignInInformation(lSignInDataJObj);
            } else {
                mCoreID.setError(getString(R.string.error_message_no_internet));
                mCoreID.requestFocus();
            }
        } catch (JSONException e) {
            Log.e(TAG, "EXCEPTION IN ON SIGN IN: " + e.toString());
        }
    }

    /**
     * This method is used to send the sign in information to the server and receive the response.
     *
     * @param pJObj This contains the sign in parameters.
     */
    public void sendSignInInformation(JSONObject pJObj) {
        // The progress dialog is shown first; each reply path that ends the attempt dismisses it.
        showProgressDialog("Signing In...");

        StringBuilder lUrl = new StringBuilder(Constants.SIGN_IN_URL);

        if (pJObj != null) {
            // Posts the JSON body. Volley delivers the listener and error callbacks on the main
            // thread, so they can touch views directly.
            JsonObjectRequest lZAppRequest = new JsonObjectRequest(Request.Method.POST, lUrl.toString(), pJObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject pResponse) {
                            try {
                                // getBoolean throws JSONException when the success key is missing
                                // or not a boolean. That case lands in the catch block and shows
                                // the invalid-credentials error.
                                if (pResponse.getBoolean(Constants.SUCCESS)) {
                                    // A session is created only when the reply has a data object
                                    // whose token is non-empty.
                                    JSONObject lJObj = pResponse.optJSONObject(Constants.DATA);
                                    if (lJObj != null) {
                                        if (!lJObj.optString(Constants.AUTHENTICATION_TOKEN).isEmpty()) {
                                            int user_id;
                                            // optInt returns 0 for a missing or unparseable ID and
                                            // converts numeric strings, so "42" becomes 42 and a
                                            // missing ID becomes 0.
                                            if (lJObj.optInt(Constants.USER_ID) != 0)
                                                user_id = lJObj.getInt(Constants.USER_ID);
                                            else
                                                user_id = 0;
                                            String email_id;
                                            // A missing or null field becomes an empty string.
                                            // The same holds for the fields that follow.
                                            if (!lJObj.isNull(Constants.EMAIL_ID))
                                                email_id = lJObj.getString(Constants.EMAIL_ID);
                                            else
                                                email_id = "";
                                            String user_name;
                                            if (!lJObj.isNull(Constants.USER_NAME))
                                                user_name = lJObj.getString(Constants.USER_NAME);
                                            else
                                                user_name = "";
                                            String first_name;
                                            if (!lJObj.isNull(Constants.FIRST_NAME))
                                                first_name = lJObj.getString(Constants.FIRST_NAME);
                                            else
                                                first_name = "";
                                            String last_name;
                                            if (!lJObj.isNull(Constants.LAST_NAME))
                                                last_name = lJObj.getString(Constants.LAST_NAME);
                                            else
                                                last_name = "";
                                            String auth_token;
                                            if (!lJObj.isNull(Constants.AUTHENTICATION_TOKEN))
                                                auth_token = lJObj.getString(Constants.AUTHENTICATION_TOKEN);
                                            else
                                                auth_token = "";
                                            // optBoolean returns false when the admin flag is
                                            // missing.
                                            boolean isAdmin = lJObj.optBoolean(Constants.IS_ZAPP_ADMIN);

                                            // The session is stored before navigating, so the home
                                            // screen and the sign-in check in onCreate on later
                                            // launches see the user as signed in.
                                            mSessionManager.
                                                    createSession(user_id, email_id, user_name, first_name, last_name, auth_token, isAdmin);
                                            mProgress.dismiss();
                                            Intent intent = new Intent(mContext, HomeActivity.class);
                                            startActivity(intent);
                                            // Finishing keeps Back on the home screen from
                                            // returning to sign-in.
                                            finish();
                                        }
                                    }
                                } else {
                                    // The server answered but reported failure; this is shown as a
                                    // wrong address or password on the ID field.
                                    mProgress.dismiss();
                                    mCoreID.setError(getString(R.string.error_message_email_password_invalid));
                                    mCoreID.requestFocus();
                                }
                            } catch (JSONException e) {
                                mProgress.dismiss();
                                mCoreID.setError(getString(R.string.error_message_email_password_invalid));
                                mCoreID.requestFocus();
                                Log.e(TAG, "EXCEPTION IN ON RESPONSE: " + e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and timeouts produce the same message as rejected
                    // credentials.
                    mProgress.dismiss();
                    mCoreID.setError(getString(R.string.error_message_email_password_invalid));
                    mCoreID.requestFocus();
                }
            });
            // The timeout comes from Constants; the retry count and backoff multiplier are
            // Volley's defaults.
            lZAppRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.VOLLEY_DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Kept so that onDestroy can cancel it. A later request overwrites it, so only the
            // most recent one is cancelled.
            mRequest = lZAppRequest;
            // Queued through the application-wide controller with the same tag string that the
            // other requests on these screens use.
            ZAppApplicationController.getInstance().addToRequestQueue(lZAppRequest, "10005");
        }
    }

    /**
     * This method is used to validate the forgot password data and send it for processing.
     *
     * @param pEmail This contains the register email address.
     */
    private void onForgotPassword(String pEmail) {
        // The reset body carries only the derived email address.
        JSONObject lForgotPasswordDataJObj = new JSONObject();
        try {
            lForgotPasswordDataJObj.put(Constants.EMAIL_ID, pEmail);
            sendForgotPasswordInformation(lForgotPasswordDataJObj);
        } catch (JSONException e) {
            Log.e(TAG, "EXCEPTION IN ON SIGN IN: " + e.toString());
        }
    }

    /**
     * This method is used to send Forgot Password details to the server and receive the response.
     *
     * @param pJObj This contains the forgot password parameters.
     */
    public void sendForgotPasswordInformation(JSONObject pJObj) {
        // Uses the same progress and request fields as sign-in, so a reset and a sign-in share the
        // cancellation slot.
        showProgressDialog("Resetting Password...");

        StringBuilder lUrl = new StringBuilder(Constants.FORGOT_PASSWORD_URL);
        if (pJObj != null) {
            JsonObjectRequest lZAppRequest = new JsonObjectRequest(Request.Method.POST, lUrl.toString(), pJObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject pResponse) {
                            try {
                                // On success both the progress dialog and the forgot-password
                                // dialog close, and a toast confirms the reset through the
                                // application context.
                                if (pResponse.getBoolean(Constants.SUCCESS)) {
                                    mProgress.dismiss();
                                    mDialog.dismiss();
                                    Toast.makeText(mContext, "New Password has been sent to your Examplecorp Email ID!",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    mProgress.dismiss();
                                    // A reply without success is shown as an invalid ID inside the
                                    // dialog, which stays open for another try.
                                    mForgotPassword.setError(getString(R.string.error_message_core_id_invalid));
                                    mForgotPassword.requestFocus();
                                }
                            } catch (JSONException e) {
                                mProgress.dismiss();
                                mForgotPassword.setError(getString(R.string.error_message_core_id_invalid));
                                mForgotPassword.requestFocus();
                                Log.e(TAG, "EXCEPTION IN sendForgotPasswordInformation: " + e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pError) {
                    // Network failures are shown the same way as a rejected ID.
                    mProgress.dismiss();
                    mForgotPassword.setError(getString(R.string.error_message_core_id_invalid));
                    mForgotPassword.requestFocus();
                }
            });
            lZAppRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.VOLLEY_DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Replaces any earlier request as the one that onDestroy cancels.
            mRequest = lZAppRequest;
            ZAppApplicationController.getInstance().addToRequestQueue(lZAppRequest, "10005");
        }
    }

    /**
     * This method is used to show the progress dialog.
     *
     * @param pMessage This contains the progress message.
     */
    private void showProgressDialog(String pMessage) {
        // Creates a new dialog on each call; the field then refers only to the newest one.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage(pMessage);
        mProgress.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the one request held in mRequest before the activity is torn down.
        if (mRequest != null) {
            mRequest.cancel();
        }
        super.onDestroy();
    }
}
