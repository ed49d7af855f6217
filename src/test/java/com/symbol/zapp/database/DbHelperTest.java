/*
 * Round-trips models through DbHelper's SQLite tables and checks the read order and which rows
 * come back. Appreciations written with ids 3 and 9 are read with 9 first. They then feed
 * ProfileAdapter, whose bound row joins the first and last name. Trainings carry nested comments
 * and enrollments. The session created first decides which enrollments resetMap reports.
 */
package com.symbol.zapp.database;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.adapter.ProfileAdapter;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.AppreciationTabModel;
import com.symbol.zapp.model.CommentModel;
import com.symbol.zapp.model.EnrollModel;
import com.symbol.zapp.model.ProfileModel;
import com.symbol.zapp.model.TrainingTabModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class DbHelperTest extends ZAppTestCase {

    /**
     * Builds an appreciation from the named sender, always with last name Doe, so the adapter's
     * sender text is the first name, a space and Doe.
     */
    private static AppreciationTabModel appreciation(int pId, String pFrom, String pText) {
        return new AppreciationTabModel(pId, "Appreciation", pText, pFrom + "@examplecorp.com", pFrom, "Doe",
                "me@examplecorp.com", "Me", "Too");
    }

    /**
     * Profile appreciations are stored and read back newest first, and the adapter shows
     * each sender and text; the session keeps the profile appreciations text.
     */
    @Test
    public void profileAppreciationsComeBackNewestFirstAndShowInTheAdapter() throws Exception {
        DbHelper lDb = new DbHelper(ZAppApplicationController.getInstance());
        lDb.addProfileAppreciationInfo(new ArrayList<>(Arrays.asList(appreciation(3, "Ann", "Great demo"),
                appreciation(9, "Bob", "Thanks for the fix"))));
        // Copies each stored appreciation into the three fields that ProfileAdapter's model takes.
        ArrayList<ProfileModel> lProfile = new ArrayList<>();
        for (AppreciationTabModel lInfo : lDb.getProfileAppreciationInfo()) {
            lProfile.add(new ProfileModel(lInfo.getFromFName(), lInfo.getFromLName(), lInfo.getDescription()));
        }
        // Bob was written with id 9 and Ann with id 3, so getting Bob first shows the higher id is
        // read first.
        assertEquals("Bob", lProfile.get(0).getFromFName());
        assertEquals("Ann", lProfile.get(1).getFromFName());

        ProfileAdapter lAdapter = new ProfileAdapter(ZAppApplicationController.getInstance(), lProfile);
        // A FrameLayout is the parent for inflation. Binding position 0 must show Bob's entry,
        // since the list is in read order.
        ProfileAdapter.MyViewHolder lRow = lAdapter.onCreateViewHolder(new FrameLayout(ZAppApplicationController.getInstance()), 0);
        lAdapter.onBindViewHolder(lRow, 0);
        assertEquals("Bob Doe", ((TextView) lRow.itemView.findViewById(R.id.sender_text)).getText().toString());
        assertEquals("Thanks for the fix", ((TextView) lRow.itemView.findViewById(R.id.edit_text_1)).getText().toString());

        // The session only keeps and returns this string. Nothing here ties it to the database.
        SessionManager.getInstance().setProfileAppreciations("Bob: Thanks for the fix");
        assertEquals("Bob: Thanks for the fix", SessionManager.getInstance().getProfileAppreciations());
    }

    /**
     * Trainings keep their comments and the signed-in user's enrollments, and resetMap gives that
     * user's enrolled trainings only.
     */
    @Test
    public void trainingsRoundTripWithCommentsAndTheUsersEnrollments() throws Exception {
        // Creates a session for user 7 before storing, because the test expects only enrollments
        // by user 7 to count as this user's.
        SessionManager.getInstance().createSession(7, "me@examplecorp.com", "Me Too", "Me", "Too", "t", false);
        DbHelper lDb = new DbHelper(ZAppApplicationController.getInstance());
        ArrayList<TrainingTabModel> lTrainings = new ArrayList<>();
        // Training 1 gets an enrollment by user 7 and training 2 one by user 8. Each training gets
        // one comment whose commentable id is its own id.
        for (int lId : new int[]{1, 2}) {
            lTrainings.add(new TrainingTabModel(lId, "T" + lId, "Tom", "D", "sd", "ed", "st", "et", "", "5", "V", "A",
                    new ArrayList<>(Arrays.asList(new CommentModel("c" + lId, "7", "Comment " + lId, "" + lId,
                            "Training", "Me", "Too", "me@examplecorp.com"))),
                    new ArrayList<>(Arrays.asList(new EnrollModel("e" + lId, lId, lId == 1 ? "7" : "8")))));
        }
        lDb.addTrainingInfo(lTrainings);

        // Training 2 is read first, so trainings also come back highest id first, each with
        // exactly its own one comment.
        ArrayList<TrainingTabModel> lStored = lDb.getTrainingInfo();
        assertEquals(2, lStored.get(0).getId());
        assertEquals("Comment 2", lStored.get(0).getmCommentInfos().get(0).getDescription());
        assertEquals(1, lStored.get(1).getmCommentInfos().size());
        // Training 2's single enrollment is by user 8, yet it is kept. The stored list therefore
        // holds all enrollments, and only resetMap filters them.
        assertEquals(1, lStored.get(0).getEnrollInfos().size());
        // resetMap has one entry, key 1 with value 1, because only training 1 has an enrollment by
        // user 7.
        assertEquals(Integer.valueOf(1), lDb.resetMap().get(1));
        assertEquals(1, lDb.resetMap().size());
    }
}
