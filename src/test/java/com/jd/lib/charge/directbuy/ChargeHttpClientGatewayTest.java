/*
 * Sends a request through ChargeHttpClient to the test gateway and catches, on the default
 * EventBus, the ChargeEvent that MaxCountListener posts from the answer. setUp registers a made-up
 * functionId whose answer is built from the request body, so the test can see that its parameters
 * got through. The receiver must be registered after TestGateway.start, because start replaces the
 * default EventBus.
 */
package com.jd.lib.charge.directbuy;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.weltetia.common.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A request sent through the module's ChargeHttpClient reaches the gateway, and its answer the module's listener. */
@RunWith(RobolectricTestRunner.class)
public class ChargeHttpClientGatewayTest {
    private GatewayServer server;
    private BaseActivity activity;
    /**
     * Null until the listener's event is delivered; the tests poll it through waitUntil.
     */
    private final AtomicReference<ChargeEvent> received = new AtomicReference<ChargeEvent>();

    /** EventBus subscriber: the event the listener posts. */
    public final class Receiver {
        /**
         * The greenrobot EventBus of this version finds subscriber methods by the name onEvent,
         * which is why this public class and method exist.
         */
        public void onEvent(ChargeEvent event) {
            received.set(event);
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void setUp() {
        server = TestGateway.start(true);
        // A throwaway functionId whose answer depends on the request body.
        server.register("testMaxCount", (body, s) -> {
            // For skuCount 4 and skuId "1001" this answers maxCount 5 and errorMessage "sku 1001".
            JSONObject result = new JSONObject();
            result.put("maxCount", body.getIntValue("skuCount") + 1);
            JSONObject answer = GatewayServer.ok();
            answer.put("result", result);
            answer.put("errorMessage", "sku " + body.getString("skuId"));
            return answer;
        });
        // A real activity serves as the request's context.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Registered on the bus that TestGateway.start has just made.
        EventBus.getDefault().register(receiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
        server.stop();
    }

    @Test
    public void answerOfTheGatewayArrivesInTheListener() throws Exception {
        org.json.JSONObject params = new org.json.JSONObject();
        params.put("skuId", "1001");
        params.put("skuCount", 4);
        ChargeHttpClient.request(activity, "testMaxCount", params, true, new MaxCountListener(new DirectBuyInteractor()));
        TestGateway.waitUntil(() -> received.get() != null);

        // The listener tags its event "direct_buy_max_count" and passes on the answer's fields; 5
        // is the sent count 4 plus one.
        assertEquals("direct_buy_max_count", received.get().getType());
        assertEquals(5, received.get().json.getInt("maxCount"));
        assertEquals("sku 1001", received.get().json.getString("errorMessage"));
    }

    @Test
    public void unknownFunctionIdArrivesAsError() throws Exception {
        // An unknown functionId with no parameters still reaches the listener, which posts
        // maxCount 0 and no errorMessage.
        ChargeHttpClient.request(activity, "noSuchFunction", null, false, new MaxCountListener(new DirectBuyInteractor()));
        TestGateway.waitUntil(() -> received.get() != null);

        assertEquals(0, received.get().json.getInt("maxCount"));
        assertFalse(received.get().json.has("errorMessage"));
    }
}
