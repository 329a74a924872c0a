/*
 * Drives the home tab of MainActivity against the test backend. Each test logs in (or not), starts
 * the main screen and finds the HomeFragment's view. It then waits for the carousel, entrance grid
 * and hot list to fill, taps them, and checks which activity each tap starts and with what extras.
 * Helpers find views by id and render rows through the list adapter. They capture a tap's intent
 * by clearing Robolectric's started-activity queue before the tap and reading it after. Other
 * tests cover guests, an unverified customer, an entrance without a link, answers that land after
 * the screen is gone, and being offline.
 */
package chen.anew.com.zhujiang.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.TestBackend;
import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.Answers;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.iterestnotice.IterestNoticeActivity;
import chen.anew.com.zhujiang.activity.mine.MessageActivity;
import chen.anew.com.zhujiang.activity.mine.MyMoneyActivity;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.MyTaskActivity;
import chen.anew.com.zhujiang.activity.mine.OnlineActivityActivity;
import chen.anew.com.zhujiang.activity.query.QueryPolicyActivity;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.activity.sign.SignActivity;
import chen.anew.com.zhujiang.activity.sign.StartSignActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.bean.GetQuickEntranceResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.fragment.HomeFragment;
import chen.anew.com.zhujiang.h5.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1: the home tab's carousel, quick entrances, hot products, popup and pull to refresh, and the pages their taps open. */
public class HomeTest extends AppTest {
    /**
     * Holds the web page host, read from a system property of the test run. The expected URLs are
     * built on it, and it is null if the property is not set.
     */
    static final String H5 = System.getProperty("zhujiang.h5host");

    /**
     * Clicks the home tab button, then returns the root view of whichever HomeFragment the
     * fragment manager holds. The test fails if no such fragment is attached.
     */
    static View home(MainActivity main) {
        click(main, R.id.tab_home);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return f.getView();
        throw new AssertionError("no home tab");
    }

    static AdapterView<?> grid(View home) {
        return home.findViewById(R.id.gvHome);
    }

    static AdapterView<?> hot(View home) {
        return home.findViewById(R.id.lvHome);
    }

    /**
     * Asks the adapter for a fresh view of item i, with no convertView, and reads the text of the
     * view with the given id. This lets a row be read even when it is not on screen.
     */
    static String row(AdapterView<?> list, int i, int id) {
        View v = list.getAdapter().getView(i, null, (ViewGroup) list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The intent a tap started (nothing: null). */
    Intent opened(Runnable tap) {
        // Clearing the queue first means the intent read afterwards comes from this tap. idle()
        // runs before the read, so a start the tap posts is still caught.
        shadowOf(app).clearNextStartedActivities();
        tap.run();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reduces an intent to its target class name, or to "nothing" when no activity started, so
     * failure messages stay readable.
     */
    static String name(Intent i) {
        return i == null ? "nothing" : i.getComponent().getClassName();
    }

    /**
     * Taps item i through performItemClick, with no view and the position as the id.
     */
    static Runnable tapItem(AdapterView<?> list, int i) {
        return () -> list.performItemClick(null, i, i);
    }

    /**
     * Takes the banner's first child as its ViewPager. The pager is looked up now, but page i is
     * clicked only when the Runnable runs.
     */
    static Runnable tapBanner(View home, int i) {
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        return () -> click(pager.getChildAt(i));
    }

    /**
     * Starts a refresh without a gesture. It reads SwipeRefreshLayout's private mListener by
     * reflection, shows the spinner, then calls onRefresh as a pull would. This breaks if the
     * support library renames that field.
     */
    static void pull(SwipeRefreshLayout swf) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swf.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swf)).onRefresh();
    }

