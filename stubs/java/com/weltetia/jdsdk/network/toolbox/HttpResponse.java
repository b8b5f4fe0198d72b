/*
 * Stand-in for the host app's answer (com.weltetia.jdsdk.network.toolbox.HttpResponse), which cannot be had.
 * The gateway's answer text, with both JSON forms filled when it is a JSON object.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class HttpResponse {

    private final String text;
    private final JDJSONObject fastJsonObject;
    private final JSONObjectProxy jsonObject;

    HttpResponse(String text, JDJSONObject fastJsonObject, JSONObjectProxy jsonObject) {
        this.text = text;
        this.fastJsonObject = fastJsonObject;
        this.jsonObject = jsonObject;
    }

    /** The whole body as a JDJSONObject. */
    public JDJSONObject getFastJsonObject() {
        return fastJsonObject;
    }

    /** The whole body as a JSONObjectProxy. */
    public JSONObjectProxy getJSONObject() {
        return jsonObject;
    }

    /** The body text. */
    public String getString() {
        return text;
    }
}
