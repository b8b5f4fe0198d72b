/*
 * Stand-in for the host app's request pool (com.weltetia.jdsdk.network.toolbox.HttpGroup), which cannot be had.
 * Each HttpSetting added goes on a background thread as an HTTP POST to
 * http://HOST/client.action?functionId=ID with the JSON body of its putJsonParam keys (the replacement
 * gateway in stubs/java/gateway speaks this). The listener is called on that thread: onStart (or
 * onReady) first, then exactly one of onEnd / onError.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpGroup {

    /** What every listener has: one of these two ends each request. */
    public interface HttpTaskListener {
        void onEnd(HttpResponse response);

        void onError(HttpError error);
    }

    public interface OnCommonListener extends HttpTaskListener {
        void onReady(HttpSettingParams params);
    }

    public interface OnAllListener extends HttpTaskListener {
        void onStart();

        void onProgress(int progress, int max);
    }

    public interface CustomOnAllListener extends OnAllListener {
    }

    /** Handed to OnCommonListener.onReady; carries nothing here. */
    public static class HttpSettingParams {
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpGroup");
            t.setDaemon(true);
            return t;
        }
    });

    public HttpGroup() {
    }

    public void add(final HttpSetting setting) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                execute(setting);
            }
        });
    }

    private static void execute(HttpSetting setting) {
        HttpTaskListener listener = setting.listener;
        if (listener instanceof OnAllListener) {
            ((OnAllListener) listener).onStart();
        } else if (listener instanceof OnCommonListener) {
            ((OnCommonListener) listener).onReady(new HttpSettingParams());
        }
        HttpResponse response = null;
        HttpError error = null;
        if (setting.host == null || setting.host.isEmpty()) {
            error = new HttpError("no gateway host set (charge.gateway.host)", null);
        } else {
            int status = -1;
            String text = null;
            IOException failure = null;
            // Zero or negative attempts still make one try; only an IOException retries, while any
            // answered status, even an error one, ends the loop.
            for (int i = 0; i < Math.max(1, setting.attempts); i++) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://" + setting.host
                            + "/client.action?functionId=" + URLEncoder.encode(String.valueOf(setting.functionId), "UTF-8"))
                            .openConnection();
                    c.setRequestMethod("POST");
                    c.setConnectTimeout(setting.connectTimeout);
                    c.setReadTimeout(setting.connectTimeout);
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    byte[] body = setting.jsonParams.toJSONString().getBytes(StandardCharsets.UTF_8);
                    OutputStream out = c.getOutputStream();
                    out.write(body);
                    out.close();
                    status = c.getResponseCode();
                    // From status 400 up, the body comes from the error stream, which can be null
                    // and is then taken as empty text.
                    InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                    text = in == null ? "" : readAll(in);
                    c.disconnect();
                    failure = null;
                    break;
                } catch (IOException e) {
                    failure = e;
                }
            }
            if (failure != null) {
                error = new HttpError("connection failed: " + failure, null);
            } else {
                HttpResponse parsed = parse(text);
                // A non-2xx status is an error even with a JSON body; the parsed answer rides on
                // the HttpError for getHttpResponse.
                if (status < 200 || status >= 300) {
                    error = new HttpError("HTTP " + status, parsed);
                } else if (parsed == null) {
                    error = new HttpError("answer is not JSON: " + text, null);
                } else {
                    response = parsed;
                }
            }
        }
        // With no listener the request still runs and its result is dropped.
        if (listener == null) {
            return;
        }
        if (response != null) {
            listener.onEnd(response);
        } else {
            listener.onError(error);
        }
    }

    /** The answer with both JSON forms, or null when the text is not a JSON object. */
    private static HttpResponse parse(String text) {
        try {
            JSONObject o = JSON.parseObject(text);
            if (o == null) {
                return null;
            }
            return new HttpResponse(text, new JDJSONObject(o), new JSONObjectProxy(text));
        } catch (Exception e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
