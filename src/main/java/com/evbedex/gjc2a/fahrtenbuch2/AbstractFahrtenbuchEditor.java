/*
 * Shared base for the trip-log editor screens. onCreate gets the shared app context, builds the
 * helper and calendars, sets the subclass layout and lets the subclass build dataGrp through
 * initDataGrp. It then fills the autocomplete lists for route start, route end, purpose and
 * article with distinct earlier values from the fahrtenbuchzeilen table, newest first, and hands
 * OK and cancel clicks to onClick. When the route-start or purpose field changes focus, an empty
 * route start is filled from the newest row with the same destination.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evbedex.gjc2ax.app.AbstractEditor;
import com.evbedex.gjc2ax.db.ATab;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.AWinUt;
import com.evbedex.gjc2ax.win.ActivityGrp_withFdNames;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.Disposable;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.HasGrp;
import com.evbedex.gjc2sx.dbx.HasAppContext;
import com.evbedex.gjc2sx.helpersx.HasIsInitialized;

import java.util.Iterator;
import java.util.List;

/**
 * Fahrtenbuch-Editoren.
 */
public abstract class AbstractFahrtenbuchEditor extends
		AbstractEditor<FahrtenbuchAppContext> implements HasIsInitialized,
		Disposable, View.OnClickListener, HasGrp, AUpdListener, HasAppContext,
		View.OnFocusChangeListener {

	public static final String TAG = AbstractFahrtenbuchEditor.class
			.getSimpleName();

	/**
	 * The spinner is wrapped as a field with this editor attached, and is then filled with the way
	 * types for the app's locale language.
	 */
	protected Fd createWegeartFd(View view, String name, Fd fdDef) {
		WegeartSpinner_withValue wegeartSpinner_withValue = new WegeartSpinner_withValue(
				ac, this, (Spinner) view,
				t(R.string.locale_language));
		Fd res = new ActivityGrp_withFdNames.ActivityFd_withFdName<Spinner>(ac, this,
				wegeartSpinner_withValue, name, fdDef) {

			@Override
			public void setValue(Object newValue) {
				// Null and "" both become "betriebl.", so this setter never leaves the way type
				// empty.
				super.setValue((newValue == null) || "".equals(newValue) ? "betriebl."
						: newValue);
			}
		};
		// add wegeart's for locale_language
		List<String> locale_wegeart_list = ac.getFahrtenbuchUt()
				.getWegearten(t(R.string.locale_language), false);
		((Spinner) view).setAdapter(activityHelper
				.listToArrayAdapter(locale_wegeart_list));
		return res;
	}

	protected String formatMI_OR_KM() {
		return ac.formatMI_OR_KM(activityHelper, FahrtenbuchAppContext.MI_OR_KM_TAG);
	}
	
	protected boolean is_mit_zeiten() {
		// Times count as on only when the stored preference is exactly "1"; any other value counts
		// as off.
		return "1".equals(activityHelper.getPreference("mit_zeiten_yes_no"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The context, helper and calendars are assigned before super.onCreate, so they already
		// exist while the superclass runs.
		ac = FahrtenbuchAppContext.getFahrtenbuchAC(this);
		activityHelper = new ActivityHelper(this, getResources()
				.getResourcePackageName(R.string.app_name));
		curDate = ac.getUtx().getCalendar(null);
		tmpCal = ac.getUtx().getCalendar(null);
		super.onCreate(savedInstanceState);
		setContentView(getContentViewId());

		ContentValuesGrp cvGrp = Fahrtenbuchdb.Fahrtenbuchzeilen.createGrp(
				ac, false);
		// This must come after setContentView, because subclasses look up their views by id while
		// building their fields.
		initDataGrp(cvGrp);

		// R.string.strecke_von
		List<String> strecke_von_list = lookup_fahrtenbuchzeilen(
				"strecke_von", null, null, false);
		activityHelper.adjustAutoCompleteTextView(R.id.strecke_von,
				strecke_von_list);
		findViewById(R.id.strecke_von).setOnFocusChangeListener(this);

		// R.string.strecke_nach
		List<String> strecke_nach_list = lookup_fahrtenbuchzeilen(
				"strecke_nach", null, null, false);
		activityHelper.adjustAutoCompleteTextView(R.id.strecke_nach,
				strecke_nach_list);

		// R.string.zweck
		List<String> zweck_list = lookup_fahrtenbuchzeilen("zweck", null, null,
				true);
		// Purposes whose time prefix sits at position 0 are removed, so entries that begin with a
		// time are not suggested.
		for (Iterator<String> zwl_i = zweck_list.iterator(); zwl_i.hasNext();) {
			String zweck = zwl_i.next();
			if (ac.fahrtenbuchUt.calcZeitprefixPos(zweck) == 0) {
				zwl_i.remove();
			}
		}
		activityHelper.adjustAutoCompleteTextView(R.id.zweck, zweck_list);
		findViewById(R.id.zweck).setOnFocusChangeListener(this);

		// R.string.artikel
		List<String> artikel_liste = ATab
				.sqlToStringList(
						ac,
						ac.getDb(),
						"select distinct artikel from fahrtenbuchzeilen"
								+ " where not artikel is null and artikel <> '' "
								+ " order by _id desc", null);
		activityHelper.adjustAutoCompleteTextView(R.id.artikel, artikel_liste);

		// The start-counter label is optional; layouts without it skip this step.
		if (findViewById(R.id.start_mi_or_km_counter_hpn) != null) {
			((TextView) findViewById(R.id.start_mi_or_km_counter_hpn))
					.setText(format_start_mi_or_km_counter());
		}

		// R.id.cmd_ok
		findViewById(R.id.cmd_ok).setOnClickListener(this);

		// R.id.cmd_cancel
		findViewById(R.id.cmd_cancel).setOnClickListener(this);
	}

	protected String format_start_mi_or_km_counter() {
		return t(R.string.start) + " "
				+ ac.formatMI_OR_KM(activityHelper, t(R.string.mi_or_km_counter_hpn));
	}

	protected void showZweckInvalid_messageDialog() {
		AWinUt.showMessageDialog(this, t(R.string.only) + " "
				+ t(R.string.input) + "-Format Zeit:22:00-02:00 "
				+ t(R.string.or) + " Time:22:00-02:00 " + t(R.string.valid),
				"Zeit: / Time: " + t(R.string.is_not_valid),
				android.R.drawable.ic_dialog_alert);
	}

	public String t(int res_string_id) {
		return activityHelper.t(res_string_id);
	}

	public String t(String res_string) {
		return activityHelper.t(res_string);
	}

	protected List<String> lookup_fahrtenbuchzeilen(String fdName,
			String where, String[] whereParameters, boolean only_first_word) {
		// fdName and where are joined into the SQL text, and only whereParameters are bound. For
		// example, fdName "zweck" with no where gives "select distinct zweck from
		// fahrtenbuchzeilen where not zweck is null and zweck <> '' order by _id desc", so the
		// newest value comes first.
		String res_sql = "select distinct " + fdName + " from fahrtenbuchzeilen"
				+ " where not " + fdName
				+ " is null and " + fdName + " <> ''"
				+ ((where != null) ? " and " + where : "")
				+ " order by _id desc";
		List<String> res_list = ATab.sqlToStringList(this.ac, this.ac.getDb(),
				res_sql, whereParameters, only_first_word);
		return res_list;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			// This runs on both focus gain and focus loss. A lookup happens only when the start is
			// empty and the destination is filled. For example, with a destination of "Office",
			// index 0 of the list holds the start of the newest such row.
			if ((v.getId() == R.id.strecke_von) || (v.getId() == R.id.zweck)) {
				Fd vonFd = dataGrp.fd("strecke_von"), nachFd = dataGrp
						.fd("strecke_nach");
				if (("".equals(vonFd.toString()))
						&& (!"".equals(nachFd.toString()))) {
					List<String> letztes_von = lookup_fahrtenbuchzeilen(
							"strecke_von",
							"strecke_nach = ?",
							new String[] { nachFd.toString() }, false);
					if ((letztes_von != null) && (letztes_von.size() >= 1)) {
						vonFd.setValue(letztes_von.get(0));
					}
				}
			}
		} catch (Exception exc) {
			// Any failure, including a missing field, is shown as an alert rather than thrown.
			AWinUt.showAlertDialog(this, exc, TAG);
		}
	}

}
