package com.evbedex.gjc2ax.text;

import android.content.ContentValues;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.Initable;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.text.AbstractFdFormat;

/**
 * Fields whose values live in one ContentValues, ready for a content provider; init() adds the
 * fields.
 */
public abstract class ContentValuesGrp extends Grp implements Initable {
	public static final String TAG = ContentValuesGrp.class.getSimpleName();

	protected AppContext ac = null;
	protected final ContentValues contentValues = new ContentValues();

	public ContentValuesGrp(AppContext ac) {
		this.ac = ac;
	}

	public ContentValues getContentValues() {
		return contentValues;
	}

	/**
	 * A field stored in ContentValues under its name: text is parsed by the format, numbers are
	 * stored as numbers (whole ones with 0 decimals), other values as their formatted text; an
	 * empty value is stored as null.
	 */
	public static class CVFd extends Fd {
		protected ContentValues contentValues = null;

		public CVFd(AppContext ac, ContentValues contentValues, String name, AbstractFdFormat format, int len, int dec) {
			super(name, format, len, dec);
			this.contentValues = contentValues;
		}

		@Override
		public Object getValue() {
			return contentValues.get(name);
		}

		@Override
		public void setValue(Object newValue) {
			try {
				Object value = newValue;
				if (value instanceof String)
					value = "".equals(((String) value).trim()) ? null : format.parseObject(((String) value).trim());
				if (value == null)
					contentValues.putNull(name);
				else if ((value instanceof Number) && (dec == 0))
					contentValues.put(name, ((Number) value).longValue());
				else if (value instanceof Number)
					contentValues.put(name, ((Number) value).doubleValue());
				else
					contentValues.put(name, format.format(value));
			} catch (Exception exc) {
				throw new RuntimeException(TAG + ".CVFd.setValue(" + name + "): failed (" + exc + ")");
			}
		}
	}
}
