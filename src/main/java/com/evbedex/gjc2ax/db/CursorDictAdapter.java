package com.evbedex.gjc2ax.db;

import android.database.Cursor;

import com.evbedex.gjc2sx.Dict;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * A cursor read row by row as a Dict; its group holds the fields of the template group. The key
 * is not used: a cursor is read in its own order.
 */
public class CursorDictAdapter implements Dict {
	protected AppContext ac = null;
	protected Cursor cursor = null;
	protected Grp templateGrp = null;
	protected Grp grp = null;

	public CursorDictAdapter(AppContext ac, Cursor cursor, Grp templateGrp) {
		this.ac = ac;
		this.cursor = cursor;
		this.templateGrp = templateGrp;
	}

	@Override
	public void init() throws Exception {
		grp = new CursorGrpAdapter(ac, cursor, templateGrp);
	}

	@Override
	public Grp grp() {
		return grp;
	}

	/**
	 * mode 0 moves to the first row, mode 1 to the next; the group, or null past the end.
	 */
	@Override
	public Object get(Object key, int mode) {
		return (mode == 0 ? cursor.moveToFirst() : cursor.moveToNext()) ? grp : null;
	}
}
