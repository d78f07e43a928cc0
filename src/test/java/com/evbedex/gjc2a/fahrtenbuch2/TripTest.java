package com.evbedex.gjc2a.fahrtenbuch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evbedex.gjc2a.fahrtenbuch2.Fahrtenbuchdb.Fahrtenbuchzeilen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripTest extends AppTestSupport {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void newEntry_startsWhereTheNewestTripEnded_andIsInsertedOnOk() {
		insertTrip("2024-03-01", 1000, 1040, "privat", "Home", "Shop", "Food");
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		shadowOf(launcher).clickMenuItem(R.id.new_entry);
		IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		Activity editor = Robolectric.buildActivity(FahrtenbuchEditor_start.class, started.intent).setup().get();

		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(editor, R.id.start_datum));
		assertEquals("1040", text(editor, R.id.start_stand));
		assertEquals("business", ((Spinner) editor.findViewById(R.id.wegeart)).getSelectedItem());
		type(editor, R.id.strecke_von, "Shop");
		type(editor, R.id.zweck, "Customer");
		editor.findViewById(R.id.cmd_ok).performClick();

		assertTrue(editor.isFinishing());
		shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals(2, ((ListView) launcher.findViewById(android.R.id.list)).getAdapter().getCount());
		Cursor row = launcher.getContentResolver().query(Fahrtenbuchzeilen.CONTENT_URI, null, "strecke_von = 'Shop'", null, null);
		assertTrue(row.moveToFirst());
		assertEquals(1040L, row.getLong(row.getColumnIndex("start_stand")));
		assertEquals("betriebl.", row.getString(row.getColumnIndex("wegeart")));
		assertEquals("Customer", row.getString(row.getColumnIndex("zweck")));
		row.close();
	}
}
