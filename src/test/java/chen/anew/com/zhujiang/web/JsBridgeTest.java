/*
 * Checks the native bridge that web pages reach by calling native.sendMessage with a JSON command
 * made of action, callback and data. A page is either the app's WebActivity opened via H5Router,
 * or the router library's WXWebView on a bare activity. Each page gets onPageStarted so the bridge
 * knows which address is showing, and commands are then sent by reflection on the registered
 * native object. Answers show up as nativeCallback script loads or through replies(). The tests
 * cover token, user and network answers, navigate's form post through JSPOST, login for guests,
 * silence toward outside pages, and answers that arrive after a page has closed.
 */
package chen.anew.com.zhujiang.web;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.h5.WXWebView;
import chen.anew.com.zhujiang.h5.WebActivity;
import chen.anew.com.zhujiang.net.RequestURL;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W2: the commands a page sends through native.sendMessage and what the app hands back to it. */
public class JsBridgeTest extends WebTest {
    /**
     * Local asset that navigate loads first; it submits the page's form as a POST.
     */
    private static final String JSPOST = "file:///android_asset/JSPOST.html";

    /**
     * An address off the app's host, used to check that the bridge stays silent for it.
     */
    private static final String OUTSIDE = "https://news.other.example/today.html";

    /** The activity page from the app's host, as the web view starts showing it. */
    private WebActivity open() {
        // Opens from MainActivity through H5Router, then fires onPageStarted with the loaded
        // address, as the web view does when it begins showing the page.
        H5Router.toActivity(start(MainActivity.class), RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list", "活动详情", null);
        WebActivity page = followPage("/initPage.do?action=list");
        WebView web = web(page);
        web.getWebViewClient().onPageStarted(web, loaded(page), null);
        return page;
    }

    /** The router's web view (com.fendarel) on a plain screen, showing the page at this address. */
    private com.fendarel.WXWebView routerView(String url) {
        // A bare activity is enough to host the view, and onPageStarted sets the address the
        // bridge checks against.
        com.fendarel.WXWebView view = new com.fendarel.WXWebView(Robolectric.buildActivity(Activity.class).setup().get());
        WebView web = (WebView) view.getView();
        web.getWebViewClient().onPageStarted(web, url, null);
        return view;
    }

    private static Page page(com.fendarel.WXWebView view) throws Exception {
        // The inner web view is private, so it is read by reflection; its shadow Page gives access
        // to the registered bridge and to the recorded loads.
        Field web = com.fendarel.WXWebView.class.getDeclaredField("mWebView");
        web.setAccessible(true);
        return Shadow.extract(((WebView) web.get(view)).getView());
    }

    /** native.sendMessage(json) as a page in that view calls it. */
    private static void send(Page page, String json) throws Exception {
        // Calls the registered interface by reflection with the command string, as the page's
        // script would.
        Object bridge = page.getJavascriptInterface("native");
        Method m = bridge.getClass().getMethod("sendMessage", String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    private static List<String> callbacks(Page page) {
        List<String> r = new ArrayList<>();
        // Only nativeCallback script loads count as answers; the page's other loads are skipped.
        for (String u : page.loads) if (u.startsWith("javascript:nativeCallback(")) r.add(u);
        return r;
    }

    @Test
    public void pageGetsTokenUserAndServerDataOnceEachThenGoesBack() throws Exception {
        login();
        WebActivity page = open();
        send(page, "{\"action\":\"getToken\",\"callback\":\"onToken\"}");
        // The token answer arrives asynchronously, so the user-info command is sent only after it
        // appears, which fixes the order of the replies.
        waitFor("token", () -> !replies(page).isEmpty());
        send(page, "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        idle();
        // Replies come in command order: token first, then user info.
        assertEquals(TokenMgr.getToken(), replies(page).get(0));
        JSONObject user = JSON.parseObject(replies(page).get(1));
        assertEquals("13800000001", user.getString("mobile"));
        assertEquals("C0001", user.getString("customerId"));

        String request = "{\"token\":\"" + TokenMgr.getToken() + "\",\"requestObject\":{}}";
        // netRequest posts the given request body to the given URL and passes the server's JSON
        // back as the reply.
        send(page, "{\"action\":\"netRequest\",\"callback\":\"onPoints\",\"data\":{\"url\":\"" + RequestURL.GetMyPoints + "\",\"request\":" + request + "}}");
        waitFor("points", () -> replies(page).size() == 3);
        assertEquals("90", JSON.parseObject(replies(page).get(2)).getString("goldCoin"));
        // Idling again and still counting 3 shows that each command got exactly one answer.
        idle();
        assertEquals(3, replies(page).size());
        // back finishes the page.
        send(page, "{\"action\":\"back\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void navigatePostsTheProductPageWithTheUsersData() throws Exception {
        login();
        WebActivity page = open();
        send(page, "{\"action\":\"navigate\",\"callback\":\"onNav\",\"data\":{\"url\":\"/mobile/item/item.action?action=getItemInfo\","
                + "\"data\":\"{\\\"itemCode\\\":\\\"I1001\\\"}\",\"title\":\"金利宝\"}}");
        idle();
        // navigate first loads the JSPOST asset; the form is posted only once that asset finishes
        // loading.
        assertEquals(JSPOST, loaded(page));
        WebView web = web(page);
        web.getWebViewClient().onPageFinished(web, JSPOST);
        assertEquals("金利宝", text(page, R.id.tv_title));
        // After the asset finishes, the page runs post(url, form), where form is URL-encoded JSON;
        // the regex splits the two arguments.
        Matcher post = Pattern.compile("javascript:post\\(\"(.*)\",(.*)\\)").matcher(loaded(page));
        assertTrue(loaded(page), post.matches());
        String url = RequestURL.H5Host + "/mobile/item/item.action?action=getItemInfo";
        assertEquals(url, post.group(1));
        JSONObject form = JSON.parseObject(URLDecoder.decode(post.group(2), "UTF-8"));
        assertEquals("I1001", form.getString("itemCode"));
        // The app adds the user's customer ID, the device type, the birthday and a 32-digit hex
        // encrypt value to the page's own data.
        assertEquals("C0001", form.getString("customerId"));
        assertEquals("android", form.getString("type"));
        assertEquals(Common.userInfo.getBirthday(), form.getString("birthday"));
        assertTrue(form.getString("encrypt").matches("[0-9a-fA-F]{32}"));
        // navigate sends no reply even though it names a callback.
        assertEquals(Collections.emptyList(), replies(page));

        // the backend's page for that form (what JSPOST.html submits)
        FormBody.Builder body = new FormBody.Builder();
        // Rebuilds what JSPOST would submit as a real form post, to show that the backend serves
        // the product page for that form.
        for (Map.Entry<String, Object> e : form.entrySet()) body.add(e.getKey(), String.valueOf(e.getValue()));
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
        assertTrue(html, html.contains("<title>金利宝年金保险（万能型）</title>"));
    }

    @Test
    public void guestPageIsSentToLoginForTheTokenAndForAnOrder() throws Exception {
        WebActivity page = open();
        send(page, "{\"action\":\"getToken\",\"callback\":\"onToken\"}");
        waitFor("login", () -> Common.isLoggin);
        // For a guest, getToken starts LoginActivity with JUST_LOGIN set and sends no reply.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("JUST_LOGIN", false));
        assertEquals(Collections.emptyList(), replies(page));

        // An order page also needs a login: navigate starts LoginActivity and closes the web page.
        send(page, "{\"action\":\"navigate\",\"data\":{\"url\":\"/mobile/order/order.action?action=initOrder\",\"data\":\"{}\",\"title\":\"投保\"}}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anOutsidePageTheUserFollowsGetsNoAnswerFromNativeWhileTheAppsPageDoes() throws Exception {
        login();
        WebActivity page = open();
        String own = loaded(page);
        WebView web = web(page);
        // Following an outside link loads it in the same view; once that page starts, getUserInfo
        // gets no reply.
        web.getWebViewClient().shouldOverrideUrlLoading(web, OUTSIDE);
        assertEquals(OUTSIDE, loaded(page));
        web.getWebViewClient().onPageStarted(web, OUTSIDE, null);
        send(page, "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        idle();
        assertEquals(Collections.emptyList(), replies(page));

        // Starting the app's own address again restores the answers.
        web.getWebViewClient().onPageStarted(web, own, null);
        send(page, "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        idle();
        assertEquals("13800000001", JSON.parseObject(replies(page).get(0)).getString("mobile"));
    }

    @Test
    public void theRouterWebViewAnswersOnlyTheAppsPages() throws Exception {
        login();
        com.fendarel.WXWebView outside = routerView(OUTSIDE);
        // The router's view checks the shown address the same way: no callback for the outside
        // page, exactly one for the app's.
        send(page(outside), "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        idle();
        assertEquals(Collections.emptyList(), callbacks(page(outside)));

        com.fendarel.WXWebView own = routerView(RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list");
        send(page(own), "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        idle();
        assertEquals(1, callbacks(page(own)).size());
    }

    @Test
    public void anAnswerThatArrivesAfterThePageClosedIsDropped() throws Exception {
        com.fendarel.WXWebView view = routerView(RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list");
        send(page(view), "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        // The view is destroyed before its answer is delivered, and idling afterwards must not
        // throw.
        view.destroy();
        idle();

        H5Router.toActivity(start(MainActivity.class), RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list", "活动详情", null);
        // Builds the web activity from the intent H5Router started, so its lifecycle can be driven
        // through destroy while two commands are still pending; the test passes if the idle that
        // follows raises nothing.
        ActivityController<WebActivity> closing = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WebView web = web(closing.get());
        web.getWebViewClient().onPageStarted(web, loaded(closing.get()), null);
        send(closing.get(), "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        send(closing.get(), "{\"action\":\"navigate\",\"data\":{\"url\":\"/mobile/item/item.action?action=getItemInfo\",\"data\":\"{}\",\"title\":\"金利宝\"}}");
        closing.pause().stop().destroy();
        idle();
    }

    @Test
    public void callWebRunsTheScriptInTheShownPage() throws Exception {
        WebActivity page = open();
        Field field = chen.anew.com.zhujiang.h5.AbsWebActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WXWebView view = (WXWebView) field.get(page);
        // The one-argument callWeb wraps the JSON as a call to window['do'] and runs it as a
        // javascript: load.
        view.callWeb("{\"n\":1}");
        assertEquals("javascript:window['do']({\"n\":1})", loaded(page));
        // The two-argument form evaluates the script as given instead of loading it.
        view.callWeb("getState()", null);
        assertEquals("getState()", page(page).getLastEvaluatedJavascript());
    }

    @Test
    public void navigateWithoutDataStillPostsThePage() throws Exception {
        WebActivity page = open();
        // The command has no data field and no user is logged in, yet the page still goes through
        // JSPOST.
        send(page, "{\"action\":\"navigate\",\"data\":{\"url\":\"/mobile/item/item.action?action=getItemInfo&itemCode=I1001\",\"title\":\"金利宝\"}}");
        idle();
        assertEquals(JSPOST, loaded(page));
    }

    @Test
    public void navigateCarriesQuotesAndBackslashesInItsValues() throws Exception {
        login();
        WebActivity page = open();
        // The inner data string holds escaped quotes and a backslash, and these must reach the
        // form unchanged after encoding and decoding.
        send(page, "{\"action\":\"navigate\",\"data\":{\"url\":\"/mobile/item/item.action?action=getItemInfo\","
                + "\"data\":\"{\\\"itemCode\\\":\\\"I1001\\\",\\\"remark\\\":\\\"say \\\\\\\"hi\\\\\\\" \\\\\\\\ bye\\\"}\",\"title\":\"金利宝\"}}");
        idle();
        WebView web = web(page);
        web.getWebViewClient().onPageFinished(web, JSPOST);
        Matcher post = Pattern.compile("javascript:post\\(\"(.*)\",(.*)\\)").matcher(loaded(page));
        assertTrue(loaded(page), post.matches());
        JSONObject form = JSON.parseObject(URLDecoder.decode(post.group(2), "UTF-8"));
        assertEquals("say \"hi\" \\ bye", form.getString("remark"));
        assertEquals("I1001", form.getString("itemCode"));
    }
}
