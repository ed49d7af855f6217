/*
 * Maps content URIs to tables and forwards query, insert, update and delete to DbHelper's
 * database. A static block registers two matcher codes per table. table, selection and
 * selectionArgs then turn a matched URI into a table name, adding a rowid condition when the URI
 * names a single row. Queries register their URI for change notification. Every update and delete,
 * and each successful insert, sends a notification on that URI, so open cursors on it learn of the
 * change.
 */
package com.symbol.zapp.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.util.SparseArray;

import com.symbol.zapp.utils.AppConstants;

/**
 * Serves the tables of DbHelper's database under Contract.AUTHORITY: content://AUTHORITY/table for
 * all rows of a table, content://AUTHORITY/table/# for one row by its rowid.
 */
public class ZAppContentProvider extends ContentProvider {

    /**
     * Added to a table's UriMatcher code for the URI of one of its rows.
     */
    private static final int ROW = 1000;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final SparseArray<String> TABLES = new SparseArray<String>();

    static {
        TABLES.put(Contract.INTEGER_POST_TABLE, Contract.POST_TABLE);
        TABLES.put(Contract.INTEGER_TRAINING_TABLE, Contract.TRAINING_TABLE);
        TABLES.put(Contract.INTEGER_TRAINING_ID_USERS_TABLE, Contract.TRAINING_ID_USERS_TABLE);
        TABLES.put(Contract.INTEGER_POST_ID_GROUPS_TABLE, Contract.POST_ID_GROUPS_TABLE);
        TABLES.put(Contract.INTEGER_GROUPS_TABLE, Contract.GROUPS_TABLE);
        TABLES.put(Contract.INTEGER_GROUP_USERS_TABLE, Contract.GROUP_USERS_TABLE);
        TABLES.put(Contract.INTEGER_APPRECIATION_TABLE, Contract.APPRECIATION_TABLE);
        TABLES.put(Contract.INTEGER_APPRECIATION_ID_USER_TABLE, Contract.APPRECIATION_ID_USER_TABLE);
        TABLES.put(Contract.INTEGER_COMMENT_TABLE, Contract.COMMENT_TABLE);
        TABLES.put(Contract.INTEGER_ENROLL_TABLE, Contract.ENROLL_TABLE);
        TABLES.put(Contract.INTEGER_USERS_TABLE, Contract.USERS_TABLE);
        // Each table gets code k for its whole-table URI and k + ROW for its row URI; for a table
        // with code 3 these are 3 and 1003.
        for (int i = 0; i < TABLES.size(); i++) {
            URI_MATCHER.addURI(Contract.AUTHORITY, TABLES.valueAt(i), TABLES.keyAt(i));
            URI_MATCHER.addURI(Contract.AUTHORITY, TABLES.valueAt(i) + "/#", TABLES.keyAt(i) + ROW);
        }
    }

    private DbHelper mDbHelper = null;

    @Override
    public boolean onCreate() {
        mDbHelper = new DbHelper(getContext());
        return true;
    }

    /**
     * The table a URI names; an unknown URI throws IllegalArgumentException.
     */
    private static String table(Uri pUri) {
        int lMatch = URI_MATCHER.match(pUri);
        // The remainder maps a row code back to its table code, as in 1003 % 1000 = 3. This holds
        // only while every table code is below ROW.
        String lTable = lMatch == UriMatcher.NO_MATCH ? null : TABLES.get(lMatch % ROW);
        if (lTable == null) {
            throw new IllegalArgumentException("Unknown URI " + pUri);
        }
        return lTable;
    }

    private static String selection(Uri pUri, String pSelection) {
        // For a row URI, the id is added as a bound argument and never written into the SQL. For
        // example, ".../table/42" with "x = ?" and {"a"} becomes "(x = ?) AND (rowid = ?)" with
        // {"a", "42"}.
        return URI_MATCHER.match(pUri) > ROW ? DatabaseUtils.concatenateWhere(pSelection, "rowid = ?") : pSelection;
    }

    private static String[] selectionArgs(Uri pUri, String[] pSelectionArgs) {
        return URI_MATCHER.match(pUri) > ROW
                ? DatabaseUtils.appendSelectionArgs(pSelectionArgs, new String[]{pUri.getLastPathSegment()})
                : pSelectionArgs;
    }

    @Override
    public Cursor query(Uri pUri, String[] pProjection, String pSelection, String[] pSelectionArgs, String pSortOrder) {
        Cursor lCursor = mDbHelper.getReadableDatabase().query(table(pUri), pProjection, selection(pUri, pSelection),
                selectionArgs(pUri, pSelectionArgs), null, null, pSortOrder);
        // Registers the cursor for this URI, so the notifyChange calls in insert, update and
        // delete let its observers refresh.
        lCursor.setNotificationUri(getContext().getContentResolver(), pUri);
        return lCursor;
    }

    @Override
    public String getType(Uri pUri) {
        // Called only for its check, so an unknown URI throws instead of getting a MIME type.
        table(pUri);
        return URI_MATCHER.match(pUri) > ROW ? AppConstants.GETTYPE_RETURN_ITEM : AppConstants.GETTYPE_RETURN_DIR;
    }

    @Override
    public Uri insert(Uri pUri, ContentValues pValues) {
        long lRowId = mDbHelper.getWritableDatabase().insert(table(pUri), null, pValues);
        // SQLiteDatabase.insert returns -1 on failure, in which case the provider returns null and
        // sends no change notice.
        if (lRowId < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(pUri, null);
        // The new row's URI is the table URI with the new rowid appended.
        return ContentUris.withAppendedId(pUri, lRowId);
    }

    @Override
    public int update(Uri pUri, ContentValues pValues, String pSelection, String[] pSelectionArgs) {
        int lCount = mDbHelper.getWritableDatabase().update(table(pUri), pValues, selection(pUri, pSelection),
                selectionArgs(pUri, pSelectionArgs));
        // Observers are notified even when no row matched.
        getContext().getContentResolver().notifyChange(pUri, null);
        return lCount;
    }

    @Override
    public int delete(Uri pUri, String pSelection, String[] pSelectionArgs) {
        int lCount = mDbHelper.getWritableDatabase().delete(table(pUri), selection(pUri, pSelection),
                selectionArgs(pUri, pSelectionArgs));
        getContext().getContentResolver().notifyChange(pUri, null);
        return lCount;
    }
}
