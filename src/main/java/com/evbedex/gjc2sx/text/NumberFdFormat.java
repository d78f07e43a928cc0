package com.evbedex.gjc2sx.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as plain text without grouping, e.g. "12345" or "8.33"; with decimals >= 0 rounded to
 * that many places.
 */
public class NumberFdFormat extends AbstractFdFormat {
	public static final BigDecimal NUMBER_0 = BigDecimal.ZERO;

	protected int decimals = -1;

	public NumberFdFormat(int decimals) {
		this.decimals = decimals;
	}

	@Override
	protected String formatValue(Object value) {
		BigDecimal number = (value instanceof BigDecimal) ? (BigDecimal) value : new BigDecimal(value.toString());
		if (decimals >= 0)
			number = number.setScale(decimals, RoundingMode.HALF_UP);
		return number.toPlainString();
	}

	@Override
	protected Object parseValue(String text) {
		return new BigDecimal(text);
	}
}
