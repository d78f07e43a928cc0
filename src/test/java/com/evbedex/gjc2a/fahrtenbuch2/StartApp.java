/*
 * Launches the activity that the package's launch intent names and prints its title, each list
 * row's texts, the empty-list text and the option-menu titles. It asserts nothing; its standard
 * output shows what the start screen holds.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, and prints what the launcher screen shows:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// The activity class comes from the launch intent, so the run follows whatever the
		// manifest declares. setup() drives that activity through create, start and resume before
		// it is read.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("Title: " + activity.getTitle());
		ListView list = activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built fresh with no recycled view. Every child must be a TextView,
			// or the cast throws.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			StringBuilder line = new StringBuilder("Row:");
			for (int v = 0; v < row.getChildCount(); v++)
				line.append(' ').append(((TextView) row.getChildAt(v)).getText());
			System.out.println(line);
		}
		TextView empty = (TextView) list.getEmptyView();
		if (list.getAdapter().getCount() == 0)
			System.out.println("Empty text: " + empty.getText());
		// The options menu is read from the Robolectric shadow, which holds the menu the activity
		// created during setup.
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu item: " + menu.getItem(i).getTitle());
	}
}
