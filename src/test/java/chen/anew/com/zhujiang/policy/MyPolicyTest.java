/*
 * Tests of the my-policies screen and its three status tabs, read through PolicyAppTest's tab
 * helpers. addPolicies adds in-force policies so that the all and valid tabs exceed a five-row
 * page and need load more. The tests then check a row's fields and actions, the ended tab's row
 * layout, refresh when offline, after a lost session and when the answer lacks its list, and the
 * real-name banner for an unverified customer.
 */
package chen.anew.com.zhujiang.policy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.Answers;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.PolicyItemActivity;
import chen.anew.com.zhujiang.activity.mine.SurrenderEntryStepOneActivity;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.bean.ContList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** P1: my policies by status, five a page with load more, their row actions, and the real-name banner. */
public class MyPolicyTest extends PolicyAppTest {

    /** The customer's policies P2025000104 to P202500010<last>, in force. */
    private static void addPolicies(int last) throws Exception {
        // The loop starts at 4, so last = 7 adds four policies whose numbers end in 4 to 7. The
        // single-digit suffix keeps the numbers and dates well formed only while last is at most
        // 9.
        for (int i = 4; i <= last; i++) {
            TestBackend.add("policies", "{contNo:'P202500010" + i + "',customerId:'C0001',itemCode:'I1003',contStatus:'00',vlidDate:'2025-01-0" + i
                    + "',accountValue:0,appnt:{},insured:{},risks:[]}");
        }
    }

    @Test
    public void policiesByStatusWithLoadMore() throws Exception {
        addPolicies(7);
        login();
        MyPolicyActivity screen = start(MyPolicyActivity.class);
        // A verified customer gets no real-name banner.
        assertEquals(View.GONE, screen.findViewById(R.id.flNotice).getVisibility());

        RecyclerView all = tabList(screen, 0);
        // Tab 0 shows all policies: five on the first page and seven after loading the next, after
        // which the footer reports the end.
        assertEquals(5, count(all));
        loadMore(all, 7);
        toEnd(all);
        waitFor("end of the list", () -> atEnd(all));
        assertEquals(7, count(all));

        // row scrolls until some row shows this policy number, since the seeded policy may be off
        // screen.
        View row = row(all, R.id.tvContValue, "保单号：P2023000101");
        assertEquals("金利宝年金保险（万能型）", text(row, R.id.tvProductName));
        assertEquals("21466.32", text(row, R.id.tvAmount));
        // The detail button passes the policy number. The action button opens surrender step one
        // with the whole policy parcelled as data.
        click(row.findViewById(R.id.btnDetial));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicyItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2023000101", detail.getStringExtra("contNo"));
        click(row.findViewById(R.id.btnAction));
        Intent surrender = shadowOf(app).getNextStartedActivity();
        assertEquals(SurrenderEntryStepOneActivity.class.getName(), surrender.getComponent().getClassName());
        assertEquals("P2023000101", surrender.<ContList>getParcelableExtra("data").getContNo());

        // The valid tab holds six, one fewer than all, since one policy has ended.
        RecyclerView valid = tabList(screen, 1);
        assertEquals(5, count(valid));
        loadMore(valid, 6);

        // The ended tab shows its terminated policy with the end date and hides the amount and the
        // action button.
        RecyclerView ended = tabList(screen, 2);
        assertEquals(1, count(ended));
        row = rows(ended).get(0);
        assertEquals("保单号：P2021000103", text(row, R.id.tvContValue));
        assertEquals("终止日期：2023-05-09", text(row, R.id.tvDate));
        assertEquals(View.GONE, row.findViewById(R.id.rlAmount).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btnAction).getVisibility());
    }

    @Test
    public void offlineRefreshAndLoadMoreStopAndTheNextPageComesOnceOnline() throws Exception {
        addPolicies(6);
        login();
        MyPolicyActivity screen = start(MyPolicyActivity.class);
        RecyclerView all = tabList(screen, 0);
        assertEquals(5, count(all));
        // With six policies, the offline try asks for the second page, which brings the sixth row
        // once the network is back.
        offlinePullAndLoadMoreStopThenLoadMore(all, 6);
    }

    @Test
    public void refreshRefusedForALostSessionEmptiesTheListAndStops() throws Exception {
        login();
        MyPolicyActivity screen = start(MyPolicyActivity.class);
        RecyclerView all = tabList(screen, 0);
        lostSessionPullEmptiesAndStops(all);
    }

    @Test
    public void refreshAnsweredWithoutAListEmptiesTheListAndStops() throws Exception {
        login();
        MyPolicyActivity screen = start(MyPolicyActivity.class);
        RecyclerView all = tabList(screen, 0);
        // The edited answer drops contList only inside the try block. The pull is answered there,
        // and the list then ends empty with its spinner off.
        try (AutoCloseable noList = Answers.edited("GetPolicyListUrl", o -> o.remove("contList"))) {
            pull(all);
            answered();
        }
        assertFalse(refreshing(all));
        assertEquals(0, rows(all).size());
    }

    @Test
    public void realNameBannerForAnUnverifiedCustomer() {
        // An unverified customer, so the banner appears once the status answer arrives.
        login("13800000003", PASSWORD);
        MyPolicyActivity screen = start(MyPolicyActivity.class);
        ViewGroup notice = screen.findViewById(R.id.flNotice);
        waitFor("banner", () -> notice.getVisibility() == View.VISIBLE);
        ViewGroup banner = (ViewGroup) notice.getChildAt(0);
        assertEquals("您还未实名认证，马上去认证！", ((TextView) banner.getChildAt(0)).getText().toString());
        // Tapping the banner's text opens fast authentication, and its second child closes the
        // banner.
        click(banner.getChildAt(0));
        waitFor("auth screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(FastAuthenticationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(banner.getChildAt(1));
        assertEquals(View.GONE, notice.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
