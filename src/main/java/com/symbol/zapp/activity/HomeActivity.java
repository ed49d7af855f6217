/*
 * Builds the three-tab home screen and keeps one tab's fragment in the container at a time.
 * onCreate adds the tabs, picks the start tab from the launching intent's extras, shows it, and
 * only then listens for tab changes, each of which swaps in a new fragment through showTab. The
 * same onCreate sends the users request with this activity as its callback. onSuccess parses the
 * answer into UsersTable rows and hands them to DbHelper, while onFailure only logs. The static
 * sync flags are shared state: BaseActivity writes them and the tab fragments read them.
 */
package com.symbol.zapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.fragment.AppreciationFragment;
import com.symbol.zapp.fragment.FeedsFragment;
import com.symbol.zapp.fragment.TrainingFragment;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.UsersTable;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's home: the Feeds, Trainings and Appreciations tabs, one fragment shown at a
 * time, and the menu with search, post appreciation, about and sign out.
 */
public class HomeActivity extends BaseActivity implements WebServiceCallback {

    /**
     * Set by sub-screens as they close (BaseActivity.disableSyncData); each tab's fragment skips
     * one refetch while its flag is true and then clears it.
     */
    public static boolean needToSyncFeeds = false;
    public static boolean needToSyncTrainings = false;
    public static boolean needToSyncAppreciation = false;

    /**
     * Tab indexes that match the order in which onCreate adds the tabs, so TabLayout positions can
     * be compared with them directly.
     */
    private static final int TAB_FEEDS = 0;
    private static final int TAB_TRAININGS = 1;
    private static final int TAB_APPRECIATIONS = 2;

    private TabLayout mTabLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mTabLayout = findViewById(R.id.tabs);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_feeds));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_trainings));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_appreciations));

        // The push notification's extras open its tab; otherwise the feeds are shown.
        int lTab = TAB_FEEDS;
        // Trainings wins when both extras are present, because it is checked first; any other
        // intent opens the feeds.
        if (getIntent().hasExtra("trainingFragment")) {
            lTab = TAB_TRAININGS;
        } else if (getIntent().hasExtra("appreciationFragment")) {
            lTab = TAB_APPRECIATIONS;
        }
        // The tab is selected before the listener is registered, so this selection fires no
        // callback and the fragment is shown once, by the explicit showTab call.
        mTabLayout.getTabAt(lTab).select();
        showTab(lTab);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab pTab) {
                // Each change builds a new fragment. Unselect and reselect do nothing, so tapping
                // the current tab does not reload it.
                showTab(pTab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab pTab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab pTab) {
            }
        });

        // The user list is stored for PostAppreciationActivity, which offers its receivers.
        new WebServiceManager(this).sendGetUSersRequestValues(new JSONObject(), null, this);
    }

    /**
     * Replaces the shown fragment, so only its onPrepareOptionsMenu wires the search.
     */
    private void showTab(int pPosition) {
        // Positions other than the trainings and appreciations indexes fall back to the feeds, so
        // the container always gets a fragment.
        Fragment lFragment;
        if (pPosition == TAB_TRAININGS) {
            lFragment = new TrainingFragment();
        } else if (pPosition == TAB_APPRECIATIONS) {
            lFragment = new AppreciationFragment();
        } else {
            lFragment = new FeedsFragment();
        }
        // replace removes whatever fragment home_container held before adding the new one, and the
        // commit runs asynchronously on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, lFragment).commit();
        // Makes the framework call onCreateOptionsMenu and the prepare callbacks again, this time
        // with the new fragment attached.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_post_appreciation:
                startActivity(new Intent(this, PostAppreciationActivity.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            // The session is cleared before sign-in opens, and finish removes the home screen so
            // Back cannot return to it.
            case R.id.action_sign_out:
                SessionManager.getInstance().onSignOut();
                startActivity(new Intent(this, SignInActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the users of {"data": {"users": [{"id", "name", "email"}]}}.
     */
    @Override
    public void onSuccess(long requestID, JSONObject responseObject) {
        try {
            // A missing "data" object makes the next call throw a NullPointerException, and a
            // missing "users" array throws a JSONException. Both end in the catch below, so
            // nothing is stored.
            JSONArray lUsers = responseObject.optJSONObject("data").getJSONArray("users");
            ArrayList<UsersTable> lUsersInfo = new ArrayList<UsersTable>();
            for (int i = 0; i < lUsers.length(); i++) {
                JSONObject lUser = lUsers.optJSONObject(i);
                // Missing fields become 0 for the id and an empty string for name and email
                // instead of failing the whole list; for example, {"id": 7, "name": "A"} gives
                // UsersTable(7, "A", "").
                lUsersInfo.add(new UsersTable(lUser.optInt("id"), lUser.optString("name"), lUser.optString("email")));
            }
            // The whole list is written in one call, and only after every entry has been parsed.
            new DbHelper(ZAppApplicationController.getInstance()).addUsersInfo(lUsersInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(long requestID, ZAppCustomException exception) {
        // A failed request only logs: nothing is written to the database here and nothing resends
        // the request.
        Log.d("ZApp", "Users not fetched: " + exception);
    }
}
