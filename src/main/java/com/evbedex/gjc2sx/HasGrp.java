package com.evbedex.gjc2sx;

/**
 * Lets callers reach the field group of the implementor.
 */
public interface HasGrp {
	Grp grp();
}
