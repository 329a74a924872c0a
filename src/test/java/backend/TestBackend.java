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

    /** Appends a record (JSON) to one of the backend's current data lists, e.g. more rows than one page holds. */
    public static void add(String list, String json) throws ReflectiveOperationException {
        java.lang.reflect.Field api = BackendServer.class.getDeclaredField("api");
        api.setAccessible(true);
        ((Api) api.get(get())).seed.getAsJsonArray(list).add(com.google.gson.JsonParser.parseString(json));
    }

    /** A customer's current record (JSON), after setting the given keys to the given JSON values. */
    public static String customer(String id, String... keyJson) throws ReflectiveOperationException {
        java.lang.reflect.Field api = BackendServer.class.getDeclaredField("api");
        api.setAccessible(true);
        for (com.google.gson.JsonObject c : Api.all(((Api) api.get(get())).seed.getAsJsonArray("customers"))) {
            if (!id.equals(Api.s(c, "customerId"))) continue;
            for (int i = 0; i < keyJson.length; i += 2) c.add(keyJson[i], com.google.gson.JsonParser.parseString(keyJson[i + 1]));
            return c.toString();
        }
        return null;
    }

    /** One of the backend's current data lists (JSON), e.g. the stored "feedbacks". */
    public static String list(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field api = BackendServer.class.getDeclaredField("api");
        api.setAccessible(true);
        return ((Api) api.get(get())).seed.getAsJsonArray(name).toString();
    }
}
