/*
 * Defines the contract of the logbook database. It holds the version, the authority (the package
 * name), the schema name, the column names, and the table name with its content URI. It also gives
 * the default sort and createGrp, which builds a field group with each column's format in a fixed
 * order. When asked, _id is added first and marked as the primary key.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.net.Uri;
import android.provider.BaseColumns;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.textx.TextUtx;

import java.util.Locale;

public final class Fahrtenbuchdb {
	public static final String TAG = Fahrtenbuchdb.class.getSimpleName();
	public static final int DBVERSION = 205;      
	
	/**
	 * The provider's URI matcher uses this value as its authority.
	 */
	public static final String AUTHORITY = Fahrtenbuchdb.class.getPackage().getName();
	/**
	 * Yields "fahrtenbuchdb".
	 */
	public static final String DBSCHEMA = Fahrtenbuchdb.class.getSimpleName().toLowerCase(Locale.ENGLISH);
	
	private Fahrtenbuchdb() {
		super();
	}

	public interface FahrtenbuchColumns {
		public static final String START_DATUM  = "start_datum";
		public static final String START_STAND  = "start_stand";
		public static final String END_STAND    = "end_stand";             
		public static final String MENGE        = "menge";             
		public static final String ZWECK        = "zweck";                       
		public static final String WEGEART      = "wegeart";                       
		public static final String STRECKE_VON  = "strecke_von";                       
		public static final String STRECKE_NACH = "strecke_nach";                       
		public static final String ARTIKEL     = "artikel";                       
		public static final String START_LOC    = "start_loc";                       
		public static final String END_LOC      = "end_loc";                       
	}

	public static final class Fahrtenbuchzeilen implements BaseColumns, FahrtenbuchColumns {
		/**
		 * Yields "fahrtenbuchzeilen", which is used both as the table name and as the URI path.
		 */
		public static final String TABLENAME = Fahrtenbuchzeilen.class.getSimpleName().toLowerCase(Locale.ENGLISH);
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME);

		/**
		 * Rows sort by start date, then by start reading, then by _id as a tiebreaker. Since dates
		 * are stored as YYYYMMDD text, text order matches date order.
		 */
		public static final String DEFAULT_SORT_ORDER = START_DATUM + " ASC," + START_STAND + "," + _ID + " ASC";
		
		private Fahrtenbuchzeilen() {super();}

		/**
		 * The print viewer asks for the primary key (true). The start editor leaves it out
		 * (false), so its returned values contain no _id.
		 */
		public static ContentValuesGrp createGrp(final AppContext ac, final boolean with_primary_key) {
			try {
				final ContentValuesGrp res = new ContentValuesGrp(ac) {

					@Override
					public void init() throws Exception {
						TextUtx tu = ac.getTextUtx();
						if (with_primary_key) {
							// _id comes first and carries the PRIMARY KEY client property.
							add(new CVFd(ac, getContentValues(), _ID, tu.getNumkeyFormat(), 5, 0)); fd(_ID).putClientProperty("PRIMARY KEY", Boolean.TRUE);
						}
						add(new CVFd(ac, getContentValues(), START_DATUM, tu.getDateFormatYYYYMMDD(), 10, 0));
						add(new CVFd(ac, getContentValues(), START_STAND, tu.getNumkeyFormat(), 6, 0));
						add(new CVFd(ac, getContentValues(), END_STAND, tu.getNumkeyFormat(), 6, 0));
						add(new CVFd(ac, getContentValues(), MENGE, tu.getNumkeyFormat(), 6, 0));
						add(new CVFd(ac, getContentValues(), WEGEART, tu.getCharFormat(), 10, 0));
						add(new CVFd(ac, getContentValues(), STRECKE_VON, tu.getCharFormat(), 50, 0));
						add(new CVFd(ac, getContentValues(), STRECKE_NACH, tu.getCharFormat(), 50, 0));
						add(new CVFd(ac, getContentValues(), ZWECK, tu.getCharFormat(), 50, 0));
						add(new CVFd(ac, getContentValues(), ARTIKEL, tu.getCharFormat(), 50, 0));
						add(new CVFd(ac, getContentValues(), START_LOC, tu.getCharFormat(), 20, 0));
						add(new CVFd(ac, getContentValues(), END_LOC, tu.getCharFormat(), 20, 0));
					}
					
				};
				// init is called here so callers get a filled group. Its checked Exception is
				// rethrown unchecked.
				res.init();
				return res;
			} catch (Exception e) {
				throw new RuntimeException(TAG+".Fahrtenbuchzeilen.createGrp: failed ("+e+")");
			}
		}

	}

}
