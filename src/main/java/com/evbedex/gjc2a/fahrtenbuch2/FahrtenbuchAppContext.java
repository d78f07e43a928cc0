/*
 * Process-wide application context for the trip log. getFahrtenbuchAC creates one instance under a
 * lock, stores the locale language and dialog theme as client properties, and registers the
 * instance with Utx. init adds the Fahrtenbuch2Ut helper. initDatabase opens SQLite by schema name
 * or as a file on external storage and creates the trip table the first time. initDatabase clears
 * the construction context, so any use of init_context must come before it.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Ut;
import com.evbedex.gjc2ac.fahrtenbuch2.HasFahrtenbuch2Ut;
import com.evbedex.gjc2ax.db.ADatabase;
import com.evbedex.gjc2ax.db.AbstractAAppContext;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.dbx.HasAppContext;
import com.evbedex.gjc2sx.helpersx.Utx;

import java.io.File;

/**
 * Spezieller AppContext für Fahrtenbuch
 *
 */
public class FahrtenbuchAppContext extends AbstractAAppContext implements
		HasAppContext, HasFahrtenbuch2Ut {

	public static final String TAG = FahrtenbuchAppContext.class
			.getSimpleName();

	public final static String MI_OR_KM_TAG = "${MI_OR_KM}";

	/**
	 * The field is volatile so the unlocked first check in getFahrtenbuchAC sees a fully published
	 * instance.
	 */
	private volatile static FahrtenbuchAppContext fb_ac = null;

	/**
	 * Monitor that serialises creation of the single instance.
	 */
	private static Integer lock_ac = 1;

	protected Context init_context = null;

	protected Fahrtenbuch2Ut fahrtenbuchUt = null;

	private FahrtenbuchAppContext(Context init_context) {
		super();
		this.init_context = init_context;
		String locale_language = init_context.getResources()
				.getString(R.string.locale_language);
		properties.putClientProperty("locale_language", locale_language);
		properties.putClientProperty("APP_THEME_DIALOG_RESID",
				R.style.AppThemeDialog);
	}

	/**
	 * Only the first caller's context is kept, and later arguments are ignored. The second null
	 * check inside the lock stops two threads that both passed the first check from building two
	 * instances.
	 */
	protected static FahrtenbuchAppContext getFahrtenbuchAC(Context init_context) {
		if (FahrtenbuchAppContext.fb_ac == null) {
			synchronized (lock_ac) {
				if (FahrtenbuchAppContext.fb_ac == null) {
					FahrtenbuchAppContext.fb_ac = new FahrtenbuchAppContext(
							init_context);
					Utx.init(FahrtenbuchAppContext.fb_ac);
				}
			}
		}
		return FahrtenbuchAppContext.fb_ac;
	}

	@Override
	public void init() throws Exception {
		super.init();
		fahrtenbuchUt = (Fahrtenbuch2Ut) Utx.init(new Fahrtenbuch2Ut(this));
	}

	@Override
	public void dispose() throws Exception {
		// This always throws, so the shared instance cannot be torn down through this call.
		throw new Exception(
				"FahrtenbuchAppContext.dispose: isn't supported");
	}

	@Override
	public AppContext getAC() {
		// Returns the static instance rather than this; after creation both are the same object.
		return FahrtenbuchAppContext.fb_ac;
	}

	@Override
	public Fahrtenbuch2Ut getFahrtenbuchUt() {
		return fahrtenbuchUt;
	}

	@Override
	public void initDatabase() throws Exception {
		// DBVERSION is both the database version and part of the external file name, for example
		// <external dir>/<DBSCHEMA>_205.db.
		String dbschema = Fahrtenbuchdb.DBSCHEMA;
		// With the preference "1", the database becomes a file such as <external
		// dir>/<DBSCHEMA>_<DBVERSION>.db. Otherwise the plain schema name is passed.
		if ("1".equals(ActivityHelper.getPreference(init_context,
				"sqlite_on_external_storage_yes_no"))) {
			dbschema = Environment.getExternalStorageDirectory().toString()
					+ File.separator + Fahrtenbuchdb.DBSCHEMA + "_"
					+ Fahrtenbuchdb.DBVERSION + ".db";
		}
		appDatabase = new ADatabase(this, init_context, dbschema,
				Fahrtenbuchdb.DBVERSION) {

			// Empty, so a version change leaves existing tables as they are.
			@Override
			public void onUpgrade(SQLiteDatabase helper_db, int oldVersion,
					int newVersion) {
			}

			/* Called when the database is created for the first time. */
			@Override
			public void onCreate(SQLiteDatabase helper_db) {
				String sql = null;
				try {
					// The CREATE statement is built from the trip-row field group made with the
					// flag set to true.
					sql = appDatabase.getNewSql(Fahrtenbuchdb.Fahrtenbuchzeilen
							.createGrp(FahrtenbuchAppContext.this, true),
							Fahrtenbuchdb.Fahrtenbuchzeilen.TABLENAME);
					helper_db.execSQL(sql);
				} catch (Exception exc) {
					// The failing SQL is put in the message; the exception is unchecked because
					// onCreate cannot throw checked ones.
					throw new RuntimeException(
							"FahrtenbuchAppContext.initDatabase.ADatabase.onCreate: failed (sql="
									+ sql + ") (" + exc + ")");
				}
			}

		};
		init_context = null;
	}

	public String formatMI_OR_KM(ActivityHelper activityHelper, String text) {
		String res = text;
		if (res != null) {
			// Only the first placeholder is replaced, and null text comes back as null. For
			// example, "Stand ${MI_OR_KM}" becomes "Stand mi" when the preference is "1" and
			// "Stand KM" otherwise.
			int delPos = res.indexOf(MI_OR_KM_TAG);
			if (delPos >= 0) {
				String mi_or_km = "1".equals(activityHelper
						.getPreference("mi_instead_km_yes_no")) ? "mi" : "KM";
				res = res.substring(0, delPos) + mi_or_km
						+ res.substring(delPos + MI_OR_KM_TAG.length());
			}
		}
		return res;
	}
}
