/*
 * Drives sign-up and registration through the app's own screens: a new core ID signs up, validates
 * the OTP the backend mailed, registers and signs in. Other tests check field errors, answers the
 * backend refuses, and that a screen destroyed mid-request is left as it was.
 */
package com.symbol.zapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignupActivityTest extends ZAppTestCase {

    /**
     * A new core ID signs up, validates the mailed OTP, registers and signs
     * in through the app's own screens, and reaches HomeActivity.
     */
    @Test
    public void newUserSignsUpRegistersAndSignsIn() throws Exception {
        // The nano time keeps the core ID new; the app is expected to build the email from the
        // lower-cased core ID.
        String lCoreId = "Newbie" + System.nanoTime() % 1000000;
        String lEmail = lCoreId.toLowerCase() + "@examplecorp.com";
        final SignupActivity lSignup = start(SignupActivity.class, null);
        type(lSignup, R.id.sign_up_et_core_id, lCoreId);
        click(lSignup, R.id.sign_up_btn_sign_up);
        // The OTP field becomes visible once the backend has accepted the sign-up, whose mailed
        // OTP is read next.
        waitFor(() -> lSignup.findViewById(R.id.sign_up_et_otp).getVisibility() == View.VISIBLE);
        type(lSignup, R.id.sign_up_et_otp, BACKEND.lastMail(lEmail));
        click(lSignup, R.id.sign_up_btn_validate_otp);

        Intent lNext = nextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), lNext.getComponent().getClassName());
        assertEquals(lEmail, lNext.getStringExtra("email"));
        // Robolectric only records started activities, so each next screen is built from the
        // recorded intent, keeping its email extra.
        RegistrationActivity lRegistration = start(RegistrationActivity.class, lNext);
        type(lRegistration, R.id.registration_et_first_name, "Nina");
        type(lRegistration, R.id.registration_et_last_name, "Newbie");
        type(lRegistration, R.id.registration_et_password, "password123");
        type(lRegistration, R.id.registration_et_confirm_password, "password123");
        click(lRegistration, R.id.registration_btn_register);

        lNext = nextStartedActivity();
        assertEquals(SignInActivity.class.getName(), lNext.getComponent().getClassName());
        SignInActivity lSignIn = start(SignInActivity.class, lNext);
        type(lSignIn, R.id.sign_in_et_core_id, lCoreId);
        type(lSignIn, R.id.sign_in_et_password, "password123");
        click(lSignIn, R.id.sign_in_button);

        lNext = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), lNext.getComponent().getClassName());
        // The stored user name is expected to join the first and last names given at registration.
        assertEquals("Nina Newbie", com.symbol.zapp.managers.SessionManager.getInstance().getUserName());
    }

    /**
     * Reads the error through TextView, so it fits any text field; null when none is set.
     */
    private static String error(android.app.Activity pActivity, int pId) {
        CharSequence lError = ((TextView) pActivity.findViewById(pId)).getError();
        return lError == null ? null : lError.toString();
    }

    @Test
    public void registeredCoreIdWrongOtpAndEmptyFieldsShowErrors() throws Exception {
        final SignupActivity lSignup = start(SignupActivity.class, null);
        click(lSignup, R.id.sign_up_btn_sign_up);
        // The empty core ID is refused on the click itself, before any request.
        assertEquals("Core ID is required", error(lSignup, R.id.sign_up_et_core_id));
        User lUser = registerUser("Rita");
        type(lSignup, R.id.sign_up_et_core_id, lUser.coreId);
        click(lSignup, R.id.sign_up_btn_sign_up);
        waitFor(() -> "User is already registered!".equals(error(lSignup, R.id.sign_up_et_core_id)));
        // A refused sign-up leaves the OTP field hidden.
        assertEquals(View.GONE, lSignup.findViewById(R.id.sign_up_et_otp).getVisibility());

        final SignupActivity lNew = start(SignupActivity.class, null);
        type(lNew, R.id.sign_up_et_core_id, "fresh" + System.nanoTime() % 1000000);
        click(lNew, R.id.sign_up_btn_sign_up);
        waitFor(() -> lNew.findViewById(R.id.sign_up_et_otp).getVisibility() == View.VISIBLE);
        click(lNew, R.id.sign_up_btn_validate_otp);
        // An empty OTP is refused at once, without a wait.
        assertEquals("OTP is required", error(lNew, R.id.sign_up_et_otp));
        type(lNew, R.id.sign_up_et_otp, "000000x");
        click(lNew, R.id.sign_up_btn_validate_otp);
        // The test expects the backend to refuse this value and no next screen to start.
        waitFor(() -> "Invalid OTP".equals(error(lNew, R.id.sign_up_et_otp)));
        assertNull(shadowOf(lNew.getApplication()).getNextStartedActivity());

        // A screen closed while its request runs gets no answer.
        ActivityController<SignupActivity> lClosed = Robolectric.buildActivity(SignupActivity.class).setup();
        type(lClosed.get(), R.id.sign_up_et_core_id, "closed" + System.nanoTime() % 1000000);
        click(lClosed.get(), R.id.sign_up_btn_sign_up);
        lClosed.destroy();
        // Idles about a second with no condition to wait for, giving any late answer time to be
        // delivered.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The field is read from the destroyed screen after any late answer could have arrived.
        assertTrue(lClosed.get().findViewById(R.id.sign_up_et_core_id).isEnabled());
    }

    @Test
    public void registrationRefusesEmptyFieldsAndShortOrUnmatchedPasswords() throws Exception {
        RegistrationActivity lRegistration = start(RegistrationActivity.class,
                new Intent().putExtra("email", "nobody@examplecorp.com"));
        click(lRegistration, R.id.registration_btn_register);
        // An all-empty form shows errors on first name and password in one click.
        assertEquals("This field is required", error(lRegistration, R.id.registration_et_first_name));
        assertEquals("Password is required", error(lRegistration, R.id.registration_et_password));
        type(lRegistration, R.id.registration_et_first_name, "No");
        type(lRegistration, R.id.registration_et_last_name, "Body");
        type(lRegistration, R.id.registration_et_password, "short");
        type(lRegistration, R.id.registration_et_confirm_password, "other");
        click(lRegistration, R.id.registration_btn_register);
        // "short" has 5 characters, below the 8 needed, and differs from the confirmation, so both
        // password fields show errors.
        assertEquals("Password must have at least 8 characters", error(lRegistration, R.id.registration_et_password));
        assertEquals("Passwords do not match", error(lRegistration, R.id.registration_et_confirm_password));

        // Without a validated OTP the stand-in refuses, and the form shows its answer.
        final RegistrationActivity lForm = lRegistration;
        type(lForm, R.id.registration_et_password, "longenough");
        type(lForm, R.id.registration_et_confirm_password, "longenough");
        // The form now passes its own checks, so the request is sent; the intent's email was never
        // OTP-validated, and the backend's refusal is expected on the first-name field.
        click(lForm, R.id.registration_btn_register);
        waitFor(() -> "Validate the OTP sent to your email first".equals(error(lForm, R.id.registration_et_first_name)));
    }
}
