/*
 * Keeps a local SQLite copy of training, comment, enrollment, appreciation, profile appreciation
 * and user lists, and rebuilds model objects from it. Each add method empties its table or tables
 * and then inserts every item with replace-on-conflict, so the table mirrors the latest list
 * passed in. Each get method queries one table, maps rows back into models and closes its cursors.
 * Training reads attach comments by training id and enrollments by the logged-in user id from
 * SessionManager, so a session must exist first. Two static fields, shared by every instance,
 * cache the last user list and the enrolled training ids seen by training reads.
 */
package com.symbol.zapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.AppreciationTabModel;
import com.symbol.zapp.model.CommentModel;
import com.symbol.zapp.model.EnrollModel;
import com.symbol.zapp.model.TrainingTabModel;
import com.symbol.zapp.model.UsersTable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQLiteOpenHelper calls onCreate when the database file does not exist yet and onUpgrade when the
 * stored version is older than the one given to the constructor.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Starts as an empty list and afterwards holds the same list object last passed to
     * addUsersInfo, not a copy; getUsersInfo hands it back when the users table has no rows.
     */
    private static ArrayList<UsersTable> mUsersInfoTemp = new ArrayList<UsersTable>();
    /**
     * Holds each enrolled training id mapped to itself. getTrainingInfo only adds entries and
     * never removes any.
     */
    private static HashMap<Integer, Integer> enrollMapTemp = new HashMap<Integer, Integer>();


    /**
     * Lets the caller pick the file name, cursor factory and version; a different name opens a
     * separate database file with its own tables.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Uses the name and version from Contract, so raising Contract.DB_VERSION makes the next open
     * run onUpgrade, which wipes every table.
     */
    public DbHelper(Context mContext) {
        super(mContext, Contract.DB_NAME, null, Contract.DB_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any of the twelve statements throws,
     * none of the tables are kept and creation is retried on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Creating table
        db.execSQL(Contract.CREATE_POST_TABLE);

        db.execSQL(Contract.CREATE_TRAINING_TABLE);

        db.execSQL(Contract.CREATE_POST_ID_GROUPS_TABLE);

        db.execSQL(Contract.CREATE_GROUPS_TABLE);

        db.execSQL(Contract.CREATE_GROUP_USERS_TABLE);

        db.execSQL(Contract.CREATE_APPRECIATION_TABLE);

        // appreciation_id is INTEGER PRIMARY KEY, so it is the rowid: a second insert with the
        // same id replaces the first, and the row id returned on insert equals the appreciation
        // id. Every text column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS profile_appreciation(_id INTEGER AUTOINCREAMENT, appreciation_id INTEGER PRIMARY KEY, title TEXT NOT NULL, description TEXT NOT NULL, appreciation_from_email TEXT NOT NULL, appreciation_from_fname TEXT NOT NULL, appreciation_from_lname TEXT NOT NULL, appreciation_to_email TEXT NOT NULL, appreciation_to_fname TEXT NOT NULL, appreciation_to_lname TEXT NOT NULL)");

        db.execSQL(Contract.CREATE_APPRECIATION_ID_USER_TABLE);

        db.execSQL(Contract.CREATE_TRAINING_ID_USERS_TABLE);

        db.execSQL(Contract.CREATE_COMMENT_TABLE);

        db.execSQL(Contract.CREATE_ENROLL_TABLE);

        db.execSQL(Contract.CREATE_USERS_TABLE);

    }

    /**
     * Ignores both version numbers and drops all twelve tables before rebuilding them, so all
     * cached data is lost and stays empty until the add methods run again. A table added to
     * onCreate needs a matching drop here to be rebuilt with its new schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS post");
        db.execSQL("DROP TABLE IF EXISTS training");
        db.execSQL("DROP TABLE IF EXISTS post_id_groups");
        db.execSQL("DROP TABLE IF EXISTS groups");
        db.execSQL("DROP TABLE IF EXISTS group_users");
        db.execSQL("DROP TABLE IF EXISTS appreciation");
        db.execSQL("DROP TABLE IF EXISTS profile_appreciation");
        db.execSQL("DROP TABLE IF EXISTS appreciation_id_users");
        db.execSQL("DROP TABLE IF EXISTS training_id_users");
        db.execSQL("DROP TABLE IF EXISTS comment");
        db.execSQL("DROP TABLE IF EXISTS enroll");
        db.execSQL("DROP TABLE IF EXISTS users");

        // Create tables again
        onCreate(db);
    }

    /**
     * Replaces the whole training, comment and enroll content with what the list describes. The
     * three deletes run before the null check, so a null list leaves all three tables empty.
     */
    public void addTrainingInfo(ArrayList<TrainingTabModel> mTrainingInfosFromServer) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("training", null, null);
        db.delete("comment", null, null);
        db.delete("enroll", null, null);


        if (mTrainingInfosFromServer == null)
            return;
        for (TrainingTabModel info : mTrainingInfosFromServer) {
            // A new training ContentValues is made per training, while the comment and enroll ones
            // are reused inside their loops; every put overwrites the same keys, so each insert
            // carries only the current item's values.
            ContentValues mContentValues = new ContentValues();
            ContentValues mCommentContentValues = new ContentValues();
            ContentValues mEnrollContentValues = new ContentValues();
            mContentValues.put("training_id", info.getId());
            mContentValues.put("training_name", info.getTrainingName());
            mContentValues.put("trainer_name", info.getTrainerName());
            mContentValues.put("training_description", info.getDescription());
            mContentValues.put("start_date", info.getStartDate());
            mContentValues.put("end_date", info.getEndDate());
            mContentValues.put("start_time", info.getStartTime());
            mContentValues.put("end_time", info.getEndTime());
            mContentValues.put("training_rating", info.getRating());
            // Always stored as an empty string; the model's creator is not written.
            mContentValues.put("training_creator_id", "");
            mContentValues.put("no_of_seats", info.getAvailableSeats());
            mContentValues.put("venue", info.getVenue());
            mContentValues.put("target_attendees", info.getTargetAttendees());

            // With CONFLICT_REPLACE, a row that collides on a unique column (for example the same
            // training twice in the list, if training_id is unique in the schema) is replaced by
            // the later one. The "training_id" argument only matters for an empty ContentValues,
            // which cannot happen here.
            long rowId = db.insertWithOnConflict("training", "training_id", mContentValues, SQLiteDatabase.CONFLICT_REPLACE);
            Log.d("ZApp", "got it man inserted training uri " + rowId);

            // Comments are stored flat; their only link to a training is comment_type_id as
            // supplied by the model, which is the column getTrainingInfo filters on.
            ArrayList<CommentModel> mCommentInfo = info.getmCommentInfos();
            if (mCommentInfo != null) {
                for (CommentModel temp : mCommentInfo) {
                    mCommentContentValues.put("comment_id", temp.getCommentId());
                    mCommentContentValues.put("comment_user_id", temp.getUserId());
                    mCommentContentValues.put("comment_desc", temp.getDescription());
                    mCommentContentValues.put("comment_type_id", temp.getCommentTypeId());
                    mCommentContentValues.put("comment_type", temp.getCommentType());
                    mCommentContentValues.put("first_name", temp.getFirstName());
                    mCommentContentValues.put("last_name", temp.getLastName());
                    mCommentContentValues.put("email", temp.getEmail());

                    rowId = db.insertWithOnConflict("comment", "comment_id", mCommentContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    Log.d("ZApp", "got it man inserted comment uri " + rowId);
                }
            }


            ArrayList<EnrollModel> mEnrollInfo = info.getEnrollInfos();
            // Skips only this training's enrollments and moves on to the next training.
            if (mEnrollInfo == null)
                continue;

            for (EnrollModel temp : mEnrollInfo) {
                mEnrollContentValues.put("enroll_id", temp.getEnrollId());
                // The training id is stored in enroll_type_id; getTrainingInfo and resetMap read
                // training ids back from this column.
                mEnrollContentValues.put("enroll_type_id", temp.getTrainingId());
                mEnrollContentValues.put("enroll_user_id", temp.getEnroller());

                rowId = db.insertWithOnConflict("enroll", "enroll_id", mEnrollContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                Log.d("ZApp", "got it man inserted enroll uri " + rowId);
            }
        }
    }

    /**
     * Returns trainings newest id first, each with its comments and enrollments; an empty table
     * gives an empty list. Each training row runs two more queries, so the work grows with the
     * number of trainings.
     */
    public ArrayList<TrainingTabModel> getTrainingInfo() {
        ArrayList<TrainingTabModel> mTrainingInfosFromDB = new ArrayList<TrainingTabModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.query("training", null, null, null, null, null, "training_id DESC");
        int trainingId;
        String trainingName, trainerName, description, rating, startDate, startTime, venue, targetAttendees, availableSeats, endDate, endTime;

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                trainingId = mCursor.getInt(mCursor.getColumnIndex("training_id"));
                trainingName = mCursor.getString(mCursor.getColumnIndex("training_name"));
                trainerName = mCursor.getString(mCursor.getColumnIndex("trainer_name"));
                description = mCursor.getString(mCursor.getColumnIndex("training_description"));
                rating = mCursor.getString(mCursor.getColumnIndex("training_rating"));
                startDate = mCursor.getString(mCursor.getColumnIndex("start_date"));
                startTime = mCursor.getString(mCursor.getColumnIndex("start_time"));
                endDate = mCursor.getString(mCursor.getColumnIndex("end_date"));
                endTime = mCursor.getString(mCursor.getColumnIndex("end_time"));
                venue = mCursor.getString(mCursor.getColumnIndex("venue"));
                // getString returns the text form of the value even if it was stored as a number,
                // so seats come back as a String.
                availableSeats = mCursor.getString(mCursor.getColumnIndex("no_of_seats"));
                targetAttendees = mCursor.getString(mCursor.getColumnIndex("target_attendees"));

                // The filter is built from an int, so the SQL only ever gets a plain number here.
                Cursor mCommentCursor = db.query("comment", null, "comment_type_id = " + trainingId, null, null, null, null);
                int loggedInuserId = SessionManager.getInstance().getUserID();
                // The enroll query filters only on the logged-in user, not on this training, so
                // every training gets the same list. Example: with three trainings stored and the
                // user enrolled in trainings 4 and 9, each of the three models receives the same
                // two EnrollModels, for 4 and 9.
                Cursor mEnrollCursor = db.query("enroll", null, "enroll_user_id = " + loggedInuserId, null, null, null, null);

                ArrayList<CommentModel> mCommentInfos = new ArrayList<CommentModel>();
                ArrayList<EnrollModel> mEnrollInfos = new ArrayList<EnrollModel>();

                if (mCommentCursor != null && mCommentCursor.moveToFirst()) {
                    do {
                        String commentId = mCommentCursor.getString(mCommentCursor.getColumnIndex("comment_id"));
                        String userId = mCommentCursor.getString(mCommentCursor.getColumnIndex("comment_user_id"));
                        String descriptions = mCommentCursor.getString(mCommentCursor.getColumnIndex("comment_desc"));
                        String commentTypeId = mCommentCursor.getString(mCommentCursor.getColumnIndex("comment_type_id"));
                        String commentType = mCommentCursor.getString(mCommentCursor.getColumnIndex("comment_type"));
                        String firstName = mCommentCursor.getString(mCommentCursor.getColumnIndex("first_name"));
                        String lastName = mCommentCursor.getString(mCommentCursor.getColumnIndex("last_name"));
                        String email = mCommentCursor.getString(mCommentCursor.getColumnIndex("email"));

                        CommentModel cm = new CommentModel(commentId, userId, descriptions, commentTypeId, commentType, firstName, lastName, email);

                        mCommentInfos.add(cm);
                    } while (mCommentCursor.moveToNext());
                }

                // Each comment and enroll cursor is closed inside the loop, so only one pair is
                // open at a time.
                if (mCommentCursor != null)
                    mCommentCursor.close();


                if (mEnrollCursor != null && mEnrollCursor.moveToFirst()) {
                    do {
                        String enrollId = mEnrollCursor.getString(mEnrollCursor.getColumnIndex("enroll_id"));
                        int trainingForId = mEnrollCursor.getInt(mEnrollCursor.getColumnIndex("enroll_type_id"));
                        String enroller = mEnrollCursor.getString(mEnrollCursor.getColumnIndex("enroll_user_id"));

                        EnrollModel em = new EnrollModel(enrollId, trainingForId, enroller);

                        mEnrollInfos.add(em);
                        // Key and value are both the training id, so repeats across training rows
                        // collapse into one entry, for example 4 mapped to 4. Entries stay after a
                        // different user logs in, because nothing clears the map.
                        enrollMapTemp.put(trainingForId, trainingForId);
                    } while (mEnrollCursor.moveToNext());
                }

                if (mEnrollCursor != null)
                    mEnrollCursor.close();

                // Argument order differs from the order the columns were read (start date, end
                // date, start time, end time, then rating and seats); it must match the
                // TrainingTabModel constructor.
                TrainingTabModel trainingTabModel = new TrainingTabModel(trainingId, trainingName, trainerName, description, startDate, endDate, startTime, endTime, rating, availableSeats, venue, targetAttendees, mCommentInfos, mEnrollInfos);
                mTrainingInfosFromDB.add(trainingTabModel);
            }
            while (mCursor.moveToNext());
        }

        if (mCursor != null)
            mCursor.close();

        return mTrainingInfosFromDB;
    }

    /**
     * Empties the appreciation table and refills it from the list. There is no null check, so a
     * null list throws NullPointerException after the table has already been emptied.
     */
    public void addAppreciationInfo(ArrayList<AppreciationTabModel> mAppreciationInfosFromServer) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from appreciation");

        for (AppreciationTabModel info : mAppreciationInfosFromServer) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("appreciation_id", info.getAppreciationId());
            mContentValues.put("title", info.getTitle());
            mContentValues.put("description", info.getDescription());
            mContentValues.put("appreciation_from_email", info.getFromEmail());
            mContentValues.put("appreciation_from_fname", info.getFromFName());
            mContentValues.put("appreciation_from_lname", info.getFromLName());
            mContentValues.put("appreciation_to_email", info.getToEmail());
            mContentValues.put("appreciation_to_fname", info.getToFName());
            mContentValues.put("appreciation_to_lname", info.getToLName());

            // A repeated appreciation id in the list replaces the earlier row if that column is
            // unique in the schema, so the table keeps the later entry.
            long rowId = db.insertWithOnConflict("appreciation", "appreciation_id", mContentValues, SQLiteDatabase.CONFLICT_REPLACE);
            Log.d("ZApp", "got it man inserted appreciation uri " + rowId);
        }
    }

    /**
     * Returns all stored appreciations, highest appreciation_id first; an empty table gives an
     * empty list.
     */
    public ArrayList<AppreciationTabModel> getAppreciationInfo() {
        ArrayList<AppreciationTabModel> mAppreciationInfosFromDB = new ArrayList<AppreciationTabModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.query("appreciation", null, null, null, null, null, "appreciation_id DESC");
        int appreciationId;
        String title, description, fromEmail, fromFName, fromLName, toEmail, toFName, toLName;

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                appreciationId = mCursor.getInt(mCursor.getColumnIndex("appreciation_id"));
                title = mCursor.getString(mCursor.getColumnIndex("title"));
                description = mCursor.getString(mCursor.getColumnIndex("description"));
                fromEmail = mCursor.getString(mCursor.getColumnIndex("appreciation_from_email"));
                fromFName = mCursor.getString(mCursor.getColumnIndex("appreciation_from_fname"));
                fromLName = mCursor.getString(mCursor.getColumnIndex("appreciation_from_lname"));
                toEmail = mCursor.getString(mCursor.getColumnIndex("appreciation_to_email"));
                toFName = mCursor.getString(mCursor.getColumnIndex("appreciation_to_fname"));
                toLName = mCursor.getString(mCursor.getColumnIndex("appreciation_to_lname"));

                AppreciationTabModel appreciationTabModel = new AppreciationTabModel(appreciationId, title, description, fromEmail, fromFName, fromLName, toEmail, toFName, toLName);
                mAppreciationInfosFromDB.add(appreciationTabModel);
            }
            while (mCursor.moveToNext());
        }

        if (mCursor != null)
            mCursor.close();

        return mAppreciationInfosFromDB;
    }

    /**
     * Builds a fresh map each call from the current user's enroll rows, with each training id
     * mapped to itself. Example: rows with enroll_type_id 7, 7 and 9 give {7=7, 9=9}. It neither
     * reads nor changes enrollMapTemp.
     */
    public HashMap<Integer, Integer> resetMap() {

        HashMap<Integer, Integer> enrollMap = new HashMap<Integer, Integer>();

        int userId = SessionManager.getInstance().getUserID();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.query("enroll", null, "enroll_user_id = " + userId, null, null, null, null);

        // When the user has no enroll rows, the new map is returned empty.
        if (mCursor == null || !mCursor.moveToFirst()) {
            if (mCursor != null)
                mCursor.close();
            return enrollMap;
        }

        // The early return above guarantees the cursor sits on a valid first row here.
        do {
            int temp = mCursor.getInt(mCursor.getColumnIndex("enroll_type_id"));
            enrollMap.put(temp, temp);
        }
        while (mCursor.moveToNext());


        if (mCursor != null)
            mCursor.close();

        return enrollMap;
    }

    /**
     * The list reference is cached before the table is touched. A null list makes the cache null,
     * and the loop then throws after the users table has been emptied.
     */
    public void addUsersInfo(ArrayList<UsersTable> mUsersInfo) {
        mUsersInfoTemp = mUsersInfo;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from users");

        for (UsersTable info : mUsersInfo) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("user_id", info.getId());
            mContentValues.put("name", info.getName());
            mContentValues.put("email", info.getEmail());

            // "user_id" is only the null-column hint; rows are replaced on a unique-key collision
            // as in the other add methods.
            long rowId = db.insertWithOnConflict("users", "user_id", mContentValues, SQLiteDatabase.CONFLICT_REPLACE);
            Log.d("ZApp", "got it man inserted users uri " + rowId);
        }
    }

    /**
     * Returns users in whatever order SQLite yields, since no order is given. When the table is
     * empty it returns the cached list from the last addUsersInfo call, the same object the caller
     * passed in, or the initial empty list if none was cached.
     */
    public ArrayList<UsersTable> getUsersInfo() {
        ArrayList<UsersTable> mUsersInfo = new ArrayList<UsersTable>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.query("users", null, null, null, null, null, null);
        int userId;
        String userName, userEmail;

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                userId = mCursor.getInt(mCursor.getColumnIndex("user_id"));
                userName = mCursor.getString(mCursor.getColumnIndex("name"));
                userEmail = mCursor.getString(mCursor.getColumnIndex("email"));

                UsersTable usersTable = new UsersTable(userId, userName, userEmail);

                mUsersInfo.add(usersTable);
            }
            while (mCursor.moveToNext());
        } else {
            if (mCursor != null)
                mCursor.close();
            // This path returns the shared static list itself, so a caller that changes it also
            // changes what later calls return.
            return mUsersInfoTemp;
        }

        // The cursor is non-null here, because a null cursor takes the else branch and returns.
        mCursor.close();
        return mUsersInfo;
    }

    /**
     * Mirrors addAppreciationInfo but writes profile_appreciation, whose schema is defined in
     * onCreate. Because appreciation_id is the rowid there, the logged row id equals the
     * appreciation id, and a null list throws after the table is emptied.
     */
    public void addProfileAppreciationInfo(ArrayList<AppreciationTabModel> mAppreciationInfosFromServer) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from profile_appreciation");

        for (AppreciationTabModel info : mAppreciationInfosFromServer) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("appreciation_id", info.getAppreciationId());
            mContentValues.put("title", info.getTitle());
            mContentValues.put("description", info.getDescription());
            mContentValues.put("appreciation_from_email", info.getFromEmail());
            mContentValues.put("appreciation_from_fname", info.getFromFName());
            mContentValues.put("appreciation_from_lname", info.getFromLName());
            mContentValues.put("appreciation_to_email", info.getToEmail());
            mContentValues.put("appreciation_to_fname", info.getToFName());
            mContentValues.put("appreciation_to_lname", info.getToLName());

            long rowId = db.insertWithOnConflict("profile_appreciation", "appreciation_id", mContentValues, SQLiteDatabase.CONFLICT_REPLACE);
            Log.d("ZApp", "got it man inserted appreciation uri " + rowId);
        }
    }

    /**
     * Same mapping as getAppreciationInfo but reads profile_appreciation, highest appreciation_id
     * first; an empty table gives an empty list.
     */
    public ArrayList<AppreciationTabModel> getProfileAppreciationInfo() {
        ArrayList<AppreciationTabModel> mAppreciationInfosFromDB = new ArrayList<AppreciationTabModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.query("profile_appreciation", null, null, null, null, null, "appreciation_id DESC");
        int appreciationId;
        String title, description, fromEmail, fromFName, fromLName, toEmail, toFName, toLName;

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                appreciationId = mCursor.getInt(mCursor.getColumnIndex("appreciation_id"));
                title = mCursor.getString(mCursor.getColumnIndex("title"));
                description = mCursor.getString(mCursor.getColumnIndex("description"));
                fromEmail = mCursor.getString(mCursor.getColumnIndex("appreciation_from_email"));
                fromFName = mCursor.getString(mCursor.getColumnIndex("appreciation_from_fname"));
                fromLName = mCursor.getString(mCursor.getColumnIndex("appreciation_from_lname"));
                toEmail = mCursor.getString(mCursor.getColumnIndex("appreciation_to_email"));
                toFName = mCursor.getString(mCursor.getColumnIndex("appreciation_to_fname"));
                toLName = mCursor.getString(mCursor.getColumnIndex("appreciation_to_lname"));

                AppreciationTabModel appreciationTabModel = new AppreciationTabModel(appreciationId, title, description, fromEmail, fromFName, fromLName, toEmail, toFName, toLName);
                mAppreciationInfosFromDB.add(appreciationTabModel);
            }
            while (mCursor.moveToNext());
        }

        if (mCursor != null)
            mCursor.close();

        return mAppreciationInfosFromDB;
    }
}
