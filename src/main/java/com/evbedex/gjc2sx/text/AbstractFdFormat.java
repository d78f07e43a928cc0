package com.evbedex.gjc2sx.text;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Format of a field: format(value) gives its text, parseObject(text) its value.
 */
public abstract class AbstractFdFormat extends Format {
	public static final String TAG = AbstractFdFormat.class.getSimpleName();

	protected abstract String formatValue(Object value);

	/**
	 * The value of the whole text; an exception when the text isn't valid.
	 */
	protected abstract Object parseValue(String text) throws Exception;

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		return toAppendTo.append(formatValue(obj));
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		try {
			Object res = parseValue(source.substring(pos.getIndex()).trim());
			pos.setIndex(source.length());
			return res;
		} catch (Exception exc) {
			pos.setErrorIndex(pos.getIndex());
			return null;
		}
	}
}
