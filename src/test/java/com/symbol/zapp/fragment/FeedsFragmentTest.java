/*
 * Exercises the feeds list on HomeActivity's default tab. Rows are found by their text, and the
 * like image's background resource tells the liked state. Clicks on the image and comment areas
 * start other activities. The like state is checked after a click, after a search rebinds the
 * rows, and after pull-to-refresh loads a like that was made on the server.
 */
package com.symbol.zapp.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.activity.FeedsCommentsActivity;
import com.symbol.zapp.activity.FullScreenImageViewActivity;
import com.symbol.zapp.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedsFragmentTest extends ZAppTestCase {

    /**
     * Returns the drawable resource the like image's background was created from, so the liked and
     * unliked states can be told apart.
     */
    private static int likeIcon(View pRow) {
        return shadowOf(pRow.findViewById(R.id.like_image).getBackground()).getCreatedFromResId();
    }

    /**
     * The feeds are listed; a like is posted and the count and icon change, also on the
     * next bind after a search.
     */
    @Test
    public void likeChangesTheCountAndTheIcon() throws Exception {
        signedInUser("Lena");
        User lOther = registerUser("Leo");
        // The feed is posted by another user with an empty image string, so the row starts unliked
        // with a count of 0.
        postFeed(lOther, "Leo likes lunch", "");
        final HomeActivity lHome = start(HomeActivity.class, null);
        waitFor(() -> row(lHome, "Leo likes lunch") != null);
        View lRow = row(lHome, "Leo likes lunch");
        assertEquals(R.drawable.like_white, likeIcon(lRow));
        assertEquals("0", ((TextView) lRow.findViewById(R.id.like_count)).getText().toString());

        // The count and icon change asynchronously, so each check looks the row up again instead
        // of reusing the old view.
        lRow.findViewById(R.id.like_layout).performClick();
        waitFor(() -> "1".equals(((TextView) row(lHome, "Leo likes lunch").findViewById(R.id.like_count)).getText().toString()));
        assertEquals(R.drawable.like_black, likeIcon(row(lHome, "Leo likes lunch")));
        // After a like, the row's like area is no longer clickable, so the same row cannot send a
        // second like.
        assertFalse(row(lHome, "Leo likes lunch").findViewById(R.id.like_layout).isClickable());

        // Searching for the poster's email rebinds the rows. The count must still read 1, so the
        // like has to live in the data behind the row and not only in the view.
        waitFor(() -> ((Toolbar) lHome.findViewById(R.id.toolbar)).getMenu().size() > 0);
        ((SearchView) ((Toolbar) lHome.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search)
                .getActionView()).setQuery(lOther.email, false);
        waitFor(() -> row(lHome, "Leo likes lunch") != null);
        assertEquals("1", ((TextView) row(lHome, "Leo likes lunch").findViewById(R.id.like_count)).getText().toString());
    }

    @Test
    public void feedLikedByTheUserShowsAsLikedAfterARefresh() throws Exception {
        User lMe = signedInUser("Lara");
        final HomeActivity lHome = start(HomeActivity.class, null);
        // Waits until the list and its adapter exist, so that the later pull-to-refresh has a
        // loaded list to refresh.
        waitFor(() -> lHome.findViewById(R.id.my_recycler_view) != null
                && ((RecyclerView) lHome.findViewById(R.id.my_recycler_view)).getAdapter() != null);
        // The feed and its like are created only after the first load, so the liked state can
        // reach the row only through the refresh.
        int lFeed = postFeed(lMe, "Lara's liked post", "");
        call("POST", "feed_like", new JSONObject().put("user", credentials(lMe)).put("feed_id", lFeed));
        pullToRefresh(lHome);
        waitFor(() -> row(lHome, "Lara's liked post") != null);
        assertEquals(R.drawable.like_black, likeIcon(row(lHome, "Lara's liked post")));
        // This case checks that the like area is disabled, a different flag from the clickable one
        // checked in the first test.
        assertFalse(row(lHome, "Lara's liked post").findViewById(R.id.like_layout).isEnabled());
    }

    @Test
    public void imageOpensFullScreenAndCommentOpensTheComments() throws Exception {
        User lMe = signedInUser("Ivan");
        // The image URL is built from BACKEND.url(), so the row has an image to show and click.
        int lFeed = postFeed(lMe, "Ivan's photo", BACKEND.url() + "/photo.jpg");
        final HomeActivity lHome = start(HomeActivity.class, null);
        waitFor(() -> row(lHome, "Ivan's photo") != null);
        View lImage = row(lHome, "Ivan's photo").findViewById(R.id.feedImage1);
        assertTrue(lImage.isShown());
        lImage.performClick();
        // The click must hand the image URL to FullScreenImageViewActivity unchanged.
        Intent lNext = nextStartedActivity();
        assertEquals(FullScreenImageViewActivity.class.getName(), lNext.getComponent().getClassName());
        assertEquals(BACKEND.url() + "/photo.jpg", lNext.getStringExtra("IMAGE_URL"));

        // The comment area opens FeedsCommentsActivity with the feed's id and the type Feed. The
        // trainings tab opens the same screen with the type Training.
        row(lHome, "Ivan's photo").findViewById(R.id.comment_layout).performClick();
        lNext = nextStartedActivity();
        assertEquals(FeedsCommentsActivity.class.getName(), lNext.getComponent().getClassName());
        assertEquals(lFeed, lNext.getIntExtra("id", 0));
        assertEquals("Feed", lNext.getStringExtra("type"));
    }
}
