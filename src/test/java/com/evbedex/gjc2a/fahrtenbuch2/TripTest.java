/*
 * Robolectric tests drive the list activity and the start and end editors through menus, buttons
 * and result intents, then check fields, dialogs and rows in the content provider. Rows are seeded
 * with insertTrip and preferences are switched with setPreference. The launcher is built first so
 * that an editor's result can be handed back with receiveResult. endEditor clicks a list position,
 * stores the started intent in endRequest and builds the end editor from a copy of it. A later
 * receiveResult must therefore use endRequest from the latest endEditor call.
 */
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

	/**
	 * The view must be a TextView or a subclass of it. Its text is returned as a String for
	 * assertEquals.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void newEntry_startsWhereTheNewestTripEnded_andIsInsertedOnOk() {
		// The seeded trip ends at counter 1040, and its purpose carries a time part.
		insertTrip("2024-03-01", 1000, 1040L, "privat", "Home", "Shop", "Food Time:08:00-09:00");
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		shadowOf(launcher).clickMenuItem(R.id.new_entry);
		// The captured intent both builds the editor and serves later as the request key for
		// receiveResult.
		IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		Activity editor = Robolectric.buildActivity(FahrtenbuchEditor_start.class, started.intent).setup().get();

		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(editor, R.id.start_datum));
		assertEquals("1040", text(editor, R.id.start_stand));
		assertEquals("business", ((Spinner) editor.findViewById(R.id.wegeart)).getSelectedItem());
		// The first purpose suggestion is expected without the earlier trip's time part.
		assertEquals("Food", ((android.widget.AutoCompleteTextView) editor.findViewById(R.id.zweck)).getAdapter().getItem(0));
		type(editor, R.id.strecke_von, "Shop");
		type(editor, R.id.zweck, "Customer");
		editor.findViewById(R.id.cmd_ok).performClick();

		assertTrue(editor.isFinishing());
		// Once the editor's result intent is handed back, the list is expected to count two rows.
		// The new row, found by strecke_von, carries start counter 1040 from the seeded trip.
		shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals(2, ((ListView) launcher.findViewById(android.R.id.list)).getAdapter().getCount());
		Cursor row = launcher.getContentResolver().query(Fahrtenbuchzeilen.CONTENT_URI, null, "strecke_von = 'Shop'", null, null);
		assertTrue(row.moveToFirst());
		assertEquals(1040L, row.getLong(row.getColumnIndex("start_stand")));
		assertEquals("betriebl.", row.getString(row.getColumnIndex("wegeart")));
		assertEquals("Customer", row.getString(row.getColumnIndex("zweck")));
		row.close();
	}

	private static Activity startEditor(Intent intent) {
		return Robolectric.buildActivity(FahrtenbuchEditor_start.class, intent).setup().get();
	}

	@Test
	public void startEditor_checksCounterAndTime_movesTheDate_appendsTheTime() {
		// An empty intent opens the editor for a new entry. OK without a counter shows "KM
		// missing" and leaves the editor open.
		Activity editor = startEditor(new Intent());
		editor.findViewById(R.id.cmd_ok).performClick();
		assertEquals("KM missing", dialogMessage());
		assertFalse(editor.isFinishing());

		type(editor, R.id.start_stand, "500");
		type(editor, R.id.zweck, "Visit Time:25:00-26:00");
		editor.findViewById(R.id.cmd_ok).performClick();
		// Hours 25 and 26 are refused. The expected message contains "Time:22:00-02:00", and the
		// editor stays open.
		assertTrue(dialogMessage().contains("Time:22:00-02:00"));
		assertFalse(editor.isFinishing());

		type(editor, R.id.start_datum, "2024-03-01");
		// Stepping back one day from 2024-03-01 gives leap day 2024-02-29, a Thursday shown as
		// "Th".
		editor.findViewById(R.id.start_datum_minus1).performClick();
		assertEquals("2024-02-29", text(editor, R.id.start_datum));
		assertEquals("Th", text(editor, R.id.start_wochentag));

		setPreference("mit_zeiten_yes_no", true);
		type(editor, R.id.zweck, "Visit");
		editor.findViewById(R.id.cmd_ok).performClick();
		android.content.ContentValues values = shadowOf(editor).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		// With times on, the current time is expected to be appended to "Visit" as Time:HH:mm. A
		// new entry's result carries no _id.
		assertTrue(values.getAsString("zweck").matches("Visit Time:\\d\\d:\\d\\d"));
		assertEquals("2024-02-29", values.getAsString("start_datum"));
		assertFalse(values.containsKey("_id"));
	}

	@Test
	public void startEditor_cancel() {
		Activity editor = startEditor(new Intent());
		editor.findViewById(R.id.cmd_cancel).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
	}

	private Intent endRequest = null;

	private Activity endEditor(Activity launcher, int position) {
		ListView list = launcher.findViewById(android.R.id.list);
		shadowOf(list).performItemClick(position);
		endRequest = shadowOf(launcher).getNextStartedActivityForResult().intent;
		// Handing the editor a copy keeps endRequest as started, whatever the editor does to its
		// own intent.
		return Robolectric.buildActivity(FahrtenbuchEditor_end.class, new Intent(endRequest)).setup().get();
	}

	@Test
	public void endEditor_recomputesCounterAndDistance_andUpdatesTheRow() {
		setPreference("mit_zeiten_yes_no", true);
		insertTrip("2024-03-01", 1000, null, "betriebl.", "Home", "Office", "Customer Time:08:00");
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		Activity editor = endEditor(launcher, 0);
		// The open trip's purpose is shown without its time part.
		assertEquals("Customer", text(editor, R.id.zweck));
		assertEquals("1000", text(editor, R.id.start_stand));

		type(editor, R.id.end_stand, "1055");
		// 1055 - 1000 = 55. Focusing the distance field clears the end counter, and distance 20
		// then gives 1000 + 20 = 1020.
		assertEquals("55", text(editor, R.id.menge));
		editor.findViewById(R.id.menge).requestFocus();
		assertEquals("", text(editor, R.id.end_stand));
		type(editor, R.id.menge, "20");
		assertEquals("1020", text(editor, R.id.end_stand));

		editor.findViewById(R.id.cmd_ok).performClick();
		shadowOf(launcher).receiveResult(endRequest, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		Cursor row = launcher.getContentResolver().query(Fahrtenbuchzeilen.CONTENT_URI, null, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals(1020L, row.getLong(row.getColumnIndex("end_stand")));
		assertEquals(20L, row.getLong(row.getColumnIndex("menge")));
		// With times on, OK completes the start time into a range ending at the current time, and
		// the row holds end counter 1020 and distance 20.
		assertTrue(row.getString(row.getColumnIndex("zweck")).matches("Customer Time:08:00-\\d\\d:\\d\\d"));
		row.close();
	}

	@Test
	public void endEditor_keepsTheStartTime_withTimesOffOrAnEmptyPurpose() {
		insertTrip("2024-03-01", 1000, 1010L, "privat", "A", "B", "Time:08:00");
		insertTrip("2024-03-02", 1010, null, "betriebl.", "B", "C", "Customer Time:09:00");
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		// Position 1 is the later, open trip, since positions follow the date order seen in the
		// oldest/middle/newest test. With times off, the purpose comes back unchanged.
		Activity timesOff = endEditor(launcher, 1);
		type(timesOff, R.id.end_stand, "1020");
		timesOff.findViewById(R.id.cmd_ok).performClick();
		android.content.ContentValues values = shadowOf(timesOff).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		assertEquals("Customer Time:09:00", values.getAsString("zweck"));

		setPreference("mit_zeiten_yes_no", true);
		Activity emptyPurpose = endEditor(launcher, 0);
		emptyPurpose.findViewById(R.id.cmd_ok).performClick();
		values = shadowOf(emptyPurpose).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		// With times on but no text before the time part, the purpose stays "Time:08:00" with no
		// end time added.
		assertEquals("Time:08:00", values.getAsString("zweck"));
	}

	@Test
	public void endEditor_checksCountersAndRequiredFields_fillsRouteFrom() {
		setPreference("mi_instead_km_yes_no", true);
		insertTrip("2024-03-01", 900, 950L, "betriebl.", "Home", "Office", "Work");
		insertTrip("2024-03-02", 1000, null, "betriebl.", "", "", "");
		Activity editor = endEditor(Robolectric.buildActivity(FahrtenbuchList.class).setup().get(), 1);
		assertEquals("End mi-counter", text(editor, R.id.end_mi_or_km_counter_hpn));
		assertEquals("mi", ((EditText) editor.findViewById(R.id.menge)).getHint().toString());
		type(editor, R.id.end_stand, "1000");
		editor.findViewById(R.id.cmd_ok).performClick();
		// End 1000 equals start 1000, so OK is refused with the mi wording shown.
		assertEquals("\"End mi-counter\" must > then \"Start mi-counter\"", dialogMessage());

		type(editor, R.id.end_stand, "1010");
		type(editor, R.id.strecke_nach, "Office");
		editor.findViewById(R.id.zweck).requestFocus();
		// Leaving the destination "Office" is expected to fill the empty origin with "Home", the
		// origin of the seeded trip to Office.
		assertEquals("Home", text(editor, R.id.strecke_von));
		editor.findViewById(R.id.cmd_ok).performClick();
		// An empty purpose blocks OK while the type is the first spinner entry. Choosing entry 1,
		// stored as "privat", lets OK finish.
		assertEquals("purpose must not be empty", dialogMessage());
		assertFalse(editor.isFinishing());

		((Spinner) editor.findViewById(R.id.wegeart)).setSelection(1);
		editor.findViewById(R.id.cmd_ok).performClick();
		assertTrue(editor.isFinishing());
		android.content.ContentValues values = shadowOf(editor).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		assertEquals("privat", values.getAsString("wegeart"));
	}

	@Test
	public void endEditor_okOnTheNewestTwo_deleteOnTheNewest() {
		insertTrip("2024-03-01", 100, 110L, "privat", "A", "B", "");
		insertTrip("2024-03-02", 110, 120L, "privat", "B", "C", "");
		insertTrip("2024-03-03", 120, 130L, "privat", "C", "A", "");
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		Activity oldest = endEditor(launcher, 0), middle = endEditor(launcher, 1), newest = endEditor(launcher, 2);
		assertEquals(android.view.View.INVISIBLE, oldest.findViewById(R.id.cmd_ok).getVisibility());
		assertEquals(android.view.View.VISIBLE, middle.findViewById(R.id.cmd_ok).getVisibility());
		assertEquals(android.view.View.INVISIBLE, middle.findViewById(R.id.cmd_delete).getVisibility());

		newest.findViewById(R.id.cmd_delete).performClick();
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete?", dialogMessage());
		dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the tasks queued by the dialog click before the editor is
		// checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(newest.isFinishing());
		newest.findViewById(R.id.cmd_delete).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent result = shadowOf(newest).getResultIntent();
		// A confirmed delete returns an ACTION_DELETE result. Handed to the launcher, it leaves
		// two of the three rows.
		assertEquals(Intent.ACTION_DELETE, result.getAction());
		shadowOf(launcher).receiveResult(endRequest, Activity.RESULT_OK, result);
		assertEquals(2, ((ListView) launcher.findViewById(android.R.id.list)).getAdapter().getCount());
	}

	@Test
	public void endEditor_unknownRow() {
		// No row with id 99 was seeded, so setup is expected to show a not-found dialog naming the
		// row's URI.
		Intent intent = new Intent(Intent.ACTION_EDIT, android.content.ContentUris.withAppendedId(Fahrtenbuchzeilen.CONTENT_URI, 99));
		Robolectric.buildActivity(FahrtenbuchEditor_end.class, intent).setup();
		assertEquals("Datensatz " + intent.getData() + " nicht gefunden", dialogMessage());
	}
}
