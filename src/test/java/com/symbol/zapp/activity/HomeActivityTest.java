/*
 * Drives the home screen with a session stored in advance: the three tabs show content another
 * user put on the backend, the toolbar search narrows the shown tab, menu items open other screens
 * or sign out, notification extras pick the first tab, and returning from a sub-screen skips one
 * refetch. Data is created over HTTP before the screen starts, unless a test needs it to appear
 * only after a reload.
 */
package com.symbol.zapp.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.UsersTable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends ZAppTestCase {

    /**
     * Selects the tab at pTab as a tap would; the tests use 1 for trainings and 2 for
     * appreciations.
     */
    private static void select(HomeActivity pHome, int pTab) {
        ((TabLayout) pHome.findViewById(R.id.tabs)).getTabAt(pTab).select();
    }

    private static Toolbar toolbar(HomeActivity pHome) throws Exception {
        // The toolbar menu may still be empty right after setup, so this waits until it has items
        // before any lookup.
        waitFor(() -> ((Toolbar) pHome.findViewById(R.id.toolbar)).getMenu().size() > 0);
        return (Toolbar) pHome.findViewById(R.id.toolbar);
    }

    /**
     * A second user's feed, training and appreciation show in the three
     * tabs, and the user list is stored for the appreciation form.
     */
    @Test
    public void tabsShowAnotherUsersContentAndUsersAreStored() throws Exception {
        User lMe = signedInUser("Mira");
        User lOther = registerUser("Otto");
        postFeed(lOther, "Otto's first post", "");
        createTraining("Kotlin Basics", false);
        // The appreciation goes from the other user, given by its id as a string, to the signed-in
        // user's email, so it should reach the third tab.
        call("POST", "appreciation", new JSONObject().put("user", credentials(lOther)).put("appreciation",
                new JSONObject().put("appreciation_from", "" + lOther.id).put("appreciation_to", lMe.email)
                        .put("description", "Thanks for the review")));

        final HomeActivity lHome = start(HomeActivity.class, null);
        waitFor(() -> shownText(lHome).contains("Otto's first post"));
        select(lHome, 1);
        waitFor(() -> shownText(lHome).contains("Kotlin Basics"));
        select(lHome, 2);
        waitFor(() -> shownText(lHome).contains("Thanks for the review"));
        boolean lStored = false;
        // The home screen is expected to save the users it fetches in the local database, where
        // the appreciation form reads them.
        for (UsersTable lUser : new DbHelper(ZAppApplicationController.getInstance()).getUsersInfo()) {
            lStored |= lUser.getEmail().equals(lOther.email);
        }
        assertTrue(lStored);
    }

    @Test
    public void searchFiltersTheShownTab() throws Exception {
        User lMe = signedInUser("Sara");
        User lOther = registerUser("Zoltan");
        postFeed(lMe, "Sara writes", "");
        postFeed(lOther, "Zoltan writes", "");
        final HomeActivity lHome = start(HomeActivity.class, null);
        waitFor(() -> shownText(lHome).contains("Zoltan writes"));
        SearchView lSearch = (SearchView) toolbar(lHome).getMenu().findItem(R.id.action_search).getActionView();
        // The first 8 characters of the other user's email come from its lower-cased first name
        // and counter, which the signed-in user's email does not start with, so only the other
        // post should match.
        lSearch.setQuery(lOther.email.substring(0, 8), false);
        waitFor(() -> !shownText(lHome).contains("Sara writes"));
        assertTrue(shownText(lHome).contains("Zoltan writes"));
    }

    @Test
    public void menuOpensPostAppreciationAndAboutAndSignsOut() throws Exception {
        signedInUser("Mona");
        HomeActivity lHome = start(HomeActivity.class, null);
        Toolbar lToolbar = toolbar(lHome);
        lToolbar.getMenu().performIdentifierAction(R.id.action_post_appreciation, 0);
        // Each nextStartedActivity call takes the oldest pending intent, so the three checks
        // follow the order of the menu actions.
        assertEquals(PostAppreciationActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        lToolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertEquals(AboutActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        lToolbar.getMenu().performIdentifierAction(R.id.action_sign_out, 0);
        assertEquals(SignInActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().getSignInStatus());
        assertTrue(lHome.isFinishing());
    }

    @Test
    public void notificationExtrasOpenTheirTab() throws Exception {
        signedInUser("Nora");
        // The extra is read during setup, so the selected tab is checked without waiting.
        HomeActivity lHome = start(HomeActivity.class, new Intent().putExtra("trainingFragment", "trainingFragmentOpen"));
        assertEquals(1, ((TabLayout) lHome.findViewById(R.id.tabs)).getSelectedTabPosition());
        lHome = start(HomeActivity.class, new Intent().putExtra("appreciationFragment", "appreciationFragmentOpen"));
        assertEquals(2, ((TabLayout) lHome.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void closingASubScreenSkipsExactlyOneRefetch() throws Exception {
        User lMe = signedInUser("Paul");
        ActivityController<HomeActivity> lController =
                Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity lHome = lController.get();
        // Waits for the feed list to get its adapter, so the post below comes after the first load
        // and can only show after a refetch.
        waitFor(() -> lHome.findViewById(R.id.my_recycler_view) != null
                && ((RecyclerView) lHome.findViewById(R.id.my_recycler_view)).getAdapter() != null);
        postFeed(lMe, "Paul's later post", "");

        AboutActivity lAbout = start(AboutActivity.class, null);
        lAbout.onBackPressed();
        // The first resume after the about screen closes must not refetch; the sleep and one idle
        // pass give any request time to answer before the check.
        lController.pause().resume();
        Thread.sleep(1000);
        waitFor(() -> true);
        assertFalse(shownText(lHome).contains("Paul's later post"));
        // The next resume refetches, so the later post shows.
        lController.pause().resume();
        waitFor(() -> shownText(lHome).contains("Paul's later post"));
    }
}
