/*
 * Drives HomeActivity's trainings tab from end to end. Trainings are created on the server, the
 * tab is opened and rows are found by name. Clicks on enroll, rating, inline comment, discussion
 * and details are then checked both on screen and against the server's data. The helpers open the
 * tab, read the enroll label, list the enrolled users, refresh and search. One test shifts the
 * default time zone, and others cover offline use, a failed fetch and an expired token.
 */
package com.symbol.zapp.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.activity.FeedsCommentsActivity;
import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.activity.TrainingDetailsActivity;
import com.symbol.zapp.backend.ZAppBackend;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.managers.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall 2400dp screen gives the list room to lay out several training rows at once.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class TrainingFragmentTest extends ZAppTestCase {

    /**
     * The trainingFragmentOpen extra selects the trainings tab. The named text is polled for
     * because the rows load asynchronously.
     */
    private static HomeActivity openTrainings(final String pShown) throws Exception {
        final HomeActivity lHome = start(HomeActivity.class, new Intent().putExtra("trainingFragment", "trainingFragmentOpen"));
        waitFor(() -> row(lHome, pShown) != null);
        return lHome;
    }

    private static String label(HomeActivity pHome, String pTraining) {
        // The enroll button's text, Enroll or Unenroll, is the enrollment state these tests check
        // on screen.
        return ((TextView) row(pHome, pTraining).findViewById(R.id.enroll_btn)).getText().toString();
    }

    /**
     * Asks the server for the training's enrolled users and returns data.users from the reply, so
     * the screen can be compared with the server's state.
     */
    private static JSONArray enrolled(int pTraining) throws Exception {
        return call("POST", "enrolled_users", new JSONObject().put("training_id", pTraining))
                .getJSONObject("data").getJSONArray("users");
    }

    private static void refresh(HomeActivity pHome, String pShown) throws Exception {
        // Keeps the current adapter before pulling. Waiting for a different adapter proves a
        // reload happened, instead of passing on the row that is still shown.
        final RecyclerView lList = (RecyclerView) pHome.findViewById(R.id.my_recycler_view);
        final RecyclerView.Adapter lShown = lList.getAdapter();
        pullToRefresh(pHome);
        waitFor(() -> lList.getAdapter() != lShown && row(pHome, pShown) != null);
    }

    /**
     * The trainings are fetched, stored in SQLite and shown; enroll and unenroll flip the
     * label, reach the stand-in and survive a refresh.
     */
    @Test
    public void trainingsAreStoredShownAndEnrollFlips() throws Exception {
        User lMe = signedInUser("Tina");
        // The second argument false gives an upcoming training; the past-training tests pass true
        // and get a rating bar instead of enroll.
        int lId = createTraining("Docker Deep Dive " + lMe.id, false);
        final HomeActivity lHome = openTrainings("Docker Deep Dive " + lMe.id);
        // The fetched list was written to SQLite, and this training is the first one stored there.
        assertEquals("Docker Deep Dive " + lMe.id, new DbHelper(ZAppApplicationController.getInstance())
                .getTrainingInfo().get(0).getTrainingName());

        // Enrolls, then unenrolls. Each step is checked on the label, on the server's enrolled
        // list and again after a refresh, so the state must come back from the server and not only
        // from the button.
        row(lHome, "Docker Deep Dive").findViewById(R.id.enroll_btn).performClick();
        waitFor(() -> "Unenroll".equals(label(lHome, "Docker Deep Dive")));
        assertEquals(lMe.email, enrolled(lId).getJSONObject(0).getString("email"));
        refresh(lHome, "Docker Deep Dive");
        assertEquals("Unenroll", label(lHome, "Docker Deep Dive"));
        row(lHome, "Docker Deep Dive").findViewById(R.id.enroll_btn).performClick();
        waitFor(() -> "Enroll".equals(label(lHome, "Docker Deep Dive")));
        assertEquals(0, enrolled(lId).length());
        refresh(lHome, "Docker Deep Dive");
        assertEquals("Enroll", label(lHome, "Docker Deep Dive"));
    }

    /**
     * Run on a device five hours behind UTC, where the UTC end times must still decide.
     */
    @Test
    public void upcomingOffersEnrollAndPastOffersRatingToAttendeesOnly() throws Exception {
        TimeZone lZone = TimeZone.getDefault();
        // GMT-05:00 puts local time five hours behind UTC. The finally block restores the previous
        // zone even if a check fails, so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        try {
            pastAndUpcomingTrainings();
        } finally {
            TimeZone.setDefault(lZone);
        }
    }

    private void pastAndUpcomingTrainings() throws Exception {
        User lMe = signedInUser("Uma");
        // true makes a past training. Enrolling in it makes this user an attendee, while the
        // Missed training gets no enrollment.
        int lAttended = createTraining("Attended " + lMe.id, true);
        call("POST", "enroll", new JSONObject().put("user", credentials(lMe))
                .put("enroll", new JSONObject().put("training_id", lAttended)));
        createTraining("Missed " + lMe.id, true);
        createTraining("Upcoming " + lMe.id, false);
        final HomeActivity lHome = openTrainings("Attended " + lMe.id);

        View lUpcoming = row(lHome, "Upcoming " + lMe.id);
        // An upcoming row shows the enroll button and the green calendar icon, with its rating bar
        // gone.
        assertTrue(lUpcoming.findViewById(R.id.enroll_btn).isShown());
        assertEquals(View.GONE, lUpcoming.findViewById(R.id.rb_app_details_rate_app).getVisibility());
        assertEquals(R.drawable.calendar_green, shadowOf(((android.widget.ImageView) lUpcoming
                .findViewById(R.id.calender_image)).getDrawable()).getCreatedFromResId());
        View lMissed = row(lHome, "Missed " + lMe.id);
        // A past row hides enroll and shows the rating bar. For a user who is not an attendee, a
        // click only shows a toast.
        assertEquals(View.GONE, lMissed.findViewById(R.id.enroll_btn).getVisibility());
        assertTrue(lMissed.findViewById(R.id.rb_app_details_rate_app).isShown());
        lMissed.findViewById(R.id.ratingLayout).performClick();
        assertEquals("Only training attendees can give rating", ShadowToast.getTextOfLatestToast());

        // As an attendee the click opens a rating dialog. Submitting 4 stars with a review must
        // toast success, and data[0].trainings.rating on the server must read 4.0.
        row(lHome, "Attended " + lMe.id).findViewById(R.id.ratingLayout).performClick();
        Dialog lDialog = ShadowDialog.getLatestDialog();
        ((RatingBar) lDialog.findViewById(R.id.rb_rate_app_dialog_rating_score)).setRating(4);
        ((EditText) lDialog.findViewById(R.id.et_rate_app_dialog_review_comment)).setText("Useful");
        lDialog.findViewById(R.id.btn_rate_app_dialog_submit).performClick();
        waitFor(() -> "Rated Successfully ....".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4.0", call("GET", "trainings?id=" + lAttended, null).getJSONArray("data")
                .getJSONObject(0).getJSONObject("trainings").getString("rating"));
    }

    @Test
    public void inlineCommentDiscussionAndDetails() throws Exception {
        User lMe = signedInUser("Ines");
        int lId = createTraining("Testing 101 " + lMe.id, false);
        HomeActivity lHome = openTrainings("Testing 101 " + lMe.id);
        // The inline comment box posts without leaving the list. The server's comment list for
        // this training must then start with the text.
        View lRow = row(lHome, "Testing 101");
        ((EditText) lRow.findViewById(R.id.write_comment)).setText("See you there");
        lRow.findViewById(R.id.submit_comment).performClick();
        waitFor(() -> "Posted Successfully, Pull to refresh ....".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("See you there", call("GET", "comments?commentable_id=" + lId + "&commentable_type=Training", null)
                .getJSONObject("data").getJSONArray("comment").getJSONObject(0).getString("comment"));

        // The discussion area opens FeedsCommentsActivity with type Training and this training's
        // id. The details area opens TrainingDetailsActivity with the training's name.
        lRow.findViewById(R.id.discussion_layout).performClick();
        Intent lNext = nextStartedActivity();
        assertEquals(FeedsCommentsActivity.class.getName(), lNext.getComponent().getClassName());
        assertEquals("Training", lNext.getStringExtra("type"));
        assertEquals(lId, lNext.getIntExtra("id", 0));
        lRow.findViewById(R.id.training_details_layout).performClick();
        lNext = nextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), lNext.getComponent().getClassName());
        assertEquals("Testing 101 " + lMe.id, lNext.getStringExtra("training_name"));
    }

    private static float search(final HomeActivity pHome, String pShown, final String pHidden) throws Exception {
        // The toolbar menu is inflated after start, so it is waited for before the search view is
        // used. The query is lowercased, so the matching must ignore case.
        waitFor(() -> ((Toolbar) pHome.findViewById(R.id.toolbar)).getMenu().size() > 0);
        ((SearchView) ((Toolbar) pHome.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search)
                .getActionView()).setQuery(pShown.toLowerCase(), false);
        // Once the other training's row is gone, returns the stars shown on the remaining row.
        waitFor(() -> row(pHome, pHidden) == null);
        return ((RatingBar) row(pHome, pShown).findViewById(R.id.rb_app_details_rate_app)).getRating();
    }

    /**
     * Search filters the rows; a row rebound to an unrated training shows no stars.
     */
    @Test
    public void searchFiltersTheTrainings() throws Exception {
        User lMe = signedInUser("Sven");
        // Kafka is a past training that the user enrolled in and rated 4. Rust is past and never
        // rated.
        int lKafka = createTraining("Kafka Streams " + lMe.id, true);
        call("POST", "enroll", new JSONObject().put("user", credentials(lMe))
                .put("enroll", new JSONObject().put("training_id", lKafka)));
        call("POST", "rating", new JSONObject().put("user", credentials(lMe))
                .put("rating", new JSONObject().put("rating", 4).put("training_id", lKafka)));
        createTraining("Rust Intro " + lMe.id, true);
        final HomeActivity lHome = openTrainings("Rust Intro " + lMe.id);
        assertEquals(4f, search(lHome, "Kafka Streams " + lMe.id, "Rust Intro " + lMe.id), 0f);
        // The second search must give 0 and not the 4 left over from the first, so binding an
        // unrated training has to reset the stars.
        assertEquals(0f, search(lHome, "Rust Intro " + lMe.id, "Kafka Streams " + lMe.id), 0f);
    }

    @Test
    public void offlineOrFailedFetchShowsTheStoredRows() throws Exception {
        User lMe = signedInUser("Olga");
        createTraining("Stored " + lMe.id, false);
        final HomeActivity lHome = openTrainings("Stored " + lMe.id);

        // With the server stopped the fetch fails, yet the refresh must still end with the stored
        // row in a new adapter. The finally block restarts the server so later tests can reach it.
        ZAppBackend.stop();
        try {
            refresh(lHome, "Stored " + lMe.id);
        } finally {
            ZAppBackend.startOnce();
        }
        // When offline, the same refresh must show the row from SQLite.
        goOffline();
        refresh(lHome, "Stored " + lMe.id);
    }

    @Test
    public void enrollWithAnExpiredTokenToastsTheFailure() throws Exception {
        User lMe = signedInUser("Eric");
        createTraining("Expired " + lMe.id, false);
        final HomeActivity lHome = openTrainings("Expired " + lMe.id);
        // The session is recreated with another token after the tab has loaded. The enroll click
        // is then expected to fail with a toast and leave the label at Enroll.
        SessionManager.getInstance().createSession(lMe.id, lMe.email, "Eric Tester", "Eric", "Tester", "stale-token", false);
        row(lHome, "Expired " + lMe.id).findViewById(R.id.enroll_btn).performClick();
        waitFor(() -> "Failed to Enroll !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Enroll", label(lHome, "Expired " + lMe.id));
    }
}
