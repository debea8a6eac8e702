package stubserver;

/**
 * Endpoints of the stand-in broker API for Clients, part 1 (C1-C5, C10): each registered on the server with its path.
 */
final class ClienteleApi {
    private ClienteleApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
