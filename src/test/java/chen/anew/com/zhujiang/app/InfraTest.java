package chen.anew.com.zhujiang.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.Response;
import com.common.db.DBInit;
import com.db.appconfig.AppConfigHelper;
import com.fendarel.Router;
import com.net.ResponseListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.net.BaseReq;
import chen.anew.com.zhujiang.net.MyNetRequest;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.ResultListener;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I 1.1 request rules against answers the backend never gives, I 1.5 routing, I 1.9 config store, I 1.16 token store. */
public class InfraTest extends AppTest {
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    /** A server answering each path with a set body ("" when none); /slow answers once released. */
    @Before
    public void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(threads);
        server.createContext("/", ex -> {
            sent.add(URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()), "UTF-8"));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/slow")) try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            byte[] body = bodies.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        release.countDown();
        server.stop(0);
        threads.shutdownNow();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static class Answer implements ResultListener {
        Integer code;
        String msg;

        public void onSuccess(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
        }

        public void onFailed(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
        }
    }

    private Answer ask(String path) {
        Answer a = new Answer();
        NetRequest.getInstance().addRequest(url(path), new BaseReq(), a);
        waitFor(path, () -> a.code != null);
        return a;
    }

    private static void assertAnswer(int code, String msg, Answer a) {
        assertEquals(code + " " + msg, a.code + " " + a.msg);
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void pageOrEmptyOrNonJsonBodyFailsAsNoAnswer() {
        bodies.put("/page", "<!DOCTYPE html><html><body>portal</body></html>");
        bodies.put("/text", "ok");
        Response[] raw = new Response[1];
        MyNetRequest.getInstance().addGetRequest(url("/page"), new ResponseListener() {
            public void onSuccess(Response response) {
                raw[0] = response;
            }

            public void onFaild(Response response) {
                raw[0] = response;
            }
        });
        waitFor("raw answer", () -> raw[0] != null);
        assertEquals(-998899, raw[0].getCode());
        assertTrue(MyNetRequest.isNetWorkErr(raw[0].getCode()));
        assertAnswer(-1, "服务器正在小憩, 请稍后再试", ask("/page"));
        assertAnswer(-1, "数据解析失败", ask("/empty"));
        assertAnswer(-1, "数据解析异常", ask("/text"));
    }

    @Test
    public void codes401And404OpenLoginLikeALostSession() {
        bodies.put("/401", "{\"resultCode\":401,\"errorMessage\":\"未授权\"}");
        bodies.put("/404", "{\"resultCode\":404,\"errorMessage\":\"无此会话\"}");
        for (int code : new int[]{401, 404}) {
            Common.isLoggin = false;
            assertAnswer(code, "", ask("/" + code));
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("JUST_LOGIN", false));
            assertTrue(Common.isLoggin);
        }
    }

    @Test
    public void offlineFailsAtOnceAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Answer a = new Answer();
        NetRequest.getInstance().addRequest(url("/echo"), new BaseReq(), a);
        assertAnswer(-2, "暂时没有可用的网络", a);
        Field f = MyNetRequest.class.getDeclaredField("okHttpClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(MyNetRequest.getInstance())).dispatcher();
        assertEquals(0, d.runningCallsCount() + d.queuedCallsCount());
        idle();
        assertTrue(sent.isEmpty());
    }

    private static ResponseListener record(String name, List<String> events) {
        return new ResponseListener() {
            public void onSuccess(Response r) {
                events.add(name + " success " + r.getCode());
            }

            public void onFaild(Response r) {
                events.add(name + " failed " + r.getCode());
            }

            public void onCanceled(Response r) {
                events.add(name + " canceled " + r.getCode());
            }
        };
    }

    @Test
    public void cancelledCallsEndOnlyInOnCanceled() {
        bodies.put("/slow", "{\"code\":0,\"msg\":\"ok\"}");
        List<String> events = new CopyOnWriteArrayList<>();
        com.net.NetRequest net = com.net.NetRequest.getInstance();
        net.addGetRequest(url("/slow"), "t", record("a", events));
        net.addGetRequest(url("/slow"), "t", record("b", events));
        Call c = MyNetRequest.getInstance().addGetRequest(url("/slow"), "t", record("c", events));
        net.cancelFirst("t");
        c.cancel();
        waitFor("cancels", () -> events.size() == 2);
        release.countDown();
        waitFor("answer", () -> events.size() == 3);
        idle();
        assertEquals("[a canceled -2, b success 0, c canceled -2]", new TreeSet<>(events).toString());
        assertEquals(3, events.size());
    }

    @Test
    public void linkNoRouteTakesOpensNothing() {
        assertFalse(Router.getInstance().to(app, null));
        assertFalse(Router.getInstance().to(app, "tel:95000"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** The next process: a new helper, set up by the DB install MyApp runs. */
    private AppConfigHelper restartConfig() throws Exception {
        clear(AppConfigHelper.class, "appConfigHelper");
        new DBInit().install(app, "common", 1);
        return AppConfigHelper.getInstance();
    }

    @Test
    public void configValuesAndFlagsSurviveARestart() throws Exception {
        AppConfigHelper config = restartConfig();
        config.setConfig("infra_host", "https://a.example");
        config.setConfig("infra_guide", true);
        config.setConfig("infra_push", false);
        config = restartConfig();
        assertEquals("https://a.example", config.getConfig("infra_host"));
        assertTrue(config.getConfig("infra_guide", false));
        assertFalse(config.getConfig("infra_push", true));
        assertEquals("FALSE", config.getConfig("infra_push"));
        config.setConfig("infra_host", "https://b.example");
        config = restartConfig();
        assertEquals("https://b.example", config.getConfig("infra_host"));
        assertEquals("", config.getConfig("infra_none"));
        assertTrue(config.getConfig("infra_none", true));
    }

    @Test
    public void restartedProcessSendsTheSavedTokenAndAnEmptyOneIsNone() throws Exception {
        login();
        String token = TokenMgr.getToken();
        clear(TokenMgr.class, "token");
        bodies.put("/echo", "{\"resultCode\":1,\"resultMessage\":\"ok\"}");
        assertAnswer(1, "ok", ask("/echo"));
        assertTrue(sent.get(0), sent.get(0).contains("\"token\":\"" + token + "\""));
        TokenMgr.updateToken("");
        clear(TokenMgr.class, "token");
        assertNull(TokenMgr.getToken());
    }
}
