/*
 * Builds and shows alert dialogs for an activity. createBuilder applies the dialog theme when the
 * activity has an application context whose property is an Integer, and the show methods add
 * buttons to that builder. The message-only showAlertDialog uses the platform alert title and
 * icon. The exception variant logs first, then shows the tag with the exception text.
 */
package com.evbedex.gjc2ax.win;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.evbedex.gjc2sx.dbx.HasAppContext;

/**
 * Dialogs, in the theme of the property APP_THEME_DIALOG_RESID of the activity's application
 * context.
 */
public class AWinUt {

	protected static AlertDialog.Builder createBuilder(Activity activity, String message, String title, int icon_id) {
		Object theme = (activity instanceof HasAppContext)
				? ((HasAppContext) activity).getAC().properties.getClientProperty("APP_THEME_DIALOG_RESID")
				: null;
		// Any other property value, or an activity without an application context, falls back to
		// the default dialog theme.
		AlertDialog.Builder res = (theme instanceof Integer) ? new AlertDialog.Builder(activity, (Integer) theme)
				: new AlertDialog.Builder(activity);
		return res.setMessage(message).setTitle(title).setIcon(icon_id);
	}

	public static void showMessageDialog(Activity activity, String message, String title, int icon_id) {
		// The OK button has a null listener, so it only dismisses the dialog.
		createBuilder(activity, message, title, icon_id).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showAlertDialog(Activity activity, String message) {
		showMessageDialog(activity, message, activity.getString(android.R.string.dialog_alert_title),
				android.R.drawable.ic_dialog_alert);
	}

	/**
	 * Logs the exception under the tag and shows it.
	 */
	public static void showAlertDialog(Activity activity, Exception exc, String tag) {
		Log.e(tag, "failed", exc);
		showAlertDialog(activity, tag + ": " + exc);
	}

	/**
	 * The listener gets DialogInterface.BUTTON_POSITIVE for yes, BUTTON_NEGATIVE for no.
	 */
	public static void showYesNoDialog(Activity activity, String message, String title, int icon_id, int yes_id,
			int no_id, DialogInterface.OnClickListener listener) {
		createBuilder(activity, message, title, icon_id).setPositiveButton(yes_id, listener)
				.setNegativeButton(no_id, listener).show();
	}
}
