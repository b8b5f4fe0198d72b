/*
 * Checks that the order entities read the fields they need from either JSON library.
 * FlowOrder.toList gets the same page once as an org.json array and once as a fastjson array
 * wrapped in JDJSONObject, and both lists must match. FlowOrderDetail is built from a wrapped
 * fastjson object.
 */
package com.jd.lib.charge.flowlist;

import com.alibaba.fastjson.JSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.flowlist.entity.FlowOrder;
import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Parsing of the data-package order list and detail. */
public class FlowOrderParsingTest {

    /**
     * The first order id, 9000000000014, is beyond the int range, so it survives only if read as a
     * long. The second order has nothing but an id and a status.
     */
    static final String PAGE = "{\"orderList\":[{\"orderId\":9000000000014,\"orderStatus\":1,\"skuName\":\"全国1G流量包\","
            + "\"onlinePay\":49.5,\"mobile\":\"x\",\"areaUsed\":1,\"faceAmount\":1024},{\"orderId\":12,\"orderStatus\":4}]}";

    @Test
    public void listRowsAreTheSameFromEitherParserAndKeepALongOrderId() throws Exception {
        ArrayList<FlowOrder> fromOrgJson = FlowOrder.toList(new JSONArray(new org.json.JSONObject(PAGE).getJSONArray("orderList").toString()));
        ArrayList<FlowOrder> fromFastJson = FlowOrder.toList(new JDJSONObject(JSON.parseObject(PAGE)).getJSONArray("orderList"));
        for (ArrayList<FlowOrder> orders : java.util.Arrays.asList(fromOrgJson, fromFastJson)) {
            assertEquals(2, orders.size());
            assertEquals(9000000000014L, orders.get(0).orderId);
            assertEquals(49.5, orders.get(0).onlinePay, 0);
            assertEquals(1, orders.get(0).areaUsed);
            assertEquals(1024, orders.get(0).faceAmount);
            assertEquals(4, orders.get(1).orderStatus);
        }
    }

    @Test
    public void detailReadsFlagsAndAmountsAndDefaultsWhatIsMissing() {
        // textFlag and payType are absent and must default to false and 0. orderPrice arrives as
        // the string "50" and must read as 50.0.
        FlowOrderDetail detail = new FlowOrderDetail(new JDJSONObject(JSON.parseObject(
                "{\"orderId\":90000014,\"orderStatus\":1,\"cancelFlag\":true,\"onlinePay\":49.5,\"orderPrice\":\"50\",\"availableNum\":99}")));
        assertEquals(90000014L, detail.orderId);
        assertTrue(detail.cancelFlag);
        assertFalse(detail.textFlag);
        assertEquals(49.5, detail.onlinePay, 0);
        assertEquals(50.0, detail.orderPrice, 0);
        assertEquals(99, detail.availableNum);
        assertEquals(0, detail.payType);
    }
}
