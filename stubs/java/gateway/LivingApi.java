/*
 * Gateway stand-in: the functionIds of the utilities ("living") tab and the city picker (see GatewayServer).
 * Data: gateway/living.json (cities with pinyin initial and their bill items, the generic item list,
 * the user's payment records, newest first).
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LivingApi {

    private LivingApi() {
    }

    static void register(GatewayServer server) {
        server.register("findCityListByItemId", LivingApi::findCityListByItemId);
        server.register("findItemListByCityId", LivingApi::findItemListByCityId);
        server.register("findJiaofeiRecord", LivingApi::findJiaofeiRecord);
    }

    /** The cities (all, or those that offer itemId), sorted by pinyin initial; no header rows. */
    static JSONObject findCityListByItemId(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("living");
        Long itemId = body.getLong("itemId");
        if (itemId != null && item(cat, itemId) == null) {
            return error("缴费项目不存在");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : cities(cat)) {
            if (itemId == null || offers(c, itemId)) {
                JSONObject city = new JSONObject();
                city.put("cityId", c.getLongValue("cityId"));
                city.put("cityName", c.getString("cityName"));
                city.put("cityPinyinOne", c.getString("cityPinyinOne"));
                list.add(city);
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("cityPinyinOne")).thenComparing(c -> c.getLongValue("cityId")));
        JSONObject out = GatewayServer.ok();
        out.put("defCityId", cat.getLongValue("defCityId"));
        out.put("cityList", list);
        return out;
    }

    /** The bill items of a city (closed ones with status 1 and a title); without cityId the generic list. */
    static JSONObject findItemListByCityId(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("living");
        Long cityId = body.getLong("cityId");
        JSONArray items = new JSONArray();
        if (cityId == null) {
            for (Object o : cat.getJSONArray("items")) {
                items.add(itemOf((JSONObject) o, null));
            }
        } else {
            JSONObject city = city(cat, cityId);
            if (city == null) {
                return error("暂不支持该城市的生活缴费");
            }
            JSONObject closed = city.getJSONObject("closed");
            for (Object id : city.getJSONArray("items")) {
                String title = closed == null ? null : closed.getString(String.valueOf(id));
                items.add(itemOf(item(cat, ((Number) id).longValue()), title));
            }
        }
        JSONObject out = GatewayServer.ok();
        out.put("itemList", items);
        return out;
    }

    /** The user's payment records, newest first, each with its city's name. */
    static JSONObject findJiaofeiRecord(JSONObject body, GatewayServer server) {
        JSONObject cat = server.catalogue("living");
        JSONArray records = new JSONArray();
        for (Object o : cat.getJSONArray("records")) {
            JSONObject r = (JSONObject) ((JSONObject) o).clone();
            JSONObject city = city(cat, r.getLongValue("cityId"));
            r.put("cityName", city == null ? "" : city.getString("cityName"));
            records.add(r);
        }
        JSONObject out = GatewayServer.ok();
        out.put("recordList", records);
        return out;
    }

    private static JSONObject itemOf(JSONObject item, String closedTitle) {
        JSONObject i = new JSONObject();
        i.put("itemId", item.getLongValue("itemId"));
        i.put("itemName", item.getString("itemName"));
        i.put("imgUrl", item.getString("imgUrl"));
        i.put("status", closedTitle == null ? 0 : 1);
        if (closedTitle != null) {
            i.put("title", closedTitle);
        }
        return i;
    }

    private static boolean offers(JSONObject city, long itemId) {
        for (Object id : city.getJSONArray("items")) {
            if (((Number) id).longValue() == itemId) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> cities(JSONObject cat) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : cat.getJSONArray("cities")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject city(JSONObject cat, long cityId) {
        for (JSONObject c : cities(cat)) {
            if (c.getLongValue("cityId") == cityId) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject item(JSONObject cat, long itemId) {
        for (Object o : cat.getJSONArray("items")) {
            if (((JSONObject) o).getLongValue("itemId") == itemId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject error(String message) {
        JSONObject o = new JSONObject();
        o.put("code", "1");
        o.put("errorMessage", message);
        return o;
    }
}
