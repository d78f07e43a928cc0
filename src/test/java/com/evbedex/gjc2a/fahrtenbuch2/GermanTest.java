/*
 * Runs the start editor and the report with German resources. Checks that labels, weekdays and
 * headings appear in German while stored values such as the Wegeart stay internal.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "de")
public class GermanTest extends AppTestSupport {

	@Test
	public void startEditor_inGerman_storesTheInternalWegeart() {
		setPreference("mit_zeiten_yes_no", true);
		// The start counter 700 is passed to the editor as an extra.
		Activity editor = Robolectric.buildActivity(FahrtenbuchEditor_start.class, new Intent().putExtra("start_stand", "700")).setup().get();
		Spinner wegeart = editor.findViewById(R.id.wegeart);
		assertEquals("betriebl.", wegeart.getSelectedItem());
		assertEquals("Start KM-Stand", ((TextView) editor.findViewById(R.id.start_mi_or_km_counter_hpn)).getText().toString());
		((EditText) editor.findViewById(R.id.start_datum)).setText("2024-03-06");
		// The minus-one button moves 2024-03-06 back to 2024-03-05, a Tuesday, so the weekday
		// field reads "Di".
		editor.findViewById(R.id.start_datum_minus1).performClick();
		assertEquals("Di", ((EditText) editor.findViewById(R.id.start_wochentag)).getText().toString());
		wegeart.setSelection(1);
		editor.findViewById(R.id.cmd_ok).performClick();
		ContentValues values = shadowOf(editor).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		// The result intent carries the row as ContentValues, and the second spinner entry is
		// stored as "privat".
		assertEquals("privat", values.getAsString("wegeart"));
		// With times switched on, the purpose is filled with "Zeit:" followed by a time in hh:mm.
		assertTrue(values.getAsString("zweck").matches("Zeit:\\d\\d:\\d\\d"));
	}

	@Test
	public void report_inGerman() throws Exception {
		insertTrip("2024-03-05", 100, 110L, "privat", "A", "B", "");
		Activity viewer = Robolectric.buildActivity(FahrtenbuchPrintViewer.class, new Intent(Intent.ACTION_VIEW,
				Fahrtenbuchdb.Fahrtenbuchzeilen.CONTENT_URI).putExtra("REPORT_CLASSNAME", "x")).setup().get();
		assertEquals("Fahrtenbuch Bericht", viewer.getTitle().toString());
		// The report leaves its text in fbuch.txt in the app's files folder.
		String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(viewer.getFilesDir(), "fbuch.txt").toPath()), "UTF-8");
		assertTrue(text.contains("   Fahrtenbuch 2024\n"));
		assertTrue(text.contains("   Datum     KM-Stand KM-Stand betriebl. privat  von-nach  \"Zweck\"  #Projekt\n"));
		// The 10 km trip shows as "Di 05.03." with both counters and 10 in the private column.
		assertTrue(text.contains("   Di 05.03.      100      110                10 A-B\n"));
	}
}
