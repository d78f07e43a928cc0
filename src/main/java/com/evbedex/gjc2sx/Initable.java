package com.evbedex.gjc2sx;

/**
 * Objects that are set up in a separate step after construction.
 */
public interface Initable {
	void init() throws Exception;
}
