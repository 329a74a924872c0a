/*
 * Checks account login from the screen's fields through to what the app keeps afterwards: the
 * static customer fields, the token, the preferences and the start of the main screen. Local
 * format checks are read with toast() straight after the click, while the server's refusals are
 * awaited. The debugging test puts a shadow in place of WebView's static setter so it can record
 * the flag the login screen sets.
 */
package chen.anew.com.zhujiang.account;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.utils.Md5Util;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: log in with account and password from the drawer's login gate; show/hide password; saved accounts. */
public class LoginTest extends AppTest {

    @Test
    public void logsInWithAccountAndPasswordThenOffersTheSavedAccount() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.llMyInfo);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.email, MOBILE);
        type(login, R.id.etInputAmout, PASSWORD);
        EditText password = login.findViewById(R.id.etInputAmout);
        // The first click shows the password as plain text, and the second hides it again.
        click(login, R.id.ivShowPsw);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.ivShowPsw);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.login_btn);
        waitFor("login", login::isFinishing);
        assertEquals("C0001", Common.customer_id);
        assertEquals(MOBILE, Common.userInfo.getMobile());
        assertNotNull(TokenMgr.getToken());
        assertEquals("C0001", SharedPreferencesUtils.getParam(app, "customer_id_", ""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loginSuccess", false));

        // the next login screen offers the accounts saved at each login in its drop-down
        login("13800000003", PASSWORD);
        LoginActivity again = start(LoginActivity.class);
        ViewGroup account = again.findViewById(R.id.email);
        // Child 1 of the account field opens its drop-down; child 0 is the text box that a picked
        // entry fills.
        click(account.getChildAt(1));
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // The saved order is not assumed: if item 0 is the second account it is picked, otherwise
        // item 1 is.
        int second = "13800000003".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        list.performItemClick(null, second, second);
        idle();
        assertEquals("13800000003", ((EditText) account.getChildAt(0)).getText().toString());
    }

    @Test
    public void refusesBadAccountsAndPasswords() {
        LoginActivity login = start(LoginActivity.class);
        String[][] cases = {{"1380", PASSWORD, "用户名格式不对"}, {"23800000001", PASSWORD, "用户名格式不对"},
                {MOBILE, "abc", "密码不能少于6位"}};
        // Each case fails a check made before any request, so its toast is there right after the
        // click.
        for (String[] c : cases) {
            type(login, R.id.email, c[0]);
            type(login, R.id.etInputAmout, c[1]);
            click(login, R.id.login_btn);
            assertEquals(c[2], toast());
        }
        // The account field still holds the valid number from the last case, so only the password
        // is wrong and the server refuses it.
        type(login, R.id.etInputAmout, "wrong1");
        click(login, R.id.login_btn);
        waitForToast("用户名或密码错误");
        assertNull(Common.userInfo);
        assertFalse(login.isFinishing());
    }

    @Test
    public void keepsTheLoginPasswordOnlyAsAHash() {
        login();
        // Both preference keys hold the MD5 hash of the password, not the typed text.
        assertEquals(Md5Util.MD5(PASSWORD), SharedPreferencesUtils.getParam(app, "passwd", ""));
        assertEquals(Md5Util.MD5(PASSWORD), SharedPreferencesUtils.getParam(app, "customer_password", ""));
    }

    @Test
    @Config(shadows = DebuggingShadow.class)
    public void leavesWebContentDebuggingOffInThisReleaseBuild() {
        // Null marks that the setter has not been called; the static field outlives a single test,
        // so it is cleared first.
        DebuggingShadow.enabled = null;
        start(LoginActivity.class);
        // Comparing with Boolean.FALSE, not just checking for not-true, proves the screen called
        // the setter and passed false.
        assertEquals(Boolean.FALSE, DebuggingShadow.enabled);
    }

    /** Keeps what the app last asked of web content debugging. */
    @Implements(android.webkit.WebView.class)
    public static class DebuggingShadow extends ShadowWebView {
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }
}
