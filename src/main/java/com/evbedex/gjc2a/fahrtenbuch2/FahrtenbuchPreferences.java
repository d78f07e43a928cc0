/*
 * Shows the preference screen from R.xml.app_preferences, which keeps its values in the app's
 * default shared preferences.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Preferences of the driver's log (R.xml.app_preferences).
 */
public class FahrtenbuchPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.app_preferences);
	}
}
