package com.evbedex.gjc2ax.win;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The selected entry of a Spinner as value; a choice of the user is reported to the listener.
 */
public class Spinner_withValue extends View_withValue<Spinner> implements AdapterView.OnItemSelectedListener {
	protected int shownPosition = AdapterView.INVALID_POSITION;

	public Spinner_withValue(AppContext ac, AUpdListener updListener, Spinner view) {
		super(ac, updListener, view);
		view.setOnItemSelectedListener(this);
	}

	@Override
	public Object getValue() {
		Object item = view.getSelectedItem();
		return item == null ? null : item.toString();
	}

	/**
	 * Selects the entry equal to the value; the entries come from the adapter set by then.
	 */
	@Override
	protected void showValue(Object newValue) {
		for (int i = 0; i < view.getCount(); i++) {
			if (view.getItemAtPosition(i).toString().equals(newValue)) {
				shownPosition = i;
				view.setSelection(i);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
		// The spinner reports a selection made by setValue later, on layout: only another
		// position is a choice of the user.
		if (position != shownPosition) {
			shownPosition = position;
			fireUpdPerformed();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
