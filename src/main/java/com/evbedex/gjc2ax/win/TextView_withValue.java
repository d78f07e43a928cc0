/*
 * Reads and shows a TextView's text as the value; the public constructor passes no listener, so
 * the view only displays.
 */
package com.evbedex.gjc2ax.win;

import android.widget.TextView;

import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The text of a TextView as value.
 */
public class TextView_withValue extends View_withValue<TextView> {

	public TextView_withValue(AppContext ac, TextView view) {
		this(ac, null, view);
	}

	protected TextView_withValue(AppContext ac, AUpdListener updListener, TextView view) {
		super(ac, updListener, view);
	}

	@Override
	public Object getValue() {
		return view.getText().toString();
	}

	@Override
	protected void showValue(Object newValue) {
		// getValue then returns an empty string rather than null.
		view.setText(newValue == null ? "" : newValue.toString());
	}
}
