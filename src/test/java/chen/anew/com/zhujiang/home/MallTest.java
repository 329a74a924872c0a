/*
 * Tests the mall tab. Each product channel the server answers gets one TabLayout tab, backed by a
 * ViewPager page whose IRecyclerView lists that channel's products. Helpers select a tab as a user
 * would, then render rows straight through the adapter, shifting positions past the refresh
 * header. Tests cover row texts and buy taps, a channel that is empty until the backend gains a
 * product, refreshing and loading offline, and a channel answer that lands after the screen is
 * destroyed.
 */
package chen.anew.com.zhujiang.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import backend.TestBackend;
import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.Answers;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.fragment.ShopingFragment;
import chen.anew.com.zhujiang.h5.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** H2: the mall tab, one tab per product channel, each with its own product list. */
public class MallTest extends AppTest {

    /**
     * Clicks the mall tab button and returns the view of the attached ShopingFragment, failing the
     * test if there is none.
     */
    static View mall(MainActivity main) {
        click(main, R.id.tab_mall);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShopingFragment) return f.getView();
        throw new AssertionError("no mall tab");
    }

    /** The product list of tab i, after selecting that tab as the user does. */
    static RecyclerView list(View mall, int i) {
        ((TabLayout) mall.findViewById(R.id.tabs)).getTabAt(i).select();
        idle();
        ViewPager pager = mall.findViewById(R.id.viewpager);
        // Takes the page fragment from the pager's adapter and waits until its view exists before
        // looking up the list.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor("page " + i, () -> page.getView() != null);
        return page.getView().findViewById(R.id.iRecyclerView);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2; // refresh header and load-more footer
    }

    /** Row i as the list draws it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // Adapter position 0 is the refresh header, so product i is bound at i + 1. A fresh holder
        // is built for that view type instead of reading an on-screen child.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i + 1));
        a.bindViewHolder(h, i + 1);
        return h.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mallShowsEachChannelsProductsAndOpensTheirPages() {
        login();
        View mall = mall(start(MainActivity.class));
        TabLayout tabs = mall.findViewById(R.id.tabs);
        waitFor("channels", () -> tabs.getTabCount() == 3);
        assertEquals("理财产品", tabs.getTabAt(0).getText());
        assertEquals("健康产品", tabs.getTabAt(2).getText());

        RecyclerView invest = list(mall, 0);
        waitFor("invest products", () -> count(invest) == 2);
        View r = row(invest, 1);
        assertEquals("鑫享年金保险", text(r, R.id.insurance_name_tv));
        assertEquals("3.80%", text(r, R.id.history_rate_tv));
        assertEquals("10000元起", text(r, R.id.startamount_tv));
        assertEquals("2.50%", text(r, R.id.mixinterestrates_tv));
        shadowOf(app).clearNextStartedActivities();
        // The buy button starts WebActivity. Params carry the item code and the customer's
        // birthday, and the title is the product name.
        click(r.findViewById(R.id.btn_buy));
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("{\"itemCode\":\"I1004\", \"birthday\": \"1980-01-01\"}", buy.getStringExtra("params"));
        assertEquals("鑫享年金保险", buy.getStringExtra("EXTRA_TITLE"));

        RecyclerView feature = list(mall, 1);
        waitFor("feature products", () -> count(feature) == 1);
        // A feature row joins its description and the rate lines into one text, separated by
        // newlines.
        assertEquals("五年期稳健储蓄，满期返还\n历史年化结算利率4.00%\n最低保证利率2.00%\n退保扣费期5年", text(row(feature, 0), R.id.info));
        RecyclerView health = list(mall, 2);
        waitFor("health products", () -> count(health) == 1);
        View h = row(health, 0);
        assertEquals("安康重大疾病保险", text(h, R.id.title));
        assertEquals("100种重疾保障，轻症豁免", text(h, R.id.info)); // empty rates add no line
        // Tapping the health row itself opens the product, and the started intent carries its item
        // code.
        click(h);
        assertEquals("I1003", shadowOf(app).getNextStartedActivity().getStringExtra("ITEM_CODE"));
    }

    /** Pulls the list down to refresh it, as a user does. */
    static void pull(RecyclerView list) {
        ((IRecyclerView) list).setRefreshing(true);
        // Starts the refresh with setRefreshing(true) instead of a touch gesture, then lets the
        // work it queues run.
        idle();
    }

    static boolean refreshing(RecyclerView list) throws ReflectiveOperationException {
        // Reads IRecyclerView's private refreshing field by reflection. This breaks if that field
        // is renamed.
        Field f = IRecyclerView.class.getDeclaredField("refreshing");
        f.setAccessible(true);
        return (boolean) f.get(list);
    }

    @Test
    public void emptyChannelShowsItsProductsOnceItHasSome() throws Exception {
        // Adds a fourth channel with no products, so its tab is index 3 and its page shows
        // no_data.
        TestBackend.add("channels", "{\"name\":\"accidentProduct\",\"description\":\"意外保险\"}");
        View mall = mall(start(MainActivity.class));
        TabLayout tabs = mall.findViewById(R.id.tabs);
        waitFor("channels", () -> tabs.getTabCount() == 4);
        RecyclerView accident = list(mall, 3);
        // no_data sits in the same page as the list, so it is found through the list's parent.
        View page = (View) accident.getParent();
        waitFor("no data", () -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        TestBackend.add("products", "{\"itemCode\":\"I1009\",\"itemName\":\"畅行意外保险\",\"itemPrice\":\"100元起\",\"channel\":\"accidentProduct\"}");
        // Once the backend has a product in this channel, a pull must show it and hide no_data.
        pull(accident);
        waitFor("accident products", () -> count(accident) == 1);
        assertEquals(View.GONE, page.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void offlineRefreshStops() throws Exception {
        View mall = mall(start(MainActivity.class));
        TabLayout tabs = mall.findViewById(R.id.tabs);
        waitFor("channels", () -> tabs.getTabCount() == 3);
        RecyclerView invest = list(mall, 0);
        waitFor("invest products", () -> count(invest) == 2);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network, the pull must end at once with refreshing false rather than stay
        // spinning.
        pull(invest);
        assertFalse(refreshing(invest));
    }

    @Test
    public void emptyChannelAndOfflineShowNoData() throws Exception {
        TestBackend.add("channels", "{\"name\":\"accidentProduct\",\"description\":\"意外保险\"}");
        View mall = mall(start(MainActivity.class));
        TabLayout tabs = mall.findViewById(R.id.tabs);
        waitFor("channels", () -> tabs.getTabCount() == 4);
        View page = (View) list(mall, 3).getParent();
        waitFor("no data", () -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A main screen started while offline shows no_data on the mall tab and hides the content.
        View offline = mall(start(MainActivity.class));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void channelsAnsweredAfterTheMainScreenIsGoneAreLeftAlone() throws Exception {
        CountDownLatch gone = new CountDownLatch(1);
        // Passes the latch to Answers.heldUntil for the getItemChannel answer and counts it down
        // only after destroy(). The mall view kept from before must still have no tabs.
        try (AutoCloseable late = Answers.edited("getItemChannel", Answers.heldUntil(gone))) {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            View mall = mall(screen.get());
            screen.pause().stop().destroy();
            gone.countDown();
            answered();
            assertEquals(0, ((TabLayout) mall.findViewById(R.id.tabs)).getTabCount());
        }
    }
}
