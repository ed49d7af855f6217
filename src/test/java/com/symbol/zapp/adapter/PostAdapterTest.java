/*
 * Drives PostAdapter directly, without a list view. The adapter starts empty and takes its data
 * through setUpdatedData. getView must then bind each position's message into the details text
 * view, both when it inflates a new row and when it reuses one.
 */
package com.symbol.zapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.model.PostModelFeeds;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class PostAdapterTest extends ZAppTestCase {

    /**
     * Rows given by setUpdatedData show their message.
     */
    @Test
    public void rowsShowTheirMessage() throws Exception {
        PostAdapter lAdapter = new PostAdapter(ZAppApplicationController.getInstance(), null);
        assertEquals(0, lAdapter.getCount());
        ArrayList<PostModelFeeds> lPosts = new ArrayList<>();
        for (String lMessage : new String[]{"First post", "Second post"}) {
            PostModelFeeds lPost = new PostModelFeeds();
            lPost.setmPostMsg(lMessage);
            lPosts.add(lPost);
        }
        lAdapter.setUpdatedData(lPosts);
        assertEquals(2, lAdapter.getCount());
        // A null convertView forces a newly inflated row for position 1, and a FrameLayout serves
        // as the parent for inflation.
        View lRow = lAdapter.getView(1, null, new FrameLayout(ZAppApplicationController.getInstance()));
        assertEquals("Second post", ((TextView) lRow.findViewById(R.id.details)).getText().toString());
        // Passing the same row back as convertView checks that a reused row is rebound to position
        // 0's message and does not keep the second one.
        lRow = lAdapter.getView(0, lRow, new FrameLayout(ZAppApplicationController.getInstance()));
        assertEquals("First post", ((TextView) lRow.findViewById(R.id.details)).getText().toString());
    }
}
