/*
 * Gateway stand-in: the order-history functionIds (phone top-up, data package, QQ/game orders),
 * answered from the order store (server.orders). At registration the orders of
 * gateway/orders.json ("seed") are placed in the store; the submit calls of the other areas add
 * theirs. Stored orders are of kind "phone", "flow" or "game", amounts in fen, with these fields
 * (missing ones take the defaults in brackets):
 *   all:   orderStatus (1 unpaid), created (epoch millis, [time of the first read]),
 *          onlinePay (what is paid online, [total minus the other parts])
 *   phone: mobile, facePrice, orderPrice [facePrice], couponPay, beanPay, balancePay, province,
 *          operator, chargeTypeName; orderStatus 1 unpaid, 3 charging, 5 done, 6 cancelled
 *   flow:  mobile, skuName, faceAmount (MB), areaUsed (0 nationwide, 1 province), orderPrice,
 *          couponPay, beanPay, effectDate, validDate, availableNum (99 unlimited), availableCard;
 *          orderStatus 1 unpaid, 2 charging, 4 done, 5 cancelled
 *   game:  skuId, title, logo, buyNum, chargeType (1 card codes), orderTotalFee, totalPrice,
 *          couponPay, jBeanPay, orderStatusStr, isCancel ("0" cancellable), gameAccount, district,
 *          cardInfos [{cardNo, cardPass, expireTime}]; orderStatus 1 unpaid, 8 done, 1040 cancelled
 * Only an unpaid order can be cancelled; only a done or cancelled phone order can be deleted.
 * Phone numbers go out DES-encrypted with the key string the module decrypts them with.
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class OrderApi {

    /** The DES key strings of the module: phone list/detail, data-package list/detail. */
    static final String PHONE_KEY = "YOUR_DES_KEY";
    static final String FLOW_KEY = "YOUR_KEY";

    private OrderApi() {
    }

    static void register(GatewayServer server) {
        JSONArray seed = server.catalogue("orders").getJSONArray("seed");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject o = (JSONObject) seed.getJSONObject(i).clone();
            String kind = (String) o.remove("kind");
            // seeded orders are dated some hours apart, newest last
            o.put("created", System.currentTimeMillis() - (seed.size() - i) * 3600000L);
            server.orders.place(kind, o);
        }
        server.register("findJmiOrderList", OrderApi::findJmiOrderList);
        server.register("queryPczOrderInfo", OrderApi::queryPczOrderInfo);
        server.register("cancelPczOrder", OrderApi::cancelPczOrder);
        server.register("deleteCzOrder", OrderApi::deleteCzOrder);
        server.register("getRscFlowOrderListFromJmi", OrderApi::flowOrderList);
        server.register("getRscFlowOrderDetail", OrderApi::flowOrderDetail);
        server.register("cancleFlowOrder", OrderApi::cancelFlowOrder);
        server.register("getGameCardOrderList", OrderApi::gameOrderList);
        server.register("getGPOrderDetail", OrderApi::gameOrderDetail);
        server.register("cancelGameCardOrder", OrderApi::cancelGameOrder);
    }

    // ---------------------------------------------------------------- phone top-up ("37")

    static JSONObject findJmiOrderList(JSONObject body, GatewayServer server) {
        List<JSONObject> all = server.orders.list("phone");
        String types = body.getString("orderTypes");
        if (types != null && !types.contains("37")) {
            all = new ArrayList<JSONObject>();
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : OrderStore.page(all, intOf(body.get("page"), 1), intOf(body.get("pagesize"), 10))) {
            list.add(phoneRow(o));
        }
        JSONObject out = GatewayServer.ok();
        out.put("orderList", list);
        out.put("totalCount", all.size());
        return out;
    }

    static JSONObject phoneRow(JSONObject o) {
        int status = status(o);
        JSONObject row = new JSONObject();
        row.put("erpOrderId", o.getLongValue("orderId"));
        row.put("payTime", created(o));
        row.put("payMoney", online(o, "orderPrice", "facePrice", "couponPay", "beanPay", "balancePay"));
        row.put("payStatus", status == 3 || status == 5 ? 1 : 0);
        row.put("payType", 0);
        row.put("orderStatus", status);
        row.put("orderStatusName", phoneStatusName(status));
        row.put("orderDelFlag", status == 5 || status == 6);
        row.put("orderType", 37);
        JSONObject features = new JSONObject();
        features.put("payback", "");
        row.put("features", features);
        JSONObject protocol = new JSONObject();
        protocol.put("type", 0);
        protocol.put("url", "");
        protocol.put("param", new JSONObject());
        row.put("protocol", protocol);
        JSONArray texts = new JSONArray();
        texts.add(text("商品", operatorText(o) + "话费" + yuanShort(o.getLongValue("facePrice")) + "元", false));
        texts.add(text("充值号码", des(o.getString("mobile"), PHONE_KEY), true));
        JSONObject ware = new JSONObject();
        ware.put("wareId", 37);
        ware.put("imgUrl", "");
        ware.put("texts", texts);
        JSONArray wares = new JSONArray();
        wares.add(ware);
        row.put("wareInfos", wares);
        return row;
    }

    static JSONObject queryPczOrderInfo(JSONObject body, GatewayServer server) {
        JSONObject o = find(server, "phone", body.get("orderId"));
        if (o == null) {
            return failure("101", "订单不存在");
        }
        int status = status(o);
        JSONObject out = GatewayServer.ok();
        out.put("orderId", String.valueOf(o.getLongValue("orderId")));
        out.put("orderStatus", status);
        out.put("orderStatusName", phoneStatusName(status));
        out.put("facePrice", o.getLongValue("facePrice"));
        long online = online(o, "orderPrice", "facePrice", "couponPay", "beanPay", "balancePay");
        out.put("money", yuan(online));
        out.put("phoneNo", des(o.getString("mobile"), PHONE_KEY));
        out.put("areaName", operatorText(o));
        out.put("chargeTypeName", o.containsKey("chargeTypeName") ? o.getString("chargeTypeName") : "快充");
        out.put("created", time(created(o)));
        out.put("orderPrice", total(o, "orderPrice", "facePrice"));
        out.put("onlinePay", online);
        out.put("discountPrice", o.getLongValue("couponPay"));
        out.put("discountName", "优惠券");
        out.put("balancePay", o.getLongValue("balancePay"));
        out.put("beanPay", o.getLongValue("beanPay"));
        out.put("cancelFlag", status == 1);
        out.put("delFlag", status == 5 || status == 6);
        out.put("notice", notice(server, "phone"));
        out.put("servicePhone", server.catalogue("orders").getString("servicePhone"));
        return out;
    }

    static JSONObject cancelPczOrder(JSONObject body, GatewayServer server) {
        String refused = cancel(server, "phone", body.get("orderId"), 6, null);
        JSONObject out = GatewayServer.ok();
        out.put("success", refused == null);
        if (refused != null) {
            out.put("errorMessage", refused);
        }
        return out;
    }

    static JSONObject deleteCzOrder(JSONObject body, GatewayServer server) {
        JSONObject o = find(server, "phone", body.get("orderId"));
        String refused = o == null ? "订单不存在" : status(o) == 5 || status(o) == 6 ? null : "该订单当前不能删除";
        if (refused == null) {
            server.orders.delete(o.getLongValue("orderId"));
        }
        JSONObject out = GatewayServer.ok();
        JSONObject result = new JSONObject();
        result.put("success", refused == null);
        out.put("result", result);
        if (refused != null) {
            out.put("busiErrorMessage", refused);
        }
        return out;
    }

    static String phoneStatusName(int status) {
        switch (status) {
            case 1:
                return "等待付款";
            case 3:
                return "充值中";
            case 5:
                return "充值成功";
            case 6:
                return "已取消";
            default:
                return "处理中";
        }
    }

    // ---------------------------------------------------------------- data packages ("87")

    static JSONObject flowOrderList(JSONObject body, GatewayServer server) {
        List<JSONObject> all = server.orders.list("flow");
        JSONArray list = new JSONArray();
        for (JSONObject o : OrderStore.page(all, intOf(body.get("page"), 1), intOf(body.get("pageSize"), 10))) {
            int status = status(o);
            JSONObject row = new JSONObject();
            row.put("orderId", o.getLongValue("orderId"));
            row.put("orderStatus", status);
            row.put("orderStatusName", flowStatusName(status));
            row.put("skuName", flowName(o));
            row.put("onlinePay", yuanNumber(online(o, "orderPrice", null, "couponPay", "beanPay", null)));
            row.put("mobile", des(o.getString("mobile"), FLOW_KEY));
            row.put("areaUsed", o.getIntValue("areaUsed"));
            row.put("faceAmount", o.getIntValue("faceAmount"));
            list.add(row);
        }
        JSONObject out = GatewayServer.ok();
        out.put("orderList", list);
        out.put("payback", "");
        return out;
    }

    static JSONObject flowOrderDetail(JSONObject body, GatewayServer server) {
        JSONObject o = find(server, "flow", body.get("orderId"));
        if (o == null) {
            return failure("101", "订单不存在");
        }
        int status = status(o);
        long online = online(o, "orderPrice", null, "couponPay", "beanPay", null);
        JSONObject d = new JSONObject();
        String notice = notice(server, "flow");
        d.put("textFlag", notice.length() > 0);
        d.put("tipsText", notice);
        d.put("cancelFlag", status == 1);
        d.put("orderId", o.getLongValue("orderId"));
        d.put("orderStatus", status);
        d.put("orderStatusName", flowStatusName(status));
        d.put("faceAmount", o.getIntValue("faceAmount"));
        d.put("areaUsed", o.getIntValue("areaUsed"));
        d.put("areaUsedName", o.getIntValue("areaUsed") == 1 ? "省内流量" : "全国流量");
        d.put("effectDate", o.getString("effectDate"));
        d.put("validDate", o.getString("validDate"));
        d.put("availableNum", o.containsKey("availableNum") ? o.getIntValue("availableNum") : 1);
        d.put("availableCard", o.getString("availableCard"));
        d.put("onlinePay", yuanNumber(online));
        d.put("orderPrice", yuanNumber(total(o, "orderPrice", null)));
        boolean beans = o.getLongValue("beanPay") > 0;
        boolean coupon = o.getLongValue("couponPay") > 0;
        d.put("payType", beans ? 3 : coupon ? 2 : 1);
        d.put("payTypeName", (beans ? "京豆+" : coupon ? "优惠券+" : "") + "在线支付");
        d.put("created", time(created(o)));
        d.put("mobile", des(o.getString("mobile"), FLOW_KEY));
        JSONObject out = GatewayServer.ok();
        out.put("flowOrder", d);
        out.put("payback", "");
        return out;
    }

    static JSONObject cancelFlowOrder(JSONObject body, GatewayServer server) {
        String refused = cancel(server, "flow", body.get("orderId"), 5, null);
        JSONObject result = new JSONObject();
        result.put("success", refused == null);
        if (refused != null) {
            result.put("errorMessage", refused);
        }
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    static String flowStatusName(int status) {
        switch (status) {
            case 1:
                return "等待付款";
            case 2:
                return "充值中";
            case 4:
                return "充值成功";
            case 5:
                return "已取消";
            default:
                return "处理中";
        }
    }

    static String flowName(JSONObject o) {
        if (o.getString("skuName") != null) {
            return o.getString("skuName");
        }
        int mb = o.getIntValue("faceAmount");
        return (o.getIntValue("areaUsed") == 1 ? "省内" : "全国") + (mb >= 1024 && mb % 1024 == 0 ? mb / 1024 + "G" : mb + "M") + "流量包";
    }

    // ---------------------------------------------------------------- QQ / game ("34")

    static JSONObject gameOrderList(JSONObject body, GatewayServer server) {
        List<JSONObject> all = server.orders.list("game");
        JSONArray list = new JSONArray();
        for (JSONObject o : OrderStore.page(all, intOf(body.get("page"), 1), intOf(body.get("pagesize"), 10))) {
            JSONObject row = new JSONObject();
            row.put("orderId", o.getLongValue("orderId"));
            row.put("skuId", o.getString("skuId"));
            row.put("title", o.getString("title"));
            row.put("logo", o.getString("logo"));
            row.put("orderStatus", status(o));
            row.put("orderStatusStr", gameStatusText(o));
            row.put("orderTotalFee", total(o, "orderTotalFee", "totalPrice"));
            row.put("created", String.valueOf(created(o)));
            list.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("totalCount", all.size());
        result.put("payBackUrl", "");
        result.put("orderLists", list);
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    static JSONObject gameOrderDetail(JSONObject body, GatewayServer server) {
        JSONObject o = find(server, "game", body.get("orderId"));
        if (o == null) {
            return failure("101", "订单不存在");
        }
        int status = status(o);
        JSONObject r = new JSONObject();
        r.put("orderId", o.getLongValue("orderId"));
        r.put("skuId", o.getString("skuId"));
        r.put("title", o.getString("title"));
        r.put("logo", o.getString("logo"));
        r.put("orderStatus", status);
        r.put("orderStatusStr", gameStatusText(o));
        long total = total(o, "orderTotalFee", "totalPrice");
        r.put("orderTotalFee", total);
        r.put("totalPrice", o.containsKey("totalPrice") ? o.getLongValue("totalPrice") : total);
        r.put("jBeanPay", o.getLongValue("jBeanPay"));
        r.put("couponPay", o.getLongValue("couponPay"));
        r.put("onlinePay", online(o, "orderTotalFee", "totalPrice", "couponPay", "jBeanPay", null));
        r.put("created", String.valueOf(created(o)));
        r.put("buyNum", o.containsKey("buyNum") ? o.getIntValue("buyNum") : 1);
        // the module decrypts the account with an empty DES key, which DES refuses: it goes out
        // only Base64-encoded and stays unreadable there
        String account = o.getString("gameAccount");
        r.put("gameAccount", account == null ? "" : Base64.getEncoder().encodeToString(account.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        r.put("district", o.getString("district"));
        r.put("chargeType", o.getIntValue("chargeType"));
        r.put("isCancel", status == 1 ? "0" : "1");
        r.put("cardInfos", status == 8 && o.getJSONArray("cardInfos") != null ? o.getJSONArray("cardInfos") : new JSONArray());
        JSONObject out = GatewayServer.ok();
        out.put("result", r);
        return out;
    }

    static JSONObject cancelGameOrder(JSONObject body, GatewayServer server) {
        String refused = cancel(server, "game", body.get("orderId"), 1040, "已取消");
        JSONObject result = new JSONObject();
        result.put("cancelFlag", refused == null ? "0" : "1");
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        if (refused != null) {
            out.put("errorMessage", refused);
        }
        return out;
    }

    /** The stored status text, else the one of the status code. */
    static String gameStatusText(JSONObject o) {
        if (o.getString("orderStatusStr") != null) {
            return o.getString("orderStatusStr");
        }
        switch (status(o)) {
            case 1:
                return "等待付款";
            case 8:
                return "交易完成";
            case 1040:
                return "已取消";
            default:
                return "正在交易";
        }
    }

    // ---------------------------------------------------------------- shared rules

    /** The order of the kind with the id (a number or its text), or null. */
    static JSONObject find(GatewayServer server, String kind, Object id) {
        long orderId;
        try {
            orderId = Long.parseLong(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            return null;
        }
        JSONObject o = server.orders.get(orderId);
        return o != null && kind.equals(o.getString("kind")) ? o : null;
    }

    /** Cancels an unpaid order (status becomes cancelledStatus); null, or why it was refused. */
    static String cancel(GatewayServer server, String kind, Object id, int cancelledStatus, String statusText) {
        JSONObject o = find(server, kind, id);
        if (o == null) {
            return "订单不存在";
        }
        if (status(o) != 1) {
            return "该订单当前不能取消";
        }
        o.put("orderStatus", cancelledStatus);
        if (statusText != null) {
            o.put("orderStatusStr", statusText);
            o.put("isCancel", "1");
        }
        return null;
    }

    static int status(JSONObject o) {
        return o.containsKey("orderStatus") ? o.getIntValue("orderStatus") : 1;
    }

    static long created(JSONObject o) {
        if (!o.containsKey("created")) {
            o.put("created", System.currentTimeMillis());
        }
        return Long.parseLong(String.valueOf(o.get("created")));
    }

    /** The total in fen: the first key present of the two. */
    static long total(JSONObject o, String key, String fallbackKey) {
        return o.containsKey(key) || fallbackKey == null ? o.getLongValue(key) : o.getLongValue(fallbackKey);
    }

    /** What is paid online, in fen: onlinePay when stored, else the total less the other parts. */
    static long online(JSONObject o, String totalKey, String fallbackKey, String part1, String part2, String part3) {
        if (o.containsKey("onlinePay")) {
            return o.getLongValue("onlinePay");
        }
        long rest = total(o, totalKey, fallbackKey) - o.getLongValue(part1) - o.getLongValue(part2);
        return Math.max(0, part3 == null ? rest : rest - o.getLongValue(part3));
    }

    static String operatorText(JSONObject o) {
        return (o.getString("province") == null ? "" : o.getString("province")) + (o.getString("operator") == null ? "" : o.getString("operator"));
    }

    static String notice(GatewayServer server, String kind) {
        JSONObject notices = server.catalogue("orders").getJSONObject("notice");
        return notices == null || notices.getString(kind) == null ? "" : notices.getString(kind);
    }

    static JSONObject text(String name, String msg, boolean encrypted) {
        JSONObject t = new JSONObject();
        t.put("name", name);
        t.put("msg", msg);
        t.put("encryType", encrypted ? "1" : "0");
        return t;
    }

    static JSONObject failure(String errorCode, String message) {
        JSONObject out = new JSONObject();
        out.put("code", "0");
        out.put("errorCode", errorCode);
        out.put("errorMessage", message);
        return out;
    }

    static int intOf(Object value, int def) {
        try {
            return value == null ? def : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** fen as "12.34" */
    static String yuan(long fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /** fen as a yuan number (12.34) */
    static BigDecimal yuanNumber(long fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2);
    }

    /** fen as yuan without a zero fraction: 5000 gives "50" */
    static String yuanShort(long fen) {
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** DES/ECB/PKCS5 then Base64, as the module's DesCrypto reads it; "" when there is no text. */
    static String des(String plain, String key) {
        if (plain == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
