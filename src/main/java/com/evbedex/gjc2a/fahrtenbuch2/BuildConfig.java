package com.evbedex.gjc2a.fahrtenbuch2;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
