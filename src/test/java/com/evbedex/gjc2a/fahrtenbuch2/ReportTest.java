/*
 * Builds the report through the print viewer, either from the list's menu or with a report class
 * name plus a condition in REPORT_CLASSNAME. Checks the text, HTML and XML files it leaves in the
 * files folder, and the page the viewer shows.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evbedex.gjc2a.fahrtenbuch2.Fahrtenbuchdb.Fahrtenbuchzeilen;
import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Print;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class ReportTest extends AppTestSupport {

	/**
	 * The extra holds the report class name, optionally followed by a blank and a condition on the
	 * rows.
	 */
	private static Activity report(String report_classname) {
		return Robolectric.buildActivity(FahrtenbuchPrintViewer.class, new Intent(Intent.ACTION_VIEW, Fahrtenbuchzeilen.CONTENT_URI)
				.putExtra("REPORT_CLASSNAME", report_classname)).setup().get();
	}

	private static String file(Activity activity, String name) throws Exception {
		return new String(Files.readAllBytes(new File(activity.getFilesDir(), name).toPath()), "UTF-8");
	}

	@Test
	public void report_fromTheMenu_printsRowsAndSums_keepsItsOutputs() throws Exception {
		setPreference("mit_zeiten_yes_no", true);
		setPreference("fuer_kfz", "B-XY 123");
		// With times switched on, 23:50-01:50 counts across midnight as 2 hours in the hours
		// column.
		insertTrip("2023-12-29", 100, 110L, "betriebl.", "Home", "Office", "Work Time:23:50-01:50");
		insertTrip("2024-01-02", 110, 130L, "privat", "Office", "Home", "");
		insertTrip("2024-01-09", 130, 160L, "betriebl.", "Home", "Customer", "Visit / customer meeting about the new contract");
		insertTrip("2024-02-01", 160, 165L, "betriebl.", "Home", "Office", "");
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		shadowOf(launcher).clickMenuItem(R.id.report);
		Activity viewer = Robolectric.buildActivity(FahrtenbuchPrintViewer.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

		String text = file(viewer, "fbuch.txt");
		// Each page starts with a blank indented line and a heading with the year and the vehicle
		// from "fuer_kfz".
		assertTrue(text.startsWith("   \n   driver's log 2023 for \"B-XY 123\"\n"));
		assertTrue(text.contains(" business  private hours   from-to  \"purpose\"  #project\n"));
		// A week sum follows the week's last trip: KW-52 has 10 business km and 2 hours.
		assertTrue(text.contains("   Fr 29.12.      100      110       10                2 Home-Office  \"Work Time:23:50-01:50\"\n"
				+ "      *KW-52                        *10               *2\n"));
		assertTrue(text.contains("   Tu 02.01.      110      130                20         Office-Home\n"));
		// A long purpose wraps at blanks onto continuation lines under the purpose column.
		assertTrue(text.contains("   Tu 09.01.      130      160       30                  Home-Customer  \"Visit\n"
				+ "                                                         / customer meeting about the new\n"
				+ "                                                         contract\"\n"));
		// A year's total is followed by a blank line and a page break before the next year's
		// heading.
		assertTrue(text.contains("   total 2023                        10                2\n   \n\f   \n   driver's log 2024"));
		assertTrue(text.contains("   total 2024-01                     30       20        \n   \n\f"));
		// January 2024 totals 30 business and 20 private km; adding February's 5 km gives 35
		// business for the year.
		assertTrue(text.endsWith("   total 2024                        35       20        \n   \n"));
		assertTrue(file(viewer, "fbuch.html").contains("<pre style=\"page-break-before:always\">"));
		// Splitting at each record start gives one piece more than there are records, so 4 trips
		// give 4.
		assertEquals(4, file(viewer, "YFB.xml").split("<YFB><_id>").length - 1);
		assertTrue(file(viewer, "YFB.xml").contains("<wegeart>privat</wegeart>"));
		String shown = shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadData().data;
		// The web view shows HTML with the apostrophe escaped and a rule between pages.
		assertTrue(shown.startsWith("<html><body><pre>\ndriver&#39;s log 2023") && shown.contains("</pre><hr/><pre>"));
	}

	@Test
	public void report_fromAStartDate_orNothingFound() throws Exception {
		insertTrip("2023-12-29", 100, 110L, "betriebl.", "Home", "Office", "Work");
		insertTrip("2024-01-09", 130, 160L, "privat", "Home", "Lake", "");
		String text = file(report(Fahrtenbuch2Print.class.getName() + " start_datum >= 2024-01-01"), "fbuch.txt");
		assertTrue(text.contains("driver's log 2024  (start_datum >= 2024-01-01)\n"));
		// The condition drops the 2023 trip, and without the times preference there is no hours
		// column.
		assertFalse(text.contains("2023") || text.contains(" hours "));
		report(Fahrtenbuch2Print.class.getName() + " start_datum >= 2025-01-01");
		// No trip matches the 2025 condition, so the newest dialog holds the no-data message.
		assertEquals("keine Daten gefunden", dialogMessage());
	}
}
