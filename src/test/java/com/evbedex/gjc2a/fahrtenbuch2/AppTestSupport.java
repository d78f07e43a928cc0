package com.evbedex.gjc2a.fahrtenbuch2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evbedex.gjc2a.fahrtenbuch2.Fahrtenbuchdb.Fahrtenbuchzeilen;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * Shared steps of the app's tests. The app context is a singleton bound to the first test's
 * folders: it is dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@After
	public void dropAppContext() throws Exception {
		Field fb_ac = FahrtenbuchAppContext.class.getDeclaredField("fb_ac");
		fb_ac.setAccessible(true);
		fb_ac.set(null, null);
	}

	protected static void setPreference(String key, Object value) {
		android.content.SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		(value instanceof Boolean ? editor.putBoolean(key, (Boolean) value) : editor.putString(key, (String) value)).commit();
	}

	/**
	 * Inserts a trip through the provider: date, start and end counter (null: not ended yet),
	 * Wegeart, from, to, purpose.
	 */
	protected static Uri insertTrip(String datum, long start, Long end, String wegeart, String von, String nach, String zweck) {
		ContentValues values = new ContentValues();
		values.put(Fahrtenbuchzeilen.START_DATUM, datum);
		values.put(Fahrtenbuchzeilen.START_STAND, start);
		if (end != null) {
			values.put(Fahrtenbuchzeilen.END_STAND, end);
			values.put(Fahrtenbuchzeilen.MENGE, end - start);
		}
		values.put(Fahrtenbuchzeilen.WEGEART, wegeart);
		values.put(Fahrtenbuchzeilen.STRECKE_VON, von);
		values.put(Fahrtenbuchzeilen.STRECKE_NACH, nach);
		values.put(Fahrtenbuchzeilen.ZWECK, zweck);
		return RuntimeEnvironment.getApplication().getContentResolver().insert(Fahrtenbuchzeilen.CONTENT_URI, values);
	}

	/**
	 * Message of the newest dialog, null when none was shown.
	 */
	protected static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
