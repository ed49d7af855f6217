package com.symbol.zapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.symbol.zapp.model.PostModel;

import java.util.List;

public class DataBaseHandler {

	private static final String TAG = "DataBaseHandler";
	private static DataBaseHandler sDbHandler = null;
	private Context mContext = null;
	private SQLiteDatabase mSqliteDatabase = null;
	private DbHelper mCustomDB = null;

	public DataBaseHandler(Context context) {
		this.mContext = context;
		mCustomDB = new DbHelper(mContext);

	}

	public void openDB() throws SQLException {

		mSqliteDatabase = mCustomDB.getWritableDatabase();
	}

	public void closeDB() {

		mCustomDB.close();
	}

	/**
	 * Keeps the first handler created; later calls return it and ignore their context argument.
	 */
	public static DataBaseHandler getInstance(Context context) {

		if (sDbHandler == null) {
			sDbHandler = new DataBaseHandler(context);
		}
		return sDbHandler;
	}

	/**
	 * Stores each post as a row of the post table; a post_id already stored is replaced.
	 */
	public void insertPostElements(List<PostModel> postList) {
		try {
			openDB();
			for (PostModel postEntity : postList) {
				insertPostEntity(postEntity);
			}
		} finally {
			closeDB();
		}
	}

	private void insertPostEntity(PostModel postEntity) {
		ContentValues values = new ContentValues();
		values.put(Contract.COLUMN_POST_ID, postEntity.getPostId());
		values.put(Contract.COLUMN_POST_TITLE, postEntity.getPostTitle());
		values.put(Contract.COLUMN_POST_DESCRIPTION, postEntity.getPostDescription());
		values.put(Contract.COLUMN_POST_CREATOR, postEntity.getPostCreatorId());
		mSqliteDatabase.insertWithOnConflict(Contract.POST_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Returns null when opening or the query throws, and the exception is only printed. The
	 * trainings come through the content provider, whose cursor stays open when this handler's
	 * own database is closed.
	 */
	public Cursor getTrainingInfo() {
		Cursor mCursor = null;

		try {
			openDB();
			mCursor = mContext.getContentResolver().query(Contract.CONTENT_URI_TRAINING_TABLE, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
		return mCursor;
	}

}
