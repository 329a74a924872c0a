package chen.anew.com.zhujiang.web;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.h5.H5Router;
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
    private static final String JSPOST = "file:///android_asset/JSPOST.html";

    private WebActivity open() {
        H5Router.toActivity(start(MainActivity.class), RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list", "活动详情", null);
        return followPage("/initPage.do?action=list");
    }

    @Test
    public void pageGetsTokenUserAndServerDataOnceEachThenGoesBack() throws Exception {
        login();
        WebActivity page = open();
        send(page, "{\"action\":\"getToken\",\"callback\":\"onToken\"}");
        waitFor("token", () -> !replies(page).isEmpty());
        send(page, "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        idle();
        assertEquals(TokenMgr.getToken(), replies(page).get(0));
        JSONObject user = JSON.parseObject(replies(page).get(1));
        assertEquals("13800000001", user.getString("mobile"));
        assertEquals("C0001", user.getString("customerId"));

        String request = "{\"token\":\"" + TokenMgr.getToken() + "\",\"requestObject\":{}}";
        send(page, "{\"action\":\"netRequest\",\"callback\":\"onPoints\",\"data\":{\"url\":\"" + RequestURL.GetMyPoints + "\",\"request\":" + request + "}}");
        waitFor("points", () -> replies(page).size() == 3);
        assertEquals("90", JSON.parseObject(replies(page).get(2)).getString("goldCoin"));
        idle();
        assertEquals(3, replies(page).size());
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
        assertEquals(JSPOST, loaded(page));
        WebView web = web(page);
        web.getWebViewClient().onPageFinished(web, JSPOST);
        assertEquals("金利宝", text(page, R.id.tv_title));
        Matcher post = Pattern.compile("javascript:post\\(\"(.*)\",(.*)\\)").matcher(loaded(page));
        assertTrue(loaded(page), post.matches());
        String url = RequestURL.H5Host + "/mobile/item/item.action?action=getItemInfo";
        assertEquals(url, post.group(1));
        JSONObject form = JSON.parseObject(URLDecoder.decode(post.group(2), "UTF-8"));
        assertEquals("I1001", form.getString("itemCode"));
        assertEquals("C0001", form.getString("customerId"));
        assertEquals("android", form.getString("type"));
        assertEquals(Common.userInfo.getBirthday(), form.getString("birthday"));
        assertTrue(form.getString("encrypt").matches("[0-9a-fA-F]{32}"));
        assertEquals(Collections.emptyList(), replies(page));

        // the backend's page for that form (what JSPOST.html submits)
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : form.entrySet()) body.add(e.getKey(), String.valueOf(e.getValue()));
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
        assertTrue(html, html.contains("<title>金利宝年金保险（万能型）</title>"));
    }

    @Test
    public void guestPageIsSentToLoginForTheTokenAndForAnOrder() throws Exception {
        WebActivity page = open();
        send(page, "{\"action\":\"getToken\",\"callback\":\"onToken\"}");
        waitFor("login", () -> Common.isLoggin);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("JUST_LOGIN", false));
        assertEquals(Collections.emptyList(), replies(page));

        send(page, "{\"action\":\"navigate\",\"data\":{\"url\":\"/mobile/order/order.action?action=initOrder\",\"data\":\"{}\",\"title\":\"投保\"}}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
