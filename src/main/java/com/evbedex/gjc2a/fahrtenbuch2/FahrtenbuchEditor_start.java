/*
 * Provides the screen for starting a trip. It binds eight layout views to named fields, fills in
 * today's date and its weekday, and lets the user step the date back one day. On OK it checks the
 * start reading and the purpose, may append the current time to the purpose, and copies the fields
 * into a row group without a primary key. That group goes back to the caller in the intent with
 * RESULT_OK. The fields start_datum and start_wochentag are only looked up in onCreate, so onClick
 * and updStart_wochentag depend on onCreate having run first.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Ut;
import com.evbedex.gjc2ax.text.AGrpCopy;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.AWinUt;
import com.evbedex.gjc2ax.win.ActivityGrp_withFdNames;
import com.evbedex.gjc2ax.win.EditText_withValue;
import com.evbedex.gjc2ax.win.TextView_withValue;
import com.evbedex.gjc2ax.win.event.AUpdEvent;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.text.NumberFdFormat;

import java.util.Calendar;
import java.util.Date;

public class FahrtenbuchEditor_start extends AbstractFahrtenbuchEditor {
	public static final String TAG = FahrtenbuchEditor_start.class.getSimpleName();


	/**
	 * Both stay null until onCreate looks them up, so updStart_wochentag must not be called before
	 * that.
	 */
	protected EditText start_datum = null;
	protected EditText start_wochentag = null;

	@Override
	protected int getContentViewId() {
		return R.layout.start_editor;
	}
	
	@Override
	protected String[] getDefaultValue_Fds() {
		return new String[]{

				"start_loc",
				"start_stand"
		};
	}

	
	@Override
	protected void initDataGrp(ContentValuesGrp cvGrp) {
		// The id array and the name array list the same eight fields in the same order.
		dataGrp = new ActivityGrp_withFdNames(ac, this,
				new int[]{
				R.id.start_datum,
				R.id.start_stand,
				R.id.start_loc,
				R.id.wegeart,
				R.id.strecke_von,
				R.id.strecke_nach,
				R.id.zweck,
				R.id.artikel
				},
				new String[]{
				"start_datum",
				"start_stand",
				"start_loc",
				"wegeart",
				"strecke_von",
				"strecke_nach",
				"zweck",
				"artikel"
				}, cvGrp
				) {
			@Override
			protected Fd createFd(View activityObject, String fieldName, Fd fdDef) {Fd res;
				// Views are matched by identity against findViewById. The date and reading become
				// edit fields without this activity attached, start_loc becomes a plain text view,
				// and wegeart goes to createWegeartFd. The four auto-complete fields are the only
				// ones that also get this activity as the second argument. Any other view falls
				// back to the superclass.
				if (activityObject == findViewById(R.id.start_datum))
					res = new ActivityGrp_withFdNames.ActivityFd_withFdName(ac, null, new EditText_withValue(ac, FahrtenbuchEditor_start.this, (EditText)activityObject),fieldName,fdDef);
				else if (activityObject == findViewById(R.id.start_stand))
					res = new ActivityGrp_withFdNames.ActivityFd_withFdName(ac, null, new EditText_withValue(ac, FahrtenbuchEditor_start.this, (EditText)activityObject),fieldName,fdDef);
				else if (activityObject == findViewById(R.id.start_loc))
					res = new ActivityGrp_withFdNames.ActivityFd_withFdName(ac, null, new TextView_withValue(ac, (TextView)activityObject),fieldName,fdDef);
				else if (activityObject == findViewById(R.id.wegeart))
					res = FahrtenbuchEditor_start.this.createWegeartFd(activityObject, fieldName, fdDef);
				else if (activityObject == findViewById(R.id.strecke_von) || activityObject == findViewById(R.id.strecke_nach) || activityObject == findViewById(R.id.zweck) || activityObject == findViewById(R.id.artikel))
					res = new ActivityGrp_withFdNames.ActivityFd_withFdName(ac, FahrtenbuchEditor_start.this, new EditText_withValue(ac, FahrtenbuchEditor_start.this, (AutoCompleteTextView)activityObject),fieldName,fdDef);
				else
					res= super.createFd(activityObject, fieldName, fdDef);
				return res;
			}
		};
	}

	
	public void updStart_wochentag() {
		// Reads the date back from the field's text, so the weekday matches whatever the field
		// shows, including after a step back.
		start_wochentag.setText(ac.getTextUtx().formatDayOfWeek(start_datum.getText().toString()));
	}
	
	@Override
    public void onClick(View v) {
		try {
			if (v.getId()==R.id.start_datum_minus1)  {
				// Parses the YYYYMMDD text, moves tmpCal by one day (-1 inside this branch) and
				// writes it back in the same format. Calendar.add handles month and year rollover,
				// so the first of a month becomes the last day of the previous month.
				final Date startDate = ac.getTextUtx().convertTextYYYYMMDD_to_Date(start_datum.getText().toString()); 
				tmpCal.setTime(startDate);
				tmpCal.add(Calendar.DATE,(v.getId()==R.id.start_datum_minus1) ? -1 : 1);
				start_datum.setText(ac.getTextUtx().getDateFormatYYYYMMDD().format(tmpCal.getTime()));
				updStart_wochentag();
			}
			else if (v==findViewById(R.id.cmd_ok)) {
				// A start reading equal to zero counts as missing. The dialog is shown and nothing
				// is returned.
				if (dataGrp.fd("start_stand").getNumber().compareTo(NumberFdFormat.NUMBER_0)==0)
					AWinUt.showMessageDialog(this, formatMI_OR_KM() + " " + t(R.string.missing), formatMI_OR_KM() + " " + t(R.string.is_not_valid), android.R.drawable.ic_dialog_alert);
				else if (!ac.getFahrtenbuchUt().isZeitValid(dataGrp.fd("zweck").toString()))
					showZweckInvalid_messageDialog();
				else {
					// false leaves out the _id field, so the returned values carry no primary key.
					final ContentValuesGrp dstGrp = Fahrtenbuchdb.Fahrtenbuchzeilen.createGrp(ac, false);
					if (is_mit_zeiten()) {
						String zweck = dataGrp.fd("zweck").toString();
						// Only when the purpose has no time prefix (position -1) is one added. The
						// trimmed text is followed by a space, the German or English prefix chosen
						// by the resource language, and the current time. The outer trim removes
						// the leading space when the purpose was empty. The value is written back
						// into dataGrp so the copy below includes it.
						if (ac.fahrtenbuchUt.calcZeitprefixPos(zweck)==-1) {
							zweck = (zweck.trim()+ " "+ ("de".equals(t(R.string.locale_language)) ? Fahrtenbuch2Ut.ZEIT_PREFIX_DE : Fahrtenbuch2Ut.ZEIT_PREFIX_EN) +ac.getTextUtx().getTimeFormat().format(ac.getUtx().getCalendar(null).getTime())).trim();
							dataGrp.fd("zweck").setValue(zweck);
						}
					}
					AGrpCopy.getDefaultGrpCopy().copy(dstGrp, dataGrp);
					// The result reuses the intent that started this activity, under the key
					// DATAGRP_CONTENT_VALUES.
					getIntent().putExtra("DATAGRP_CONTENT_VALUES",dstGrp.getContentValues());
					setResult(RESULT_OK, getIntent());
					dispose();
				}
			}
			else
				super.onClick(v);
		} catch (Exception exc) {
			// Any failure, such as an unparsable date, ends in an alert instead of a crash.
			AWinUt.showAlertDialog(this, exc, TAG); 
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
	        super.onCreate(savedInstanceState);
	        setTitle(R.string.start);
			AGrpCopy.getDefaultGrpCopy().copy(dataGrp, null);
			// The date must be in the field before updStart_wochentag reads it back from
			// start_datum.
			String curDate_asText = getAC().getTextUtx().getDateFormatYYYYMMDD().format(curDate.getTime());
			// Writes through the field group; the view is read back right afterwards.
			dataGrp.fd("start_datum").setValue(curDate_asText);
			
			start_datum = findViewById(R.id.start_datum);
			start_wochentag = findViewById(R.id.start_wochentag);
			updStart_wochentag();
	        setDefaultValues();
			findViewById(R.id.start_datum_minus1).setOnClickListener(this);
			activityHelper.setInitialized();
		} catch (Exception exc) {
			// A setup failure is rethrown unchecked, tagged with this class, and carries only the
			// exception's text.
			throw new RuntimeException(TAG+".onCreate: failed ("+exc+")");
		}
    }

	/**
	 * Update events from the field group trigger nothing on this screen.
	 */
	@Override
	public void updPerformed(AUpdEvent evt) {
	}
}
