package com.evbedex.gjc2sx.text;

import com.evbedex.gjc2sx.Disposable;
import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.helpersx.Utx;

import java.math.BigDecimal;

/**
 * Prints lines in pages to an output: each page starts with headerPrint(), a page holds at most
 * maxLines lines, and the line "\f" starts a new page. Every line is indented by blankLeftChars.
 */
public class PrintGj implements Disposable {
	public static final String TAG = PrintGj.class.getSimpleName();

	public int blankLeftChars = 0;
	public int blankTopLines = 0;
	public int maxLines = 60;

	protected AppContext ac = null;
	protected AbstractFdFormat num2Format = null;
	protected PrintableGj out = null;
	protected int pageNo = 0;
	protected int lineNo = 0;

	public PrintGj(AppContext ac) {
		this.ac = ac;
		this.num2Format = ac.getTextUtx().getNum2Format();
	}

	@Override
	public void dispose() throws Exception {
		out = null;
	}

	public void setOut(PrintableGj out) {
		this.out = out;
		pageNo = 0;
		lineNo = 0;
	}

	/**
	 * True as long as nothing was printed to the current output.
	 */
	public boolean isEmpty() {
		return pageNo == 0;
	}

	public void println(Object line) {
		String text = String.valueOf(line);
		if ("\f".equals(text)) {
			lineNo = 0;
		} else {
			if ((lineNo == 0) || (lineNo >= maxLines)) {
				if (pageNo > 0)
					out.print("\f");
				pageNo++;
				lineNo = 0;
				headerPrint();
			}
			rawPrint(text, true);
		}
	}

	/**
	 * Prints without starting a page, as the header does.
	 */
	protected void rawPrint(String text, boolean newLine) {
		out.print(str("", blankLeftChars) + text + (newLine ? Utx.nl() : ""));
		if (newLine)
			lineNo++;
	}

	protected void headerPrint() {
		for (int i = 0; i < blankTopLines; i++)
			rawPrint("", true);
	}

	/**
	 * text left-aligned in len chars: cut or filled with blanks.
	 */
	protected String str(String text, int len) {
		StringBuilder res = new StringBuilder(text.length() > len ? text.substring(0, len) : text);
		while (res.length() < len)
			res.append(' ');
		return res.toString();
	}

	/**
	 * text right-aligned in len chars: cut or filled with blanks in front.
	 */
	protected String strR(String text, int len) {
		StringBuilder res = new StringBuilder(text.length() > len ? text.substring(0, len) : text);
		while (res.length() < len)
			res.insert(0, ' ');
		return res.toString();
	}

	protected String numR(BigDecimal value, int len) {
		return strR(num2Format.format(value), len);
	}
}
