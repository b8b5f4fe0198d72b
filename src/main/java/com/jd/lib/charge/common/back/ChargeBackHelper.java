package com.jd.lib.charge.common.back;

/**
 * Per-visit state of the channel pages, cleared when the user leaves with the back key.
 */
public final class ChargeBackHelper {

    /** Where the visit came from; logged on leaving. */
    public static String backFlag;

    private ChargeBackHelper() {
    }

    public static void reset() {
        backFlag = null;
    }
}
