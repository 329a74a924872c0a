package chen.anew.com.zhujiang.policy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;
import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the policy and order tests: the tab lists (IRecyclerView with a header and a footer row) and held values. */
abstract class PolicyAppTest extends AppTest {

    /** The list of tab i of a tabbed screen (fragment_common_tab), after its first page has arrived. */
    static RecyclerView tabList(Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        idle();
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.iRecyclerView);
        waitFor("first page of tab " + i, () -> list.findViewById(R.id.tvProductName) != null);
        return list;
    }

    /** The data rows of the list as laid out (the list shows the header and footer as extra rows). */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tvProductName) != null) rows.add(row);
        }
        return rows;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** Scrolls to the end of the list as a user would, which asks for the next page; waits until the list has n rows. */
    static void loadMore(RecyclerView list, int n) {
        toEnd(list);
        waitFor(n + " rows", () -> count(list) == n);
    }

    /** Scrolls down as a user would until the list moves no further. */
    static void toEnd(RecyclerView list) {
        int before;
        do {
            before = list.computeVerticalScrollOffset();
            list.scrollBy(0, list.getHeight());
            idle();
        } while (list.computeVerticalScrollOffset() != before);
    }

    /** A row of the list showing the given text in the view id. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 1; i <= count(list); i++) {
            list.scrollToPosition(i);
            idle();
            for (View row : rows(list)) {
                if (text.equals(String.valueOf(((android.widget.TextView) row.findViewById(id)).getText()))) return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The footer tells that no more pages exist. */
    static boolean atEnd(RecyclerView list) {
        View footer = ((com.aspsine.irecyclerview.IRecyclerView) list).getLoadMoreFooterView();
        return ((android.view.ViewGroup) footer).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** The footer shows that the next page is loading. */
    static boolean loading(RecyclerView list) {
        View footer = ((com.aspsine.irecyclerview.IRecyclerView) list).getLoadMoreFooterView();
        return ((android.view.ViewGroup) footer).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** The list shows its refresh spinner. */
    static boolean refreshing(RecyclerView list) throws ReflectiveOperationException {
        return (boolean) field(list, "refreshing");
    }

    /** Pulls the list down to refresh it, as a user does. */
    static void pull(RecyclerView list) {
        ((com.aspsine.irecyclerview.IRecyclerView) list).setRefreshing(true);
        idle();
    }

    /** Offline, a pull and a scroll to the end stop at once; back online, the next scroll brings the page the offline try asked for (n rows). */
    void offlinePullAndLoadMoreStopThenLoadMore(RecyclerView list, int n) throws ReflectiveOperationException {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(list);
        assertFalse(refreshing(list));
        toEnd(list);
        assertFalse(loading(list));
        shadowOf(cm).setActiveNetworkInfo(online);
        list.scrollToPosition(0);
        idle();
        loadMore(list, n);
    }

    /** The server no longer knows the session: a pull stops and empties the list. */
    static void lostSessionPullEmptiesAndStops(RecyclerView list) throws Exception {
        TestBackend.get().reset();
        pull(list);
        answered();
        assertFalse(refreshing(list));
        assertEquals(0, rows(list).size());
    }

    static Object field(Object target, String name) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
