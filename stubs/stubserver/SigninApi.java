package stubserver;

/**
 * Endpoints of the stand-in broker API for sign-in and footprints (G1-G2): each registered on the server with its path.
 */
final class SigninApi {
    private SigninApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
