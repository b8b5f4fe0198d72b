/*
 * Checks two static helpers of ChargeDialogUtils on fixed inputs: getErrorMessage, whose empty
 * result marks a gateway answer as good, and formatPhoneNumber, which turns a typed number into
 * the digit string sent with an order.
 */
package com.jd.lib.charge.utils.dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChargeDialogUtilsTest {

    /** "" means a good answer; callers parse only then and toast anything else. */
    @Test
    public void errorMessageIsEmptyOnlyForAGoodAnswer() {
        // An empty result comes back only for code "0" with a null or empty error code; the
        // message is then not read, so "ignored" never shows. Any other code gives the message, or
        // DEFAULT_ERROR_MESSAGE when the message is empty or null.
        assertEquals("", ChargeDialogUtils.getErrorMessage("0", null, null));
        assertEquals("", ChargeDialogUtils.getErrorMessage("0", "", "ignored"));
        assertEquals("订单不存在", ChargeDialogUtils.getErrorMessage("0", "E01", "订单不存在"));
        assertEquals("订单不存在", ChargeDialogUtils.getErrorMessage("1", null, "订单不存在"));
        assertEquals(ChargeDialogUtils.DEFAULT_ERROR_MESSAGE, ChargeDialogUtils.getErrorMessage("1", "E01", ""));
        assertEquals(ChargeDialogUtils.DEFAULT_ERROR_MESSAGE, ChargeDialogUtils.getErrorMessage("", "", ""));
        assertEquals(ChargeDialogUtils.DEFAULT_ERROR_MESSAGE, ChargeDialogUtils.getErrorMessage(null, null, null));
    }

    /** The number is also sent as the pay account, so every digit stays. */
    @Test
    public void phoneNumberKeepsItsDigits() {
        // The +86 prefix, spaces and dashes are dropped, which leaves the eleven-digit number;
        // null gives an empty string.
        assertEquals("13800138000", ChargeDialogUtils.formatPhoneNumber("+86 138-0013-8000"));
        assertEquals("13800138000", ChargeDialogUtils.formatPhoneNumber("13800138000"));
        assertEquals("", ChargeDialogUtils.formatPhoneNumber(null));
    }
}
