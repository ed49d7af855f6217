package com.symbol.zapp.database;

import android.content.Context;
import android.database.Cursor;

import com.symbol.zapp.model.PostModel;

import java.util.ArrayList;

/**
 * Holds no state; every call goes through the single shared DataBaseHandler.
 */
public class DataBaseManager {

	public void addPhoneBookContactList (Context context, ArrayList<PostModel> contactList) {
		DataBaseHandler.getInstance(context).insertPhoneBookElements(contactList);
	}

	public Cursor getAllTrainingInfo(Context context) {
		return DataBaseHandler.getInstance(context).getTrainingInfo();
	}
}
