/*
 * Tests of the daily sign-in. They cover the sign screen reached from the mine tab with its
 * calendar marks, streak and points; a sign-in the server refuses; the start page with its result
 * and gift pages; and the start page after the session has expired. The seeded customer signed in
 * 1, 2, 3 and 5 days ago, giving a three-day streak. marked reads the calendar's marks from its
 * views and days computes the expected marks relative to today, so the checks hold on any date.
 */
package chen.anew.com.zhujiang.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.sign.SignActivity;
import chen.anew.com.zhujiang.activity.sign.SignGetGiftActivity;
import chen.anew.com.zhujiang.activity.sign.SignSuccessActivity;
import chen.anew.com.zhujiang.activity.sign.StartSignActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.TokenMgr;

import static chen.anew.com.zhujiang.mine.MineTabTest.mineTab;
import static chen.anew.com.zhujiang.mine.MineTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M8: the daily sign-in with its calendar, streak and points; the start page, its result and the gift page. */
public class SignTest extends AppTest {
    /**
     * The URL that the rules link must pass to the web screen.
     */
    static final String RULES = "https://service.example/mobile/decorators/rule.jsp";

    /** Days of the shown month that carry a sign mark. */
    private static Set<Integer> marked(View v) {
        Set<Integer> days = new TreeSet<>();
        // A marked day is a TextView with a background, and its text is parsed as the day number,
        // so every such TextView in the tree must hold a number. Recursing into each child
        // collects the marks of the whole calendar.
        if (v instanceof TextView && v.getBackground() != null) days.add(Integer.valueOf(((TextView) v).getText().toString()));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) days.addAll(marked(((ViewGroup) v).getChildAt(i)));
        return days;
    }

    /** Days of the month `months` away from now among the days `ago` days back (the seed's sign-ins). */
    private static Set<Integer> days(int months, int... ago) {
        Set<Integer> days = new TreeSet<>();
        // Only offsets that land in the target month are kept. For example, on the 3rd, offsets 0,
        // 1 and 2 give days 3, 2 and 1 of this month, while offsets 3 and 5 fall in the previous
        // month and are counted only by days(-1, ...).
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, months);
        for (int a : ago) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -a);
            if (c.get(Calendar.MONTH) == month.get(Calendar.MONTH)) days.add(c.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    @Test
    public void signingInMarksTodayAndRaisesStreakAndPoints() throws Exception {
        login();
        View mine = mineTab(start(MainActivity.class));
        // The mine tab shows the seeded three-day streak and the login award image once both
        // answers have arrived.
        waitFor("home info and login award", () -> "已连续签到3天".equals(shown(mine, R.id.tvSignDays))
                && mine.findViewById(R.id.login_imageview).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.qiandao_relayout));
        SignActivity sign = follow(SignActivity.class);
        View calendar = sign.findViewById(R.id.calendarView);
        // The calendar marks must match the seed's sign-ins in this month, and today is not yet
        // marked.
        waitFor("sign info", () -> "3".equals(text(sign, R.id.tvSignDays)) && marked(calendar).equals(days(0, 1, 2, 3, 5)));
        // The expected points are read from the backend itself, so the test doesn't depend on a
        // fixed seeded total.
        String points = Backend.call("GetMyPoints", "{}").get("goldCoin").getAsString();
        waitFor("points", () -> points.equals(text(sign, R.id.tvMyPoints)));

        // A successful sign-in raises the streak from 3 to 4, adds 10 points, marks today (offset
        // 0) and also updates the mine tab.
        click(sign, R.id.signLayout);
        waitFor("signed", () -> "已签到".equals(text(sign, R.id.tvSign)) && "4".equals(text(sign, R.id.tvSignDays)));
        assertEquals("明天再来哦", text(sign, R.id.tvTips));
        waitFor("points +10", () -> String.valueOf(Integer.parseInt(points) + 10).equals(text(sign, R.id.tvMyPoints)));
        waitFor("today marked", () -> marked(calendar).equals(days(0, 0, 1, 2, 3, 5)));
        waitFor("mine tab told", () -> "已连续签到4天".equals(shown(mine, R.id.tvSignDays)));

        // A second tap is refused with a toast and changes nothing on the screen.
        click(sign, R.id.signLayout);
        assertEquals("今天已经签到过了", toast());
        // The calendar's "<" control moves to the previous month, whose marks are the same offsets
        // filtered to that month.
        click(withText(calendar, "<"));
        waitFor("last month", () -> marked(calendar).equals(days(-1, 0, 1, 2, 3, 5)));
        click(sign, R.id.tvRules);
        assertEquals(RULES, shadowOf(app).getNextStartedActivity().getStringExtra("EXTRA_URL"));
    }

    @Test
    public void aSignRefusedByTheServerShowsWhy() throws Exception {
        login();
        SignActivity sign = start(SignActivity.class);
        waitFor("sign info", () -> "3".equals(text(sign, R.id.tvSignDays)));
        // Signing in on the backend first makes the screen's own sign-in be refused. The screen
        // then shows the server's message and still switches to signed, with the streak at 4.
        Backend.call("DoSignIn", "{}");
        click(sign, R.id.signLayout);
        waitForToast("今天已经签到过了");
        waitFor("signed", () -> "已签到".equals(text(sign, R.id.tvSign)));
        assertEquals("4", text(sign, R.id.tvSignDays));
    }

    @Test
    public void startPageSignsInAndShowsTheResult() {
        login();
        // fromHome opens the start page from the home entry that has this title.
        StartSignActivity start = fromHome("签到有礼", StartSignActivity.class);
        waitFor("sign info", () -> "你已累计签到3天".equals(text(start, R.id.tvSignDays)));
        click(start, R.id.ivRecord);
        // Tapping the record button signs in and finishes the start page; the result screen then
        // shows rank 1 and four days in total.
        waitFor("result", () -> start.isFinishing());
        SignSuccessActivity result = follow(SignSuccessActivity.class);
        waitFor("rank", () -> "1".equals(text(result, R.id.tvRankNum)));
        assertEquals("4", text(result, R.id.tvTotalDays));

        StartSignActivity again = start(StartSignActivity.class);
        waitFor("sign info", () -> "你已累计签到4天".equals(text(again, R.id.tvSignDays)));
        // On a new start page after signing in, this button only shows a toast, and the rule
        // button opens the gift page without finishing the start page.
        click(again, R.id.btnPersonNum);
        assertEquals("今天已经签到过了", toast());
        click(again, R.id.btnRule);
        assertEquals("奖品领取", text(follow(SignGetGiftActivity.class), R.id.tv_title));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void startPageWithAnExpiredSessionShowsNoDaysAndAsksForLogin() {
        login();
        // The server rejects the replaced token, so the start page shows zero days and sends the
        // user to login.
        TokenMgr.updateToken("expired");
        StartSignActivity start = start(StartSignActivity.class);
        waitFor("answer", () -> "你已累计签到0天".equals(text(start, R.id.tvSignDays)));
        follow(LoginActivity.class);
    }
}
