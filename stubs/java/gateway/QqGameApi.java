/*
 * Gateway stand-in: the functionIds of QQ and game top-up (see GatewayServer). Data: gateway/qqgame.json.
 * getMaxCount, getGPPayInfo and submitGPOrder of these pages are DirectBuyApi's, which finds the
 * skus of this catalogue too; a submit places a "game" order there.
 * Money in answers: price in fen, promotionPrice in yuan (as the module's QRecgInfo reads it).
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QqGameApi {

    private QqGameApi() {
    }

    static void register(GatewayServer server) {
        server.register("getGameCardAccessConfig", QqGameApi::getGameCardAccessConfig);
        server.register("getQRecgType", QqGameApi::getQRecgType);
        server.register("getQRecgInfo", QqGameApi::getQRecgInfo);
        server.register("getGameRecgDetail", QqGameApi::getGameRecgDetail);
        server.register("getGameQRecgList", QqGameApi::getGameQRecgList);
    }

    /** The entries of the QQ/game tab; a relative busLink becomes a page of this server. */
    static JSONObject getGameCardAccessConfig(JSONObject body, GatewayServer server) {
        JSONArray result = new JSONArray();
        for (Object o : server.catalogue("qqgame").getJSONArray("accessConfigs")) {
            JSONObject entry = (JSONObject) ((JSONObject) o).clone();
            String link = entry.getString("busLink");
            if (link != null && link.startsWith("/")) {
                entry.put("busLink", "http://" + server.getHost() + link);
            }
            result.add(entry);
        }
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /** The QQ products (Q币, Q点, members) that have face values on sale. */
    static JSONObject getQRecgType(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("qqgame");
        JSONArray result = new JSONArray();
        for (Object o : cat.getJSONArray("qqBrands")) {
            JSONObject brand = (JSONObject) ((JSONObject) o).clone();
            if (!faceValues(server, brand.getString("brandId")).isEmpty()) {
                result.add(brand);
            }
        }
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /**
     * The face values of a QQ product or a game (brandId), each with its ways to top up
     * (rechargeType: skuId, type 1 card / 2 direct, price fen, promotionPrice yuan).
     */
    static JSONObject getQRecgInfo(JSONObject body, GatewayServer server) {
        String brandId = body.getString("brandId");
        List<JSONObject> values = faceValues(server, brandId);
        if (values.isEmpty()) {
            return error(brandId == null ? "请选择充值业务" : "该业务暂不支持充值", "1");
        }
        JSONArray faceValue = new JSONArray();
        for (JSONObject v : values) {
            JSONArray types = new JSONArray();
            for (Object id : v.getJSONArray("skus")) {
                JSONObject sku = DirectBuyApi.sku(server, (String) id);
                JSONObject t = new JSONObject();
                t.put("skuId", Long.parseLong((String) id));
                t.put("type", sku.getIntValue("type"));
                t.put("price", sku.getLongValue("price"));
                if (sku.containsKey("promotionPrice")) {
                    t.put("promotionPrice", DirectBuyApi.yuan(sku.getLongValue("promotionPrice")));
                }
                types.add(t);
            }
            JSONObject f = new JSONObject();
            f.put("name", v.getString("name") == null ? "" : v.getString("name"));
            f.put("value", v.getIntValue("value"));
            f.put("rechargeType", types);
            faceValue.add(f);
        }
        JSONObject result = new JSONObject();
        result.put("brandId", Long.parseLong(brandId.trim()));
        result.put("faceValue", faceValue);
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /** The rows a direct top-up of a game asks for (account, zone/server or other pick lists). */
    static JSONObject getGameRecgDetail(JSONObject body, GatewayServer server) {
        String brandId = body.getString("brandId");
        if (game(server, brandId) == null) {
            return error("游戏不存在", "1");
        }
        JSONObject forms = server.catalogue("qqgame").getJSONObject("forms");
        JSONArray formsList = forms.containsKey(brandId) ? forms.getJSONArray(brandId) : forms.getJSONArray("default");
        JSONObject result = new JSONObject();
        result.put("formsList", formsList.clone());
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /**
     * All games, grouped by index letter (sorted by shortPrefix, then name), and the hot games:
     * those ordered most in the order store first, then the catalogue's hot list, at most 6.
     */
    static JSONObject getGameQRecgList(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("qqgame");
        List<JSONObject> games = new ArrayList<JSONObject>();
        for (Object o : cat.getJSONArray("games")) {
            games.add((JSONObject) ((JSONObject) o).clone());
        }
        games.sort((a, b) -> {
            int c = a.getString("shortPrefix").compareTo(b.getString("shortPrefix"));
            return c != 0 ? c : a.getString("brandName").compareTo(b.getString("brandName"));
        });
        Map<Long, Integer> ordered = new LinkedHashMap<Long, Integer>();
        for (JSONObject order : server.orders.list("game")) {
            long id = order.getLongValue("brandId");
            if (game(server, String.valueOf(id)) != null) {
                ordered.put(id, (ordered.containsKey(id) ? ordered.get(id) : 0) + 1);
            }
        }
        List<Long> hotIds = new ArrayList<Long>(ordered.keySet());
        hotIds.sort((a, b) -> ordered.get(b) - ordered.get(a));
        for (Object id : cat.getJSONArray("hot")) {
            long l = ((Number) id).longValue();
            if (!hotIds.contains(l)) {
                hotIds.add(l);
            }
        }
        JSONArray hot = new JSONArray();
        for (Long id : hotIds) {
            if (hot.size() < 6) {
                hot.add(game(server, String.valueOf(id)).clone());
            }
        }
        JSONObject result = new JSONObject();
        result.put("hot", hot);
        result.put("gameCard", new JSONArray(new ArrayList<Object>(games)));
        JSONObject out = GatewayServer.ok();
        out.put("result", result);
        return out;
    }

    /** The face values of brandId in the catalogue (empty when there are none). */
    private static List<JSONObject> faceValues(GatewayServer server, String brandId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray values = brandId == null ? null : server.catalogue("qqgame").getJSONObject("faceValues").getJSONArray(brandId.trim());
        if (values != null) {
            for (Object o : values) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject game(GatewayServer server, String brandId) {
        for (Object o : server.catalogue("qqgame").getJSONArray("games")) {
            JSONObject g = (JSONObject) o;
            if (String.valueOf(g.getLongValue("brandId")).equals(brandId == null ? null : brandId.trim())) {
                return g;
            }
        }
        return null;
    }

    private static JSONObject error(String message, String code) {
        JSONObject o = new JSONObject();
        o.put("code", "0");
        o.put("errorCode", code);
        o.put("errorMessage", message);
        return o;
    }
}
