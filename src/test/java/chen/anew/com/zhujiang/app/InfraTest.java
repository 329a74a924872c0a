/*
 * Tests the networking layer, the router and the token store against a local HTTP server that
 * returns bodies the real backend would not. A fresh server starts for each test on a free port.
 * It records each request's decoded query in sent and answers each path with its body from bodies,
 * or with no body. Requests through NetRequest report to Answer, which records whichever callback
 * fires, and ask waits until one has. Reflection reaches private state: the OkHttp client inside
 * MyNetRequest and the static token in TokenMgr.
 */
package chen.anew.com.zhujiang.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.Response;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.net.BaseReq;
import chen.anew.com.zhujiang.net.MyNetRequest;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.ResultListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I 1.1 request rules against answers the backend never gives, I 1.5 routing, I 1.16 token store. */
public class InfraTest extends AppTest {
    /**
     * Runs the server's handlers; it is shut down after each test.
     */
    private final ExecutorService threads = Executors.newCachedThreadPool();
    /**
     * Maps a path to its response body; concurrent because server threads read it.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Copy-on-write because server threads append while the test thread reads.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** A server answering each path with a set body ("" when none). */
    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(threads);
        server.createContext("/", ex -> {
            // String.valueOf turns a missing query into the text "null", so decode never receives
            // null.
            sent.add(URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()), "UTF-8"));
            byte[] body = bodies.getOrDefault(ex.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked body.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        // Stops the handler threads so that they do not outlive the test.
        threads.shutdownNow();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Both callbacks store the same fields, so a non-null code only marks that some answer
     * arrived; the tests compare code and msg, not which callback ran.
     */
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

    /**
     * Posts an empty BaseReq to the local path and waits until Answer has a code.
     */
    private Answer ask(String path) {
        Answer a = new Answer();
        NetRequest.getInstance().addRequest(url(path), new BaseReq(), a);
        waitFor(path, () -> a.code != null);
        return a;
    }

    /**
     * Joins code and message into one string, so a failed assertion shows both.
     */
    private static void assertAnswer(int code, String msg, Answer a) {
        assertEquals(code + " " + msg, a.code + " " + a.msg);
    }

    /**
     * Sets a static field to null; used here to drop TokenMgr's in-memory token as a process
     * restart would.
     */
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
        // MyNetRequest reports the HTML page with this code, which isNetWorkErr counts as a
        // network error.
        assertEquals(-998899, raw[0].getCode());
        assertTrue(MyNetRequest.isNetWorkErr(raw[0].getCode()));
        // Through NetRequest the three bodies fail with three different -1 messages: an HTML page,
        // no body at all (/empty has no entry in bodies) and plain text.
        assertAnswer(-1, "服务器正在小憩, 请稍后再试", ask("/page"));
        assertAnswer(-1, "数据解析失败", ask("/empty"));
        assertAnswer(-1, "数据解析异常", ask("/text"));
    }

    @Test
    public void comNetNonJsonBodyOrCodeFailsAsParseError() {
        bodies.put("/text", "ok");
        // Valid JSON whose code is not a number must fail in the same way as plain text.
        bodies.put("/code", "{\"code\":\"ok\",\"msg\":\"done\"}");
        for (String path : new String[]{"/text", "/code"}) {
            Response[] answer = new Response[1];
            com.net.NetRequest.getInstance().addGetRequest(url(path), new ResponseListener() {
                public void onSuccess(Response response) {
                    answer[0] = response;
                }

                public void onFaild(Response response) {
                    answer[0] = response;
                }
            });
            waitFor(path, () -> answer[0] != null);
            assertEquals(path, "-1 数据解析失败", answer[0].getCode() + " " + answer[0].getMsg());
        }
    }

    @Test
    public void offlineFailsAtOnceAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a disconnected Wi-Fi, so the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Answer a = new Answer();
        NetRequest.getInstance().addRequest(url("/echo"), new BaseReq(), a);
        // Checked without waiting, so the -2 failure must already have arrived inside addRequest.
        assertAnswer(-2, "暂时没有可用的网络", a);
        // Reads the private client to prove that nothing is queued or running in OkHttp's
        // dispatcher.
        Field f = MyNetRequest.class.getDeclaredField("okHttpClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(MyNetRequest.getInstance())).dispatcher();
        assertEquals(0, d.runningCallsCount() + d.queuedCallsCount());
        // After idling, the server has still recorded no request.
        idle();
        assertTrue(sent.isEmpty());
    }

    @Test
    public void linkNoRouteTakesOpensNothing() {
        // Null and a tel: link have no route, so to returns false and starts nothing.
        assertFalse(Router.getInstance().to(app, null));
        assertFalse(Router.getInstance().to(app, "tel:95000"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void restartedProcessSendsTheSavedTokenAndAnEmptyOneIsNone() throws Exception {
        login();
        // The token is kept and only its in-memory copy is cleared, so the next request must send
        // the saved copy.
        String token = TokenMgr.getToken();
        clear(TokenMgr.class, "token");
        bodies.put("/echo", "{\"resultCode\":1,\"resultMessage\":\"ok\"}");
        assertAnswer(1, "ok", ask("/echo"));
        // The decoded query carries the JSON request, which must hold the saved token.
        assertTrue(sent.get(0), sent.get(0).contains("\"token\":\"" + token + "\""));
        // An empty token saved and then reloaded counts as none, so getToken returns null.
        TokenMgr.updateToken("");
        clear(TokenMgr.class, "token");
        assertNull(TokenMgr.getToken());
    }
}
