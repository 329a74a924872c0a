/*
 * Tests the mine tab of MainActivity, both after login and as a guest. mineTab switches to the tab
 * and returns the MineFragment's view, and shown reads a TextView's text; other tests in this
 * package reuse both. ROWS and the opened array are paired by index, and openedBy triggers one
 * entry and reports which activity it started. The cases cover the home totals and the daily login
 * award, a totals answer that arrives after logout, and a guest, for whom every entry except the
 * policy query leads to login.
 */
package chen.anew.com.zhujiang.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.AcceptListActivity;
import chen.anew.com.zhujiang.activity.mine.MessageActivity;
import chen.anew.com.zhujiang.activity.mine.MyMoneyActivity;
import chen.anew.com.zhujiang.activity.mine.MyPointsActivity;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.MyTaskActivity;
import chen.anew.com.zhujiang.activity.mine.OrderActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetActivity;
import chen.anew.com.zhujiang.activity.query.QueryPolicyActivity;
import chen.anew.com.zhujiang.activity.sign.SignActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.fragment.MineFragment;
import chen.anew.com.zhujiang.h5.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1: the mine tab's home info and its entries, logged in and as a guest. */
public class MineTabTest extends AppTest {
    /**
     * Entry ids in the same order as the opened array of the first case. msg_iv is a toolbar menu
     * item rather than a clickable view, so openedBy triggers it differently.
     */
    private static final int[] ROWS = {R.id.licai_linear, R.id.jifen_linear, R.id.qiandao_relayout, R.id.reMyPrize, R.id.reMyTask,
            R.id.order_relayout, R.id.baodan_relayout, R.id.shouli_relayout, R.id.baodansearch_relayout, R.id.invitation_freind_relayout,
            R.id.set_relayout, R.id.msg_iv};

    /**
     * Clicking tab_my first puts the MineFragment among the activity's fragments; the test fails
     * if none is found.
     */
    static View mineTab(MainActivity main) {
        click(main, R.id.tab_my);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no mine tab");
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsHomeInfoAndOpensEachEntry() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("loginSuccess", true));
        View mine = mineTab(main);
        // The money total is the first sign that the home info has been answered; the other fields
        // are read only after it appears.
        waitFor("home info", () -> "71496.32".equals(shown(mine, R.id.tvMoney)));
        assertEquals("张三", shown(mine, R.id.tv_toolbar));
        assertEquals("1单待支付", shown(mine, R.id.tvUnpay));
        assertEquals("已购买3单", shown(mine, R.id.tvPayed));
        assertEquals("已连续签到3天", shown(mine, R.id.tvSignDays));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ivCircle).getVisibility());
        // the login award (10 points, once a day) is claimed on opening the tab
        waitFor("login award", () -> mine.findViewById(R.id.login_imageview).getVisibility() == View.VISIBLE);
        // The award is confirmed in the server's own points history through Backend, not only on
        // screen.
        assertTrue(Backend.call("GetMyPointsDetial", "{}").toString().contains("每日登录"));
        // The balance is accepted as 90 or 100 because it may be read before or after the award's
        // 10 points are counted.
        assertTrue(shown(mine, R.id.tvPoints).matches("90|100"));

        Class<?>[] opened = {MyMoneyActivity.class, MyPointsActivity.class, SignActivity.class, MyPrizeActivity.class, MyTaskActivity.class,
                OrderActivity.class, MyPolicyActivity.class, AcceptListActivity.class, QueryPolicyActivity.class, WebActivity.class,
                SetActivity.class, MessageActivity.class};
        // Entry i must start opened[i]; on a mismatch the message names the class that was
        // started, or "nothing".
        for (int i = 0; i < ROWS.length; i++) assertEquals(opened[i].getName(), openedBy(mine, ROWS[i]));
    }

    @Test
    public void homeInfoAnsweredAfterLogoutLeavesTheTabLoggedOut() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("loginSuccess", true));
        View mine = mineTab(main);
        waitFor("home info", () -> "71496.32".equals(shown(mine, R.id.tvMoney)));
        answered();
        // the totals are asked for again, and the user logs out before they arrive
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("updateNum"));
        // Logging out right after the sync broadcast means the repeated totals request is still
        // pending when the user is gone.
        Common.logout(MyApp.getApplication().getDaoSession().getUserInfoDao(), main);
        answered();
        assertEquals(null, Common.userInfo);
        // The late answer must not bring the money back: the field keeps its logged-out dashes.
        assertEquals("--", shown(mine, R.id.tvMoney));
    }

    @Test
    public void guestSeesDashesAndEveryEntryButPolicyQueryAsksForLogin() {
        MainActivity main = start(MainActivity.class);
        View mine = mineTab(main);
        assertEquals("--", shown(mine, R.id.tvMoney));
        assertEquals("--", shown(mine, R.id.tvPoints));
        assertEquals(app.getString(R.string.please_login), shown(mine, R.id.tv_toolbar));
        for (int row : ROWS)
            assertEquals((row == R.id.baodansearch_relayout ? QueryPolicyActivity.class : LoginActivity.class).getName(), openedBy(mine, row));
        assertEquals(null, Common.userInfo);
    }

    private String openedBy(View mine, int id) {
        // The started-activity queue is cleared first so the result reflects only this entry.
        // After the trigger, idle lets pending work run, and then the next started intent is read;
        // a null intent is reported as "nothing".
        shadowOf(app).clearNextStartedActivities();
        if (id == R.id.msg_iv) ((Toolbar) mine.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        else click(mine.findViewById(id));
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? "nothing" : next.getComponent().getClassName();
    }
}
