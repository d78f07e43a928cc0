/*
 * Adds no behaviour to PrintableGj beyond the arguments its constructor passes up.
 */
package com.evbedex.gjc2sx.textx;

import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * Plain text output, stored as "<prefix>.txt".
 */
public class StringPrinterx extends PrintableGj {

	public StringPrinterx(AppContext ac, String filename_prefix) {
		// A null prefix still concatenates, giving "null.txt"; both trailing arguments are empty
		// strings.
		super(ac, filename_prefix + ".txt", "", "");
	}
}
