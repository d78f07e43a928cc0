/*
 * Keeps the field's value in a member. Until setValue is called it is null, so toString() gives ""
 * and getNumber() gives 0.
 */
package com.evbedex.gjc2sx.helpers;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.text.AbstractFdFormat;

/**
 * A field that keeps its value itself.
 */
public class DefaultFd extends Fd {
	protected Object value = null;

	public DefaultFd(String name, AbstractFdFormat format, int len, int dec) {
		super(name, format, len, dec);
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object newValue) {
		value = newValue;
	}
}
