package com.evbedex.gjc2sx.textx;

/**
 * Translates a resource name into the text of the current language.
 */
public interface Translate {
	String t(String res_string);
}
