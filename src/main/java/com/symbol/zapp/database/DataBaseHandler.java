package com.symbol.zapp.database;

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

	public void insertPhoneBookElements(List<PostModel> phoneBookEntityList) {
	}

	private void insertPhonebooksContactsEntity(PostModel contactEntity) {
	}

	/**
	 * Returns null when opening or the query throws, and the exception is only printed. The
	 * database is closed before the cursor is returned.
	 */
	public Cursor getTrainingInfo() {
		Cursor mCursor = null;

		try {
			openDB();
			mCursor = mContext.getContentResolver().query(null, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
		return mCursor;
	}

}
