/*
 * Robolectric tests drive the daily-task screen, which is reached from the mine tab, from the home
 * popup or by starting it directly. They check each task's status text, whether its button is
 * enabled, and which screen a tap starts. The AppTest helpers (login, start, click, follow,
 * waitFor) move between screens, and the app's queue of started intents is read after each tap.
 * The seeded logged-in customer is already verified, while a guest and an unverified customer take
 * other paths.
 */
package chen.anew.com.zhujiang.mine;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.MyTaskActivity;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.sign.SignActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;

import static chen.anew.com.zhujiang.mine.MineTabTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M5: the daily tasks with today's status of each, and where each task leads. */
public class MyTaskTest extends AppTest {

    @Test
    public void tasksShowTodaysStatusAndLeadToTheirScreens() throws Exception {
        login();
        click(mineTab(start(MainActivity.class)).findViewById(R.id.reMyTask));
        // The mine tab's tap only queues an intent. Building MyTaskActivity from that intent with
        // a controller leaves its lifecycle in the test's hands, so the screen can later be paused
        // and resumed.
        ActivityController<MyTaskActivity> screen = Robolectric.buildActivity(MyTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MyTaskActivity tasks = screen.get();
        // Statuses arrive asynchronously, so the test waits for the login status before reading
        // the others. The auth task is already done for this customer and is therefore disabled,
        // while sign and query stay tappable.
        waitFor("statuses", () -> "已登录".equals(text(tasks, R.id.tvLogin)));
        assertEquals("已认证", text(tasks, R.id.tvAuth));
        assertFalse(tasks.findViewById(R.id.tvAuth).isEnabled());
        assertTrue(tasks.findViewById(R.id.tvSign).isEnabled());
        assertTrue(tasks.findViewById(R.id.tvQuery).isEnabled());
        click(tasks, R.id.tvQuery);
        // getNextStartedActivity removes the intent from the queue, so each tap's intent is
        // checked before the next tap.
        assertEquals(MyPolicyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(tasks, R.id.tvSign);
        follow(SignActivity.class);

        // signed in elsewhere: the task shows done when the screen comes back
        Backend.call("DoSignIn", "{}");
        // A sign-in made straight on the backend is seen only when the screen reloads its
        // statuses. Pausing and resuming the controller causes that reload, and the sign task then
        // shows done and disabled.
        screen.pause().resume();
        waitFor("signed", () -> "已签到".equals(text(tasks, R.id.tvSign)));
        assertFalse(tasks.findViewById(R.id.tvSign).isEnabled());
    }

    @Test
    public void guestFromTheHomePopupIsAskedToLogIn() {
        // No login here, so the home screen's popup is shown for a guest; the test waits until it
        // is visible before tapping its image.
        MainActivity main = start(MainActivity.class);
        waitFor("popup", () -> main.findViewById(R.id.rlGetEka).getVisibility() == View.VISIBLE);
        click(main, R.id.ivGetEka);
        MyTaskActivity tasks = follow(MyTaskActivity.class);
        assertTrue(tasks.findViewById(R.id.tvSign).isShown());
        click(tasks, R.id.tvSign);
        // For a guest, the sign tap opens a dialog instead of starting a screen, and the latest
        // dialog's decor view is searched for its texts.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "您还未登录，请先登录！"));
        click(withText(dialog, "立即登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Choosing to log in starts the login screen and finishes the task screen, so a fresh task
        // screen is started to check that the login task also leads to login.
        assertTrue(tasks.isFinishing());
        MyTaskActivity again = start(MyTaskActivity.class);
        click(again, R.id.tvLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedCustomerIsSentToFastAuthentication() {
        // A customer without real-name verification, so the auth task stays enabled.
        login("13800000003", PASSWORD);
        MyTaskActivity tasks = start(MyTaskActivity.class);
        waitFor("statuses", () -> "已登录".equals(text(tasks, R.id.tvLogin)));
        assertTrue(tasks.findViewById(R.id.tvAuth).isEnabled());
        click(tasks, R.id.tvAuth);
        // The auth tap starts the next screen only after a server answer, so the test waits for an
        // intent in the queue before following it.
        waitFor("auth screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        follow(FastAuthenticationActivity.class);
    }
}
