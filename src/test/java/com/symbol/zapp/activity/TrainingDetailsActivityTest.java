/*
 * Starts TrainingDetailsActivity with a training's extras and checks what the screen shows. The
 * extras appear at once and in order. The attendee list arrives later, so the test polls with
 * waitFor before it asserts. With nobody enrolled, the empty-state text shows and the attendee
 * header stays hidden.
 */
package com.symbol.zapp.activity;

import android.content.Intent;
import android.view.View;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TrainingDetailsActivityTest extends ZAppTestCase {

    /**
     * Builds the launch intent. The details extra is made from the name, so the first test can
     * look for "All about " plus the name on the screen.
     */
    private static Intent details(int pId, String pName) {
        return new Intent().putExtra("training_id", pId).putExtra("training_name", pName)
                .putExtra("training_startdate", "2026-12-01").putExtra("training_enddate", "2026-12-31")
                .putExtra("training_details", "All about " + pName);
    }

    /**
     * The extras are shown and the enrolled users are listed.
     */
    @Test
    public void showsTheExtrasAndTheAttendees() throws Exception {
        User lMe = signedInUser("Dora");
        User lOther = registerUser("Dirk");
        int lId = createTraining("Design Patterns", false);
        // Enrolls the other user, not the signed-in one, on the server, so only the activity's own
        // fetch can fill the attendee list.
        call("POST", "enroll", new JSONObject().put("user", credentials(lOther))
                .put("enroll", new JSONObject().put("training_id", lId)));
        final TrainingDetailsActivity lDetails = start(TrainingDetailsActivity.class, details(lId, "Design Patterns"));
        assertTrue(shownText(lDetails).contains("Design Patterns\n2026-12-01\n2026-12-31\nAll about Design Patterns"));
        // The attendee list loads after start, so the email is polled for before the exact block
        // of header, full name and email is checked.
        waitFor(() -> shownText(lDetails).contains(lOther.email));
        assertTrue(shownText(lDetails).contains("Enrolled attendees\nDirk Tester\n" + lOther.email));
    }

    @Test
    public void noAttendeeShowsNoOneEnrolled() throws Exception {
        signedInUser("Nils");
        int lId = createTraining("Lonely Lecture", false);
        final TrainingDetailsActivity lDetails = start(TrainingDetailsActivity.class, details(lId, "Lonely Lecture"));
        // Waits for the empty-state view, because the fetch completes asynchronously. After that,
        // the attendee header must not be shown.
        waitFor(() -> lDetails.findViewById(R.id.no_one_enrolled_txt).getVisibility() == View.VISIBLE);
        assertTrue(!lDetails.findViewById(R.id.enrolled_attendees_txt).isShown());
    }
}
