/*
 * Shows the app's label and version, read from the package manager, plus four text lines filled
 * from a server response. onCreate binds the views, writes the local values, sets up the toolbar
 * and then requests the about values only when a connection exists. The reply comes back through
 * onSuccess, which copies four string keys into the four text views. Failures are only logged, so
 * the four lines stay as the layout set them.
 */
package com.symbol.zapp.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.Utility;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements WebServiceCallback {
	TextView appNameTitle = null;
	TextView appName = null;
	TextView appVersionTitle = null;
	TextView appVersion = null;
	TextView aboutAppPara1 = null;
	TextView aboutAppPara2 = null;
	TextView aboutAppPara3 = null;
	TextView aboutAppPara4 = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		appNameTitle = findViewById(R.id.app_name_title);
		appName = findViewById(R.id.app_name);
		appVersionTitle = findViewById(R.id.app_version_title);
		appVersion = findViewById(R.id.app_version);
		aboutAppPara1 = findViewById(R.id.aboutApp);
		aboutAppPara2 = findViewById(R.id.aboutAppLine2);
		aboutAppPara3 = findViewById(R.id.aboutAppLine3);
		aboutAppPara4 = findViewById(R.id.aboutAppLine4);

		appName.setText(" " + appName());
		appVersion.setText(" " + appVersion());
		initToolbar();
		sendGetRequestToServerAboutPage();
	}


	/**
	 * Sends an empty JSON body with this activity as callback; offline, nothing is sent and no
	 * message is shown.
	 */
	private void sendGetRequestToServerAboutPage() {

		if (Utility.isInternetConnected(this)) {
			Log.d("Zapp", "sending request");
			JSONObject json = new JSONObject();
			new WebServiceManager(this).sendGetAboutValues(json, null, this);
		}

	}

	/**
	 * Init Toolbar with custom view.
	 */
	private void initToolbar() {
		// Replaces the default title with a custom layout whose back arrow calls disableSyncData
		// before finishing, like the other exit paths here.
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

			View view = getSupportActionBar().getCustomView();
			if (view != null) {
				TextView titleTxt = view.findViewById(R.id.title_bar);
				ImageView backBtn = view.findViewById(R.id.action_bar_back);
				titleTxt.setText(getResources().getString(R.string.about_String));
				backBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						disableSyncData();
						finish();
					}
				});
			}
		}

	}

	/**
	 * disableSyncData runs after the default back handling has begun finishing the activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		disableSyncData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				// onBackPressed below also calls disableSyncData, so on this path it runs twice.
				disableSyncData();
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Returns the package's versionName, or an empty string when the lookup throws.
	 */
	private String appVersion() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Looks up this package's own ApplicationInfo and returns its label; if the lookup throws, ai
	 * stays null and "Unknown" is returned.
	 */
	private String appName() {
		final PackageManager pm = getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(getApplicationInfo().packageName, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (String) (ai != null ? pm.getApplicationLabel(ai) : "Unknown");
	}

	/**
	 * Network call return with success request.
	 *
	 * @param requestID      volley request id
	 * @param responseObject response j object
	 */
	@Override
	public void onSuccess(long requestID, JSONObject responseObject) {
		// requestID is not checked because this screen sends only one kind of request.
		parseAboutInfoJson(responseObject);

	}

	/**
	 * Network call return with failure request.
	 *
	 * @param requestID      volley request id
	 * @param exeception error exception
	 */
	@Override
	public void onFailure(long requestID, ZAppCustomException exeception) {
		// Only logs; the about lines keep their layout text.
		Log.i("Zapp", "Network or Server connection error.");
	}

	/**
	 * getString throws if any of info1 to info4 is missing. All four reads happen before any
	 * setText, so one missing key leaves all four views unchanged, and the exception is only
	 * printed.
	 */
	private void parseAboutInfoJson(JSONObject responseObject) {
		try {
			String aboutInfoPara1;
			String aboutInfoPara2;
			String aboutInfoPara3;
			String aboutInfoPara4;


			//json object values
			aboutInfoPara1 = responseObject.getString("info1");
			aboutInfoPara2 = responseObject.getString("info2");
			aboutInfoPara3 = responseObject.getString("info3");
			aboutInfoPara4 = responseObject.getString("info4");

			aboutAppPara1.setText(aboutInfoPara1);
			aboutAppPara2.setText(aboutInfoPara2);
			aboutAppPara3.setText(aboutInfoPara3);
			aboutAppPara4.setText(aboutInfoPara4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
