package com.evbedex.gjc2ax.win;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The fields of an activity's views: view ids and field names pair up by index, the field
 * definitions (format, length, decimals) come from a ContentValuesGrp.
 */
public class ActivityGrp_withFdNames extends Grp {
	protected AppContext ac = null;
	protected Activity activity = null;

	public ActivityGrp_withFdNames(AppContext ac, Activity activity, int[] viewIds, String[] fdNames,
			ContentValuesGrp fdDefs) {
		this.ac = ac;
		this.activity = activity;
		for (int i = 0; i < viewIds.length; i++)
			add(createFd(activity.findViewById(viewIds[i]), fdNames[i], fdDefs.fd(fdNames[i])));
	}

	/**
	 * The field of one view; by default its text, which the user may change unreported.
	 */
	protected Fd createFd(View view, String name, Fd fdDef) {
		return new ActivityFd_withFdName<TextView>(ac, null, new TextView_withValue(ac, (TextView) view), name, fdDef);
	}

	/**
	 * A field whose value is shown by a view. updListener is the activity that the user edits
	 * the field in, null for a field shown only; the view reports the edits.
	 */
	public static class ActivityFd_withFdName<V extends View> extends Fd {
		protected View_withValue<? extends V> valueView = null;

		public ActivityFd_withFdName(AppContext ac, AUpdListener updListener, View_withValue<? extends V> valueView,
				String name, Fd fdDef) {
			super(name, fdDef.getFormat(), fdDef.getLen(), fdDef.getDec());
			this.valueView = valueView;
		}

		@Override
		public Object getValue() {
			return valueView.getValue();
		}

		/**
		 * Shows the value, formatted unless it is text; null shows as empty.
		 */
		@Override
		public void setValue(Object newValue) {
			valueView.setValue((newValue == null) || (newValue instanceof String) ? newValue : format.format(newValue));
		}
	}
}
