/*
 * Checks that the daily login award, claimed when the mine tab opens, is counted in the points
 * screen's balance and appears as the newest history row. It also checks that the points menu item
 * opens the rules page at SignTest.RULES.
 */
package chen.anew.com.zhujiang.mine;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.MyPointsActivity;

import static chen.anew.com.zhujiang.mine.MineTabTest.mineTab;
import static chen.anew.com.zhujiang.mine.MineTabTest.shown;
import static chen.anew.com.zhujiang.mine.MyMoneyTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M3: the points balances and history, with the daily login award. */
public class MyPointsTest extends AppTest {

    @Test
    public void loginAwardShowsInThePointsAndTheirHistory() {
        login();
        View mine = mineTab(start(MainActivity.class));
        // The award image is awaited before opening the points screen, so the balance read there
        // already includes the award.
        waitFor("login award", () -> mine.findViewById(R.id.login_imageview).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.jifen_linear));
        MyPointsActivity points = follow(MyPointsActivity.class);
        ListView history = points.findViewById(R.id.lvShowPointDetail);
        waitFor("history", () -> history.getAdapter() != null);
        assertEquals("100", text(points, R.id.tvMyPoint));
        assertEquals("30", text(points, R.id.tvMyMoney));
        // Of the seven history rows, row 0 is the new +10 award and row 5 is a 50-point spend on a
        // prize.
        assertEquals(7, history.getCount());
        View award = row(history, 0);
        assertEquals("每日登录 +10", shown(award, R.id.tvReason) + " " + shown(award, R.id.tvAcount));
        View spent = row(history, 5);
        assertEquals("积分兑换奖品 -50", shown(spent, R.id.tvReason) + " " + shown(spent, R.id.tvAcount));
        // The menu item starts an activity whose EXTRA_URL must equal the rules address used by
        // the sign-in test.
        shadowOf(points).clickMenuItem(R.id.points_detial);
        assertEquals(SignTest.RULES, shadowOf(app).getNextStartedActivity().getStringExtra("EXTRA_URL"));
    }
}
