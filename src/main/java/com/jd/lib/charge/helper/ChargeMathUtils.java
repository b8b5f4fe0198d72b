package com.jd.lib.charge.helper;

import java.math.BigDecimal;

/**
 * Money arithmetic of the charge pages, done in BigDecimal so that yuan and fen convert exactly
 * (0.29 yuan is 29 fen, not 28.999...).
 */
public final class ChargeMathUtils {

    private ChargeMathUtils() {
    }

    /** Parses an amount text such as "¥ 10.5"; throws NumberFormatException on anything else. */
    public static double trimAmount(String amount) {
        return new BigDecimal(amount.replace("¥", "").replace("￥", "").trim()).doubleValue();
    }

    /** An amount in fen as yuan, rounded to whole fen. */
    public static double parseYuan(double fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** value × scale, exact (yuan × 100.0 gives fen). */
    public static double parseScaled(double value, double scale) {
        return multiply(value, scale);
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Two decimals: 10.5 gives "10.50". */
    public static String formatAmount(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double centsToYuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).doubleValue();
    }

    /** The number of rows a list height is divided into: one per item. */
    public static double computeRatio(int itemCount) {
        return itemCount;
    }
}
