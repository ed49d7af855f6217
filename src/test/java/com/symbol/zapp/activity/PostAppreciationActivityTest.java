/*
 * Checks the appreciation form: the receiver is picked from users stored in the local database, a
 * valid form posts to the backend and closes, and an unknown receiver, a blank message or a lost
 * connection are refused with a toast.
 */
package com.symbol.zapp.activity;

import android.widget.AutoCompleteTextView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.model.UsersTable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostAppreciationActivityTest extends ZAppTestCase {

    /**
     * Stores the signed-in user and a newly registered one in the database the form reads its
     * receivers from, and returns the new one.
     */
    private static User storeUsers(User pMe) throws Exception {
        User lOther = registerUser("Greta");
        new DbHelper(ZAppApplicationController.getInstance()).addUsersInfo(new ArrayList<>(Arrays.asList(
                new UsersTable(pMe.id, "Me Myself", pMe.email), new UsersTable(lOther.id, "Greta Tester", lOther.email))));
        return lOther;
    }

    /**
     * A receiver picked from the stored users and a message are posted; a toast shows and
     * the screen closes.
     */
    @Test
    public void postsTheAppreciationToAStoredUser() throws Exception {
        User lMe = signedInUser("Hugo");
        User lOther = storeUsers(lMe);
        final PostAppreciationActivity lPost = start(PostAppreciationActivity.class, null);
        assertTrue(shownText(lPost).contains("Hugo Tester"));
        AutoCompleteTextView lReceiver = (AutoCompleteTextView) lPost.findViewById(R.id.receiver_text);
        // Both users are stored but one entry is expected, so the form leaves the signed-in user
        // out of its receivers.
        assertEquals(1, lReceiver.getAdapter().getCount());
        // Entering the adapter's own item text stands for picking it from the dropdown.
        lReceiver.setText((CharSequence) lReceiver.getAdapter().getItem(0));
        type(lPost, R.id.edit_text_1, "Well done");
        click(lPost, R.id.submit_btn);
        waitFor(lPost::isFinishing);
        assertEquals("posted successfully!!", ShadowToast.getTextOfLatestToast());
        // Index 0 is taken as the newest, so the backend is expected to list appreciations newest
        // first.
        JSONObject lNewest = call("GET", "appreciations", null).getJSONObject("data").getJSONArray("appreciations")
                .getJSONObject(0);
        assertEquals(lOther.email, lNewest.getJSONObject("appreciation_to").getString("email"));
        assertEquals(lMe.email, lNewest.getJSONObject("appreciation_from").getString("email"));
        assertEquals("Well done", lNewest.getString("appreciation_description"));
    }

    @Test
    public void unregisteredReceiverAndEmptyMessageAreRefused() throws Exception {
        User lMe = signedInUser("Hanna");
        User lOther = storeUsers(lMe);
        PostAppreciationActivity lPost = start(PostAppreciationActivity.class, null);
        type(lPost, R.id.receiver_text, "stranger");
        type(lPost, R.id.edit_text_1, "Hello");
        click(lPost, R.id.submit_btn);
        assertEquals("Please provide registered Core ID.", ShadowToast.getTextOfLatestToast());
        // The receiver is typed as name followed by the email in brackets, which the test expects
        // to count as registered, so only the message is left to refuse.
        type(lPost, R.id.receiver_text, "Greta Tester ( " + lOther.email + " )");
        // A message of spaces only is expected to count as empty.
        type(lPost, R.id.edit_text_1, "  ");
        click(lPost, R.id.submit_btn);
        assertEquals("Please write an appreciation message", ShadowToast.getTextOfLatestToast());
        assertFalse(lPost.isFinishing());

        // Offline, the toast tells so and the progress dialog does not block the form.
        type(lPost, R.id.edit_text_1, "Hello");
        goOffline();
        click(lPost, R.id.submit_btn);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        // The progress dialog must not be showing once the offline toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
