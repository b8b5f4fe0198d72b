/*
 * Checks PhoneFlowChargePresenter.checkOrder, which returns null when a phone or data order may go
 * ahead and otherwise the message to show. The number rule and the face rule are each tested with
 * the other input valid, 4975 as the face and a valid number.
 */
package com.jd.lib.charge.presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The checks before a phone or data order: the number and the chosen face. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFlowChargeRulesTest {

    @Test
    public void aNumberNeedsElevenDigitsStartingWithOne() {
        // Exactly 11 digits starting with 1 pass; 10 or 12 digits, a leading 2, spaces, an empty
        // string or null all give the number message.
        assertNull(PhoneFlowChargePresenter.checkOrder("13912345678", 4975));
        assertEquals("请输入正确的手机号码", PhoneFlowChargePresenter.checkOrder("1391234567", 4975));
        assertEquals("请输入正确的手机号码", PhoneFlowChargePresenter.checkOrder("139123456789", 4975));
        assertEquals("请输入正确的手机号码", PhoneFlowChargePresenter.checkOrder("23912345678", 4975));
        assertEquals("请输入正确的手机号码", PhoneFlowChargePresenter.checkOrder("139 1234 567", 4975));
        assertEquals("请输入正确的手机号码", PhoneFlowChargePresenter.checkOrder("", 4975));
        assertEquals("请输入正确的手机号码", PhoneFlowChargePresenter.checkOrder(null, 4975));
    }

    @Test
    public void aFaceMustBeChosenAndPriced() {
        // -1 marks that no face was chosen and is refused, while 0 passes.
        assertEquals("请选择充值面额", PhoneFlowChargePresenter.checkOrder("13912345678", -1));
        assertNull(PhoneFlowChargePresenter.checkOrder("13912345678", 0));
    }
}
