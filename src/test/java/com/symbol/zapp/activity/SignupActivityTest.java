package com.symbol.zapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SignupActivityTest extends ZAppTestCase {

    /**
     * Jobs 5, 6 and 3 joined: a new core ID signs up, validates the mailed OTP, registers and signs
     * in through the app's own screens, and reaches HomeActivity.
     */
    @Test
    public void newUserSignsUpRegistersAndSignsIn() throws Exception {
        String lCoreId = "Newbie" + System.nanoTime() % 1000000;
        String lEmail = lCoreId.toLowerCase() + "@examplecorp.com";
        final SignupActivity lSignup = start(SignupActivity.class, null);
        type(lSignup, R.id.sign_up_et_core_id, lCoreId);
        click(lSignup, R.id.sign_up_btn_sign_up);
        waitFor(() -> lSignup.findViewById(R.id.sign_up_et_otp).getVisibility() == View.VISIBLE);
        type(lSignup, R.id.sign_up_et_otp, BACKEND.lastMail(lEmail));
        click(lSignup, R.id.sign_up_btn_validate_otp);

        Intent lNext = nextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), lNext.getComponent().getClassName());
        assertEquals(lEmail, lNext.getStringExtra("email"));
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
        assertEquals("Nina Newbie", com.symbol.zapp.managers.SessionManager.getInstance().getUserName());
    }
}
