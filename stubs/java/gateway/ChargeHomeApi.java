/* Gateway stand-in: the functionIds of one area of the module (see GatewayServer). */
package gateway;

final class ChargeHomeApi {

    private ChargeHomeApi() {
    }

    static void register(GatewayServer server) {
    }
}
