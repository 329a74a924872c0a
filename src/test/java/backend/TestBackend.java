package backend;

/** One backend replacement per test JVM on a free port; the app is pointed at it by the zhujiang.host settings. */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            String url = "http://127.0.0.1:" + server.port();
            System.setProperty("zhujiang.host", url);
            System.setProperty("zhujiang.h5host", url);
        }
        return server;
    }
}
