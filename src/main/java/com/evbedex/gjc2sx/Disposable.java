package com.evbedex.gjc2sx;

/**
 * Objects that release what they hold when they are no longer used.
 */
public interface Disposable {
	void dispose() throws Exception;
}
