package com.evbedex.gjc2ax.text;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;

/**
 * Copies field values between groups by field name.
 */
public class AGrpCopy {
	private static final AGrpCopy defaultGrpCopy = new AGrpCopy();

	public static AGrpCopy getDefaultGrpCopy() {
		return defaultGrpCopy;
	}

	/**
	 * Each field of dst gets the value of src's field of the same name; a field src lacks keeps
	 * its value. With src null every field of dst is cleared.
	 */
	public void copy(Grp dst, Grp src) {
		for (int i = 0; i < dst.getFdCount(); i++) {
			Fd dstFd = dst.fd(i);
			Fd srcFd = (src == null) ? null : src.fd(dstFd.getName());
			if (src == null)
				dstFd.setValue(null);
			else if (srcFd != null)
				dstFd.setValue(srcFd.getValue());
		}
	}
}
