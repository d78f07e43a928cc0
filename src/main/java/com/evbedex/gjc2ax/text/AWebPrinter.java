package com.evbedex.gjc2ax.text;

import android.text.TextUtils;

import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * HTML output, stored as "<prefix>.html": the text preformatted, a new page starts a printed
 * page (with_pagebreaks) or follows a rule on screen.
 */
public class AWebPrinter extends PrintableGj {
	protected boolean with_pagebreaks = false;

	public AWebPrinter(AppContext ac, String filename_prefix, boolean with_pagebreaks) {
		super(ac, filename_prefix + ".html", "<html><body><pre>", "</pre></body></html>");
		this.with_pagebreaks = with_pagebreaks;
	}

	@Override
	public void print(String text) {
		if ("\f".equals(text))
			super.print(with_pagebreaks ? "</pre><pre style=\"page-break-before:always\">" : "</pre><hr/><pre>");
		else
			super.print(TextUtils.htmlEncode(text));
	}
}
