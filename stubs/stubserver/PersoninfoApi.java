package stubserver;

/**
 * Endpoints of the stand-in broker API for the personal tab (P1-P7): each registered on the server with its path.
 */
final class PersoninfoApi {
    private PersoninfoApi() {
    }

    static void register(final BrokerApiServer server) {
    }
}
