/*
 * Formats dates by the stored pattern, and parses text only if formatting the result gives exactly
 * that text back.
 */
package com.evbedex.gjc2sx.text;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates and times by a SimpleDateFormat pattern, e.g. "yyyy-MM-dd" or "HH:mm"; parsing is strict.
 */
public class DateFdFormat extends AbstractFdFormat {
	protected String pattern = null;

	public DateFdFormat(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * Builds a new strict formatter on each call, so no formatter state is shared between calls.
	 */
	protected SimpleDateFormat createDateFormat() {
		SimpleDateFormat res = new SimpleDateFormat(pattern);
		res.setLenient(false);
		return res;
	}

	@Override
	protected String formatValue(Object value) {
		return createDateFormat().format((Date) value);
	}

	@Override
	protected Object parseValue(String text) throws Exception {
		SimpleDateFormat dateFormat = createDateFormat();
		Date res = dateFormat.parse(text);
		// Rejects text that parses but is not in the exact form, e.g. "2024-3-6", which formats
		// back as "2024-03-06".
		if (!dateFormat.format(res).equals(text))
			throw new IllegalArgumentException(TAG + ".parseValue: \"" + text + "\" isn't " + pattern);
		return res;
	}
}
