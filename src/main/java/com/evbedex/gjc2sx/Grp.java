package com.evbedex.gjc2sx;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of fields, reached by name or by number.
 */
public class Grp implements Disposable {
	protected List<Fd> fds = new ArrayList<Fd>();

	public void add(Fd fd) {
		fds.add(fd);
	}

	public int getFdCount() {
		return fds.size();
	}

	/**
	 * The field of that name, null if the group has none.
	 */
	public Fd fd(String name) {
		for (Fd fd : fds) {
			if (fd.getName().equals(name))
				return fd;
		}
		return null;
	}

	public Fd fd(int fdNo) {
		return fds.get(fdNo);
	}

	public String[] getFdNames() {
		String[] res = new String[fds.size()];
		for (int i = 0; i < res.length; i++)
			res[i] = fds.get(i).getName();
		return res;
	}

	@Override
	public void dispose() throws Exception {
		fds.clear();
	}
}
