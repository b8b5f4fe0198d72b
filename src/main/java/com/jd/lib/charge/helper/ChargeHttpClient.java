package com.jd.lib.charge.helper;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Sends one gateway request (functionId + JSON body) through the activity's HttpGroup.
 * Listeners read getFastJsonObject(), so every setting uses the fast-json parser.
 */
public final class ChargeHttpClient {

    private ChargeHttpClient() {
    }

    /** visible: false for background queries that show no loading indicator. */
    public static void request(IMyActivity act, String functionId, JSONObject params, boolean visible,
                               HttpGroup.OnCommonListener listener) {
        HttpSetting setting = newSetting(functionId, params);
        setting.setEffect(visible ? 1 : 0);
        setting.setListener(listener);
        act.getHttpGroupaAsynPool().add(setting);
    }

    public static void requestWithAllListener(IMyActivity act, String functionId, JSONObject params,
                                              HttpGroup.OnAllListener listener) {
        HttpSetting setting = newSetting(functionId, params);
        setting.setListener(listener);
        act.getHttpGroupaAsynPool().add(setting);
    }

    /** Order submit: the same POST as requestWithAllListener, shown with a loading indicator. */
    public static void post(IMyActivity act, String functionId, JSONObject params, HttpGroup.OnAllListener listener) {
        HttpSetting setting = newSetting(functionId, params);
        setting.setEffect(1);
        setting.setListener(listener);
        act.getHttpGroupaAsynPool().add(setting);
    }

    private static HttpSetting newSetting(String functionId, JSONObject params) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId(functionId);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                setting.putJsonParam(key, params.opt(key));
            }
        }
        setting.setUseFastJsonParser(true);
        return setting;
    }
}
