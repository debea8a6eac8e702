package stubserver;

/**
 * Endpoints of the stand-in broker API for terminals, visits and orders (T1-T3): each registered on the server with its path.
 */
final class TerminalApi {
    private TerminalApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
