package com.evbedex.gjc2ax.win.event;

import android.view.View;

/**
 * The user changed the value of the source view.
 */
public class AUpdEvent {
	protected View source = null;

	public AUpdEvent(View source) {
		this.source = source;
	}

	/**
	 * The id of the view that was changed.
	 */
	public int getSourceId() {
		return source.getId();
	}
}
