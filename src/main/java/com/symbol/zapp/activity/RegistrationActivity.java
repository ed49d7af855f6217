/*
 * Runs the registration form. onCreate reads the email extra and wires the button, onRegister
 * validates the four fields and builds the JSON body, and sendRegistrationDetails posts that body
 * through the application's shared Volley queue. The response decides the next step. A true
 * success flag shows a toast and moves to sign-in. Any other answer, or a network error, dismisses
 * the progress dialog and shows a message on the first-name field.
 */
package com.symbol.zapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of sign-up: the user whose OTP was validated (the "email" extra) gives a name and a
 * password, and is then sent to sign-in.
 */
public class RegistrationActivity extends BaseActivity {

    private static final String TAG = RegistrationActivity.class.getSimpleName();
    private String mEmail = null;
    private Context mContext = null;
    private EditText mFirstName = null;
    private EditText mLastName = null;
    private EditText mPassword = null;
    private EditText mConfirmPassword = null;
    /**
     * Created anew for each request by showProgressDialog and dismissed by whichever response
     * listener runs.
     */
    private ProgressDialog mProgress = null;
    /**
     * The request last sent, cancelled when the screen is destroyed so that no answer reaches it.
     */
    private Request<JSONObject> mRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Used by the response listener for its toast and for the sign-in intent.
        mContext = getApplicationContext();
        // May be null when the extra is missing, in which case setText shows nothing.
        mEmail = getIntent().getStringExtra("email");

        TextView lEmail = findViewById(R.id.registration_tv_email);
        lEmail.setText(mEmail);
        mFirstName = findViewById(R.id.registration_et_first_name);
        mLastName = findViewById(R.id.registration_et_last_name);
        mPassword = findViewById(R.id.registration_et_password);
        mConfirmPassword = findViewById(R.id.registration_et_confirm_password);

        Button lRegister = findViewById(R.id.registration_btn_register);
        lRegister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View pView) {
                onRegister();
            }
        });
    }

    /**
     * Checks the form the way sign-in does: every field is required and the password needs 8
     * characters. The first invalid field gets the focus.
     */
    private void onRegister() {
        // Every value is trimmed, so a password made only of spaces counts as empty and the length
        // check ignores leading and trailing spaces.
        String lFirstName = String.valueOf(mFirstName.getText()).trim();
        String lLastName = String.valueOf(mLastName.getText()).trim();
        String lPassword = String.valueOf(mPassword.getText()).trim();
        String lConfirmPassword = String.valueOf(mConfirmPassword.getText()).trim();

        View lFocusView = null;
        // Fields are checked from bottom to top, and each failure overwrites lFocusView. Every
        // invalid field still gets its error, but the focus ends on the topmost one. For example,
        // an empty first name and a 5-character password mark both fields, and the focus goes to
        // the first name.
        if (TextUtils.isEmpty(lConfirmPassword)) {
            mConfirmPassword.setError(getString(R.string.error_message_password_required));
            lFocusView = mConfirmPassword;
        } else if (!lConfirmPassword.equals(lPassword)) {
            mConfirmPassword.setError(getString(R.string.error_message_password_mismatch));
            lFocusView = mConfirmPassword;
        }
        if (TextUtils.isEmpty(lPassword)) {
            mPassword.setError(getString(R.string.error_message_password_required));
            lFocusView = mPassword;
        } else if (lPassword.length() < 8) {
            mPassword.setError(getString(R.string.error_message_password_invalid));
            lFocusView = mPassword;
        }
        if (TextUtils.isEmpty(lLastName)) {
            mLastName.setError(getString(R.string.error_message_field_required));
            lFocusView = mLastName;
        }
        if (TextUtils.isEmpty(lFirstName)) {
            mFirstName.setError(getString(R.string.error_message_field_required));
            lFocusView = mFirstName;
        }

        // Any error stops here, before a progress dialog or a request is created.
        if (lFocusView != null) {
            lFocusView.requestFocus();
            return;
        }

        JSONObject lJObj = new JSONObject();
        try {
            // Both password fields go into the body, not only the one whose length was checked.
            lJObj.put(Constants.EMAIL_ID, mEmail);
            lJObj.put(Constants.FIRST_NAME, lFirstName);
            lJObj.put(Constants.LAST_NAME, lLastName);
            lJObj.put(Constants.PASSWORD, lPassword);
            lJObj.put(Constants.CONFIRM_PASSWORD, lConfirmPassword);
            sendRegistrationDetails(lJObj);
        } catch (JSONException e) {
            Log.e(TAG, "EXCEPTION IN ON REGISTER: " + e.toString());
        }
    }

    /**
     * This method is used to send the registration details to the server and receive the response.
     *
     * @param pJObj This contains the registration parameters.
     */
    public void sendRegistrationDetails(JSONObject pJObj) {
        // The dialog is shown before the request is queued, so it is already up when either
        // listener dismisses it.
        showProgressDialog("Registering...");

        JsonObjectRequest lZAppRequest = new JsonObjectRequest(Request.Method.POST, Constants.REGISTRATION_URL, pJObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject pResponse) {
                        mProgress.dismiss();
                        // optBoolean reads a missing success value as false, so such an answer
                        // takes the failure branch.
                        if (pResponse.optBoolean(Constants.SUCCESS)) {
                            Toast.makeText(mContext, getString(R.string.registration_success), Toast.LENGTH_LONG).show();
                            Intent i = new Intent(mContext, SignInActivity.class);
                            startActivity(i);
                            // finish removes the form so that Back from sign-in does not reopen
                            // it.
                            finish();
                        } else {
                            // The server's "info" text is shown when present; otherwise the
                            // generic message is shown.
                            showError(pResponse.optString("info", "Registration failed. Please try again!"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pError) {
                mProgress.dismiss();
                showError("Registration failed. Please try again!");
            }
        });
        // Only the timeout differs from Volley's defaults; the retry count and backoff multiplier
        // are Volley's own.
        lZAppRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.VOLLEY_DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequest = lZAppRequest;
        // Because the tag is non-empty, addToRequestQueue keeps it instead of substituting the
        // default tag.
        ZAppApplicationController.getInstance().addToRequestQueue(lZAppRequest, "10005");
    }

    private void showError(String pMessage) {
        // Every message lands on the first-name field, whatever caused the failure.
        mFirstName.setError(pMessage);
        mFirstName.requestFocus();
    }

    private void showProgressDialog(String pMessage) {
        // Each call builds a new dialog and overwrites mProgress rather than reusing the previous
        // one.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage(pMessage);
        mProgress.show();
    }

    @Override
    protected void onDestroy() {
        if (mRequest != null) {
            // A cancelled Volley request delivers to neither listener, so a late answer cannot
            // dismiss the dialog or start sign-in from a destroyed screen.
            mRequest.cancel();
        }
        super.onDestroy();
    }
}
