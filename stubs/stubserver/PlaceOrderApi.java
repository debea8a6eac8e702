package stubserver;

/**
 * Endpoints of the stand-in broker API for match orders, payments, complaints, discover (O1-O4): each registered on the server with its path.
 */
final class PlaceOrderApi {
    private PlaceOrderApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
