/*
 * Formats a value by its toString() and parses the already trimmed text back unchanged.
 */
package com.evbedex.gjc2sx.text;

/**
 * Text kept as it is.
 */
public class CharFdFormat extends AbstractFdFormat {

	@Override
	protected String formatValue(Object value) {
		return value.toString();
	}

	@Override
	protected Object parseValue(String text) {
		return text;
	}
}
