/*
 * Reports typing in an EditText by registering itself as its text watcher. After each change it
 * fires through View_withValue, which suppresses changes made by setValue.
 */
package com.evbedex.gjc2ax.win;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The text of an EditText as value; typing is reported to the listener.
 */
public class EditText_withValue extends TextView_withValue implements TextWatcher {

	public EditText_withValue(AppContext ac, AUpdListener updListener, EditText view) {
		super(ac, updListener, view);
		view.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the finished change is reported; the other two callbacks do nothing.
		fireUpdPerformed();
	}
}
