/*
 * Opens the preferences from the list's menu. Checks that all four keys exist, and that the unit
 * checkbox reads as null while unset and as "1" once ticked.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import com.evbedex.gjc2ax.win.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PreferencesTest extends AppTestSupport {

	@Test
	public void preferences_fromTheMenu_offerTheFourKeys() {
		Activity launcher = Robolectric.buildActivity(FahrtenbuchList.class).setup().get();
		shadowOf(launcher).clickMenuItem(R.id.preferences);
		PreferenceActivity preferences = (PreferenceActivity) Robolectric
				.buildActivity(FahrtenbuchPreferences.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		for (String key : new String[] { "mit_zeiten_yes_no", "mi_instead_km_yes_no", "fuer_kfz", "sqlite_on_external_storage_yes_no" })
			assertNotNull(key, preferences.findPreference(key));
		assertNull(ActivityHelper.getPreference(preferences, "mi_instead_km_yes_no"));
		((CheckBoxPreference) preferences.findPreference("mi_instead_km_yes_no")).setChecked(true);
		// A ticked checkbox is read back as the text "1".
		assertEquals("1", ActivityHelper.getPreference(preferences, "mi_instead_km_yes_no"));
	}
}
