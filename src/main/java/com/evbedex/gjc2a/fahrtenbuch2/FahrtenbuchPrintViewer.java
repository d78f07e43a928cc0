/*
 * Shows a driver-log report. onCreate reads the REPORT_CLASSNAME extra, optionally splits it into
 * a class name and a condition, and queries the intent's data URI. It renders the rows three
 * times: once as plain text and twice as HTML. The third rendering is shown in the WebView and
 * then cleared, and the row table is passed on to handleXmlEdi. The context and the helper are set
 * before super.onCreate because getAC, t and getActivityHelper read them. Every translated string
 * is passed through formatMI_OR_KM.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Print;
import com.evbedex.gjc2ax.app.AbstractPrintViewer;
import com.evbedex.gjc2ax.db.CursorDictAdapter;
import com.evbedex.gjc2ax.text.AWebPrinter;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.AWinUt;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.Dict;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.dbx.HasAppContext;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.text.PrintGj;
import com.evbedex.gjc2sx.textx.StringPrinterx;
import com.evbedex.gjc2sx.textx.Translate;

public class FahrtenbuchPrintViewer extends AbstractPrintViewer implements HasAppContext, Translate {
	
	/**
	 * Null until onCreate assigns it.
	 */
	protected FahrtenbuchAppContext ac = null;
	protected ActivityHelper activityHelper = null;

	@Override
	public AppContext getAC() {
		return ac;
	}

	@Override
	public String getEdi_SEGname() {
		return "YFB";
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
			ac = FahrtenbuchAppContext.getFahrtenbuchAC(this);
			activityHelper = new ActivityHelper(this, getResources().getResourcePackageName(R.string.app_name));
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.report_viewer);
	
			final ContentValuesGrp cvGrp = Fahrtenbuchdb.Fahrtenbuchzeilen.createGrp(ac, true);
	
			final Intent aIntent = getIntent();
			final Uri uri = aIntent.getData();
			// The extra must be present. Text after the first space is the condition and text
			// before it is the class name. With no space, the condition, filter and arguments stay
			// null and the query is unfiltered.
			String report_classname = aIntent.getExtras().getString("REPORT_CLASSNAME");
			String report_condition = null;
			String report_where = null;
			String[] report_whereArgs = null;
			if (report_classname.indexOf(' ')>=0) {
				report_condition = report_classname.substring(report_classname.indexOf(' ')+1);
				report_classname = report_classname.substring(0,report_classname.indexOf(' '));
				// last 10 chars of the condition are the start date
				report_where = "start_datum >= ?";
				// For a 25-character condition, characters 15 to 24 become the only bound
				// argument. A condition shorter than 10 characters throws, and the catch below
				// reports it.
				report_whereArgs = new String[]{report_condition.substring(report_condition.length()-10)};
			}
			
			// Only ACTION_VIEW queries and renders; any other action just marks the activity
			// initialized.
			if (Intent.ACTION_VIEW.equals(aIntent.getAction())) {
				setTitle(tc(R.string.driverlog) +" "+t(R.string.report));
				// The projection is every field of the group with the primary key. The sort order
				// is null, so the provider's default order applies.
				final Cursor srcCursor = getContentResolver().query(uri, cvGrp.getFdNames(), report_where, report_whereArgs, null);
				if (srcCursor.moveToFirst()) {
					final Dict srcTab = new CursorDictAdapter(ac, srcCursor, cvGrp);
					srcTab.init();
					final Grp repGrp = new Fahrtenbuch2Print.EASourceGrp(ac, srcTab.grp());
					String filename_prefix = "fbuch";
					PrintableGj[] outs = new PrintableGj[]{
							new StringPrinterx(ac,filename_prefix),
							new AWebPrinter(ac,filename_prefix, true),
							new AWebPrinter(ac,filename_prefix, false)
						};
					// Index 0 is the text printer and indexes 1 and 2 are web printers with the
					// flag true and false. Only index 2 is printed without the three-character
					// left margin.
					for (int text_html_i=0; text_html_i<=2; text_html_i++) {
						 // A pass runs only if get(0L, 0) returns a value. The do-while prints
						 // repGrp once and then repeats while get(0L, 1) returns non-null, so each
						 // pass prints at least one line.
						 if (srcTab.get(0L, 0) != null) {
							 outs[text_html_i].init();
							final PrintableGj out = outs[text_html_i];
							// A new printer is made for each output. The mit_zeiten_yes_no
							// preference counts as on only when it equals "1".
							final PrintGj prt = (PrintGj) Utx.init(new Fahrtenbuch2Print(ac, report_condition, this.activityHelper.getPreference("fuer_kfz"), "1".equals(this.activityHelper.getPreference("mit_zeiten_yes_no")), this));
							prt.setOut(out);
							prt.blankLeftChars = text_html_i==2 ? 0 : 3;
							do {
								prt.println(repGrp);
							} while (srcTab.get(0L, 1) != null);
							prt.setOut(null);
							Utx.dispose(prt);
							text_html_filenames[text_html_i] = (String) out.getClientProperty("FILENAME");
							// Each output is stored as CONTENT_PREFIX + body + CONTENT_SUFFIX,
							// taken from the printer's client properties.
							text_html[text_html_i]           = out.getClientProperty("CONTENT_PREFIX") + out.toString() + out.getClientProperty("CONTENT_SUFFIX");
							outs[text_html_i]                = (PrintableGj) Utx.dispose(outs[text_html_i]);
						 }
					}
					
					WebView web_view = findViewById(R.id.web_view);
					// The HTML is displayed as ISO-8859-1. Entry 2 is cleared afterwards, leaving
					// only entries 0 and 1 set.
					web_view.loadData(text_html[2], "text/html", "ISO-8859-1");
					web_view.invalidate();
					web_view.getSettings().setDisplayZoomControls(true);
					// The int cast truncates, so a size of 13 becomes 18.
					web_view.getSettings().setDefaultFixedFontSize((int)(web_view.getSettings().getDefaultFixedFontSize()*1.4));
					text_html_filenames[2]        = null;
					text_html[2]                  = null;
	
					handleXmlEdi(srcTab);
					
					Utx.dispose(repGrp);
				}
				else
					AWinUt.showAlertDialog(this, "keine Daten gefunden");
	
				srcCursor.close();
			}
			activityHelper.setInitialized();
		} catch (Exception exc) {
			AWinUt.showAlertDialog(this, exc, TAG); 
		}
	}


	@Override
	public ActivityHelper getActivityHelper() {
		return activityHelper;
	}

	@Override
	public int getWebView_id() {
		return R.id.web_view;
	}

	@Override
	public String t(String res_string) {
		String res = super.t(res_string);
		// Swaps in the configured distance unit for every resource string.
		res = ac.formatMI_OR_KM(activityHelper, res);
		return res;
	}

	public String tc(int res_string_id) {
		return activityHelper.tc(res_string_id);
	}
}
