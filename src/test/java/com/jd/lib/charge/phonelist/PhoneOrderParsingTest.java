/*
 * Checks the static parsers in ParseJsonToData and the amount formatters of the two phone order
 * screens without an Android runtime. PAGE holds one full order and one carrying only its id,
 * money, status and delete flag. The same text goes both to the JSONObjectProxy overload and,
 * through fast, to the JDJSONObject overload, so both parsers must give the same fields.
 */
package com.jd.lib.charge.phonelist;

import com.alibaba.fastjson.JSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.phonelist.entity.ChargeOrder;
import com.jd.lib.charge.phonelist.entity.ChargeOrderJmi;
import com.jd.lib.charge.phonelist.entity.ParseJsonToData;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Parsing of the phone order answers and the amount rules of the list and detail. */
public class PhoneOrderParsingTest {

    /**
     * Amounts are in fen, so 4950 is the 49.50 shown on screen; the second order has no wareInfos,
     * which the parsers must tolerate.
     */
    static final String PAGE = "{\"code\":\"0\",\"orderList\":[{\"erpOrderId\":90000011,\"payMoney\":4950,\"orderStatus\":1,"
            + "\"orderStatusName\":\"等待付款\",\"orderDelFlag\":false,\"wareInfos\":[{\"imgUrl\":\"\",\"texts\":["
            + "{\"name\":\"商品\",\"msg\":\"北京移动话费50元\",\"encryType\":\"0\"},{\"name\":\"充值号码\",\"msg\":\"x\",\"encryType\":\"1\"}]}]},"
            + "{\"erpOrderId\":90000010,\"payMoney\":9400,\"orderStatus\":5,\"orderDelFlag\":true}]}";

    /**
     * Wraps a fastjson parse in JDJSONObject, the type the second parser overload takes.
     */
    static JDJSONObject fast(String text) {
        return new JDJSONObject(JSON.parseObject(text));
    }

    @Test
    public void listPageGivesItsOrdersWithTheirWareTextsFromEitherParser() throws Exception {
        // Runs the same assertions over the result of each parser.
        for (ArrayList<ChargeOrderJmi> orders : java.util.Arrays.asList(
                ParseJsonToData.parseJSONtoListChargeOrder(new JSONObjectProxy(PAGE)),
                ParseJsonToData.parseJSONtoListChargeOrder(fast(PAGE)))) {
            assertEquals(2, orders.size());
            assertEquals(90000011L, orders.get(0).erpOrderId);
            assertEquals(4950L, orders.get(0).payMoney);
            assertEquals("北京移动话费50元", orders.get(0).wareInfos.get(0).texts.get(0).msg);
            assertEquals("1", orders.get(0).wareInfos.get(0).texts.get(1).encryType);
            assertTrue(orders.get(1).orderDelFlag);
        }
    }

    @Test
    public void answerWithoutOrdersGivesAnEmptyListNeverNull() throws Exception {
        // A missing list, a list field holding a string and a null answer all give an empty list.
        assertTrue(ParseJsonToData.parseJSONtoListChargeOrder(fast("{\"code\":\"0\"}")).isEmpty());
        assertTrue(ParseJsonToData.parseJSONtoListChargeOrder(fast("{\"orderList\":\"broken\"}")).isEmpty());
        assertTrue(ParseJsonToData.parseJSONtoListChargeOrder((JDJSONObject) null).isEmpty());
    }

    @Test
    public void orderAnswerGivesTheOrderAndAnErrorAnswerNone() {
        ChargeOrder order = ParseJsonToData.parseJSONtoChargeOrder(fast(
                "{\"code\":\"0\",\"orderId\":\"90000011\",\"orderStatus\":1,\"facePrice\":5000,\"money\":\"49.50\",\"cancelFlag\":true}"));
        assertEquals("90000011", order.orderId);
        assertEquals(5000L, order.facePrice);
        assertEquals("49.50", order.money);
        assertTrue(order.cancelFlag);
        // Even with code 0, an answer carrying an error code gives null instead of an order.
        assertNull(ParseJsonToData.parseJSONtoChargeOrder(fast("{\"code\":\"0\",\"errorCode\":\"101\",\"errorMessage\":\"订单不存在\"}")));
    }

    @Test
    public void amountsInFenShowAsYuan() {
        // formatAmount divides fen by 100 and keeps two decimals: 4950 gives 49.50, 5 gives 0.05
        // and null gives 0.00.
        assertEquals("49.50", PhoneChargeOrderlistActivity.formatAmount("4950"));
        assertEquals("0.05", PhoneChargeOrderlistActivity.formatAmount("5"));
        assertEquals("0.00", PhoneChargeOrderlistActivity.formatAmount(null));
        // formatAmountShort drops trailing zeros: 1200 gives 12, 1250 gives 12.5 and 1234 keeps
        // 12.34.
        assertEquals("12", PhoneChargeOrderdetailActivity.formatAmountShort("1200"));
        assertEquals("12.5", PhoneChargeOrderdetailActivity.formatAmountShort("1250"));
        assertEquals("12.34", PhoneChargeOrderdetailActivity.formatAmountShort("1234"));
    }
}
