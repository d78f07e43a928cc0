package com.evbedex.gjc2sx;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values attached to an object, e.g. "PRIMARY KEY" of a field or "FILENAME" of a printer.
 */
public class ClientProperties {
	private final Map<Object, Object> clientProperties = new HashMap<Object, Object>();

	public void putClientProperty(Object key, Object value) {
		clientProperties.put(key, value);
	}

	public Object getClientProperty(Object key) {
		return clientProperties.get(key);
	}
}
