/*
 * Gateway stand-in: the functionIds of the data-package drawer, the special-offer packages, the
 * category/channel pages and the QQ-member "more types" dialog (see GatewayServer), from the
 * catalogue gateway/flowchannel.json:
 *   searchSpecialProduct   {areaCode, mutCode[, faceAmount]} -> specialProducts of that carrier
 *                          sold in that area (nationwide ones and the area's own); unknown area or
 *                          carrier -> code "1".
 *   queryPczConfig         {} -> the page config (tabs, allBusiEntries, help pages, more menu).
 *   getRscFavourableInfo   {skuId, mobile} -> the user's coupons usable for the package's price
 *                          (quota <= price) and not, beans, password state; unknown sku -> code "1".
 *   submitRscFlowOrder     {mobile, skuId, couponIds, useJdBean, jdBeanCount, payPwd (MD5),
 *                          pwdActive, confirmSimilar} -> places an order of kind "flow" and answers
 *                          {orderId, money (fen)}; refusals carry errorCode "sku", "mobile",
 *                          "similar" (a number one digit away from an earlier data order, unless
 *                          confirmSimilar), "coupon", "bean", "pwd".
 *   syncQQMemberBrand      {brandId} -> saves the chosen QQ-member type of the user.
 * Prices are yuan strings in the catalogue (as FlowProduct.price); orders keep fen.
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Iterator;

final class FlowChannelApi {

    private FlowChannelApi() {
    }

    static void register(GatewayServer server) {
        server.register("searchSpecialProduct", FlowChannelApi::searchSpecialProduct);
        server.register("queryPczConfig", FlowChannelApi::queryPczConfig);
        server.register("getRscFavourableInfo", FlowChannelApi::getRscFavourableInfo);
        server.register("submitRscFlowOrder", FlowChannelApi::submitRscFlowOrder);
        server.register("syncQQMemberBrand", FlowChannelApi::syncQQMemberBrand);
    }

    static JSONObject searchSpecialProduct(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("flowchannel");
        int areaCode = body.getIntValue("areaCode");
        int mutCode = body.getIntValue("mutCode");
        int faceAmount = body.getIntValue("faceAmount");
        if (!has(cat.getJSONArray("areas"), "areaCode", areaCode) || !has(cat.getJSONArray("carriers"), "mutCode", mutCode)) {
            return error("1", "该地区暂无流量包");
        }
        JSONArray list = new JSONArray();
        JSONArray products = cat.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            boolean inArea = p.getIntValue("areaUsed") == 0 || p.getIntValue("areaCode") == areaCode;
            if (p.getIntValue("mutCode") == mutCode && inArea
                    && (faceAmount <= 0 || p.getIntValue("faceAmount") == faceAmount)) {
                JSONObject row = (JSONObject) p.clone();
                row.put("mutName", name(cat.getJSONArray("carriers"), "mutCode", mutCode, "mutName"));
                row.put("areaName", p.getIntValue("areaUsed") == 0 ? "全国"
                        : name(cat.getJSONArray("areas"), "areaCode", areaCode, "areaName"));
                list.add(row);
            }
        }
        JSONObject out = GatewayServer.ok();
        out.put("specialProducts", list);
        return out;
    }

    static JSONObject queryPczConfig(JSONObject body, GatewayServer server) {
        JSONObject out = (JSONObject) JSON.parse(server.catalogue("flowchannel").getJSONObject("pczConfig").toJSONString());
        out.put("code", "0");
        return out;
    }

    static JSONObject getRscFavourableInfo(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("flowchannel");
        JSONObject product = product(cat, body.getLongValue("skuId"));
        if (product == null) {
            return error("1", "商品不存在或已下架");
        }
        BigDecimal price = new BigDecimal(product.getString("price"));
        JSONObject acc = cat.getJSONObject("account");
        JSONArray usable = new JSONArray();
        JSONArray unusable = new JSONArray();
        JSONArray coupons = acc.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject c = coupons.getJSONObject(i);
            if (c.getBigDecimal("quota").compareTo(price) <= 0) {
                usable.add(c);
            } else {
                unusable.add(c);
            }
        }
        JSONObject out = GatewayServer.ok();
        for (String key : new String[]{"couponSwitch", "jingdouSwitch", "jingdouBanlance", "maxUse", "minifaceAmount",
                "minifaceAmountTxt", "shortPwdActive", "longPwdActive"}) {
            out.put(key, acc.get(key));
        }
        out.put("usedJingdouCount", acc.getIntValue("usedJingdouCount"));
        out.put("availableCoupons", usable);
        out.put("unavailableCoupons", unusable);
        JSONObject payConfig = new JSONObject();
        payConfig.put("functionId", "submitRscFlowOrder");
        payConfig.put("url", acc.getString("findPwdUrl"));
        payConfig.put("openUrl", acc.getString("openPwdUrl"));
        out.put("payConfig", payConfig);
        out.put("openPay", acc.getString("openPwdUrl"));
        return out;
    }

    static JSONObject submitRscFlowOrder(JSONObject body, GatewayServer server) throws Exception {
        JSONObject cat = server.catalogue("flowchannel");
        JSONObject acc = cat.getJSONObject("account");
        JSONObject product = product(cat, body.getLongValue("skuId"));
        if (product == null) {
            return orderError("sku", "商品不存在或已下架");
        }
        String mobile = body.getString("mobile") == null ? "" : body.getString("mobile").replace(" ", "");
        if (!mobile.matches("1\\d{10}")) {
            return orderError("mobile", "请输入正确的手机号码");
        }
        if (!body.getBooleanValue("confirmSimilar")) {
            for (JSONObject o : server.orders.list("flow")) {
                String earlier = o.getString("mobile");
                if (earlier != null && oneDigitApart(earlier, mobile)) {
                    return orderError("similar", "您之前为<font color='#f23030'>" + earlier + "</font>充值过，本次号码<font color='#f23030'>"
                            + mobile + "</font>与其相似，请确认号码无误");
                }
            }
        }
        long priceFen = new BigDecimal(product.getString("price")).movePointRight(2).longValueExact();
        long couponFen = 0;
        JSONObject coupon = null;
        String couponId = body.getString("couponIds");
        if (couponId != null && !couponId.isEmpty()) {
            coupon = coupon(acc, couponId);
            if (coupon == null || coupon.getBigDecimal("quota").movePointRight(2).longValue() > priceFen) {
                return orderError("coupon", "优惠券不可用，请重新选择");
            }
            couponFen = coupon.getBigDecimal("discount").movePointRight(2).longValue();
        }
        long beans = body.getBooleanValue("useJdBean") ? body.getLongValue("jdBeanCount") : 0;
        if (beans < 0 || beans > acc.getLongValue("jingdouBanlance") || beans > acc.getLongValue("maxUse") || beans > priceFen) {
            return orderError("bean", "京豆数量不正确");
        }
        boolean assets = coupon != null || beans > 0;
        boolean pwdSet = acc.getBooleanValue("longPwdActive") || acc.getBooleanValue("shortPwdActive");
        if (assets && pwdSet && !md5(acc.getString("payPassword")).equalsIgnoreCase(String.valueOf(body.getString("payPwd")))) {
            return orderError("pwd", "支付密码错误，请重新输入");
        }
        long couponPay = Math.min(couponFen, priceFen);
        long beanPay = coupon == null ? beans : 0;
        long money = Math.max(0, priceFen - couponPay - beanPay);
        if (coupon != null) {
            acc.getJSONArray("coupons").remove(coupon);
        }
        if (beanPay > 0) {
            acc.put("jingdouBanlance", acc.getLongValue("jingdouBanlance") - beanPay);
            acc.put("usedJingdouCount", acc.getLongValue("usedJingdouCount") + beanPay);
        }
        JSONObject order = new JSONObject();
        order.put("mobile", mobile);
        order.put("skuId", product.getLongValue("skuId"));
        order.put("skuName", product.getString("skuName"));
        order.put("faceAmount", product.getIntValue("faceAmount"));
        order.put("areaUsed", product.getIntValue("areaUsed"));
        order.put("orderPrice", priceFen);
        order.put("couponPay", couponPay);
        order.put("beanPay", beanPay);
        order.put("onlinePay", money);
        order.put("effectDate", product.getString("effectDate"));
        order.put("validDate", product.getString("validDate"));
        order.put("availableNum", 99);
        order.put("availableCard", product.getString("availableCard"));
        order.put("orderStatus", 1);
        order = server.orders.place("flow", order);
        JSONObject out = GatewayServer.ok();
        out.put("orderId", String.valueOf(order.getLongValue("orderId")));
        out.put("money", money);
        out.put("paySuccessUrl", "");
        return out;
    }

    static JSONObject syncQQMemberBrand(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("flowchannel");
        String brandId = body.getString("brandId");
        if (brandId == null || !cat.getJSONArray("qqMemberBrands").contains(brandId)) {
            return error("1", "会员类型不存在");
        }
        cat.getJSONObject("account").put("qqMemberBrandId", brandId);
        return GatewayServer.ok();
    }

    // ---------------------------------------------------------------- helpers

    private static boolean has(JSONArray rows, String key, int value) {
        return name(rows, key, value, key) != null;
    }

    private static String name(JSONArray rows, String key, int value, String field) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getIntValue(key) == value) {
                return rows.getJSONObject(i).getString(field);
            }
        }
        return null;
    }

    private static JSONObject product(JSONObject cat, long skuId) {
        JSONArray products = cat.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            if (products.getJSONObject(i).getLongValue("skuId") == skuId) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject coupon(JSONObject acc, String id) {
        for (Iterator<Object> it = acc.getJSONArray("coupons").iterator(); it.hasNext(); ) {
            JSONObject c = (JSONObject) it.next();
            if (id.equals(c.getString("id"))) {
                return c;
            }
        }
        return null;
    }

    /** Same length, exactly one position differs. */
    static boolean oneDigitApart(String a, String b) {
        if (a.length() != b.length()) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                diff++;
            }
        }
        return diff == 1;
    }

    private static JSONObject error(String code, String message) {
        JSONObject out = new JSONObject();
        out.put("code", code);
        out.put("errorMessage", message);
        return out;
    }

    private static JSONObject orderError(String errorCode, String message) {
        JSONObject out = GatewayServer.ok();
        out.put("errorCode", errorCode);
        out.put("errorMessage", message);
        return out;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
