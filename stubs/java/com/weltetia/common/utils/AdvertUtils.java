package com.weltetia.common.utils;

/**
 * Stand-in for the host's advertising attribution values; no campaign is known here, so each
 * value is empty (callers leave empty values out of the order).
 */
public class AdvertUtils {
	public static String getSe() {
		return "";
	}

	public static String getSi() {
		return "";
	}

	public static String getMParam() {
		return "";
	}

	public static String getMParamTime() {
		return "";
	}

	public static String getJdvTime() {
		return "";
	}
}
