/*
 * Lists the stored trips from the content provider and writes back what its editors return.
 * onCreate binds a SimpleCursorAdapter without a cursor, and refresh() then swaps in a fresh
 * query. A new trip opens with REQUEST_START, prefilled from the row with the highest id. A tapped
 * trip opens with REQUEST_END and its row uri. On RESULT_OK, onActivityResult deletes, inserts or
 * updates through the content resolver and calls refresh() again.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.evbedex.gjc2a.fahrtenbuch2.Fahrtenbuchdb.Fahrtenbuchzeilen;
import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Print;
import com.evbedex.gjc2sx.helpersx.Utx;

/**
 * Start screen: lists the trips; its menu starts a new trip, the report and the preferences, a
 * tap on a trip ends or deletes it.
 */
public class FahrtenbuchList extends ListActivity {
	public static final String TAG = FahrtenbuchList.class.getSimpleName();

	/**
	 * Request codes that let onActivityResult choose between inserting a new row and updating an
	 * existing one.
	 */
	protected static final int REQUEST_START = 1;
	protected static final int REQUEST_END = 2;

	/**
	 * Shown columns, in the same order as the view ids in onCreate; refresh adds _ID, which a
	 * cursor adapter requires.
	 */
	protected static final String[] LIST_COLUMNS = { Fahrtenbuchzeilen.START_DATUM, Fahrtenbuchzeilen.START_STAND,
			Fahrtenbuchzeilen.END_STAND, Fahrtenbuchzeilen.MENGE, Fahrtenbuchzeilen.STRECKE_VON,
			Fahrtenbuchzeilen.STRECKE_NACH, Fahrtenbuchzeilen.ZWECK };

	protected FahrtenbuchAppContext ac = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ac = FahrtenbuchAppContext.getFahrtenbuchAC(this);
		setContentView(R.layout.fahrtenbuch_list);
		getListView().setEmptyView(findViewById(R.id.empty));
		// Flags 0 register no content observer, so the list changes only when refresh() runs.
		setListAdapter(new SimpleCursorAdapter(this, R.layout.fahrtenbuch_listitem, null, LIST_COLUMNS,
				new int[] { R.id.start_datum, R.id.start_stand, R.id.end_stand, R.id.menge, R.id.strecke_von,
						R.id.strecke_nach, R.id.zweck }, 0));
		refresh();
	}

	/**
	 * changeCursor closes the previous cursor, so calling this after each change doesn't leak
	 * cursors.
	 */
	protected void refresh() {
		((SimpleCursorAdapter) getListAdapter()).changeCursor(getContentResolver().query(Fahrtenbuchzeilen.CONTENT_URI,
				Utx.append(LIST_COLUMNS, Fahrtenbuchzeilen._ID), null, null, null));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fahrtenbuch2_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.new_entry) {
			// The new trip starts where the newest one ended.
			Intent intent = new Intent(this, FahrtenbuchEditor_start.class);
			// Newest means the highest _id; lookup returns null for an empty table, and the first
			// trip then opens without start values.
			String[] newest = ac.getDb().lookup(new String[] { Fahrtenbuchzeilen.END_STAND, Fahrtenbuchzeilen.END_LOC },
					Fahrtenbuchzeilen.TABLENAME, Fahrtenbuchzeilen._ID + " = (select max(_id) from fahrtenbuchzeilen)",
					null);
			if (newest != null) {
				intent.putExtra(Fahrtenbuchzeilen.START_STAND, newest[0]);
				intent.putExtra(Fahrtenbuchzeilen.START_LOC, newest[1]);
			}
			startActivityForResult(intent, REQUEST_START);
		} else if (item.getItemId() == R.id.report) {
			startActivity(new Intent(Intent.ACTION_VIEW, Fahrtenbuchzeilen.CONTENT_URI, this, FahrtenbuchPrintViewer.class)
					.putExtra("REPORT_CLASSNAME", Fahrtenbuch2Print.class.getName()));
		} else if (item.getItemId() == R.id.preferences) {
			startActivity(new Intent(this, FahrtenbuchPreferences.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The item id is the row's _ID, so the editor gets the uri of exactly that trip.
		startActivityForResult(new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(Fahrtenbuchzeilen.CONTENT_URI, id),
				this, FahrtenbuchEditor_end.class), REQUEST_END);
	}

	/**
	 * A started trip is inserted, an ended one updated, one given back with ACTION_DELETE deleted.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			ContentValues values = data.getParcelableExtra("DATAGRP_CONTENT_VALUES");
			// A delete is recognised by the result's action whatever the request code.
			if (Intent.ACTION_DELETE.equals(data.getAction()))
				getContentResolver().delete(data.getData(), null, null);
			else if (requestCode == REQUEST_START)
				getContentResolver().insert(Fahrtenbuchzeilen.CONTENT_URI, values);
			else
				getContentResolver().update(data.getData(), values, null, null);
			refresh();
		}
	}
}
