/*
 * Posts appreciations on the server from one user to another, opens HomeActivity on the
 * appreciations tab and checks the rows shown. The first test also reads the copy kept in SQLite.
 * The second test loads the rows once while online, then goes offline and reopens the tab, relying
 * on the stored rows. It then filters them with the toolbar search.
 */
package com.symbol.zapp.fragment;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.database.DbHelper;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppreciationFragmentTest extends ZAppTestCase {

    /**
     * The sender is given by numeric id and credentials, the receiver by email. The same call also
     * serves for a self-appreciation.
     */
    private static void appreciate(User pFrom, User pTo, String pText) throws Exception {
        call("POST", "appreciation", new JSONObject().put("user", credentials(pFrom)).put("appreciation",
                new JSONObject().put("appreciation_from", "" + pFrom.id).put("appreciation_to", pTo.email)
                        .put("description", pText)));
    }

    private static HomeActivity openAppreciations(String pShown) throws Exception {
        // The appreciationFragment extra selects the tab. Rows appear only after an asynchronous
        // load, so the caller names a text to wait for.
        final HomeActivity lHome = start(HomeActivity.class, new Intent().putExtra("appreciationFragment", "open"));
        waitFor(() -> row(lHome, pShown) != null);
        return lHome;
    }

    /**
     * The appreciations are fetched, stored in SQLite and shown with sender and receiver.
     */
    @Test
    public void appreciationsAreStoredAndShown() throws Exception {
        User lMe = signedInUser("Alma");
        User lOther = registerUser("Anton");
        // The text carries the user's id, so rows left by other tests cannot match.
        appreciate(lOther, lMe, "Great release " + lMe.id);
        HomeActivity lHome = openAppreciations("Great release " + lMe.id);
        // The row shows the sender's full name, the receiver's full name and the text, each on its
        // own line.
        assertTrue(shownText(row(lHome, "Great release")).contains("Anton Tester\nAlma Tester\nGreat release"));
        assertEquals("Great release " + lMe.id, new DbHelper(ZAppApplicationController.getInstance())
                .getAppreciationInfo().get(0).getDescription());
    }

    @Test
    public void offlineShowsTheStoredRowsAndSearchFilters() throws Exception {
        User lMe = signedInUser("Bea");
        User lOther = registerUser("Bruno");
        appreciate(lOther, lMe, "Kind words " + lMe.id);
        appreciate(lMe, lOther, "Thank you back " + lMe.id);
        appreciate(lMe, lMe, "Note to self " + lMe.id);
        // This first open happens while online and stores all three rows, which the offline open
        // below relies on.
        openAppreciations("Note to self " + lMe.id);

        goOffline();
        final HomeActivity lHome = openAppreciations("Kind words " + lMe.id);
        // The search view lives in the toolbar menu, so the menu must be inflated first. The query
        // bruno is expected to keep the two rows involving the other user, as sender or receiver,
        // and to hide the note to self.
        waitFor(() -> ((Toolbar) lHome.findViewById(R.id.toolbar)).getMenu().size() > 0);
        ((SearchView) ((Toolbar) lHome.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search)
                .getActionView()).setQuery("bruno", false);
        waitFor(() -> row(lHome, "Note to self " + lMe.id) == null);
        assertTrue(row(lHome, "Kind words " + lMe.id) != null);
        assertTrue(row(lHome, "Thank you back " + lMe.id) != null);
    }
}
