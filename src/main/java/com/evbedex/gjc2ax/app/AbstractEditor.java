package com.evbedex.gjc2ax.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.Disposable;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.HasGrp;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.helpersx.HasIsInitialized;

import java.util.Calendar;

/**
 * An activity that edits one row in the fields of dataGrp. Subclasses set ac, activityHelper
 * and the calendars, show their layout and build dataGrp in initDataGrp.
 */
public abstract class AbstractEditor<AC extends AppContext> extends Activity implements HasGrp, HasIsInitialized,
		Disposable, View.OnClickListener {

	protected AC ac = null;
	protected ActivityHelper activityHelper = null;
	protected Calendar curDate = null;
	protected Calendar tmpCal = null;
	protected Grp dataGrp = null;

	protected abstract int getContentViewId();

	protected abstract void initDataGrp(ContentValuesGrp cvGrp);

	/**
	 * Names of the fields that intent extras of the same name fill in.
	 */
	protected abstract String[] getDefaultValue_Fds();

	/**
	 * Fills the fields of getDefaultValue_Fds() from the intent extras; the number of fields set.
	 */
	protected int setDefaultValues() {
		int res = 0;
		Bundle extras = getIntent().getExtras();
		for (String name : getDefaultValue_Fds()) {
			Object value = (extras == null) ? null : extras.get(name);
			if (value != null) {
				dataGrp.fd(name).setValue(value);
				res++;
			}
		}
		return res;
	}

	/**
	 * The view "cmd_cancel" closes the editor without a result.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == getResources().getIdentifier("cmd_cancel", "id", getPackageName())) {
			setResult(RESULT_CANCELED);
			dispose();
		}
	}

	@Override
	public void dispose() {
		finish();
	}

	@Override
	public boolean isInitialized() {
		return activityHelper.isInitialized();
	}

	@Override
	public Grp grp() {
		return dataGrp;
	}

	public AC getAC() {
		return ac;
	}
}
