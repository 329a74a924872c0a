/*
 * Tests of the campaign list screen. open starts the screen and waits for its adapter, and tap
 * clicks one row and returns the intent it started, or null. The tests compare each campaign's
 * target for a logged-in customer, a guest and an unverified customer. A campaign added to the
 * test backend in the H5 group shows how a web campaign's URL gains extra parameters.
 */
package chen.anew.com.zhujiang.mine;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.OnlineActivityActivity;
import chen.anew.com.zhujiang.activity.query.QueryPolicyActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.activity.sign.SignActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.h5.WebActivity;

import static chen.anew.com.zhujiang.mine.MineTabTest.shown;
import static chen.anew.com.zhujiang.mine.MyMoneyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M6: the campaign list; each campaign opens its screen, an expired one only says so. */
public class OnlineActivityTest extends AppTest {

    /**
     * The adapter is set only after the campaign list arrives from the server, so a non-null
     * adapter marks the list as ready.
     */
    private ListView open() {
        OnlineActivityActivity a = start(OnlineActivityActivity.class);
        ListView list = a.findViewById(R.id.lvShowActivities);
        waitFor("campaigns", () -> list.getAdapter() != null);
        return list;
    }

    private Intent tap(ListView list, int position) {
        // Clearing the queue first means the return value is this tap's intent alone. It is null
        // when the tap started nothing, as with an expired campaign.
        shadowOf(app).clearNextStartedActivities();
        // performItemClick takes the row view, its position and its id; the position also serves
        // as the id here.
        list.performItemClick(row(list, position), position, position);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void campaignsOpenTheirScreens() {
        login();
        ListView list = open();
        // Four seeded campaigns. The last one is expired, so tapping it starts nothing and only
        // shows a toast.
        assertEquals(4, list.getCount());
        assertEquals("天天签到领积分", shown(row(list, 0), R.id.tvTitle));
        assertEquals(SignActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        Intent auth = tap(list, 1);
        // For a verified customer, the auth campaign opens the success screen and passes the
        // customer's name as an extra.
        assertEquals(RealnameAuthenticationSuccessActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("张三", auth.getExtras().getString("name"));
        assertEquals(QueryPolicyActivity.class.getName(), tap(list, 2).getComponent().getClassName());
        assertNull(tap(list, 3));
        assertEquals("活动已过期", toast());
    }

    @Test
    public void guestIsSentToLoginAndAWebCampaignGetsTheCustomerId() throws Exception {
        // A fifth campaign whose start and end dates bracket today, so it is active; it follows
        // the four seeded ones at position 4.
        TestBackend.add("activities", "{\"group\":\"H5\",\"activity_url\":\"/web/activity/spring.do?getUserInfo=true\",\"startDate\":\"2000-01-01\",\"endDate\":\"2999-01-01\"}");
        ListView list = open();
        // Not logged in yet, so the first campaign leads to login instead of the sign screen.
        assertEquals(LoginActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        login("13800000003", PASSWORD);
        // The list is reopened after login so that it reflects the new session.
        list = open();
        // This customer isn't verified, so the auth campaign opens the verification screen rather
        // than the success screen.
        assertEquals(RealnameAuthenticationActivity.class.getName(), tap(list, 1).getComponent().getClassName());
        Intent web = tap(list, 4);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("EXTRA_URL");
        // The relative activity_url is prefixed with the local test server's host and port, and
        // type and customerId are appended after its existing query.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/web/activity/spring\\.do\\?getUserInfo=true&type=android&customerId=.+"));
    }
}
