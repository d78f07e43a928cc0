package com.evbedex.gjc2ax.db;

import android.database.Cursor;

import com.evbedex.gjc2sx.dbx.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Table helpers.
 */
public class ATab {

	public static List<String> sqlToStringList(AppContext ac, ADatabase db, String sql, String[] sqlArgs) {
		return sqlToStringList(ac, db, sql, sqlArgs, false);
	}

	/**
	 * The first column of each row of a query, in order; with only_first_word each value up to
	 * its first blank, every word once.
	 */
	public static List<String> sqlToStringList(AppContext ac, ADatabase db, String sql, String[] sqlArgs,
			boolean only_first_word) {
		List<String> res = new ArrayList<String>();
		Cursor cursor = db.getReadableDatabase().rawQuery(sql, sqlArgs);
		try {
			while (cursor.moveToNext()) {
				String value = cursor.getString(0);
				if (only_first_word)
					value = value.trim().split(" ")[0];
				if (!only_first_word || !res.contains(value))
					res.add(value);
			}
		} finally {
			cursor.close();
		}
		return res;
	}
}
