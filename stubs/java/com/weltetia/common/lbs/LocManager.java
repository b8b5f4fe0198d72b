package com.weltetia.common.lbs;

/**
 * Stand-in for the host's location manager: the located city's name, null while no location is
 * known (nothing locates here).
 */
public class LocManager {
	public static String cityName;
}
