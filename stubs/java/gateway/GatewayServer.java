/*
 * Stand-in for the shopping app's API gateway, which cannot be had: a small HTTP server on loopback.
 * Every request is POST /client.action?functionId=ID with the request's JSON body; the answer is JSON.
 * Each area of the module registers its functionIds from its own *Api class; answers are computed
 * from the request, the catalogue (data files under gateway/ on the class path) and the order store.
 * Run alone: java -cp ... gateway.GatewayServer [port]
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class GatewayServer {

    /** One functionId: computes the answer from the request body and the server's state. */
    public interface Api {
        JSONObject answer(JSONObject body, GatewayServer server) throws Exception;
    }

    private final Map<String, Api> apis = new HashMap<String, Api>();
    private final Map<String, JSONObject> catalogues = new HashMap<String, JSONObject>();
    public final OrderStore orders = new OrderStore();
    /** functionIds that answer with an HTTP error once, for tests of error paths. */
    public final Map<String, Integer> failNext = new HashMap<String, Integer>();
    private HttpServer http;

    public GatewayServer() {
        OrderApi.register(this);
        DirectBuyApi.register(this);
        QqGameApi.register(this);
        LivingApi.register(this);
        FlowChannelApi.register(this);
        ChargeHomeApi.register(this);
    }

    public void register(String functionId, Api api) {
        apis.put(functionId, api);
    }

    /** The data file gateway/NAME.json on the class path, read once. */
    public synchronized JSONObject catalogue(String name) {
        JSONObject c = catalogues.get(name);
        if (c == null) {
            InputStream in = GatewayServer.class.getResourceAsStream("/gateway/" + name + ".json");
            if (in == null) {
                throw new IllegalStateException("no catalogue " + name);
            }
            c = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            catalogues.put(name, c);
        }
        return c;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public GatewayServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** host:port, the value for the setting that Configuration.getVirtualHost() reads. */
    public String getHost() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Answers one request in-process (the same path as over HTTP); null for an unknown functionId. */
    public synchronized JSONObject call(String functionId, JSONObject body) throws Exception {
        Api api = apis.get(functionId);
        if (api == null) {
            return null;
        }
        return api.answer(body == null ? new JSONObject() : body, this);
    }

    private void handle(HttpExchange ex) throws IOException {
        String functionId = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("functionId=")) {
                    functionId = URLDecoder.decode(pair.substring(11), "UTF-8");
                }
            }
        }
        int status = 200;
        String text;
        try {
            String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject body = raw.trim().isEmpty() ? new JSONObject() : JSON.parseObject(raw);
            Integer fails;
            synchronized (this) {
                fails = failNext.remove(functionId);
            }
            JSONObject answer = fails != null ? null : call(functionId, body);
            if (answer == null) {
                status = fails != null ? 503 : 404;
                text = "{\"code\":\"1\",\"errorMessage\":\"unknown functionId " + functionId + "\"}";
            } else {
                text = answer.toJSONString();
            }
        } catch (Exception e) {
            status = 500;
            text = "{\"code\":\"1\",\"errorMessage\":" + JSON.toJSONString(String.valueOf(e)) + "}";
        }
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A success answer: code "0" with the given fields. */
    public static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("code", "0");
        return o;
    }

    public static void main(String[] args) throws IOException {
        GatewayServer s = new GatewayServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("gateway on " + s.getHost());
    }
}
