/*
 * Stand-in for the gateway's order database: orders placed by the submit calls, read and changed
 * by the order-list, detail, cancel and delete calls. Each order is a JSON object of its kind
 * ("phone", "flow", "game") with an "orderId" (long) that the store gives.
 */
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderStore {

    private final Map<Long, JSONObject> orders = new LinkedHashMap<Long, JSONObject>();
    private long nextId = 90000001L;

    /** Places an order of the kind; returns it with its new orderId and "kind". */
    public synchronized JSONObject place(String kind, JSONObject order) {
        long id = nextId++;
        order.put("orderId", id);
        order.put("kind", kind);
        orders.put(id, order);
        return order;
    }

    public synchronized JSONObject get(long orderId) {
        return orders.get(orderId);
    }

    public synchronized boolean delete(long orderId) {
        return orders.remove(orderId) != null;
    }

    /** The orders of a kind, newest first. */
    public synchronized List<JSONObject> list(String kind) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : orders.values()) {
            if (kind.equals(o.getString("kind"))) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** Page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
