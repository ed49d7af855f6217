/*
 * Clicks the get-started button of WelcomeActivity and checks both effects: the next started
 * activity is SignInActivity, and the welcome flag reads true from ZAppSharedPreference.
 */
package com.symbol.zapp.activity;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.utils.AppConstants;
import com.symbol.zapp.utils.ZAppSharedPreference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends ZAppTestCase {

    /**
     * The button remembers "welcome_const" and opens sign-in.
     */
    @Test
    public void buttonRemembersTheWelcomeAndOpensSignIn() throws Exception {
        WelcomeActivity lWelcome = start(WelcomeActivity.class, null);
        click(lWelcome, R.id.welcome_btn_get_started);
        // nextStartedActivity returns the intent the click launched, and its component's class
        // name identifies the target.
        assertEquals(SignInActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(new ZAppSharedPreference(ZAppApplicationController.getInstance()).getBooleanData(AppConstants.WELCOME_CONST));
    }
}
