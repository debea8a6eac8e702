package stubserver;

/**
 * Endpoints of the stand-in broker API for the products tab (R1-R5): each registered on the server with its path.
 */
final class ProductsApi {
    private ProductsApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
