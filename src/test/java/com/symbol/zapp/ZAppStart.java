package com.symbol.zapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symbol.zapp.backend.ZAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): plays the host's part. It starts the backend stand-in and points the app at
 * it, launches SplashScreenActivity as the launcher would, lets the splash delay pass, and prints
 * the activity then shown with its visible texts.
 * Run alone with: mvn test -Dtest=ZAppStart
 */
@RunWith(RobolectricTestRunner.class)
public class ZAppStart {

    static {
        try {
            ZAppBackend.startOnce();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Activity lActivity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent lNext = null;
        for (int i = 0; i < 200 && lNext == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            lNext = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (lNext != null) {
            lActivity = Robolectric.buildActivity(Class.forName(lNext.getComponent().getClassName())
                    .asSubclass(Activity.class), lNext).setup().get();
        }
        System.out.println("== " + lActivity.getClass().getSimpleName() + " ==");
        print(lActivity.getWindow().getDecorView());
    }

    private static void print(View pView) {
        if (!pView.isShown()) {
            return;
        }
        if (pView instanceof TextView && ((TextView) pView).getText().length() > 0) {
            System.out.println(((TextView) pView).getText());
        }
        if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                print(((ViewGroup) pView).getChildAt(i));
            }
        }
    }
}
