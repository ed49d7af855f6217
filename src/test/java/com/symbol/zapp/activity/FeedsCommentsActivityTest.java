/*
 * Checks the comments screen for a feed: a comment another user added through the backend is
 * listed, then one written on the screen is posted, shown and confirmed by the backend.
 */
package com.symbol.zapp.activity;

import android.content.Intent;
import android.widget.ListView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedsCommentsActivityTest extends ZAppTestCase {

    /**
     * The item's comments are listed, and a written comment is posted and appears.
     */
    @Test
    public void listsTheCommentsAndAddsAWrittenOne() throws Exception {
        User lMe = signedInUser("Cora");
        User lOther = registerUser("Carl");
        int lFeed = postFeed(lOther, "Carl's news", "");
        // The comment is added over HTTP before the screen opens, so the first load should list
        // exactly one.
        call("POST", "comments", new JSONObject().put("user", credentials(lOther)).put("comment", new JSONObject()
                .put("title", "").put("comment", "First!").put("commentable_type", "Feed").put("commentable_id", lFeed)));

        final FeedsCommentsActivity lComments = start(FeedsCommentsActivity.class,
                new Intent().putExtra("id", lFeed).putExtra("type", "Feed"));
        final ListView lList = (ListView) lComments.findViewById(R.id.comments_list2);
        waitFor(() -> lList.getAdapter() != null && lList.getAdapter().getCount() == 1);
        // The author's full name is expected on the line right before the comment text; the whole
        // shown text serves as the failure message.
        assertTrue(shownText(lComments), shownText(lComments).contains("Carl Tester\nFirst!"));
        assertTrue(shownText(lComments).contains("Feed Comments"));

        type(lComments, R.id.write_comment, "Nice one");
        click(lComments, R.id.submit_comment);
        waitFor(() -> lList.getAdapter().getCount() == 2);
        waitFor(() -> shownText(lComments).contains("Cora Tester\nNice one"));
        // Index 0 holding the new comment means the test expects the backend to list the newest
        // comment first.
        assertEquals("Nice one", call("GET", "comments?commentable_id=" + lFeed + "&commentable_type=Feed", null)
                .getJSONObject("data").getJSONArray("comment").getJSONObject(0).getString("comment"));
    }
}
