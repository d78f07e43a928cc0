package com.evbedex.gjc2sx;

/**
 * A table read row by row: get(key, 0) moves to the first row, get(key, 1) to the next one; both
 * give the row's group, or null when there is no such row.
 */
public interface Dict extends Initable, HasGrp {
	Object get(Object key, int mode);
}
