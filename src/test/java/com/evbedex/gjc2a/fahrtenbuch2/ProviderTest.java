/*
 * Tests the trip-row content provider through a ContentResolver: ids in URIs, change notices,
 * selections on a row URI, MIME types and refused URIs. Also checks the database's version, its
 * columns, and its external file chosen by preference.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.evbedex.gjc2a.fahrtenbuch2.Fahrtenbuchdb.Fahrtenbuchzeilen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class ProviderTest extends AppTestSupport {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void provider_queriesInsertsUpdatesDeletes() {
		Uri second = insertTrip("2024-01-02", 200, 210L, "privat", "B", "C", "");
		Uri first = insertTrip("2024-01-01", 100, 110L, "betriebl.", "A", "B", "Work");
		// Ids count up in insert order, so the trip inserted second gets id 2 even though its date
		// is earlier.
		assertEquals(Fahrtenbuchzeilen.CONTENT_URI + "/2", first.toString());
		assertTrue(shadowOf(resolver).getNotifiedUris().size() == 2);
		Cursor all = resolver.query(Fahrtenbuchzeilen.CONTENT_URI, new String[] { "_id" }, null, null, null);
		assertTrue(all.moveToFirst());
		// The default order lists id 2, the 2024-01-01 trip, first.
		assertEquals(2, all.getLong(0));
		all.close();
		Cursor one = resolver.query(second, new String[] { "strecke_nach" }, null, null, null);
		assertEquals(1, one.getCount());
		one.close();

		ContentValues values = new ContentValues();
		values.put("zweck", "Visit");
		// On a row URI the selection narrows further: row 1 is "privat", so a "betriebl." filter
		// updates nothing.
		assertEquals(0, resolver.update(second, values, "wegeart = ?", new String[] { "betriebl." }));
		assertEquals(1, resolver.update(second, values, "wegeart = ?", new String[] { "privat" }));
		assertEquals(1, resolver.delete(first, null, null));
		// Deleting the same row again finds nothing and gives 0.
		assertEquals(0, resolver.delete(first, null, null));
		assertEquals("vnd.android.cursor.item/vnd.evbedex.fahrtenbuchzeile", resolver.getType(second));
		assertEquals("vnd.android.cursor.dir/vnd.evbedex.fahrtenbuchzeile", resolver.getType(Fahrtenbuchzeilen.CONTENT_URI));
		try {
			// The table URI is refused with IllegalArgumentException instead of deleting every
			// row.
			resolver.delete(Fahrtenbuchzeilen.CONTENT_URI, null, null);
			fail("the table uri deletes no rows");
		} catch (IllegalArgumentException expected) {
		}
		try {
			resolver.query(ContentUris.withAppendedId(Uri.parse("content://" + Fahrtenbuchdb.AUTHORITY + "/other"), 1), null, null, null, null);
			fail("unknown uri");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void database_createdFromTheFields_onExternalStorageByPreference() throws Exception {
		FahrtenbuchAppContext ac = FahrtenbuchAppContext.getFahrtenbuchAC(RuntimeEnvironment.getApplication());
		assertEquals(205, ac.getDb().getReadableDatabase().getVersion());
		List<String> columns = com.evbedex.gjc2ax.db.ATab.sqlToStringList(ac, ac.getDb(),
				"select name || ' ' || type || ' ' || pk from pragma_table_info(?)", new String[] { "fahrtenbuchzeilen" });
		assertEquals("[_id INTEGER 1, start_datum TEXT 0, start_stand INTEGER 0, end_stand INTEGER 0, menge INTEGER 0, "
				+ "wegeart TEXT 0, strecke_von TEXT 0, strecke_nach TEXT 0, zweck TEXT 0, artikel TEXT 0, start_loc TEXT 0, "
				+ "end_loc TEXT 0]", columns.toString());

		setPreference("sqlite_on_external_storage_yes_no", true);
		// The singleton context picked its database location when it was built, so it is dropped
		// for the new preference to apply.
		dropAppContext();
		Robolectric.setupContentProvider(FahrtenbuchProvider.class, Fahrtenbuchdb.AUTHORITY);
		insertTrip("2024-01-01", 100, 110L, "privat", "A", "B", "");
		// The version 205 is part of the external database's file name.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "fahrtenbuchdb_205.db").exists());
	}
}
