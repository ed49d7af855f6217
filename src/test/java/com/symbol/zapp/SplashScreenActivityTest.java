package com.symbol.zapp;

import android.content.Intent;
import android.os.Looper;

import com.symbol.zapp.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void firstLaunchOpensWelcomeAfterTheSplash() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent lNext = null;
        for (int i = 0; i < 100 && lNext == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            lNext = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(lNext);
        assertEquals(WelcomeActivity.class.getName(), lNext.getComponent().getClassName());
    }
}
