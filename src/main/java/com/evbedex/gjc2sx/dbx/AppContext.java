/*
 * Holds the properties and helpers that an application's parts share. init() must run first, since
 * getUtx() and getTextUtx() give null before it and after dispose().
 */
package com.evbedex.gjc2sx.dbx;

import com.evbedex.gjc2sx.ClientProperties;
import com.evbedex.gjc2sx.Disposable;
import com.evbedex.gjc2sx.Initable;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.textx.TextUtx;

/**
 * What the parts of an application share: its properties, helpers and formats.
 */
public abstract class AppContext implements Initable, Disposable {
	public final ClientProperties properties = new ClientProperties();

	protected Utx utx = null;
	protected TextUtx textUtx = null;

	@Override
	public void init() throws Exception {
		utx = new Utx();
		// The text helper keeps this context so it can read properties such as the language later.
		textUtx = new TextUtx(this);
	}

	@Override
	public void dispose() throws Exception {
		utx = null;
		textUtx = null;
	}

	public Utx getUtx() {
		return utx;
	}

	public TextUtx getTextUtx() {
		return textUtx;
	}
}
