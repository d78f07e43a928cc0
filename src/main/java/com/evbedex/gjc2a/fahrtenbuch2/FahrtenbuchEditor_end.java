/*
 * Screen that completes one trip row. It loads the row named by the intent URI into dataGrp, moves
 * a trailing start time out of the purpose, applies defaults, and keeps end counter and distance
 * in step. OK checks the counters and, for business trips, route and purpose. It then re-attaches
 * the time and returns the row in the intent extra "DATAGRP_CONTENT_VALUES". Delete returns the
 * intent with action DELETE. Delete is shown only for the row with the highest _id. OK is hidden
 * unless the row's _id is the highest or one below it.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evbedex.gjc2ax.db.CursorGrpAdapter;
import com.evbedex.gjc2ax.text.AGrpCopy;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.AWinUt;
import com.evbedex.gjc2ax.win.ActivityGrp_withFdNames;
import com.evbedex.gjc2ax.win.EditText_withValue;
import com.evbedex.gjc2ax.win.TextView_withValue;
import com.evbedex.gjc2ax.win.event.AUpdEvent;
import com.evbedex.gjc2ax.win.event.AUpdListener;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.HasGrp;
import com.evbedex.gjc2sx.dbx.HasAppContext;
import com.evbedex.gjc2sx.helpers.DefaultFd;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.text.NumberFdFormat;

/**
 * FahrtenbuchEditor_end fuer Fahrtenbuch.
 */
