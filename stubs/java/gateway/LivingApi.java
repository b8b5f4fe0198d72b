/* Gateway stand-in: the functionIds of one area of the module (see GatewayServer). */
package gateway;

final class LivingApi {

    private LivingApi() {
    }

    static void register(GatewayServer server) {
    }
}
