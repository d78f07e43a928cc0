package com.evbedex.gjc2ax.win;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.evbedex.gjc2sx.Fd;

import java.util.List;

/**
 * Texts, preferences and view helpers of one activity.
 */
public class ActivityHelper {
	public static final String TAG = ActivityHelper.class.getSimpleName();

	protected Activity activity = null;
	protected String packageName = null;
	protected boolean initialized = false;

	public ActivityHelper(Activity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	/**
	 * A preference as text: a switched on check box gives "1", one switched off "0"; null when
	 * it was never set.
	 */
	public static String getPreference(Context context, String key) {
		Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
		if (value instanceof Boolean)
			return ((Boolean) value) ? "1" : "0";
		return value == null ? null : value.toString();
	}

	public String getPreference(String key) {
		return getPreference(activity, key);
	}

	public String t(int res_string_id) {
		return activity.getString(res_string_id);
	}

	/**
	 * The string resource of that name, else the one named name + "_hpn", else the name itself.
	 */
	public String t(String res_string) {
		int id = activity.getResources().getIdentifier(res_string, "string", packageName);
		if (id == 0)
			id = activity.getResources().getIdentifier(res_string + "_hpn", "string", packageName);
		return id == 0 ? res_string : t(id);
	}

	/**
	 * t(res_string_id) starting with a capital letter.
	 */
	public String tc(int res_string_id) {
		String res = t(res_string_id);
		return res.isEmpty() ? res : res.substring(0, 1).toUpperCase() + res.substring(1);
	}

	public ArrayAdapter<String> listToArrayAdapter(List<String> list) {
		ArrayAdapter<String> res = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, list);
		res.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return res;
	}

	/**
	 * Offers the list as suggestions from the first typed letter on.
	 */
	public void adjustAutoCompleteTextView(int view_id, List<String> list) {
		AutoCompleteTextView view = (AutoCompleteTextView) activity.findViewById(view_id);
		view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, list));
		view.setThreshold(1);
	}

	public void setInitialized() {
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * False, with a message "<field> <message>", when the field is empty.
	 */
	public boolean checkRequiredFd(Fd fd, int message_id, int field_label_id) {
		boolean res = !"".equals(fd.toString().trim());
		if (!res)
			AWinUt.showMessageDialog(activity, t(field_label_id) + " " + t(message_id), t(field_label_id),
					android.R.drawable.ic_dialog_alert);
		return res;
	}
}
