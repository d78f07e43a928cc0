package com.evbedex.gjc2sx.helpersx;

import com.evbedex.gjc2sx.Disposable;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.Initable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers of the application context (calendar, field names, number text) and static helpers.
 */
public class Utx {
	public static final String TAG = Utx.class.getSimpleName();

	/**
	 * Calls init() of an Initable and gives the object back.
	 */
	public static Object init(Object obj) {
		try {
			if (obj instanceof Initable)
				((Initable) obj).init();
		} catch (Exception exc) {
			throw new RuntimeException(TAG + ".init: failed (" + exc + ")", exc);
		}
		return obj;
	}

	/**
	 * Calls dispose() of a Disposable and gives null, for "obj = Utx.dispose(obj)".
	 */
	public static Object dispose(Object obj) {
		try {
			if (obj instanceof Disposable)
				((Disposable) obj).dispose();
		} catch (Exception exc) {
			throw new RuntimeException(TAG + ".dispose: failed (" + exc + ")", exc);
		}
		return null;
	}

	public static String[] append(String[] array, String element) {
		String[] res = Arrays.copyOf(array, array.length + 1);
		res[array.length] = element;
		return res;
	}

	public static String nl() {
		return "\n";
	}

	/**
	 * Length of the first part of text that fits into max_len chars, cut behind the last blank
	 * if the text is longer; without a blank the cut falls at max_len.
	 */
	public static int str_toBlank(String text, int max_len) {
		if (text.length() <= max_len)
			return text.length();
		int blankPos = text.lastIndexOf(' ', max_len);
		return blankPos > 0 ? blankPos : max_len;
	}

	public static String excMsgWithStack(Exception exc) {
		StringWriter res = new StringWriter();
		exc.printStackTrace(new PrintWriter(res));
		return exc + nl() + res;
	}

	/**
	 * A calendar set to date (now when null); weeks as in ISO 8601: Monday first, week 1 holds
	 * the year's first Thursday.
	 */
	public Calendar getCalendar(Date date) {
		Calendar res = Calendar.getInstance();
		res.setFirstDayOfWeek(Calendar.MONDAY);
		res.setMinimalDaysInFirstWeek(4);
		if (date != null)
			res.setTime(date);
		return res;
	}

	public String[] getFdNames(Grp grp) {
		return grp.getFdNames();
	}

	/**
	 * Drops trailing decimal zeros ("12.50" gives "12.5", "3.00" gives "3"); a zero value gives
	 * "0" with keepZero, else "".
	 */
	public String trimZeros(String number, boolean keepZero) {
		String res = number;
		if (res.indexOf('.') >= 0)
			res = res.replaceAll("0+$", "").replaceAll("\\.$", "");
		if (res.matches("-?0*") && !"".equals(number))
			res = keepZero ? "0" : "";
		return res;
	}
}
