/*
 * Checks the ChargeUtil conversions the screens use between fen and yuan texts, including what
 * each one returns for input that is not a number.
 */
package com.jd.lib.charge.helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The price texts the screens show and the fen amounts they send. */
@RunWith(RobolectricTestRunner.class)
public class ChargeUtilPriceTest {

    @Test
    public void fenShowsAsYuan() {
        assertEquals("19.99", ChargeUtil.formatFenAsYuan(1999));
        assertEquals("0.00", ChargeUtil.formatFenAsYuan(0));
        assertEquals("29.90", ChargeUtil.centToYuan("2990"));
        // centToYuan turns junk into 0.00 instead of throwing.
        assertEquals("0.00", ChargeUtil.centToYuan("not a number"));
    }

    @Test
    public void yuanTextBecomesFen() {
        assertEquals(1999L, ChargeUtil.parseAmountToFen("¥19.99"));
        // 0.29 yuan must come out as exactly 29 fen.
        assertEquals(29L, ChargeUtil.parseAmountToFen("0.29"));
        // Junk gives 0 from parseAmountToFen but −1 from parseCentsAsInt.
        assertEquals(0L, ChargeUtil.parseAmountToFen("abc"));
        assertEquals(-1, ChargeUtil.parseCentsAsInt("abc"));
    }

    @Test
    public void priceTextIsFenInYuanWithTwoDecimalsAndNoNegatives() {
        assertEquals("10.50", ChargeUtil.formatPriceText("1050"));
        // 9.99 yuan is 999 fen, and three times that is 2997 fen, shown as 29.97.
        assertEquals("29.97", ChargeUtil.formatPriceText("" + ChargeUtil.parseAmountToFen("9.99") * 3));
        // Negative and empty input both show as 0.00.
        assertEquals("0.00", ChargeUtil.formatPriceText("-3"));
        assertEquals("0.00", ChargeUtil.formatPriceText(""));
    }
}
