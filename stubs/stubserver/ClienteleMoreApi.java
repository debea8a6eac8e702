package stubserver;

/**
 * Endpoints of the stand-in broker API for Clients, part 2 (C6-C9): each registered on the server with its path.
 */
final class ClienteleMoreApi {
    private ClienteleMoreApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
