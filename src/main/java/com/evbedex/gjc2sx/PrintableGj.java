package com.evbedex.gjc2sx;

import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * An output that a printer writes to. Its content is toString(); the client properties FILENAME,
 * CONTENT_PREFIX and CONTENT_SUFFIX tell how to store and frame it.
 */
public abstract class PrintableGj extends ClientProperties implements Initable, Disposable {
	protected AppContext ac = null;
	protected StringBuilder content = null;

	public PrintableGj(AppContext ac, String filename, String content_prefix, String content_suffix) {
		this.ac = ac;
		putClientProperty("FILENAME", filename);
		putClientProperty("CONTENT_PREFIX", content_prefix);
		putClientProperty("CONTENT_SUFFIX", content_suffix);
	}

	@Override
	public void init() throws Exception {
		content = new StringBuilder();
	}

	/**
	 * Appends text as it is; "\f" starts a new page.
	 */
	public void print(String text) {
		content.append(text);
	}

	@Override
	public void dispose() throws Exception {
		content = null;
	}

	@Override
	public String toString() {
		return content.toString();
	}
}
