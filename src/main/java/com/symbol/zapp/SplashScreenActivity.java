/*
 * Shows an animated logo full screen, then, after a fixed delay on a background thread, opens the
 * welcome screen and records in shared preferences that the splash was shown. If the welcome flag
 * is already true in preferences, it opens sign-in and finishes instead. In that case onCreate
 * still sets the layout and starts the thread, but the thread's isFinishing check keeps it from
 * opening the welcome screen.
 */
package com.symbol.zapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.symbol.zapp.activity.BaseActivity;
import com.symbol.zapp.activity.SignInActivity;
import com.symbol.zapp.activity.WelcomeActivity;
import com.symbol.zapp.utils.AppConstants;
import com.symbol.zapp.utils.ZAppSharedPreference;

public class SplashScreenActivity extends BaseActivity {
	/**
	 * Timer thread started at the end of onCreate; its finally block decides whether to move on.
	 */
	private Thread mSplashTread = null;
	private Animation animTogether = null;
	private ImageView imgLogo = null;
	private ZAppSharedPreference mSharedPref = null;
	private Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The title feature and the fullscreen flag are set before super.onCreate and
		// setContentView, since window features must be requested before any content is attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		mContext = this;
		mSharedPref = new ZAppSharedPreference(mContext);
		boolean isUserLaunchedApp = mSharedPref.getBooleanData(AppConstants.WELCOME_CONST);
		if (isUserLaunchedApp == true) {
			mSharedPref.setBooleanData(AppConstants.WELCOME_CONST, true);
			launchHomeScreen();

			// finish() does not return from onCreate, so the layout, animation and thread below
			// still start for a returning user.
			finish();
		}

		setContentView(R.layout.activity_animation);
		animTogether = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.together);
		imgLogo = findViewById(R.id.imgLogo);
		imgLogo.startAnimation(animTogether);

		mSplashTread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// A timed wait on the thread's own monitor acts as a sleep of SPLASH_TIME
						// ms; an interrupt ends it early and still reaches finally.
						wait(AppConstants.SPLASH_TIME);
					}
				} catch (InterruptedException ex) {
				} finally {
					// Move on to the welcome screen once the splash delay ends
					if (!SplashScreenActivity.this.isFinishing()) {
						Intent i = new Intent(SplashScreenActivity.this, WelcomeActivity.class);
						// Records in preferences that the splash has been shown before the welcome
						// screen starts.
						mSharedPref.setBooleanData(AppConstants.SPLASH_CONST, true);
						startActivity(i);
						SplashScreenActivity.this.finish();
					}
					mSplashTread.interrupt();
				}

			}
		};

		mSplashTread.start();

	}

	private void launchHomeScreen() {
		mSharedPref.setBooleanData(AppConstants.WELCOME_CONST, true);
		startActivity(new Intent(SplashScreenActivity.this, SignInActivity.class));
		finish();

	}

}
