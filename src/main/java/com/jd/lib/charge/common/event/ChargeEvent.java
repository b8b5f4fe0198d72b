package com.jd.lib.charge.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

import org.json.JSONObject;

/**
 * The module's event on the EventBus: a type, and a payload in the bundle (under the type as key),
 * a JSON object, or a row index.
 */
public class ChargeEvent extends BaseEvent {

    /** JSON payload; jsonData is the same object under the name some presenters read. */
    public JSONObject json;
    public JSONObject jsonData;
    public int index = -1;

    public ChargeEvent(String type) {
        super(type);
    }

    public ChargeEvent(String type, JSONObject data) {
        super(type);
        this.json = data;
        this.jsonData = data;
    }

    public ChargeEvent(String type, int index) {
        super(type);
        this.index = index;
    }
}
