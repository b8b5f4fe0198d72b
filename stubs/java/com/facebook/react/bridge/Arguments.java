package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for React Native's Arguments (React Native's createMap loads its native library, which
 * a desktop JVM does not): createMap gives a map-backed WritableMap.
 */
public class Arguments {
	public static WritableMap createMap() {
		return new MapImpl();
	}

	static final class MapImpl implements WritableMap {
		private final HashMap<String, Object> values = new HashMap<>();

		@Override
		public void putString(String key, String value) {
			values.put(key, value);
		}

		@Override
		public HashMap<String, Object> toHashMap() {
			return new HashMap<>(values);
		}
	}
}
