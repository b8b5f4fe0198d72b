/*
 * Checks GameOrder parsing and the static status and action helpers of GameChargeDetailActivity
 * without Android. getGameOrder throws on null while toList(null) gives an empty list, so callers
 * need different guards for the two.
 */
package com.jd.lib.charge.qbgamelist;

import com.alibaba.fastjson.JSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Parsing of the game orders and the status and action rules of the list and detail. */
public class GameOrderRulesTest {

    @Test
    public void orderParsesWithItsCardCodes() {
        // skuId arrives as a string and the second card has an empty number; both cards are kept
        // in order.
        GameOrder order = GameOrder.getGameOrder(new JDJSONObject(JSON.parseObject(
                "{\"orderId\":90000016,\"skuId\":\"1000201\",\"orderStatus\":8,\"isCancel\":\"1\",\"chargeType\":1,\"onlinePay\":90.0,"
                        + "\"cardInfos\":[{\"cardNo\":\"1302\",\"cardPass\":\"8842\"},{\"cardNo\":\"\",\"cardPass\":\"5521\"}]}")));
        assertEquals(90000016L, order.orderId);
        assertEquals(Long.valueOf(1000201L), Long.valueOf(order.skuId));
        assertEquals(1, order.chargeType);
        assertEquals(2, order.cardInfos.size());
        assertEquals("8842", order.cardInfos.get(0).cardPass);
    }

    @Test(expected = Exception.class)
    public void missingOrderThrowsForTheCallerToReport() {
        GameOrder.getGameOrder(null);
    }

    @Test
    public void missingOrderListGivesNoRows() {
        assertTrue(GameOrder.toList(null).isEmpty());
    }

    @Test
    public void statusCodesShareTheirGroupsLabelAndOnlyUnpaidOnesOfferPayment() {
        // Combined codes such as 16392 (16384 + 8) and 1040 (1024 + 16) still get a group label,
        // while 3 gets an empty string.
        assertEquals("等待付款", GameChargeDetailActivity.getStatusText(128));
        assertEquals("等待付款确认", GameChargeDetailActivity.getStatusText(256));
        assertEquals("交易完成", GameChargeDetailActivity.getStatusText(16392));
        assertEquals("交易失败,退款处理中", GameChargeDetailActivity.getStatusText(1040));
        assertEquals("", GameChargeDetailActivity.getStatusText(3));
        // 1 and 128 are unpaid and offer payment; 8 and 1088 (1024 + 64) offer to buy again.
        assertEquals("去支付", GameChargeDetailActivity.getActionText(1));
        assertEquals("去支付", GameChargeDetailActivity.getActionText(128));
        assertEquals("再次购买", GameChargeDetailActivity.getActionText(8));
        assertEquals("再次购买", GameChargeDetailActivity.getActionText(1088));
    }
}
