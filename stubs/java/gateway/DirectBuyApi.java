/*
 * Gateway stand-in: the functionIds of direct buy (QQ/game products bought by skuId), also called by
 * the QQ/game top-up page (getMaxCount, getGPPayInfo, submitGPOrder). See GatewayServer.
 * Data: gateway/directbuy.json. "skus" are found there and in the "skus" object of the other
 * catalogues named in SKU_CATALOGUES (unit prices "price"/"promotionPrice" in fen, "maxCount",
 * "type" 1 card codes / 2 direct charge, "business" qq|game|shouGame). "account" is the signed-in
 * user's beans, coupons and payment password; submitGPOrder spends them and places a "game" order.
 * Money in answers: promotionPrice and coupon discount/quota in yuan, beans and payMode money in fen.
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

final class DirectBuyApi {

    /** Catalogues whose "skus" object is searched for a skuId, in this order. */
    static final String[] SKU_CATALOGUES = {"directbuy", "qqgame"};

    private static final long DAY = 24L * 3600 * 1000;

    private DirectBuyApi() {
    }

    static void register(GatewayServer server) {
        server.register("queryCzText", DirectBuyApi::queryCzText);
        server.register("getGameDetailBySkuId", DirectBuyApi::getGameDetailBySkuId);
        server.register("getMaxCount", DirectBuyApi::getMaxCount);
        server.register("getPromotionPrice", DirectBuyApi::getPromotionPrice);
        server.register("getGPPayInfo", DirectBuyApi::getGPPayInfo);
        server.register("submitGPOrder", DirectBuyApi::submitGPOrder);
    }

    /** The texts the pages show around passwords, beans, real name and coupons. */
    static JSONObject queryCzText(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("directbuy");
        JSONObject out = GatewayServer.ok();
        out.put("czInfoText", cat.getJSONObject("czInfoText"));
        out.put("couponPageText", cat.getJSONObject("couponPageText"));
        return out;
    }

    /** The product of skuId with its form (account rows, selectors with nested levels). */
    static JSONObject getGameDetailBySkuId(JSONObject body, GatewayServer server) {
        JSONObject sku = sku(server, body.getString("skuId"));
        if (sku == null) {
            return error("商品不存在或已下架", "1");
        }
        JSONObject result = new JSONObject();
        result.put("brandId", sku.getLongValue("brandId"));
        result.put("brandName", sku.getString("brandName"));
        result.put("type", sku.getIntValue("type"));
        result.put("value", sku.getIntValue("value"));
        result.put("payBackUrl", sku.getString("payBackUrl"));
        result.put("form", sku.getJSONArray("form") == null ? new JSONArray() : sku.getJSONArray("form"));
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /** How many of skuId one order may buy. */
    static JSONObject getMaxCount(JSONObject body, GatewayServer server) {
        JSONObject sku = sku(server, body.getString("skuId"));
        if (sku == null) {
            return error("商品不存在或已下架", "1");
        }
        JSONObject result = new JSONObject();
        result.put("maxCount", sku.getIntValue("maxCount"));
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /** The price of num units: result is an array of one {id, promotionPrice (yuan, total)}. */
    static JSONObject getPromotionPrice(JSONObject body, GatewayServer server) {
        String skuId = body.getString("skuId");
        JSONObject sku = sku(server, skuId);
        if (sku == null) {
            JSONObject out = error("商品不存在或已下架", "1");
            out.put("result", new JSONArray());
            return out;
        }
        int num = parseInt(body.getString("num"));
        if (num < 1 || num > sku.getIntValue("maxCount")) {
            JSONObject out = error("购买数量需在1到" + sku.getIntValue("maxCount") + "之间", "2");
            out.put("result", new JSONArray());
            return out;
        }
        JSONObject price = new JSONObject();
        price.put("id", skuId);
        price.put("promotionPrice", yuan(unitFen(sku) * num));
        JSONArray result = new JSONArray();
        result.add(price);
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /**
     * What the user may pay with for an order of orderPrice (yuan): beans (rule payMode 5: rate % of
     * the order, from beanMinMoney fen on, while uses remain today), the coupons that fit the order
     * and business (dxqInfos) and those that do not (unavalibdxq), and the password state.
     */
    static JSONObject getGPPayInfo(JSONObject body, GatewayServer server) {
        JSONObject sku = sku(server, body.getString("skuId"));
        if (sku == null) {
            return error("商品不存在或已下架", "1");
        }
        JSONObject acc = account(server);
        long orderFen = fen(body.getString("orderPrice"));
        String flag = body.getString("rechargeFlag");
        JSONObject result = new JSONObject();
        result.put("balance", acc.getIntValue("balance"));
        result.put("remainCount", acc.getIntValue("remainCount"));
        result.put("maxCount", sku.getIntValue("maxCount"));
        result.put("usedFlag", 0);
        if (orderFen < acc.getLongValue("beanMinMoney")) {
            result.put("balanceText", "满" + yuan(acc.getLongValue("beanMinMoney")).replace(".00", "") + "元可使用京豆");
        }
        JSONObject beanMode = new JSONObject();
        beanMode.put("mode", 5);
        beanMode.put("rate", acc.getIntValue("beanRate"));
        beanMode.put("money", acc.getLongValue("beanMinMoney"));
        beanMode.put("enable", acc.getIntValue("remainCount") > 0 && acc.getIntValue("balance") > 0 ? 1 : 0);
        JSONArray payMode = new JSONArray();
        payMode.add(beanMode);
        result.put("payMode", payMode);
        JSONArray usable = new JSONArray();
        JSONArray unusable = new JSONArray();
        for (Object o : acc.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            (fits(c, orderFen, flag) ? usable : unusable).add(couponOut(c));
        }
        result.put("dxqInfos", usable);
        result.put("unavalibdxq", unusable);
        result.put("shortPwdActive", acc.getBooleanValue("shortPwdActive"));
        result.put("longPwdActive", acc.getBooleanValue("longPwdActive"));
        result.put("findPwdUrl", url(server, acc.getString("findPwdUrl")));
        result.put("openPwdUrl", url(server, acc.getString("openPwdUrl")));
        result.put("needRNForJingdou", acc.getBooleanValue("needRNForJingdou"));
        result.put("realNameUrl", url(server, acc.getString("realNameUrl")));
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /**
     * Places an order of buyNum units of skuId (the price comes from the catalogue). Beans and
     * coupons need the payment password (payPwd, MD5); a wrong one answers errorCode "1001" with the
     * tries left in result.remianTimes. The order goes to the store as kind "game": money in fen,
     * beans as jBeanPay; unpaid (orderStatus 1) unless beans and coupons cover it all (8, done).
     */
    static JSONObject submitGPOrder(JSONObject body, GatewayServer server) throws Exception {
        String skuId = body.getString("skuId");
        JSONObject sku = sku(server, skuId);
        if (sku == null) {
            return error("商品不存在或已下架", "1");
        }
        int buyNum = parseInt(body.getString("buyNum"));
        if (buyNum < 1 || buyNum > sku.getIntValue("maxCount")) {
            return error("购买数量需在1到" + sku.getIntValue("maxCount") + "之间", "2");
        }
        JSONObject acc = account(server);
        long total = unitFen(sku) * buyNum;
        long useBean = body.getLongValue("useBean");
        String couponIds = body.getString("couponIds");
        List<JSONObject> coupons = new ArrayList<JSONObject>();
        if (couponIds != null && !couponIds.trim().isEmpty()) {
            for (String id : couponIds.split(",")) {
                JSONObject c = coupon(acc, id.trim());
                if (c == null || !fits(c, total, sku.getString("business"))) {
                    return error("优惠券不可用，请重新选择", "3");
                }
                coupons.add(c);
            }
        }
        if (coupons.size() > 1) {
            for (JSONObject c : coupons) {
                if (c.getIntValue("couponType") == 1) {
                    return error("东券不能与其他优惠券同时使用", "3");
                }
            }
        }
        long couponFen = 0;
        for (JSONObject c : coupons) {
            couponFen += fen(c.getString("discount"));
        }
        couponFen = Math.min(couponFen, total);
        if (useBean < 0 || useBean > 0 && (acc.getIntValue("remainCount") <= 0 || total < acc.getLongValue("beanMinMoney")
                || useBean > Math.min(acc.getLongValue("balance"), Math.min(total * acc.getIntValue("beanRate") / 100, total - couponFen)))) {
            return error("京豆使用数量有误，请重新下单", "4");
        }
        if (useBean > 0 || !coupons.isEmpty()) {
            int tries = acc.getIntValue("pwdTries");
            if (tries <= 0) {
                JSONObject out = error("支付密码错误次数过多，请明日再试", "1001");
                out.put("result", tries(0));
                return out;
            }
            if (!md5(acc.getString("payPassword")).equalsIgnoreCase(String.valueOf(body.getString("payPwd")))) {
                acc.put("pwdTries", --tries);
                JSONObject out = error(tries > 0 ? "支付密码错误，您还可以输入" + tries + "次" : "支付密码错误次数过多，请明日再试", "1001");
                out.put("result", tries(tries));
                return out;
            }
        }
        long online = total - couponFen - useBean;
        acc.put("balance", acc.getLongValue("balance") - useBean);
        if (useBean > 0) {
            acc.put("remainCount", acc.getIntValue("remainCount") - 1);
        }
        for (JSONObject c : coupons) {
            acc.getJSONArray("coupons").remove(c);
        }
        JSONObject order = new JSONObject();
        order.put("skuId", skuId);
        order.put("title", sku.getString("title"));
        order.put("logo", sku.getString("logo"));
        order.put("brandId", sku.getLongValue("brandId"));
        order.put("buyNum", buyNum);
        order.put("chargeType", sku.getIntValue("type"));
        order.put("orderTotalFee", total);
        order.put("totalPrice", total);
        order.put("couponPay", couponFen);
        order.put("jBeanPay", useBean);
        order.put("onlinePay", online);
        order.put("payMode", body.getString("payMode"));
        order.put("couponIds", couponIds == null ? "" : couponIds);
        order.put("orderStatus", online > 0 ? 1 : 8);
        order.put("orderStatusStr", online > 0 ? "等待付款" : "交易完成");
        order.put("isCancel", online > 0 ? "0" : "1");
        order.put("created", String.valueOf(System.currentTimeMillis()));
        order.put("gameAccount", body.getString("username") == null ? "" : body.getString("username"));
        JSONObject form = new JSONObject();
        for (String key : body.keySet()) {
            if (!ORDER_KEYS.contains(key)) {
                form.put(key, body.get(key));
            }
        }
        order.put("form", form);
        order.put("district", district(body));
        order = server.orders.place("game", order);
        if (online == 0 && sku.getIntValue("type") == 1) {
            JSONArray cards = new JSONArray();
            for (int i = 0; i < buyNum; i++) {
                JSONObject card = new JSONObject();
                card.put("cardNo", "CZ" + order.getLongValue("orderId") + (i + 1));
                card.put("cardPass", md5(order.getLongValue("orderId") + "-" + i).substring(0, 16));
                card.put("expireTime", String.valueOf(System.currentTimeMillis() + 365 * DAY));
                cards.add(card);
            }
            order.put("cardInfos", cards);
        }
        JSONObject result = new JSONObject();
        result.put("orderId", order.getLongValue("orderId"));
        result.put("paySuccessUrl", url(server, "/pay/success?orderId=" + order.getLongValue("orderId")));
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    private static final List<String> ORDER_KEYS = java.util.Arrays.asList("skuId", "buyNum", "payMode", "payPwd", "useBean",
            "couponIds", "pwdActive", "brandId", "type", "appKey", "totalPrice", "version", "appAdvertPoint");

    /** The sku of skuId in the catalogues of SKU_CATALOGUES, or null. */
    static JSONObject sku(GatewayServer server, String skuId) {
        if (skuId == null) {
            return null;
        }
        for (String name : SKU_CATALOGUES) {
            JSONObject cat;
            try {
                cat = server.catalogue(name);
            } catch (IllegalStateException e) {
                continue;
            }
            JSONObject skus = cat.getJSONObject("skus");
            if (skus != null && skus.getJSONObject(skuId.trim()) != null) {
                return skus.getJSONObject(skuId.trim());
            }
        }
        return null;
    }

    private static JSONObject account(GatewayServer server) {
        return server.catalogue("directbuy").getJSONObject("account");
    }

    private static long unitFen(JSONObject sku) {
        return sku.containsKey("promotionPrice") ? sku.getLongValue("promotionPrice") : sku.getLongValue("price");
    }

    /** A coupon fits an order of orderFen when its quota (yuan) is reached and it serves the business. */
    private static boolean fits(JSONObject c, long orderFen, String business) {
        JSONArray serves = c.getJSONArray("business");
        return fen(c.getString("quota")) <= orderFen
                && (business == null || serves == null || serves.contains(business));
    }

    private static JSONObject coupon(JSONObject acc, String id) {
        for (Object o : acc.getJSONArray("coupons")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A coupon as the module's Coupons reads it (times in epoch ms). */
    private static JSONObject couponOut(JSONObject c) {
        JSONObject o = new JSONObject();
        o.put("id", c.getString("id"));
        o.put("couponType", c.getIntValue("couponType"));
        o.put("discount", c.getDoubleValue("discount"));
        o.put("quota", c.getDoubleValue("quota"));
        o.put("couponLimitInfo", c.getString("couponLimitInfo"));
        long day0 = System.currentTimeMillis() / DAY * DAY;
        o.put("beginTime", day0);
        o.put("endTime", day0 + c.getIntValue("days") * DAY);
        return o;
    }

    private static JSONObject tries(int n) {
        JSONObject r = new JSONObject();
        r.put("remianTimes", String.valueOf(n));
        return r;
    }

    /** The area and server names of a game order ("gamearea"/"gamesrv", top level or in customs). */
    private static String district(JSONObject body) {
        JSONObject customs = body.getJSONObject("customs");
        String area = body.containsKey("gamearea") ? body.getString("gamearea") : customs == null ? null : customs.getString("gamearea");
        String srv = body.containsKey("gamesrv") ? body.getString("gamesrv") : customs == null ? null : customs.getString("gamesrv");
        return area == null ? "" : srv == null ? area : area + "-" + srv;
    }

    private static String url(GatewayServer server, String path) {
        return path == null ? "" : "http://" + server.getHost() + path;
    }

    private static JSONObject error(String message, String code) {
        JSONObject o = new JSONObject();
        o.put("code", "0");
        o.put("errorCode", code);
        o.put("errorMessage", message);
        return o;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Yuan text ("19.40", "¥19.4") to fen; 0 when it is no amount. */
    static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.replace("¥", "").trim()).movePointRight(2).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
