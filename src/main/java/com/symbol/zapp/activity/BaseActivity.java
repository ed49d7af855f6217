package com.symbol.zapp.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Called when a sub-screen closes: coming back to HomeActivity then skips one refetch of each
     * tab, since the fragments read and clear these flags in onResume.
     */
    public void disableSyncData() {
        HomeActivity.needToSyncFeeds = true;
        HomeActivity.needToSyncTrainings = true;
        HomeActivity.needToSyncAppreciation = true;
    }
}
