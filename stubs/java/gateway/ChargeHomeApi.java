/*
 * Gateway stand-in: the functionIds of the recharge home (ChargeActivity, ChargeFragment; see
 * GatewayServer), from the catalogue gateway/home.json. A number's carrier comes from its first
 * three digits, its province from its first seven (see home.json):
 *   queryPczBanners        {appKey} -> bannersList (the new-user banner only while the user has no
 *                          phone order), newFlag.
 *   getUserMobile          {} -> userInfo.mobile of the account.
 *   queryPczRecord         {} -> code "0", phone[] = the numbers of the phone orders, newest first,
 *                          without those deleted by deletePczRecord.
 *   deletePczRecord        {mobile: DES or ""} -> hides that number ("" = all) from queryPczRecord.
 *   searchPczList          {mobile} -> the nine face cells of the number's carrier and province
 *                          (sale price = face * the carrier's rate, in fen; a custom cell when the
 *                          provider is "3", the ad cell for carriers with adCell); "" -> the face
 *                          values without carrier; an unknown segment or a malformed number ->
 *                          errorCode "1".
 *   searchPczPrice         {mobile, skuId, facePrice} -> flag and jdPrice (fen) of that cell;
 *                          a custom amount must lie within priceRange with at most two decimals.
 *   queryPriceConfig       {facePrice} -> minPrice/maxPrice (yuan) over the carriers; unknown face ->
 *                          errorMessage.
 *   queryPczFavourableInfo {mobile, skuId, jdPrice} -> the account's beans and phone coupons
 *                          (dxqInfos), password state, payConfig.
 *   queryNoticeConfig      {mobile: DES, type 1 phone / 2 data} -> notices of the carrier and type.
 *   submitPczOrder         {mobile, skuId, facePrice, couponIds, useJdBean, jdBeanCount, payPwd (MD5),
 *                          pwdType} -> places an order of kind "phone" and answers {orderId, money
 *                          (fen)}; refusals carry errorCode "mobile", "sku", "coupon", "bean", "pwd".
 *   searchRscFlowProduct   {mobile} -> the data packages of flowchannel.json sold to the number's
 *                          carrier and province, grouped by size, and one special cell when
 *                          the carrier has special packages; "" -> the sizes, greyed.
 * The data-package favourable info and submit are FlowChannelApi's (getRscFavourableInfo,
 * submitRscFlowOrder), on the same skuIds.
 * Phone numbers in: plain, or DES with the module's key string "YOUR_ENCRYPTION_KEY" (notice,
 * delete). Numbers out (getUserMobile, queryPczRecord): the module decrypts them with an empty DES
 * key, which DES refuses: they go out only Base64-encoded and stay unreadable there.
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class ChargeHomeApi {

    /** The DES key string the module encrypts numbers with (ChargeFragment). */
    static final String MOBILE_KEY = "YOUR_ENCRYPTION_KEY";

    /** Numbers hidden from the recent list (deletePczRecord). */
    private static final Set<String> hiddenRecords = new HashSet<String>();

    private ChargeHomeApi() {
    }

    /**
     * Each call clears the hidden numbers, so records hidden before this registration show again.
     */
    static void register(GatewayServer server) {
        server.register("queryPczBanners", ChargeHomeApi::queryPczBanners);
        server.register("getUserMobile", ChargeHomeApi::getUserMobile);
        server.register("queryPczRecord", ChargeHomeApi::queryPczRecord);
        server.register("deletePczRecord", ChargeHomeApi::deletePczRecord);
        server.register("searchPczList", ChargeHomeApi::searchPczList);
        server.register("searchPczPrice", ChargeHomeApi::searchPczPrice);
        server.register("queryPriceConfig", ChargeHomeApi::queryPriceConfig);
        server.register("queryPczFavourableInfo", ChargeHomeApi::queryPczFavourableInfo);
        server.register("queryNoticeConfig", ChargeHomeApi::queryNoticeConfig);
        server.register("submitPczOrder", ChargeHomeApi::submitPczOrder);
        server.register("searchRscFlowProduct", ChargeHomeApi::searchRscFlowProduct);
        synchronized (hiddenRecords) {
            hiddenRecords.clear();
        }
    }

    // ---------------------------------------------------------------- numbers

    /** The carrier of a number (by its first three digits), or null. */
    static JSONObject carrier(JSONObject cat, String mobile) {
        if (mobile == null || mobile.length() < 3) {
            return null;
        }
        JSONArray carriers = cat.getJSONArray("carriers");
        for (int i = 0; i < carriers.size(); i++) {
            // Only the first three characters are matched against each carrier's prefixes; the
            // first carrier listing that prefix wins.
            if (carriers.getJSONObject(i).getJSONArray("prefixes").contains(mobile.substring(0, 3))) {
                return carriers.getJSONObject(i);
            }
        }
        return null;
    }

    /** The province of an 11-digit number: its segment, else areas[digits 4-7 mod size]. */
    static JSONObject area(JSONObject cat, String mobile) {
        JSONArray areas = cat.getJSONArray("areas");
        // Needs at least seven characters, so callers check isMobile first. Without a segment
        // entry, digits 4 to 7 pick the area: 13812345678 gives 1234, and with 31 areas 1234 % 31
        // = 25.
        Integer code = cat.getJSONObject("segments").getInteger(mobile.substring(0, 7));
        if (code != null) {
            for (int i = 0; i < areas.size(); i++) {
                if (areas.getJSONObject(i).getIntValue("areaCode") == code) {
                    return areas.getJSONObject(i);
                }
            }
        }
        return areas.getJSONObject(Integer.parseInt(mobile.substring(3, 7)) % areas.size());
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    static String plainMobile(JSONObject body) {
        String m = body.getString("mobile");
        return m == null ? "" : m.replace(" ", "");
    }

    // ---------------------------------------------------------------- home

    static JSONObject queryPczBanners(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("home");
        // A user counts as new while no phone order exists; only then are banners flagged newUser
        // listed, and the clone keeps the flag's removal out of the catalogue.
        boolean newUser = server.orders.list("phone").isEmpty();
        JSONArray list = new JSONArray();
        JSONArray banners = cat.getJSONArray("banners");
        for (int i = 0; i < banners.size(); i++) {
            JSONObject b = (JSONObject) banners.getJSONObject(i).clone();
            if (!b.getBooleanValue("newUser") || newUser) {
                b.remove("newUser");
                list.add(b);
            }
        }
        JSONObject out = GatewayServer.ok();
        out.put("newFlag", newUser);
        out.put("bannersList", list);
        return out;
    }

    static JSONObject getUserMobile(JSONObject body, GatewayServer server) {
        JSONObject info = new JSONObject();
        info.put("mobile", base64(server.catalogue("home").getJSONObject("account").getString("mobile")));
        JSONObject out = GatewayServer.ok();
        out.put("userInfo", info);
        return out;
    }

    static JSONObject queryPczRecord(JSONObject body, GatewayServer server) {
        Set<String> numbers = new LinkedHashSet<String>();
        for (JSONObject o : server.orders.list("phone")) {
            String m = o.getString("mobile");
            synchronized (hiddenRecords) {
                if (m != null && !hiddenRecords.contains(m)) {
                    numbers.add(m);
                }
            }
        }
        JSONArray phone = new JSONArray();
        for (String m : numbers) {
            JSONObject p = new JSONObject();
            p.put("mobile", base64(m));
            phone.add(p);
        }
        JSONObject out = GatewayServer.ok();
        out.put("phone", phone);
        return out;
    }

    static JSONObject deletePczRecord(JSONObject body, GatewayServer server) {
        String des = body.getString("mobile");
        synchronized (hiddenRecords) {
            // An empty or missing number hides every number that has a phone order at this moment.
            if (des == null || des.isEmpty()) {
                for (JSONObject o : server.orders.list("phone")) {
                    hiddenRecords.add(o.getString("mobile"));
                }
            } else {
                String m = undes(des);
                if (m == null) {
                    return error("1", "号码无法识别");
                }
                hiddenRecords.add(m);
            }
        }
        return GatewayServer.ok();
    }

    static JSONObject queryNoticeConfig(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("home");
        String mobile = undes(body.getString("mobile"));
        int type = body.getIntValue("type");
        JSONObject carrier = isMobile(mobile) ? carrier(cat, mobile) : null;
        JSONArray notices = new JSONArray();
        JSONArray all = cat.getJSONArray("notices");
        for (int i = 0; i < all.size(); i++) {
            JSONObject n = all.getJSONObject(i);
            int mut = n.getIntValue("mutCode");
            // mutCode 0 marks a notice for every carrier; others need the number's carrier, so an
            // unreadable number gets only the mutCode-0 notices of its type.
            if (n.getIntValue("type") == type && (mut == 0 || carrier != null && carrier.getIntValue("mutCode") == mut)) {
                JSONObject row = new JSONObject();
                row.put("content", n.getString("content"));
                notices.add(row);
            }
        }
        JSONObject out = GatewayServer.ok();
        out.put("notices", notices);
        return out;
    }

    // ---------------------------------------------------------------- phone top-up

    /** skuId of a face cell: carrier, province and face in one number; 9999 = the custom cell. */
    static long skuId(JSONObject carrier, JSONObject area, int face) {
        // Example: mutCode 2, areaCode 31 and face 50 give 2000000 + 310000 + 50 = 2310050.
        return carrier.getIntValue("mutCode") * 1000000L + area.getIntValue("areaCode") * 10000L + face;
    }

    static boolean sold(JSONObject cat, JSONObject area, String face) {
        JSONArray not = cat.getJSONObject("unavailable").getJSONArray(String.valueOf(area.getIntValue("areaCode")));
        return not == null || !not.contains(face);
    }

    /** Sale price in fen of a face (yuan) for a carrier, rounded half up. */
    static long salePrice(JSONObject carrier, BigDecimal faceYuan) {
        // Example: face 30 at rate 0.9975 is 29.925 yuan, 2992.5 fen after the point move, rounded
        // half up to 2993.
        return faceYuan.multiply(carrier.getBigDecimal("rate")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    static JSONObject searchPczList(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("home");
        String mobile = plainMobile(body);
        JSONArray faces = cat.getJSONArray("faces");
        JSONArray skus = new JSONArray();
        JSONObject out = GatewayServer.ok();
        if (mobile.isEmpty()) {
            for (int i = 0; i < faces.size(); i++) {
                JSONObject sku = new JSONObject();
                sku.put("facePrice", faces.getString(i));
                sku.put("jdPrice", 0);
                sku.put("flag", true);
                skus.add(sku);
            }
            out.put("skuList", skus);
            return out;
        }
        JSONObject carrier = isMobile(mobile) ? carrier(cat, mobile) : null;
        if (carrier == null) {
            return error("1", isMobile(mobile) ? "暂不支持该号段" : "请输入正确的手机号码");
        }
        JSONObject area = area(cat, mobile);
        JSONObject slogan = cat.getJSONObject("couponSlogan").getJSONObject(carrier.getString("mutCode"));
        for (int i = 0; i < faces.size(); i++) {
            String face = faces.getString(i);
            JSONObject sku = new JSONObject();
            sku.put("facePrice", face);
            sku.put("skuId", skuId(carrier, area, Integer.parseInt(face)));
            boolean sold = sold(cat, area, face);
            sku.put("flag", sold);
            sku.put("jdPrice", sold ? salePrice(carrier, new BigDecimal(face)) : 0);
            if (slogan != null && face.equals(slogan.getString("face"))) {
                sku.put("couponName", slogan.getString("text"));
                out.put("promotionIns", slogan.getString("ins"));
            }
            skus.add(sku);
        }
        if ("3".equals(carrier.getString("provider"))) {
            JSONObject custom = new JSONObject();
            custom.put("facePrice", "自定义");
            custom.put("skuId", skuId(carrier, area, 9999));
            custom.put("custom", true);
            custom.put("flag", false);
            custom.put("jdPrice", -1);
            skus.add(custom);
        } else if (carrier.getBooleanValue("adCell")) {
            JSONObject ad = new JSONObject();
            ad.put("facePrice", "");
            ad.put("flag", true);
            skus.add(ad);
            out.put("cfsData", cat.getJSONObject("cfsData"));
        }
        out.put("provider", carrier.getString("provider"));
        out.put("providerName", carrier.getString("name"));
        out.put("area", String.valueOf(area.getIntValue("areaCode")));
        out.put("areaName", area.getString("areaName"));
        out.put("skuList", skus);
        return out;
    }

    /** The face cell (with its jdPrice) of a skuId for a number, or null; custom takes facePrice. */
    static JSONObject cell(JSONObject cat, String mobile, long skuId, String facePrice) {
        JSONObject carrier = isMobile(mobile) ? carrier(cat, mobile) : null;
        if (carrier == null) {
            return null;
        }
        JSONObject area = area(cat, mobile);
        // Subtracting the skuId of face 0 for this number recovers the face, e.g. 2310050 -
        // 2310000 = 50; the result must be a listed, sold face or 9999 with provider 3.
        long face = skuId - skuId(carrier, area, 0);
        BigDecimal yuan;
        if (face == 9999 && "3".equals(carrier.getString("provider"))) {
            yuan = customAmount(cat, facePrice);
        } else if (face > 0 && face < 9999 && cat.getJSONArray("faces").contains(String.valueOf(face))
                && sold(cat, area, String.valueOf(face))) {
            yuan = new BigDecimal(face);
        } else {
            yuan = null;
        }
        if (yuan == null) {
            return null;
        }
        JSONObject c = new JSONObject();
        c.put("carrier", carrier);
        c.put("area", area);
        c.put("face", yuan);
        c.put("jdPrice", salePrice(carrier, yuan));
        return c;
    }

    /** A custom amount: a number within priceRange with at most two decimals, else null. */
    static BigDecimal customAmount(JSONObject cat, String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            JSONObject range = cat.getJSONObject("priceRange");
            // Trailing zeros count in the scale, so 10.000 is refused while 10.00 passes; null,
            // blank or non-numeric text ends in the catch.
            if (v.scale() > 2 || v.compareTo(range.getBigDecimal("min")) < 0 || v.compareTo(range.getBigDecimal("max")) > 0) {
                return null;
            }
            return v;
        } catch (Exception e) {
            return null;
        }
    }

    static JSONObject searchPczPrice(JSONObject body, GatewayServer server) {
        JSONObject cell = cell(server.catalogue("home"), plainMobile(body), body.getLongValue("skuId"), body.getString("facePrice"));
        JSONObject out = GatewayServer.ok();
        out.put("skuId", body.getLongValue("skuId"));
        out.put("flag", cell != null);
        out.put("jdPrice", cell == null ? 0 : cell.getLongValue("jdPrice"));
        if (cell == null) {
            out.put("code", "1");
        }
        return out;
    }

    static JSONObject queryPriceConfig(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("home");
        String face = body.getString("facePrice");
        if (face == null || !cat.getJSONArray("faces").contains(face)) {
            JSONObject out = GatewayServer.ok();
            out.put("errorMessage", "暂无该面值的价格");
            return out;
        }
        // min and max are fen over every carrier, sent back as yuan with two decimals: 2955
        // becomes 29.55.
        long min = Long.MAX_VALUE;
        long max = 0;
        JSONArray carriers = cat.getJSONArray("carriers");
        for (int i = 0; i < carriers.size(); i++) {
            long p = salePrice(carriers.getJSONObject(i), new BigDecimal(face));
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        JSONObject out = GatewayServer.ok();
        out.put("facePrice", face);
        out.put("minPrice", BigDecimal.valueOf(min, 2).toPlainString());
        out.put("maxPrice", BigDecimal.valueOf(max, 2).toPlainString());
        return out;
    }

    static JSONObject queryPczFavourableInfo(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("home");
        JSONObject acc = cat.getJSONObject("account");
        JSONObject out = GatewayServer.ok();
        // Copied under the account's lock, the same one submitPczOrder holds while it spends
        // coupons and beans.
        synchronized (acc) {
            out.put("beans", acc.getJSONObject("beans").clone());
            out.put("dxqInfos", acc.getJSONArray("coupons").clone());
        }
        out.put("shortPwdActive", acc.getBooleanValue("shortPwdActive"));
        out.put("longPwdActive", acc.getBooleanValue("longPwdActive"));
        JSONObject payConfig = new JSONObject();
        payConfig.put("functionId", "submitPczOrder");
        payConfig.put("url", acc.getString("findPwdUrl"));
        payConfig.put("openUrl", acc.getString("openPwdUrl"));
        out.put("payConfig", payConfig);
        out.put("openPay", acc.getString("openPwdUrl"));
        return out;
    }

    static JSONObject submitPczOrder(JSONObject body, GatewayServer server) throws Exception {
        JSONObject cat = server.catalogue("home");
        JSONObject acc = cat.getJSONObject("account");
        String mobile = plainMobile(body);
        if (!isMobile(mobile) || carrier(cat, mobile) == null) {
            return orderError("mobile", "请输入正确的手机号码");
        }
        JSONObject cell = cell(cat, mobile, body.getLongValue("skuId"), body.getString("facePrice"));
        if (cell == null) {
            return orderError("sku", "该面值暂不可充值，请选择其他面值");
        }
        long priceFen = cell.getLongValue("jdPrice");
        synchronized (acc) {
            JSONObject coupon = null;
            long couponFen = 0;
            String couponId = body.getString("couponIds");
            if (couponId != null && !couponId.isEmpty()) {
                for (int i = 0; i < acc.getJSONArray("coupons").size(); i++) {
                    if (couponId.equals(acc.getJSONArray("coupons").getJSONObject(i).getString("id"))) {
                        coupon = acc.getJSONArray("coupons").getJSONObject(i);
                    }
                }
                // If several coupons share the id, the last wins. A coupon whose quota in fen
                // exceeds the price is refused: quota 50.00 is 5000 fen, more than a 2955-fen
                // order.
                if (coupon == null || coupon.getBigDecimal("quota").movePointRight(2).longValue() > priceFen) {
                    return orderError("coupon", "优惠券不可用，请重新选择");
                }
                couponFen = coupon.getBigDecimal("discount").movePointRight(2).longValue();
            }
            JSONObject beans = acc.getJSONObject("beans");
            long beanCount = body.getBooleanValue("useJdBean") ? body.getLongValue("jdBeanCount") : 0;
            int rate = beans.getIntValue("exchangeRate") > 0 ? beans.getIntValue("exchangeRate") : 100;
            // exchangeRate defaults to 100; integer division drops remainders, so 150 beans give
            // 150 fen at rate 100 but 15 fen at rate 1000.
            long beanFen = beanCount * 100 / rate;
            if (beanCount < 0 || beanCount > beans.getLongValue("balance") || beanCount > beans.getLongValue("useJingdouMaxCount")
                    || beanFen > priceFen || beanCount > 0 && priceFen < new BigDecimal(beans.getString("minMoney")).movePointRight(2).longValue()) {
                return orderError("bean", "京豆数量不正确");
            }
            boolean assets = coupon != null || beanCount > 0;
            boolean pwdSet = acc.getBooleanValue("longPwdActive") || acc.getBooleanValue("shortPwdActive");
            // Checked only when a coupon or beans are spent and some password is active; the
            // stored password's MD5 is compared with payPwd ignoring case.
            if (assets && pwdSet && !DirectBuyApi.md5(acc.getString("payPassword")).equalsIgnoreCase(String.valueOf(body.getString("payPwd")))) {
                return orderError("pwd", "支付密码错误，请重新输入");
            }
            long couponPay = Math.min(couponFen, priceFen);
            // With a coupon the beans are neither charged nor deducted. Example: price 2955,
            // coupon 500 gives money 2455.
            long beanPay = coupon == null ? beanFen : 0;
            long money = Math.max(0, priceFen - couponPay - beanPay);
            if (coupon != null) {
                acc.getJSONArray("coupons").remove(coupon);
            }
            if (beanPay > 0) {
                beans.put("balance", beans.getLongValue("balance") - beanCount);
            }
            JSONObject carrier = cell.getJSONObject("carrier");
            JSONObject order = new JSONObject();
            order.put("mobile", mobile);
            order.put("facePrice", cell.getBigDecimal("face").movePointRight(2).longValue());
            order.put("orderPrice", priceFen);
            order.put("couponPay", couponPay);
            order.put("beanPay", beanPay);
            order.put("balancePay", 0);
            order.put("onlinePay", money);
            order.put("province", cell.getJSONObject("area").getString("areaName"));
            order.put("operator", carrier.getString("shortName"));
            order.put("chargeTypeName", "快充");
            order.put("orderStatus", 1);
            order.put("created", System.currentTimeMillis());
            server.orders.place("phone", order);
            // A new order brings its number back into queryPczRecord.
            synchronized (hiddenRecords) {
                hiddenRecords.remove(mobile);
            }
            JSONObject out = GatewayServer.ok();
            out.put("orderId", String.valueOf(order.getLongValue("orderId")));
            out.put("money", money);
            out.put("paySuccessUrl", "/pay/success?orderId=" + order.getLongValue("orderId"));
            return out;
        }
    }

    // ---------------------------------------------------------------- data packages

    static JSONObject searchRscFlowProduct(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("home");
        JSONArray products = server.catalogue("flowchannel").getJSONArray("products");
        String mobile = plainMobile(body);
        JSONObject out = GatewayServer.ok();
        JSONArray faces = new JSONArray();
        if (mobile.isEmpty()) {
            TreeMap<Integer, Boolean> sizes = new TreeMap<Integer, Boolean>();
            for (int i = 0; i < products.size(); i++) {
                sizes.put(products.getJSONObject(i).getIntValue("faceAmount"), true);
            }
            for (Integer size : sizes.keySet()) {
                JSONObject face = new JSONObject();
                face.put("faceAmount", size);
                face.put("flag", true);
                face.put("products", new JSONArray());
                faces.add(face);
            }
            out.put("faceProducts", faces);
            return out;
        }
        JSONObject carrier = isMobile(mobile) ? carrier(cat, mobile) : null;
        if (carrier == null) {
            return error("1", isMobile(mobile) ? "暂不支持该号段" : "请输入正确的手机号码");
        }
        JSONObject area = area(cat, mobile);
        int mutCode = carrier.getIntValue("mutCode");
        int areaCode = area.getIntValue("areaCode");
        TreeMap<Integer, List<JSONObject>> bySize = new TreeMap<Integer, List<JSONObject>>();
        List<JSONObject> special = new ArrayList<JSONObject>();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            // A product fits when its carrier matches and it is nationwide (areaUsed 0) or its
            // areaCode is the number's.
            if (p.getIntValue("mutCode") != mutCode || p.getIntValue("areaUsed") != 0 && p.getIntValue("areaCode") != areaCode) {
                continue;
            }
            JSONObject row = (JSONObject) JSON.parse(p.toJSONString());
            row.put("mutName", carrier.getString("name"));
            row.put("areaName", p.getIntValue("areaUsed") == 0 ? "全国" : area.getString("areaName"));
            row.put("areaCode", areaCode);
            row.put("isSpecial", false);
            if (!bySize.containsKey(p.getIntValue("faceAmount"))) {
                bySize.put(p.getIntValue("faceAmount"), new ArrayList<JSONObject>());
            }
            bySize.get(p.getIntValue("faceAmount")).add(row);
            if (p.getBooleanValue("isSpecial")) {
                special.add(row);
            }
        }
        for (Integer size : bySize.keySet()) {
            List<JSONObject> rows = bySize.get(size);
            rows.sort((a, b) -> a.getBigDecimal("price").compareTo(b.getBigDecimal("price")));
            boolean discount = false;
            for (JSONObject r : rows) {
                discount |= r.getBooleanValue("havDiscount");
            }
            JSONObject face = new JSONObject();
            face.put("faceAmount", size);
            face.put("isSpecial", false);
            face.put("havDiscount", discount);
            face.put("flag", false);
            face.put("products", rows);
            faces.add(face);
        }
        if (!special.isEmpty()) {
            JSONObject face = new JSONObject();
            face.put("faceAmount", 0);
            face.put("isSpecial", true);
            face.put("havDiscount", true);
            face.put("flag", false);
            JSONArray first = new JSONArray();
            first.add(special.get(0));
            face.put("products", first);
            faces.add(face);
        }
        out.put("mutCode", mutCode);
        out.put("mutName", carrier.getString("name"));
        out.put("areaCode", areaCode);
        out.put("areaName", area.getString("areaName"));
        out.put("havSpecial", !special.isEmpty());
        out.put("faceProducts", faces);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject error(String code, String message) {
        JSONObject out = new JSONObject();
        out.put("code", code);
        out.put("errorCode", code);
        out.put("errorMessage", message);
        return out;
    }

    private static JSONObject orderError(String errorCode, String message) {
        JSONObject out = new JSONObject();
        out.put("code", "1");
        out.put("errorCode", errorCode);
        out.put("errorMessage", message);
        return out;
    }

    static String base64(String plain) {
        return plain == null ? "" : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** A number the module sent DES-encrypted with MOBILE_KEY; null when unreadable. */
    static String undes(String des) {
        if (des == null || des.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec uses only the first eight bytes of MOBILE_KEY; the MIME decoder skips
            // line breaks in the Base64 text.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(MOBILE_KEY.getBytes())));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(des)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
