/* Gateway stand-in: the functionIds of one area of the module (see GatewayServer). */
package gateway;

final class DirectBuyApi {

    private DirectBuyApi() {
    }

    static void register(GatewayServer server) {
    }
}
