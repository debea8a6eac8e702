package stubserver;

/**
 * Endpoints of the stand-in broker API for client registration (P8): each registered on the server with its path.
 */
final class RegisterApi {
    private RegisterApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
