/*
 * Runs a two-step sign-up. A tap on the sign-up button derives an email address from the entered
 * ID and posts it to the sign-up endpoint. On success the ID field is locked, the code message,
 * code field and validate button are shown, and the sign-up button is hidden. A tap on the
 * validate button posts the saved address with the entered code. A successful reply opens the
 * registration screen with the address in the "email" extra and closes this one. The address sits
 * in a static field shared by both steps, and each post replaces the progress dialog and the
 * request field that onDestroy cancels.
 */
package com.symbol.zapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
 * This class helps to sign up a new user to the application.
 */
public class SignupActivity extends AppCompatActivity {

    private static final String TAG = SignupActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by all instances of this activity within the process. It is
     * set on every sign-up tap with a non-empty ID, before the request is sent, and the code step
     * reuses whatever value was set last.
     */
    private static String mEmail = null;
    private Context mContext = null;
    private EditText mCoreID = null;
    /**
     * Shown only after the server accepts the sign-up request, together with the code field and
     * validate button.
     */
    private TextView mOTPMessage = null;
    private EditText mOTP = null;
    /**
     * Hidden once the sign-up request succeeds, so the address cannot be submitted again from this
     * screen.
     */
    private Button mSignUp = null;
    private Button mValidateOTP = null;
    private View mFocusView = null;
    /**
     * Replaced on every showProgressDialog call; each reply handler dismisses the current one.
     */
    private ProgressDialog mProgress = null;
    /**
     * The request last sent, cancelled when the screen is destroyed so that no answer reaches it.
     */
    private Request<JSONObject> mRequest = null;

    /**
     * Binds the views and attaches the two button handlers, which run the two steps in order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        mContext = getApplicationContext();

        mCoreID = findViewById(R.id.sign_up_et_core_id);
        mOTPMessage = findViewById(R.id.sign_up_tv_otp_message);
        mOTP = findViewById(R.id.sign_up_et_otp);

        mSignUp = findViewById(R.id.sign_up_btn_sign_up);
        mValidateOTP = findViewById(R.id.sign_up_btn_validate_otp);
        mFocusView = mCoreID;

        mSignUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View pView) {
                // The ID is trimmed before the empty check, so an ID made only of spaces counts as
                // missing.
                String lCoreId = String.valueOf(mCoreID.getText()).trim();
                if (TextUtils.isEmpty(lCoreId)) {
                    mCoreID.setError(getString(R.string.error_message_core_id_required));
                    mFocusView = mCoreID;
                } else {
                    // Same derivation as on the sign-in screen: "AB12" plus the suffix resource,
                    // all lowercased. It is stored in the static field so the code step can reuse
                    // it.
                    mEmail = (lCoreId + getString(R.string.sign_in_zebra_email)).toLowerCase();
                    onSignUp(mEmail);
                }
            }
        });

        mValidateOTP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View pView) {
                // Only emptiness is checked here; whether the code is valid is decided by the
                // server.
                String lOTP = String.valueOf(mOTP.getText()).trim();
                if (TextUtils.isEmpty(lOTP)) {
                    mOTP.setError(getString(R.string.error_message_otp_required));
                    mFocusView = mOTP;
                } else {
                    // Sends the address saved by the last sign-up tap, not the current text of the
                    // ID field.
                    onOTPValidation(mEmail, lOTP);
                }
            }
        });
    }

    /**
     * This method is used to validate the Core Id and send the SignUp parameters for processing.
     *
     * @param pEmail This contains the email address.
     */
    private void onSignUp(String pEmail) {
        // The sign-up body carries only the derived email address.
        JSONObject lJObj = new JSONObject();
        try {
            lJObj.put(Constants.EMAIL_ID, pEmail);
            sendSignUpDetails(lJObj);
        } catch (JSONException e) {
            Log.e(TAG, "EXCEPTION IN ON SIGN UP: " + e.toString());
        }
    }

