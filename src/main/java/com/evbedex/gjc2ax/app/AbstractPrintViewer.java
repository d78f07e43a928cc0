package com.evbedex.gjc2ax.app;

import android.app.Activity;
import android.text.TextUtils;

import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.Dict;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An activity that shows a report in its WebView. Subclasses fill text_html with the outputs and
 * text_html_filenames with their file names; handleXmlEdi stores them beside the rows as XML.
 */
public abstract class AbstractPrintViewer extends Activity {
	public static final String TAG = AbstractPrintViewer.class.getSimpleName();

	protected String[] text_html = new String[3];
	protected String[] text_html_filenames = new String[3];

	/**
	 * Element name of a row in the XML EDI.
	 */
	public abstract String getEdi_SEGname();

	public abstract ActivityHelper getActivityHelper();

	public abstract int getWebView_id();

	public String t(int res_string_id) {
		return getActivityHelper().t(res_string_id);
	}

	public String t(String res_string) {
		return getActivityHelper().t(res_string);
	}

	/**
	 * Writes the rows of srcTab as XML, one element getEdi_SEGname() a row with an element a
	 * field, to the file "<SEGname>.xml", and each output that has a file name to that file, in
	 * the app's files folder.
	 */
	protected void handleXmlEdi(Dict srcTab) throws Exception {
		String seg = getEdi_SEGname();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<EDI>\n");
		for (Object row = srcTab.get(0L, 0); row != null; row = srcTab.get(0L, 1)) {
			Grp grp = srcTab.grp();
			xml.append("<").append(seg).append(">");
			for (int i = 0; i < grp.getFdCount(); i++) {
				Fd fd = grp.fd(i);
				xml.append("<" + fd.getName() + ">").append(TextUtils.htmlEncode(fd.toString()))
						.append("</" + fd.getName() + ">");
			}
			xml.append("</").append(seg).append(">\n");
		}
		writeFile(seg + ".xml", xml.append("</EDI>\n").toString());
		for (int i = 0; i < text_html.length; i++) {
			if (text_html_filenames[i] != null)
				writeFile(text_html_filenames[i], text_html[i]);
		}
	}

	protected void writeFile(String filename, String content) throws Exception {
		try (OutputStream out = openFileOutput(filename, MODE_PRIVATE)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
	}
}
