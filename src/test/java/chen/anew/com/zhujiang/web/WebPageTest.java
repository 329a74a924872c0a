/*
 * Drives WebActivity and the router library's web bases by calling their web view clients by hand:
 * onPageStarted, onProgressChanged, onReceivedTitle, onPageFinished and shouldOverrideUrlLoading.
 * It then checks the title bar, progress layout, back handling, page-not-found screen and local
 * broadcasts. Pages are opened from app screens, from H5Router or Router, or built directly with
 * extras; page() exposes the shadowed view's recorded loads and back calls. Two small subclasses
 * show that a link no route takes is handled on both web base classes.
 */
package chen.anew.com.zhujiang.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;

import com.fendarel.ErrActivity;
import com.fendarel.Router;
import com.fendarel.web.IWebView;
import com.tencent.smtt.sdk.WebView;
import com.ui.progress.ProgressLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import chen.anew.com.zhujiang.BuildConfig;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.iterestnotice.IterestNoticeActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.fragment.MineFragment;
import chen.anew.com.zhujiang.h5.WebActivity;
import chen.anew.com.zhujiang.net.RequestURL;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W1: an H5 page opened through H5Router and through Router's web route, its title, progress, links, error page and back. */
public class WebPageTest extends WebTest {

    @Test
    public void invitePageOpensFromMineTabWithTitleProgressAndBack() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("loginSuccess", true));
        // The invite row on the Mine tab opens WebActivity at the share URL with extra data
        // appended.
        click(tab(main, R.id.tab_my, MineFragment.class).findViewById(R.id.invitation_freind_relayout));
        WebActivity page = follow(WebActivity.class);
        assertEquals("邀请有礼", text(page, R.id.tv_title));
        String url = loaded(page);
        assertTrue(url, url.startsWith(Common.URL_SHARE) && url.length() > Common.URL_SHARE.length());
        // the backend serves that page
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string().contains("<title>sharePage.do</title>"));

        WebView web = web(page);
        ProgressLayout progress = page.findViewById(R.id.webProgress);
        web.getWebViewClient().onPageStarted(web, url, null);
        // At 40 percent the layout shows progress and hides the web view; after 100 percent and
        // page finished, it shows the content again.
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(ProgressLayout.State.PROGRESS, progress.getState());
        assertEquals(View.INVISIBLE, web.getVisibility());
        web.getWebChromeClient().onProgressChanged(web, 100);
        // The title bar takes the title the page reports.
        web.getWebChromeClient().onReceivedTitle(web, web.getTitle());
        web.getWebViewClient().onPageFinished(web, url);
        assertEquals(ProgressLayout.State.CONTENT, progress.getState());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(web.getTitle(), text(page, R.id.tv_title));

        // While the view can go back, back steps through the web history; only when it cannot does
        // back close the screen.
        page(page).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, page(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page(page).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webRouteOpensLinksWithTheirTitleAndPageLinksGoWhereTheySay() {
        SetActivity set = start(SetActivity.class);
        click(set, R.id.onzhujiang_relayout);
        WebActivity page = follow(WebActivity.class);
        assertEquals("关于示例人寿", text(page, R.id.tv_title));
        // The web route appends the app's version code to the link.
        assertEquals("https://company.example/web/companyprofile/companyprofile.action?action=initCompanyprofile&type=wx&version=" + BuildConfig.VERSION_CODE, loaded(page));

        WebView web = web(page);
        // A link on the same site loads in place.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://company.example/web/history.action");
        assertEquals("https://company.example/web/history.action", loaded(page));
        // A tel: link that no route takes opens ErrActivity with page-not-found and leaves the web
        // page open.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:95000");
        ErrActivity err = follow(ErrActivity.class);
        assertEquals("页面不存在", text(err, R.id.tvMsg));
        assertFalse(page.isFinishing());
        // The prize scheme starts MyPrizeActivity and closes the web page.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "prizeActivity://getPrizeClick");
        assertEquals(MyPrizeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAfterPayingTellsTheOrdersAndClosesAndAMissingAddressShowsPageNotFound() {
        List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        // Both actions go to one receiver, so the list records the order in which they arrive.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("updateNum"));
        WebActivity page = start(WebActivity.class, new Intent(app, WebActivity.class).putExtra("EXTRA_URL", "http://h5/pay.do"));
        WebView web = web(page);
        // A finished submitPay address marks the page as a payment, so back broadcasts PAYSUCCESS
        // then updateNum and closes the screen without going back in history.
        web.getWebViewClient().onPageFinished(web, "http://h5/pay.do?action=submitPay&orderNo=O1");
        page(page).setCanGoBack(true);
        page.onBackPressed();
        idle();
        assertEquals("[PAYSUCCESS, updateNum]", got.toString());
        assertEquals(0, page(page).getGoBackInvocations());
        assertTrue(page.isFinishing());

        // An empty EXTRA_URL shows the error state with page-not-found and hides the web frame; an
        // intent with no URL at all finishes the screen straight away.
        WebActivity empty = start(WebActivity.class, new Intent(app, WebActivity.class).putExtra("EXTRA_URL", ""));
        ProgressLayout progress = empty.findViewById(R.id.webProgress);
        assertEquals(ProgressLayout.State.ERROR, progress.getState());
        assertEquals(View.GONE, empty.findViewById(R.id.flWeb).getVisibility());
        assertTrue(String.valueOf(shadowOf(progress).innerText()).contains("页面不存在"));
        assertTrue(start(WebActivity.class, new Intent(app, WebActivity.class)).isFinishing());
    }

    /** A screen on the router's web base, as a library user would make one. */
    public static class RouterWebPage extends com.fendarel.web.AbsWebActivity {
    }

    /** A screen on the app's web base other than WebActivity. */
    public static class AppWebPage extends chen.anew.com.zhujiang.h5.AbsWebActivity {
        @Override
        protected int getContentViewId() {
            return R.layout.activity_web_zj;
        }

        @Override
        protected void initViews() {
        }
    }

    @Test
    public void aLinkNoRouteTakesShowsPageNotFoundOnEitherWebBase() {
        List<Activity> pages = new ArrayList<>();
        ActivityController<RouterWebPage> router = Robolectric.buildActivity(RouterWebPage.class);
        // The theme is set before setup so that the base's views inflate under the app's theme.
        router.get().setTheme(R.style.AppTheme);
        pages.add(router.setup().get());
        ActivityController<AppWebPage> own = Robolectric.buildActivity(AppWebPage.class);
        own.get().setTheme(R.style.AppTheme);
        pages.add(own.setup().get());
        for (Activity page : pages) {
            ((IWebView.ParseShouldOverrideUrlLoading) page).parseShouldOverrideUrlLoading(null, "tel:95000");
            ErrActivity err = follow(ErrActivity.class);
            assertEquals("页面不存在", text(err, R.id.tvMsg));
        }
    }

    @Test
    public void routesOpenedWithoutAScreenStartInTheirOwnTask() {
        // With no screen to start from, Router starts from the application context, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for starts outside an activity.
        assertTrue(Router.getInstance().to(null, "activity://iterestnotice"));
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(IterestNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.toString(), (notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The same holds for a web address, which opens WebActivity.
        assertTrue(Router.getInstance().to(null, RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.toString(), (web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aPayPageThatLoadsBeforeItsMenuExistsShowsItsTitle() {
        // A post page: params are submitted through JSPOST, and the title comes from EXTRA_TITLE.
        Intent pay = new Intent(app, WebActivity.class).putExtra("post", true).putExtra("params", "{\"orderNo\":\"O1\"}")
                .putExtra("EXTRA_TITLE", "订单支付").putExtra("EXTRA_URL", "/mobile/order/pay.action?action=submitPay");
        // Only create() runs, so the page loads before the options menu exists; the title must
        // still appear once the asset finishes.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, pay).create().get();
        idle();
        assertEquals("file:///android_asset/JSPOST.html", loaded(page));
        WebView web = web(page);
        web.getWebViewClient().onPageFinished(web, "file:///android_asset/JSPOST.html");
        assertEquals("订单支付", text(page, R.id.tv_title));
    }

    @Test
    public void aTitleMatchingThePagesItemNameShowsOneInviteItemHoweverOftenItComes() throws Exception {
        WebActivity page = start(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("EXTRA_URL", RequestURL.H5Host + "/web/activity/financial/initPage.do?action=list&itemName=金利宝"));
        // The view's title matches the itemName in the URL, and receiving that title twice must
        // still leave exactly one invite item in the menu.
        page(page).title = "金利宝";
        WebView web = web(page);
        web.getWebChromeClient().onReceivedTitle(web, "金利宝");
        web.getWebChromeClient().onReceivedTitle(web, "金利宝");
        assertEquals("金利宝", text(page, R.id.tv_title));
        // menu is private, so it is read by reflection.
        Field field = WebActivity.class.getDeclaredField("menu");
        field.setAccessible(true);
        Menu menu = (Menu) field.get(page);
        int invites = 0;
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getItemId() == R.id.invitation_freind) invites++;
        assertEquals(1, invites);
    }
}
