/* Gateway stand-in: the functionIds of one area of the module (see GatewayServer). */
package gateway;

final class OrderApi {

    private OrderApi() {
    }

    static void register(GatewayServer server) {
    }
}
