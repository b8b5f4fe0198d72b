/* Gateway stand-in: the functionIds of one area of the module (see GatewayServer). */
package gateway;

final class FlowChannelApi {

    private FlowChannelApi() {
    }

    static void register(GatewayServer server) {
    }
}
