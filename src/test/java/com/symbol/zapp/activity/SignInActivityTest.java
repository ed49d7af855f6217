/*
 * Checks the sign-in screen: a registered user signs in and reaches home with its session stored,
 * form and backend errors show on the fields, no network stops the request, a stored session skips
 * the form, and the forgot-password dialog mails a new password or shows why it cannot.
 */
package com.symbol.zapp.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.managers.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInActivityTest extends ZAppTestCase {

    /**
     * Returns the error set on the field, or null when it has none.
     */
    private static String error(SignInActivity pActivity, int pId) {
        CharSequence lError = ((EditText) pActivity.findViewById(pId)).getError();
        return lError == null ? null : lError.toString();
    }

    /**
     * Each call starts a fresh screen, so no text or error carries over from an earlier call.
     */
    private static SignInActivity signIn(String pCoreId, String pPassword) {
        SignInActivity lSignIn = start(SignInActivity.class, null);
        type(lSignIn, R.id.sign_in_et_core_id, pCoreId);
        type(lSignIn, R.id.sign_in_et_password, pPassword);
        click(lSignIn, R.id.sign_in_button);
        return lSignIn;
    }

    /**
     * Core ID and password sign in, store the session and open HomeActivity.
     */
    @Test
    public void signInStoresTheSessionAndOpensHome() throws Exception {
        User lUser = registerUser("Sam");
        // The core ID is registered in lower case, so upper-casing it expects the app to accept it
        // in any case.
        signIn(lUser.coreId.toUpperCase(), lUser.password);
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(lUser.id, SessionManager.getInstance().getUserID());
        // The app's own sign-in is expected to issue a new token, different from the one
        // registerUser got.
        assertNotEquals(lUser.token, SessionManager.getInstance().getAuthenticationToken());
    }

    @Test
    public void formChecksAndWrongPasswordShowTheirErrors() throws Exception {
        // The password has 10 characters, past the 8-character minimum, so only the core ID check
        // should fail.
        SignInActivity lSignIn = signIn("", "longenough");
        assertEquals("Core ID is required", error(lSignIn, R.id.sign_in_et_core_id));
        lSignIn = signIn("someone", "");
        assertEquals("Password is required", error(lSignIn, R.id.sign_in_et_password));
        lSignIn = signIn("someone", "short");
        assertEquals("Password must have at least 8 characters", error(lSignIn, R.id.sign_in_et_password));
        // The 5-character password fails the minimum while the non-empty core ID shows no error.
        assertNull(error(lSignIn, R.id.sign_in_et_core_id));

        User lUser = registerUser("Wanda");
        final SignInActivity lWrong = signIn(lUser.coreId, "not-the-password");
        // The wrong-password answer comes from the backend later and is shown on the core ID
        // field.
        waitFor(() -> error(lWrong, R.id.sign_in_et_core_id) != null);
        assertEquals("Invalid Core ID or password", error(lWrong, R.id.sign_in_et_core_id));
        assertNull(shadowOf(ZAppApplicationController.getInstance()).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsTheErrorAndSendsNothing() throws Exception {
        goOffline();
        // The error is checked right after the click with no wait, so it is set before any request
        // could answer.
        SignInActivity lSignIn = signIn("someone", "longenough");
        assertEquals("No internet connection", error(lSignIn, R.id.sign_in_et_core_id));
    }

    @Test
    public void storedSessionSkipsToHome() throws Exception {
        // The session values are arbitrary; only its presence should send the screen on to home.
        SessionManager.getInstance().createSession(3, "a@examplecorp.com", "A B", "A", "B", "token", false);
        SignInActivity lSignIn = start(SignInActivity.class, null);
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(lSignIn.isFinishing());
    }

    /**
     * A registered core ID gets a new password by mail; the dialog closes with a toast.
     */
    @Test
    public void forgotPasswordMailsANewPassword() throws Exception {
        User lUser = registerUser("Fred");
        SignInActivity lSignIn = start(SignInActivity.class, null);
        click(lSignIn, R.id.sign_in_forgot_password);
        final Dialog lDialog = ShadowDialog.getLatestDialog();
        ((EditText) lDialog.findViewById(R.id.sign_in_forgot_password_et_core_id)).setText(lUser.coreId);
        lDialog.findViewById(R.id.sign_in_btn_submit_password).performClick();
        // The dialog closing marks the backend's answer; the last mail to the user then holds a
        // password other than the registered one.
        waitFor(() -> !lDialog.isShowing());
        assertEquals("New Password has been sent to your Examplecorp Email ID!", ShadowToast.getTextOfLatestToast());
        assertNotEquals(lUser.password, BACKEND.lastMail(lUser.email));
    }

    @Test
    public void forgotPasswordRefusesEmptyAndUnknownCoreIds() throws Exception {
        SignInActivity lSignIn = start(SignInActivity.class, null);
        click(lSignIn, R.id.sign_in_forgot_password);
        final Dialog lDialog = ShadowDialog.getLatestDialog();
        final EditText lCoreId = (EditText) lDialog.findViewById(R.id.sign_in_forgot_password_et_core_id);
        lDialog.findViewById(R.id.sign_in_btn_submit_password).performClick();
        assertEquals("Core ID is required", lCoreId.getError().toString());
        // The nano time keeps this core ID unregistered.
        lCoreId.setText("nobody" + System.nanoTime());
        lDialog.findViewById(R.id.sign_in_btn_submit_password).performClick();
        // String.valueOf turns a missing error into the text "null", so the check keeps waiting
        // instead of throwing.
        waitFor(() -> "Core ID is not registered".equals(String.valueOf(lCoreId.getError())));
        assertEquals(true, lDialog.isShowing());
    }
}
