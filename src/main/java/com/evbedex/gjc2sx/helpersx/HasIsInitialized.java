package com.evbedex.gjc2sx.helpersx;

/**
 * Tells whether the implementor has finished setting itself up.
 */
public interface HasIsInitialized {
	boolean isInitialized();
}
