/*
 * Covers a session the backend has forgotten. The first refused request opens login once, marked
 * JUST_LOGIN in a new task, and sets Common.isLoggin so that later refusals open nothing more.
 * Backing out of that login logs out and starts a fresh main screen, and it clears the flag.
 * Logging in again finishes login and leaves the user where they were, with the flag cleared.
 */
package chen.anew.com.zhujiang.app;

import android.content.Intent;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7: a request refused for a lost session opens login once (JUST_LOGIN); leaving that login logs out. */
public class SessionExpiryTest extends StartedAppTest {

    /** Logged in, then the app restarts and the server no longer knows the session. */
    private MainActivity openMainAfterTheSessionIsLost() throws Exception {
        // The process restart keeps the saved login, and the backend reset drops its sessions, so
        // the saved token is refused.
        login();
        restartProcess();
        TestBackend.get().reset();
        return openMain();
    }

    @Test
    public void lostSessionOpensLoginOnceAndBackLogsOut() throws Exception {
        MainActivity main = openMainAfterTheSessionIsLost();
        Intent intent = started(LoginActivity.class);
        assertTrue(intent.getBooleanExtra("JUST_LOGIN", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // While the flag is set, a second refused request (the pay-password row) starts no further
        // login.
        assertTrue(Common.isLoggin);
        click(main, R.id.llPayPsw);
        answered();
        assertNull(shadowOf(app).peekNextStartedActivity());

        LoginActivity login = start(LoginActivity.class, intent);
        // Back from that login logs out: the user and the saved id are cleared, main finishes and
        // a new MainActivity is started.
        login.onBackPressed();
        assertNull(Common.userInfo);
        assertEquals("", SharedPreferencesUtils.getParam(app, "customer_id_", ""));
        assertTrue(main.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void loggingOutFromThatLoginClearsTheLoginFlags() throws Exception {
        openMainAfterTheSessionIsLost();
        LoginActivity login = start(LoginActivity.class, started(LoginActivity.class));
        assertTrue(Common.isLoggin);
        login.onBackPressed();
        assertFalse(Common.isLoggin);
    }

    @Test
    public void loggingInAgainReturnsToTheScreen() throws Exception {
        openMainAfterTheSessionIsLost();
        LoginActivity login = start(LoginActivity.class, started(LoginActivity.class));
        type(login, R.id.email, MOBILE);
        type(login, R.id.etInputAmout, PASSWORD);
        click(login, R.id.login_btn);
        waitFor("login", login::isFinishing);
        assertEquals("C0001", Common.customer_id);
        // After the login succeeds the flag is cleared, and the refusal does not come back: no
        // screen is started.
        assertEquals(false, Common.isLoggin);
        answered();
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
