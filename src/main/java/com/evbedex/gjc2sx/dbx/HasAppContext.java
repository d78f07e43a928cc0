package com.evbedex.gjc2sx.dbx;

/**
 * Lets callers reach the application context of the implementor.
 */
public interface HasAppContext {
	AppContext getAC();
}
