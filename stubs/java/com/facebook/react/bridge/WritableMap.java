package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for React Native's writable map (React Native's own needs its native library, which a
 * desktop JVM does not load): keeps what is put in it.
 */
public interface WritableMap {
	void putString(String key, String value);

	HashMap<String, Object> toHashMap();
}
