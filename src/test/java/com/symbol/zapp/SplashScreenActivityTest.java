/*
 * Checks with Robolectric where the splash screen leads: to the welcome screen when the welcome
 * flag is unset, and to sign-in when it is set. The second test also waits past the splash delay,
 * to check that no further activity is started afterwards.
 */
package com.symbol.zapp;

import com.symbol.zapp.activity.SignInActivity;
import com.symbol.zapp.activity.WelcomeActivity;
import com.symbol.zapp.utils.AppConstants;
import com.symbol.zapp.utils.ZAppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends ZAppTestCase {

    /**
     * After the 2 s splash the welcome screen opens.
     */
    @Test
    public void firstLaunchOpensWelcomeAfterTheSplash() throws Exception {
        // Robolectric's setup runs the activity through create, start and resume.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Relies on no welcome flag being stored when the test starts.
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchAfterTheWelcomeGoesStraightToSignIn() throws Exception {
        // The flag is stored before the splash is built, so the splash sees it.
        new ZAppSharedPreference(ZAppApplicationController.getInstance()).setBooleanData(AppConstants.WELCOME_CONST, true);
        SplashScreenActivity lSplash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(SignInActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The splash must close itself once it has opened sign-in.
        assertTrue(lSplash.isFinishing());
        // Waiting beyond the 2 s delay gives any delayed navigation time to fire, so the final
        // assertion shows that nothing opened another screen.
        Thread.sleep(2500);
        waitFor(() -> true);
        assertNull(shadowOf(ZAppApplicationController.getInstance()).getNextStartedActivity());
    }
}
