/*
 * Checks ChargeMathUtils' conversions between yuan and fen and its handling of amount texts.
 */
package com.jd.lib.charge.helper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Yuan and fen convert exactly; amount texts parse and format with two decimals. */
public class ChargeMathUtilsTest {

    @Test
    public void yuanToFenIsExact() {
        // Plain 0.29 * 100 in double gives 28.999999999999996; multiply must give exactly 29.0.
        assertEquals(29.0, ChargeMathUtils.multiply(0.29, 100d), 0);
        assertEquals(1999L, (long) ChargeMathUtils.parseScaled(ChargeMathUtils.trimAmount("¥19.99"), 100.0));
        assertEquals(57L, (long) ChargeMathUtils.parseScaled(0.57, 100.0));
        assertEquals(19.99, ChargeMathUtils.centsToYuan(1999), 0);
        assertEquals(0.01, ChargeMathUtils.centsToYuan(1), 0);
    }

    @Test
    public void amountsFormatWithTwoDecimals() {
        assertEquals("10.50", ChargeMathUtils.formatAmount(10.5));
        // 0.1 + 0.2 is 0.30000000000000004 in double and must still format as 0.30.
        assertEquals("0.30", ChargeMathUtils.formatAmount(0.1 + 0.2));
        assertEquals("100.00", ChargeMathUtils.formatAmount(ChargeMathUtils.centsToYuan(10000)));
        // trimAmount drops the spaces and the ¥ sign, and parseYuan reads 998.5 as fen, giving
        // 9.985 yuan rounded to 9.99.
        assertEquals(9.99, ChargeMathUtils.parseYuan(ChargeMathUtils.trimAmount(" ¥ 998.5 ")), 0);
    }

    @Test(expected = NumberFormatException.class)
    public void junkAmountThrows() {
        // Text that is not a number makes trimAmount throw NumberFormatException.
        ChargeMathUtils.trimAmount("abc");
    }
}
