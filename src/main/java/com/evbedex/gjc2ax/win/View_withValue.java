package com.evbedex.gjc2ax.win;

import android.view.View;

import com.evbedex.gjc2ax.win.event.AUpdEvent;
import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.helpersx.HasIsInitialized;

/**
 * The value shown by a view. Changes by the user reach the listener once it is initialized;
 * values set through setValue never do.
 */
public abstract class View_withValue<V extends View> {
	protected AppContext ac = null;
	protected AUpdListener updListener = null;
	protected V view = null;
	protected boolean settingValue = false;

	public View_withValue(AppContext ac, AUpdListener updListener, V view) {
		this.ac = ac;
		this.updListener = updListener;
		this.view = view;
	}

	public abstract Object getValue();

	/**
	 * Shows the value; text is expected, the field has formatted any other value.
	 */
	public void setValue(Object newValue) {
		settingValue = true;
		try {
			showValue(newValue);
		} finally {
			settingValue = false;
		}
	}

	protected abstract void showValue(Object newValue);

	protected void fireUpdPerformed() {
		if ((updListener != null) && !settingValue
				&& (!(updListener instanceof HasIsInitialized) || ((HasIsInitialized) updListener).isInitialized())) {
			updListener.updPerformed(new AUpdEvent(view));
		}
	}
}
