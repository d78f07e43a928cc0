/*
 * Holds one instance of each field format for a context and hands it out through getters, so all
 * fields share it. Also turns yyyy-MM-dd text into dates and into weekday abbreviations in the
 * context's language.
 */
package com.evbedex.gjc2sx.textx;

import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.text.AbstractFdFormat;
import com.evbedex.gjc2sx.text.CharFdFormat;
import com.evbedex.gjc2sx.text.DateFdFormat;
import com.evbedex.gjc2sx.text.NumberFdFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The formats of an application context and text helpers in its language (the client property
 * "locale_language").
 */
public class TextUtx {
	public static final String TAG = TextUtx.class.getSimpleName();

	protected AppContext ac = null;
	/**
	 * A negative decimals count keeps a number's own scale, so "12.50" stays "12.50".
	 */
	protected final AbstractFdFormat numkeyFormat = new NumberFdFormat(-1);
	/**
	 * Rounds half up to two places, e.g. 8.325 gives "8.33".
	 */
	protected final AbstractFdFormat num2Format = new NumberFdFormat(2);
	protected final AbstractFdFormat dateFormatYYYYMMDD = new DateFdFormat("yyyy-MM-dd");
	protected final AbstractFdFormat charFormat = new CharFdFormat();
	protected final AbstractFdFormat timeFormat = new DateFdFormat("HH:mm");

	public TextUtx(AppContext ac) {
		this.ac = ac;
	}

	public AbstractFdFormat getNumkeyFormat() {
		return numkeyFormat;
	}

	public AbstractFdFormat getNum2Format() {
		return num2Format;
	}

	public AbstractFdFormat getDateFormatYYYYMMDD() {
		return dateFormatYYYYMMDD;
	}

	public AbstractFdFormat getCharFormat() {
		return charFormat;
	}

	public AbstractFdFormat getTimeFormat() {
		return timeFormat;
	}

	public Date convertTextYYYYMMDD_to_Date(String yyyymmdd) {
		try {
			// Format.parseObject(String) throws a ParseException when the strict parse fails; it
			// is rethrown as a RuntimeException naming the text.
			return (Date) dateFormatYYYYMMDD.parseObject(yyyymmdd);
		} catch (Exception exc) {
			throw new RuntimeException(TAG + ".convertTextYYYYMMDD_to_Date(" + yyyymmdd + "): failed (" + exc + ")");
		}
	}

	/**
	 * The first two letters of the weekday of a yyyy-MM-dd date, e.g. "Fr" for 2024-03-01.
	 */
	public String formatDayOfWeek(String yyyymmdd) {
		// The "locale_language" property must be set before this call.
		Locale locale = new Locale((String) ac.properties.getClientProperty("locale_language"));
		// Keeps the first two letters of the full weekday name, e.g. "Dienstag" gives "Di".
		return new SimpleDateFormat("EEEE", locale).format(convertTextYYYYMMDD_to_Date(yyyymmdd)).substring(0, 2);
	}
}