public class FahrtenbuchEditor_end extends AbstractFahrtenbuchEditor implements
		View.OnClickListener, HasGrp, AUpdListener, HasAppContext {

	public static final String TAG = FahrtenbuchEditor_end.class
			.getSimpleName();

	/**
	 * Time suffix cut from the loaded purpose. It is set only when exactly 10 characters follow
	 * the time prefix, as in "Zeit:08:15"; otherwise it stays null.
	 */
	protected String startzeit = null;

	/**
	 * Names of the fields that get default values. The flag appends "end_loc" last, and this
	 * screen always passes true.
	 */
	public static String[] getDefaultValue_Fds(boolean with_end_loc) {
		String[] res = new String[] { "menge",
				"wegeart", "strecke_von",
				"strecke_nach", "zweck",
				"artikel" };
		if (with_end_loc) {
			res = Utx.append(res, "end_loc");
		}
		return res;
	}

	@Override
	protected String[] getDefaultValue_Fds() {
		return getDefaultValue_Fds(true);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.end_editor;
	}

	@Override
	protected void initDataGrp(ContentValuesGrp cvGrp) {
		// The id array and the name array are parallel, so each view at index i is bound to the
		// field name at index i.
		dataGrp = new ActivityGrp_withFdNames(ac, this, new int[] {
				R.id.start_datum, R.id.start_stand, R.id.start_loc,
				R.id.end_stand, R.id.end_loc, R.id.menge, R.id.wegeart,
				R.id.strecke_von, R.id.strecke_nach, R.id.zweck, R.id.artikel },
				new String[] { "start_datum",
						"start_stand",
						"start_loc",
						"end_stand",
						"end_loc", "menge",
						"wegeart",
						"strecke_von",
						"strecke_nach",
						"zweck", "artikel" },
				cvGrp) {

			@Override
			protected Fd createFd(View view, String name, Fd fdDef) {
				FahrtenbuchEditor_end editor = FahrtenbuchEditor_end.this;
				Fd res;
				// Counters and distance become editable fields with this editor attached. Date and
				// locations are display-only TextViews created with null in that slot.
				if ((view == editor.findViewById(R.id.start_stand))
						|| (view == editor.findViewById(R.id.end_stand))
						|| (view == editor.findViewById(R.id.menge))) {
					EditText_withValue editText_withValue = new EditText_withValue(
							ac, FahrtenbuchEditor_end.this,
							((EditText) view));
					res = new ActivityFd_withFdName<>(ac,
							FahrtenbuchEditor_end.this, editText_withValue,
							name, fdDef);
				} else if ((view == editor.findViewById(R.id.start_datum))
						|| (view == editor.findViewById(R.id.start_loc))
						|| (view == editor.findViewById(R.id.end_loc))) {
					TextView_withValue textView_withValue = new TextView_withValue(
							ac, ((TextView) view));
					res = new ActivityFd_withFdName<>(ac,
							null, textView_withValue, name, fdDef);
				} else if (view == editor.findViewById(R.id.wegeart)) {
					res = FahrtenbuchEditor_end.this.createWegeartFd(view, name, fdDef);
				} else if ((view == editor.findViewById(R.id.strecke_von))
						|| (view == editor.findViewById(R.id.strecke_nach))
						|| (view == editor.findViewById(R.id.zweck))
						|| (view == editor.findViewById(R.id.artikel))) {
					EditText_withValue editText_withValue = new EditText_withValue(
							ac, FahrtenbuchEditor_end.this,
							((AutoCompleteTextView) view));
					res = new ActivityFd_withFdName<>(ac,
							FahrtenbuchEditor_end.this, editText_withValue,
							name, fdDef);
				} else {
					res = super.createFd(view, name, fdDef);
				}
				return res;
			}
		};

		((ActivityGrp_withFdNames) dataGrp).add(new DefaultFd("_id", ac
				.getTextUtx().getCharFormat(), -1, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.end);

		final Uri uri = getIntent().getData();
		// The projection is the group's field names, "_id" included.
		Cursor cursor = getContentResolver().query(uri,
				getAC().getUtx().getFdNames(dataGrp), null, null, null);

		if (cursor.moveToFirst()) {
			CursorGrpAdapter cursorGrpAdapter = new CursorGrpAdapter(ac, cursor,
					dataGrp);
			AGrpCopy.getDefaultGrpCopy().copy(dataGrp, cursorGrpAdapter);
			String zweck = dataGrp.fd("zweck").toString();
			int zeitPos = ac.fahrtenbuchUt.calcZeitprefixPos(zweck);
			// For example, the purpose "Kunde Zeit:08:15" has zeitPos 6 and length 16, so 16 - 6 =
			// 10. startzeit becomes "Zeit:08:15" and the purpose "Kunde".
			if ((zeitPos >= 0) && ((zweck.length() - zeitPos) == 10)) {
				startzeit = zweck.substring(zeitPos);
				zweck = zweck.substring(0, zeitPos).trim();
				dataGrp.fd("zweck").setValue(zweck);
			}
			int defaultValue_N = setDefaultValues();
			// The end counter is recalculated from the distance only when setDefaultValues reports
			// at least two defaults.
			if (defaultValue_N >= 2) {
				ac.getFahrtenbuchUt().recalcEND_STAND(dataGrp);
			}
			cursorGrpAdapter = (CursorGrpAdapter) Utx.dispose(cursorGrpAdapter);
		} else {
			AWinUt.showAlertDialog(this, "Datensatz " + uri
					+ " nicht gefunden");
		}
		// The cursor is closed whether or not the row was found.
		cursor.close();

		((TextView) findViewById(R.id.end_mi_or_km_counter_hpn)).setText(t(R.string.end) + " "
				+ ac.formatMI_OR_KM(activityHelper, t(R.string.mi_or_km_counter_hpn)));
		((EditText) findViewById(R.id.menge)).setHint(formatMI_OR_KM());

		try {
			String id = dataGrp.fd("_id").toString();
			// Both values come back as strings and are compared textually with this row's id. A
			// null result leaves delete enabled.
			String[] vorh_zeile = ac.getDb().lookup(
					new String[] { "max(_id)", "max(_id) - 1" },
					Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME, null, null);
			if ((vorh_zeile != null) && !id.equals(vorh_zeile[0])) {
				if (!id.equals(vorh_zeile[1])) { // nicht die vorletzte zeile
					findViewById(R.id.cmd_ok).setVisibility(View.INVISIBLE);
				}
				findViewById(R.id.cmd_delete).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.cmd_delete).setOnClickListener(this);
			}
		} catch (Exception exc) {
			AWinUt.showAlertDialog(this, exc, TAG);
		}

		findViewById(R.id.end_stand).setOnFocusChangeListener(this);
		findViewById(R.id.menge).setOnFocusChangeListener(this);
		findViewById(R.id.cmd_ok).setOnFocusChangeListener(this);

		activityHelper.setInitialized();
	}

	protected void adjustZweck() {
		// The end time is added only when a start time was split off, times are on, and the
		// purpose is non-empty and has no time yet. For example, "Kunde" becomes "Kunde
		// Zeit:08:15-17:30" with the current time. The result is kept only if isZeitValid accepts
		// it.
		if ((startzeit != null) && is_mit_zeiten()) {
			String zweck = dataGrp.fd("zweck").toString();
			if (!"".equals(zweck.trim())) {
				if (ac.fahrtenbuchUt.calcZeitprefixPos(zweck) == -1) {
					zweck = zweck.trim()
							+ " "
							+ startzeit
							+ "-"
							+ ac.getTextUtx()
									.getTimeFormat()
									.format(ac.getUtx()
											.getCalendar(null)
											.getTime()).toString();
					zweck = zweck.trim();
					if (ac.getFahrtenbuchUt().isZeitValid(zweck)) {
						dataGrp.fd("zweck").setValue(zweck);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == findViewById(R.id.cmd_ok)) {
				// The distance is recalculated first, so the check below sees the current
				// counters.
				ac.getFahrtenbuchUt().recalcMENGE(dataGrp);
				// Rejects an end counter not above the start counter, or a distance of zero or
				// less.
				if (dataGrp.fd("start_stand")
						.getNumber()
						.compareTo(dataGrp.fd("end_stand")
								.getNumber()) >= 0
						|| dataGrp.fd("menge").getNumber()
								.compareTo(NumberFdFormat.NUMBER_0) <= 0) {
					AWinUt.showAlertDialog(this, "\""
							+ ((TextView) findViewById(R.id.end_mi_or_km_counter_hpn)).getText() + "\" "
							+ t(R.string.must) + " > " + t(R.string.then) + " \""
							+ format_start_mi_or_km_counter()
							+ "\"");
				} else if (!"betriebl.".equals(dataGrp.fd("wegeart").toString())
						|| (activityHelper.checkRequiredFd(dataGrp.fd("strecke_von"),
								R.string.empty_text, R.string.route_from_hpn)
								&& activityHelper.checkRequiredFd(dataGrp.fd("strecke_nach"),
										R.string.empty_text, R.string.route_to_hpn)
								&& activityHelper.checkRequiredFd(dataGrp.fd("zweck"),
										R.string.empty_text, R.string.purpose))) {
					// The purpose is validated before adjustZweck, so the end time is never added
					// to an invalid purpose.
					if (!ac.getFahrtenbuchUt().isZeitValid(
							dataGrp.fd("zweck").toString())) {
						showZweckInvalid_messageDialog();
					} else {
						adjustZweck();
						// A start time that adjustZweck left off (times off or an empty purpose) is
						// put back, so saving keeps it.
						if ((startzeit != null) && (ac.fahrtenbuchUt.calcZeitprefixPos(dataGrp.fd("zweck").toString()) == -1)) {
							dataGrp.fd("zweck").setValue((dataGrp.fd("zweck").toString().trim() + " " + startzeit).trim());
						}
						// The distance is recalculated again before the values are copied into a
						// fresh table group for the result.
						ac.getFahrtenbuchUt().recalcMENGE(dataGrp);
						ContentValuesGrp dstGrp = Fahrtenbuchdb.Fahrtenbuchzeilen
								.createGrp(ac, false);
						AGrpCopy.getDefaultGrpCopy().copy(dstGrp, dataGrp);
						getIntent().putExtra("DATAGRP_CONTENT_VALUES",
								dstGrp.getContentValues());
						setResult(RESULT_OK, getIntent());
						this.dispose();
					}
				}
			} else if (v == findViewById(R.id.cmd_delete)) {
				// The question shown is the button label followed by "?".
				final String text = ((Button) v).getText() + "?";
				AWinUt.showYesNoDialog(this, text, text,
						android.R.drawable.ic_dialog_info, R.string.yes,
						R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								if (id == DialogInterface.BUTTON_POSITIVE) {
									FahrtenbuchEditor_end.this.deleteRecord();
								}
							}
						});
			} else {
				super.onClick(v);
			}
		} catch (Exception exc) {
			AWinUt.showAlertDialog(this, exc, TAG);
		}
	}

	/** Setzt den Intent auf "DELETE" und gibt ihn zurueck */
	protected void deleteRecord() {
		try {
			getIntent().setAction(Intent.ACTION_DELETE);
			setResult(RESULT_OK, getIntent());
			this.dispose();
		} catch (Exception exc) {
			AWinUt.showAlertDialog(this, exc, TAG);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
		try {
			// start_stand is made focusable once the end counter gains focus while start_stand
			// cannot take focus.
			if (hasFocus && (v.getId() == R.id.end_stand)
					&& !findViewById(R.id.start_stand).isFocusable()) {
				findViewById(R.id.start_stand).setFocusable(true);
			} else if (hasFocus && (v.getId() == R.id.menge)) {
				// Focusing the distance clears both distance and end counter, so the next entry
				// drives the recalculation.
				dataGrp.fd("menge").setValue("");
				dataGrp.fd("end_stand").setValue("");
			} else if (hasFocus && (v.getId() == R.id.cmd_ok)) {
				// Focus on OK adds the end time early, so the user sees the completed purpose
				// before clicking.
				adjustZweck();
			}
		} catch (Exception exc) {
			AWinUt.showAlertDialog(this, exc, TAG);
		}
	}

	@Override
	public void updPerformed(AUpdEvent evt) {
		try {
			Log.d(TAG, "updPerformed: " + evt.getSourceId());
			// An edit to either counter recalculates the distance, and an edit to the distance
			// recalculates the end counter.
			if ((evt.getSourceId() == R.id.start_stand)
					|| (evt.getSourceId() == R.id.end_stand)) {
				ac.getFahrtenbuchUt().recalcMENGE(dataGrp);
			} else if (evt.getSourceId() == R.id.menge) {
				ac.getFahrtenbuchUt().recalcEND_STAND(dataGrp);
			}
		} catch (Exception exc) {
			AWinUt.showAlertDialog(this, exc, TAG);
		}
	}

}
