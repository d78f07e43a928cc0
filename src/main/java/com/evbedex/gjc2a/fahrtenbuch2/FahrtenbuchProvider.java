/*
 * Exposes the single logbook table as a content provider. Two URI shapes are matched: the whole
 * table and the table followed by a numeric row id. Insert, update and delete are handed to the
 * context's database object together with the matcher and the matching code. Queries are built
 * here with SQLiteQueryBuilder. The context is resolved once in onCreate and shared by all calls.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class FahrtenbuchProvider extends ContentProvider {
	public static final String TAG = FahrtenbuchProvider.class.getSimpleName();

	private static final int URI_FAHRTENBUCHZEILEN = 1;
	private static final int URI_FAHRTENBUCHZEILEN_ID = 2;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(Fahrtenbuchdb.AUTHORITY, Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME,                         URI_FAHRTENBUCHZEILEN);
		uriMatcher.addURI(Fahrtenbuchdb.AUTHORITY, Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME + "/#", URI_FAHRTENBUCHZEILEN_ID);
	}

    protected FahrtenbuchAppContext ac = null; 

	
	@Override
	public boolean onCreate() {
		ac = FahrtenbuchAppContext.getFahrtenbuchAC(getContext());
		return true;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
    	// Delete and update pass the single-row code; insert passes the table code.
    	return ac.getDb().delete(uri, selection, selectionArgs, uriMatcher, URI_FAHRTENBUCHZEILEN_ID, Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME, getContext());
	}

	@Override
	public String getType(Uri uri) {
		// Only row-id URIs get the item type; every other URI, even one that doesn't match, gets
		// the directory type.
		return uriMatcher.match(uri) == URI_FAHRTENBUCHZEILEN_ID 
				? getContext().getResources().getString(R.string.content_type_item_fahrtenbuch)
				: getContext().getResources().getString(R.string.content_type_dir_fahrtenbuch);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
    	return ac.getDb().insert(uri, values, uriMatcher, URI_FAHRTENBUCHZEILEN, Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME, getContext());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {		
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME);
		if (uriMatcher.match(uri) == URI_FAHRTENBUCHZEILEN_ID) {
			// For .../fahrtenbuchzeilen/42 the segments are [fahrtenbuchzeilen, 42], giving
			// _id=42. The # pattern only matches digits.
			qb.appendWhere(Fahrtenbuchdb.Fahrtenbuchzeilen._ID + "=" + uri.getPathSegments().get(1));
		}
		else if (uriMatcher.match(uri) == URI_FAHRTENBUCHZEILEN) {
		}
		else
			throw new RuntimeException ("FahrtenbuchProvider.query: uri isn't valid");

		SQLiteDatabase db = ac.getDb().getReadableDatabase();
		// A null or empty sort order falls back to the default order.
		Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, TextUtils.isEmpty(sortOrder) ? Fahrtenbuchdb.Fahrtenbuchzeilen.DEFAULT_SORT_ORDER : sortOrder);
		// Tell the cursor what uri to watch, so it knows when its source data changes
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    	return ac.getDb().update(uri, values, selection, selectionArgs, uriMatcher, URI_FAHRTENBUCHZEILEN_ID, Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME, getContext());
	}

}
