package com.evbedex.gjc2ax.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.text.NumberFdFormat;

/**
 * The database of an application context, with the table work of its content providers.
 */
public abstract class ADatabase extends SQLiteOpenHelper {
	public static final String TAG = ADatabase.class.getSimpleName();

	protected AppContext ac = null;

	public ADatabase(AppContext ac, Context context, String name, int version) {
		super(context, name, null, version);
		this.ac = ac;
	}

	/**
	 * "create table" for the fields of grp: a field with the client property PRIMARY KEY
	 * becomes "integer primary key", number fields "integer" (0 decimals) or "real", the others
	 * "text".
	 */
	public String getNewSql(ContentValuesGrp grp, String tablename) {
		StringBuilder res = new StringBuilder("create table " + tablename + " (");
		for (int i = 0; i < grp.getFdCount(); i++) {
			Fd fd = grp.fd(i);
			String type = Boolean.TRUE.equals(fd.getClientProperty("PRIMARY KEY")) ? "integer primary key"
					: !(fd.getFormat() instanceof NumberFdFormat) ? "text" : fd.getDec() == 0 ? "integer" : "real";
			res.append(i == 0 ? "" : ", ").append(fd.getName()).append(' ').append(type);
		}
		return res.append(")").toString();
	}

	/**
	 * The columns of the first row that matches, as text; null when no row matches.
	 */
	public String[] lookup(String[] columns, String tablename, String where, String[] whereArgs) {
		Cursor cursor = getReadableDatabase().query(tablename, columns, where, whereArgs, null, null, null);
		try {
			String[] res = null;
			if (cursor.moveToFirst()) {
				res = new String[columns.length];
				for (int i = 0; i < res.length; i++)
					res[i] = cursor.getString(i);
			}
			return res;
		} finally {
			cursor.close();
		}
	}

	public Uri insert(Uri uri, ContentValues values, UriMatcher uriMatcher, int uriCode, String tablename,
			Context context) {
		checkUri(uri, uriMatcher, uriCode, "insert");
		long id = getWritableDatabase().insertOrThrow(tablename, null, values);
		Uri res = ContentUris.withAppendedId(uri, id);
		context.getContentResolver().notifyChange(res, null);
		return res;
	}

	/**
	 * Updates the row of a ".../<id>" uri, where it also matches selection.
	 */
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs, UriMatcher uriMatcher,
			int uriCode_id, String tablename, Context context) {
		checkUri(uri, uriMatcher, uriCode_id, "update");
		int res = getWritableDatabase().update(tablename, values, idWhere(selection),
				idWhereArgs(uri, selectionArgs));
		context.getContentResolver().notifyChange(uri, null);
		return res;
	}

	/**
	 * Deletes the row of a ".../<id>" uri, where it also matches selection.
	 */
	public int delete(Uri uri, String selection, String[] selectionArgs, UriMatcher uriMatcher, int uriCode_id,
			String tablename, Context context) {
		checkUri(uri, uriMatcher, uriCode_id, "delete");
		int res = getWritableDatabase().delete(tablename, idWhere(selection), idWhereArgs(uri, selectionArgs));
		context.getContentResolver().notifyChange(uri, null);
		return res;
	}

	protected void checkUri(Uri uri, UriMatcher uriMatcher, int uriCode, String method) {
		if (uriMatcher.match(uri) != uriCode)
			throw new IllegalArgumentException(TAG + "." + method + ": uri " + uri + " isn't valid");
	}

	protected String idWhere(String selection) {
		return DatabaseUtils.concatenateWhere(BaseColumns._ID + " = ?", selection);
	}

	protected String[] idWhereArgs(Uri uri, String[] selectionArgs) {
		String[] idArgs = { uri.getLastPathSegment() };
		return selectionArgs == null ? idArgs : DatabaseUtils.appendSelectionArgs(idArgs, selectionArgs);
	}
}
