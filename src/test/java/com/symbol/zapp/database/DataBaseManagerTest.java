/*
 * Checks two paths through DataBaseManager against the SQLite tables that DbHelper manages. A
 * training written with DbHelper comes back through getAllTrainingInfo as a cursor. Posts written
 * with addPostList are read straight from the post table. Each cursor is closed after use.
 */
package com.symbol.zapp.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.model.PostModel;
import com.symbol.zapp.model.TrainingTabModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class DataBaseManagerTest extends ZAppTestCase {

    /**
     * Posts go to the post table; getAllTrainingInfo reads the stored trainings through
     * the content provider.
     */
    @Test
    public void storesPostsAndReadsTrainingsThroughTheProvider() throws Exception {
        ZAppApplicationController lApp = ZAppApplicationController.getInstance();
        // Exactly one training, with id 5, is stored, so the cursor must hold one row.
        new DbHelper(lApp).addTrainingInfo(new ArrayList<>(Arrays.asList(
                new TrainingTabModel(5, "Git", "Gina", "Branches", "2026-12-01", "2026-12-01", "s", "e", "4", "10",
                        "Hall", "All", new ArrayList<>(), new ArrayList<>()))));
        DataBaseManager lManager = new DataBaseManager();
        Cursor lTrainings = lManager.getAllTrainingInfo(lApp);
        // A cursor starts before its first row, so moveToFirst is needed before getString can read
        // anything.
        lTrainings.moveToFirst();
        assertEquals(1, lTrainings.getCount());
        assertEquals("Git", lTrainings.getString(lTrainings.getColumnIndex(Contract.COLUMN_TRAINING_NAME)));
        lTrainings.close();

        lManager.addPostList(lApp, new ArrayList<>(Arrays.asList(new PostModel("p1", "Hello", "First post", "7"),
                new PostModel("p2", "Again", "Second post", "8"))));
        SQLiteDatabase lDb = new DbHelper(lApp).getReadableDatabase();
        // Ordering by post id puts p2 last, so moveToLast reads the second post. Its creator
        // column must hold the fourth constructor argument, 8.
        Cursor lPosts = lDb.query(Contract.POST_TABLE, null, null, null, null, null, Contract.COLUMN_POST_ID);
        assertEquals(2, lPosts.getCount());
        lPosts.moveToLast();
        assertEquals("Second post", lPosts.getString(lPosts.getColumnIndex(Contract.COLUMN_POST_DESCRIPTION)));
        assertEquals("8", lPosts.getString(lPosts.getColumnIndex(Contract.COLUMN_POST_CREATOR)));
        lPosts.close();
    }
}
