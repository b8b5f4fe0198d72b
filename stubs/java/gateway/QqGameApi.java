/* Gateway stand-in: the functionIds of one area of the module (see GatewayServer). */
package gateway;

final class QqGameApi {

    private QqGameApi() {
    }

    static void register(GatewayServer server) {
    }
}
