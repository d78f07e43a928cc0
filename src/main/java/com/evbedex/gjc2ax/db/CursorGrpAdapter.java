/*
 * Exposes the cursor's current row through fields built from a template group, so moving the
 * cursor changes every field value without copying data. Each read looks the column up by name and
 * returns its text.
 */
package com.evbedex.gjc2ax.db;

import android.database.Cursor;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The current row of a cursor as a group with the fields of a template group; the values are
 * read only.
 */
public class CursorGrpAdapter extends Grp {
	public static final String TAG = CursorGrpAdapter.class.getSimpleName();

	protected AppContext ac = null;
	protected Cursor cursor = null;

	public CursorGrpAdapter(AppContext ac, Cursor cursor, Grp templateGrp) {
		this.ac = ac;
		this.cursor = cursor;
		for (int i = 0; i < templateGrp.getFdCount(); i++)
			add(new CursorFd(templateGrp.fd(i)));
	}

	@Override
	public void dispose() throws Exception {
		super.dispose();
		cursor = null;
	}

	protected class CursorFd extends Fd {

		protected CursorFd(Fd templateFd) {
			super(templateFd.getName(), templateFd.getFormat(), templateFd.getLen(), templateFd.getDec());
		}

		@Override
		public Object getValue() {
			// A column missing from the query reads as null instead of failing.
			int column = cursor.getColumnIndex(name);
			return (column < 0) || cursor.isNull(column) ? null : cursor.getString(column);
		}

		@Override
		public void setValue(Object newValue) {
			// Values come only from the cursor, so writes are refused.
			throw new UnsupportedOperationException(TAG + ".CursorFd.setValue(" + name + "): read only");
		}
	}
}