    /**
     * This method is used to send SignUp details to the server and receive the response.
     *
     * @param pJObj This contains the signUp parameters.
     */
    public void sendSignUpDetails(JSONObject pJObj) {
        // The progress dialog is shown before sending; every reply path dismisses it.
        showProgressDialog("Generating OTP...");

        StringBuilder lUrl = new StringBuilder(Constants.SIGN_UP_URL);
        if (pJObj != null) {
            JsonObjectRequest lZAppRequest = new JsonObjectRequest(Request.Method.POST, lUrl.toString(), pJObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject pResponse) {
                            try {
                                // getBoolean throws when the success key is missing or not a
                                // boolean, which sends control to the catch block and its generic
                                // error toast.
                                if (pResponse.getBoolean(Constants.SUCCESS)) {
                                    mProgress.dismiss();
                                    // Locking the ID keeps the shown ID matching the address
                                    // already saved for the code step.
                                    mCoreID.setEnabled(false);
                                    setVisibilityVisible(mOTPMessage, mOTP, mValidateOTP);
                                    setVisibilityGone(mSignUp);
                                    mOTP.requestFocus();
                                } else {
                                    mProgress.dismiss();
                                    // Any reply without success is reported as an already
                                    // registered user.
                                    mCoreID.setError("User is already registered!");
                                    mCoreID.requestFocus();
                                }
                            } catch (JSONException e) {
                                mProgress.dismiss();
                                Log.e(TAG, "EXCEPTION IN ON RESPONSE: " + e.toString());
                                Toast.makeText(mContext, "Error Signing Up. Please try again!",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pError) {
                    // Network errors and timeouts end in a toast, and the user can tap sign-up
                    // again.
                    mProgress.dismiss();
                    Log.e(TAG, "EXCEPTION IN ON ERROR RESPONSE: " + pError.toString());
                    Toast.makeText(mContext, "Error Signing Up. Please try again!", Toast.LENGTH_LONG).show();
                }
            });
            // The timeout comes from Constants; the retry count and backoff are Volley's defaults.
            lZAppRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.VOLLEY_DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Kept so that onDestroy can cancel it; the later code request overwrites it.
            mRequest = lZAppRequest;
            ZAppApplicationController.getInstance().addToRequestQueue(lZAppRequest, "10005");
        }
    }

    /**
     * This method is used to validate the email address and OTP and post those values to the server.
     *
     * @param pEmail This contains the email address.
     * @param pOTP   This contains the OTP.
     */
    private void onOTPValidation(String pEmail, String pOTP) {
        // The body pairs the saved address with the typed code.
        JSONObject lJObj = new JSONObject();
        try {
            lJObj.put(Constants.EMAIL_ID, pEmail);
            lJObj.put(Constants.OTP, pOTP);

            sendOTPDetails(lJObj);
        } catch (JSONException e) {
            Log.e(TAG, "EXCEPTION IN ON OTP VALIDATION: " + e.toString());
        }
    }

    /**
     * This method is used to send OTP Validation details to the server and receive the response.
     *
     * @param pJObj This contains the OTP parameters.
     */
    public void sendOTPDetails(JSONObject pJObj) {
        // Shares the progress and request fields with the sign-up step.
        showProgressDialog("Validating OTP...");

        StringBuilder lUrl = new StringBuilder(Constants.OTP_VALIDATION_URL);
        if (pJObj != null) {
            JsonObjectRequest lZAppRequest = new JsonObjectRequest(Request.Method.POST, lUrl.toString(), pJObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject pResponse) {
                            try {
                                if (pResponse.getBoolean(Constants.SUCCESS)) {
                                    mProgress.dismiss();
                                    // The registration screen gets the address as the "email"
                                    // extra; finishing removes this screen from the back stack.
                                    Intent i = new Intent(mContext, RegistrationActivity.class);
                                    i.putExtra("email", mEmail);
                                    startActivity(i);
                                    finish();
                                } else {
                                    mProgress.dismiss();
                                    // A rejected code keeps the user on this step with the error
                                    // and focus on the code field.
                                    mOTP.setError(getString(R.string.error_message_otp_invalid));
                                    mOTP.requestFocus();
                                }
                            } catch (JSONException e) {
                                mProgress.dismiss();
                                Toast.makeText(mContext, "Error in OTP!", Toast.LENGTH_LONG).show();
                                Log.e(TAG, "EXCEPTION IN ON RESPONSE: " + e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pError) {
                    mProgress.dismiss();
                    // Network errors are shown as an invalid code, and the user may retry.
                    mOTP.setError(getString(R.string.error_message_otp_invalid));
                    mOTP.requestFocus();
                    Log.e(TAG, "EXCEPTION IN ON ERROR RESPONSE: " + pError.toString());
                }
            });
            lZAppRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.VOLLEY_DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequest = lZAppRequest;
            ZAppApplicationController.getInstance().addToRequestQueue(lZAppRequest, "10005");
        }
    }

    /**
     * This method is used to set the view visibility to VISIBLE.
     *
     * @param pView This contains the views to update.
     */
    private void setVisibilityVisible(View... pView) {
        // Null entries are skipped, and calling it with no views does nothing.
        for (View lView : pView) {
            if (lView != null) {
                lView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This method is used to set the view visibility to GONE.
     *
     * @param pView This contains the views to update.
     */
    private void setVisibilityGone(View... pView) {
        // Same null handling as setVisibilityVisible. GONE also frees the view's layout space.
        for (View lView : pView) {
            if (lView != null) {
                lView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only the most recent request, the one held in mRequest.
        if (mRequest != null) {
            mRequest.cancel();
        }
        super.onDestroy();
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

}