    @Test
    public void homeTabShowsCarouselEntrancesAndHotProductsAndRefreshes() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        // Waits for both answers to land: 2 hot products and 10 grid entrances.
        waitFor("hot products", () -> hot(home).getCount() == 2);
        waitFor("entrances", () -> grid(home).getCount() == 10);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llHot).getVisibility());
        assertEquals("金利宝年金保险（万能型）", row(hot(home), 0, R.id.title));
        assertEquals("5000元起", row(hot(home), 1, R.id.tvProductAmount));
        // the hot list gets room below the grid: its rows are laid out
        waitFor("hot row laid out", () -> hot(home).getChildCount() > 0 && hot(home).getChildAt(0).getHeight() > 0);
        // Reads all ten entrance titles. They give the expected order and also serve as the
        // failure message for each tap below.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 10; i++) titles.add(row(grid(home), i, R.id.tvTitle));
        // even positions of the server's order first, then the odd ones
        assertEquals("[签到, 我的资产, 活动专区, 邀请有礼, 利率公告, 保单查询, 我的保单, 实名认证, 我的奖品, 签到有礼]", titles.toString());
        // The carousel has 2 pages. Page 0 opens SignActivity and page 1 opens a product web page,
        // as checked further down.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // the popup of the day: a tap closes it for good and opens the task centre
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlGetEka).getVisibility());
        // Tapping the popup image must start MyTaskActivity and hide rlGetEka. It must also clear
        // the shared flag Common.showGetEka, which is checked again after the refresh.
        assertEquals(MyTaskActivity.class.getName(), name(opened(() -> click(home.findViewById(R.id.ivGetEka)))));
        assertEquals(View.GONE, home.findViewById(R.id.rlGetEka).getVisibility());
        assertFalse(Common.showGetEka);

        // Lists the page each entrance opens, in grid order. Entry i is checked with title i as
        // the message, so a wrong page names its entrance.
        Class<?>[] pages = {SignActivity.class, MyMoneyActivity.class, OnlineActivityActivity.class, WebActivity.class, IterestNoticeActivity.class,
                QueryPolicyActivity.class, MyPolicyActivity.class, RealnameAuthenticationSuccessActivity.class, MyPrizeActivity.class, StartSignActivity.class};
        for (int i = 0; i < 10; i++) assertEquals(titles.get(i), pages[i].getName(), name(opened(tapItem(grid(home), i))));
        // For this logged-in customer, entrance 7 opens the authentication success page and passes
        // the customer's name.
        Intent auth = opened(tapItem(grid(home), 7));
        assertEquals("张三", auth.getStringExtra("name"));

        assertEquals(SignActivity.class.getName(), name(opened(tapBanner(home, 0))));
        // Banner 1 opens a web page whose URL is H5 plus the item path and the code I1001, titled
        // 详情.
        Intent page = opened(tapBanner(home, 1));
        assertEquals(H5 + "/mobile/item/item.action?action=getItemInfo&itemCode=I1001", page.getStringExtra("EXTRA_URL"));
        assertEquals("详情", page.getStringExtra("EXTRA_TITLE"));

        // A hot product opens WebActivity by POST. The URL is a path without the host, and params
        // carry the item code and the logged-in customer's birthday. ITEM_CODE repeats the code.
        Intent product = opened(tapItem(hot(home), 1));
        assertEquals(WebActivity.class.getName(), name(product));
        assertEquals("/mobile/item/item.action?action=getItemInfo", product.getStringExtra("EXTRA_URL"));
        assertEquals("{\"itemCode\":\"I1002\", \"birthday\": \"1980-01-01\"}", product.getStringExtra("params"));
        assertTrue(product.getBooleanExtra("post", false));
        assertEquals("I1002", product.getStringExtra("ITEM_CODE"));
        assertEquals(MessageActivity.class.getName(), name(opened(() -> click(home.findViewById(R.id.imageMessage)))));

        // a product made hot on the server shows after a pull; the closed popup stays closed
        TestBackend.add("products", "{\"itemCode\":\"I1009\",\"itemName\":\"新品年金\",\"itemPrice\":\"100元起\",\"channel\":\"investProduct\",\"isHot\":\"1\"}");
        SwipeRefreshLayout swf = home.findViewById(R.id.swf);
        // After the pull, the list must grow from 2 to 3 with the new product last. The spinner
        // must also stop.
        pull(swf);
        waitFor("refreshed", () -> !swf.isRefreshing() && hot(home).getCount() == 3);
        assertEquals("新品年金", row(hot(home), 2, R.id.title));
        assertEquals(View.GONE, home.findViewById(R.id.rlGetEka).getVisibility());
    }

    @Test
    public void quickTabSwitchBeforeTheHomeAnswersLeavesTheHomeTabWorking() throws Exception {
        login();
        // the login opens the main screen on the mine tab; 首页 and at once 我的, before the home tab's answers land
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("loginSuccess", true));
        // Both taps happen before answered() is called. The home tab is then reopened, and it must
        // still fill its grid and hot list.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_my).performClick();
        answered();
        View home = home(main);
        waitFor("home", () -> grid(home).getCount() == 10 && hot(home).getCount() == 2);
    }

    @Test
    public void guestTapsAskForLoginExceptActivitiesAndPrizes() {
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        waitFor("home", () -> grid(home).getCount() == 10 && hot(home).getCount() == 2);
        // The close button hides the popup just as tapping the image does.
        click(home.findViewById(R.id.ivGetEkaClose));
        assertEquals(View.GONE, home.findViewById(R.id.rlGetEka).getVisibility());
        for (int i = 0; i < 10; i++) {
            String title = row(grid(home), i, R.id.tvTitle);
            // Without a login, only these four entrances open their own pages. Every other
            // entrance starts LoginActivity.
            Class<?> page = title.equals("活动专区") ? OnlineActivityActivity.class : title.equals("我的奖品") ? MyPrizeActivity.class
                    : title.equals("利率公告") ? IterestNoticeActivity.class : title.equals("签到有礼") ? StartSignActivity.class : LoginActivity.class;
            assertEquals(title, page.getName(), name(opened(tapItem(grid(home), i))));
        }
        assertEquals(LoginActivity.class.getName(), name(opened(tapBanner(home, 0))));
        assertEquals(LoginActivity.class.getName(), name(opened(() -> click(home.findViewById(R.id.imageMessage)))));
        // A guest can still open a hot product, and params carry an empty birthday.
        assertEquals("{\"itemCode\":\"I1001\", \"birthday\": \"\"}", opened(tapItem(hot(home), 0)).getStringExtra("params"));
    }

    @Test
    public void unverifiedCustomerIsSentToAuthentication() {
        // This account leads entrance 7 to FastAuthenticationActivity. The page is waited for
        // rather than read right after the tap, because it may start only once an answer lands.
        login("13800000003", PASSWORD);
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        waitFor("entrances", () -> grid(home).getCount() == 10);
        shadowOf(app).clearNextStartedActivities();
        tapItem(grid(home), 7).run();
        waitFor("auth page", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && FastAuthenticationActivity.class.getName().equals(name(next));
        });
    }

    @Test
    public void entranceWithoutALinkOpensNothing() throws Exception {
        MainActivity main;
        // Removes linkUrl from the first entrance of the getQuickEntrance answer. answered() is
        // called inside the block so the edited answer is the one the screen receives.
        try (AutoCloseable noLink = Answers.edited("getQuickEntrance", o -> o.getAsJsonArray("entranceList").get(0).getAsJsonObject().remove("linkUrl"))) {
            main = start(MainActivity.class);
            answered();
        }
        View home = home(main);
        waitFor("entrances", () -> grid(home).getCount() == 10);
        // The grid reorders the server's list, so the test searches for the entrance that lost its
        // link instead of assuming position 0.
        int i = 0;
        while (((GetQuickEntranceResp.EntranceItem) grid(home).getItemAtPosition(i)).getLinkUrl() != null) i++;
        assertEquals("nothing", name(opened(tapItem(grid(home), i))));
    }

    @Test
    public void authenticationCheckAnsweredWithoutAUserEndsTheWait() throws Exception {
        login("13800000003", PASSWORD);
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        waitFor("entrances", () -> grid(home).getCount() == 10);
        // Lets the home tab's own answers land first, so the dialog checked below belongs to the
        // tap.
        answered();
        // The user-info answer gets an empty userInfo. The tap shows a dialog, and once the answer
        // lands the dialog must be dismissed even though no page can be chosen.
        try (AutoCloseable noUser = Answers.edited("QueryUserInfo", o -> o.addProperty("userInfo", ""))) {
            tapItem(grid(home), 7).run();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            answered();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void popupAndCarouselAnsweredAfterTheHomeTabIsGoneAreLeftAlone() throws Exception {
        // The latch is passed to Answers.heldUntil for the entrance and carousel answers. It is
        // counted down only after destroy(), and the fragment must then still be detached, with
        // getActivity() null.
        CountDownLatch gone = new CountDownLatch(1);
        try (AutoCloseable late = Answers.edited("getQuickEntrance", Answers.heldUntil(gone));
             AutoCloseable carousel = Answers.edited("GetCarouselPicture", Answers.heldUntil(gone))) {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            HomeFragment tab = null;
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) tab = (HomeFragment) f;
            assertNotNull(tab);
            screen.pause().stop().destroy();
            gone.countDown();
            answered();
            assertEquals(null, tab.getActivity());
        }
    }

    @Test
    public void offlineHomeTellsSoAndHidesTheProducts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        // When offline, the home tab toasts the no-network message at the centre and hides the hot
        // block. It must not be left refreshing, and the grid stays empty.
        assertEquals("暂时没有可用的网络", toast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(View.GONE, home.findViewById(R.id.llHot).getVisibility());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swf)).isRefreshing());
        assertEquals(0, grid(home).getCount());
    }
}
