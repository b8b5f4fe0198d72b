/*
 * Stand-in for the host app's request description (com.weltetia.jdsdk.network.toolbox.HttpSetting),
 * which cannot be had. One gateway request: functionId, host, JSON body keys, listener, tries.
 * HttpGroup.add sends it.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HttpSetting {

    String functionId;
    String host;
    final JSONObject jsonParams = new JSONObject();
    HttpGroup.HttpTaskListener listener;
    int connectTimeout = 15000;
    int attempts = 1;
    boolean useFastJsonParser;
    boolean notifyUser = true;
    int effect;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /** host:port of the gateway (callers pass Configuration.getVirtualHost()). */
    public void setHost(String host) {
        this.host = host;
    }

    /** One key of the JSON body; org.json values are taken as their JSON. */
    public void putJsonParam(String key, Object value) {
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            value = JSON.parse(value.toString());
        } else if (value == org.json.JSONObject.NULL) {
            value = null;
        }
        jsonParams.put(key, value);
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    /** Both JSON forms of the answer are filled whatever this says. */
    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    /** 1 asks the host for a loading indicator; the stand-in shows none. */
    public void setEffect(int effect) {
        this.effect = effect;
    }

    /** Connect and read timeout in ms. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** Whether the host shows its own error UI; the stand-in shows none. */
    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    /** How many times a request whose connection fails is tried. */
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
}
