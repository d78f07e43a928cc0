package com.evbedex.gjc2ax.db;

import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * Application context of an Android application: it sets up its database on init().
 */
public abstract class AbstractAAppContext extends AppContext {
	protected ADatabase appDatabase = null;

	public abstract void initDatabase() throws Exception;

	@Override
	public void init() throws Exception {
		super.init();
		initDatabase();
	}

	public ADatabase getDb() {
		return appDatabase;
	}
}
