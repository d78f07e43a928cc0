package com.evbedex.gjc2sx;

import com.evbedex.gjc2sx.text.AbstractFdFormat;
import com.evbedex.gjc2sx.text.NumberFdFormat;

import java.math.BigDecimal;

/**
 * A named field. Subclasses decide where the value lives (a member, ContentValues, a view, a
 * cursor); the format turns values other than text into text.
 */
public abstract class Fd extends ClientProperties {
	public static final String TAG = Fd.class.getSimpleName();

	protected String name = null;
	protected AbstractFdFormat format = null;
	protected int len = 0;
	protected int dec = 0;

	public Fd(String name, AbstractFdFormat format, int len, int dec) {
		this.name = name;
		this.format = format;
		this.len = len;
		this.dec = dec;
	}

	public String getName() {
		return name;
	}

	public AbstractFdFormat getFormat() {
		return format;
	}

	public int getLen() {
		return len;
	}

	public int getDec() {
		return dec;
	}

	public abstract Object getValue();

	public abstract void setValue(Object newValue);

	/**
	 * The value as a number; an empty value counts as 0.
	 */
	public BigDecimal getNumber() {
		String text = toString().trim();
		try {
			return "".equals(text) ? NumberFdFormat.NUMBER_0 : new BigDecimal(text);
		} catch (NumberFormatException exc) {
			throw new RuntimeException(TAG + ".getNumber(" + name + "): failed (" + exc + ")");
		}
	}

	/**
	 * The value as text, "" when there is none.
	 */
	@Override
	public String toString() {
		Object value = getValue();
		if (value == null)
			return "";
		else if (value instanceof String)
			return (String) value;
		else
			return format.format(value);
	}
}
