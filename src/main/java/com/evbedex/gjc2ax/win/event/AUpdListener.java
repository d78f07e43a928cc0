package com.evbedex.gjc2ax.win.event;

/**
 * Told when the user changes the value of a view.
 */
public interface AUpdListener {
	void updPerformed(AUpdEvent evt);
}
