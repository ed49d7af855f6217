/*
 * Forwards each call to the DataBaseHandler singleton. That handler is built with whichever
 * context reaches getInstance first.
 */
package com.symbol.zapp.database;

import android.content.Context;
import android.database.Cursor;

import com.symbol.zapp.model.PostModel;

import java.util.ArrayList;

public class DataBaseManager {

	public void addPostList(Context context, ArrayList<PostModel> postList) {
		DataBaseHandler.getInstance(context).insertPostElements(postList);
	}

	public Cursor getAllTrainingInfo(Context context) {
		return DataBaseHandler.getInstance(context).getTrainingInfo();
	}
}
