/*
 * Runs registration from the login screen through both steps and a first login with the new
 * account. NEW has no account, while MOBILE is already registered, and step one answers MOBILE
 * with a dialog instead of a toast. Step two takes the password and its confirmation in fields
 * named phone_et and etInputAmout, and an agreement box that must stay ticked.
 */
package chen.anew.com.zhujiang.account;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.activity.splashlogin.RegisterOneActivity;
import chen.anew.com.zhujiang.activity.splashlogin.RegisterTwoActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.Md5Util;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A3: register in two steps from the login screen, then log in there with the new account. */
public class RegisterTest extends AppTest {
    /**
     * A number with no account yet; the phone login and forgotten-password tests also use it as
     * the unregistered number.
     */
    private static final String NEW = "13900000009";

    @Test
    public void registersInTwoStepsAndLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.noaccount_tag);
        RegisterOneActivity one = follow(RegisterOneActivity.class);
        type(one, R.id.phone_et, NEW);
        click(one, R.id.send_btn);
        waitForToast("验证码已发送");
        assertTrue(text(one, R.id.send_btn).startsWith("重新发送("));
        type(one, R.id.etInputAmout, sms(NEW));
        click(one, R.id.next_btn);
        // Step one closes once the code is accepted, and step two opens.
        assertTrue(one.isFinishing());
        RegisterTwoActivity two = follow(RegisterTwoActivity.class);
        type(two, R.id.phone_et, "new123");
        type(two, R.id.etInputAmout, "new123");
        click(two, R.id.next_btn);
        waitForToast("注册成功");
        assertTrue(two.isFinishing());
        // The new account's id is read from preferences, and the later login must set the same
        // one.
        String id = (String) SharedPreferencesUtils.getParam(app, "customer_id_", "");
        assertTrue(id.startsWith("C"));
        assertEquals(Md5Util.MD5("new123"), SharedPreferencesUtils.getParam(app, "customer_password", ""));

        // The login screen left open under both steps now takes the new account.
        type(login, R.id.email, NEW);
        type(login, R.id.etInputAmout, "new123");
        click(login, R.id.login_btn);
        waitFor("login", login::isFinishing);
        assertEquals(id, Common.customer_id);
        assertEquals(NEW, Common.userInfo.getMobile());
    }

    @Test
    public void stepOneRefusesBadOrRegisteredNumbersAndWrongCodes() throws Exception {
        RegisterOneActivity one = start(RegisterOneActivity.class);
        type(one, R.id.phone_et, "2390000000");
        click(one, R.id.send_btn);
        assertEquals("手机号格式不对", toast());
        type(one, R.id.phone_et, MOBILE);
        click(one, R.id.send_btn);
        // The registered-number answer comes as a dialog, so this polls the newest dialog for its
        // text; before the answer there may be no dialog at all, hence the null check.
        waitFor("registered dialog", () -> {
            ArrayList<View> views = new ArrayList<>();
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null) shown.getWindow().getDecorView().findViewsWithText(views, "该手机号已注册", View.FIND_VIEWS_WITH_TEXT);
            return !views.isEmpty();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The re-enter button clears the number and keeps step one open.
        click(withText(dialog, "重新输入"));
        assertEquals("", text(one, R.id.phone_et));
        assertFalse(one.isFinishing());
        type(one, R.id.phone_et, NEW);
        click(one, R.id.send_btn);
        waitForToast("验证码已发送");
        // Any code other than the one sent: 111111 when the real code is 000000, otherwise 000000.
        type(one, R.id.etInputAmout, "000000".equals(sms(NEW)) ? "111111" : "000000");
        click(one, R.id.next_btn);
        assertEquals("验证码错误", toast());
        assertFalse(one.isFinishing());
    }

    @Test
    public void stepTwoChecksThePasswords() throws Exception {
        RegisterTwoActivity two = start(RegisterTwoActivity.class);
        // Case 0 is too short and case 1 has a mismatched confirmation; tips[i] is the toast
        // expected for cases[i].
        String[][] cases = {{"abc", "abc"}, {"abc123", "abc124"}};
        String[] tips = {"密码不能少于6位", "两次输入的密码不一样"};
        for (int i = 0; i < 2; i++) {
            type(two, R.id.phone_et, cases[i][0]);
            type(two, R.id.etInputAmout, cases[i][1]);
            click(two, R.id.next_btn);
            assertEquals(tips[i], toast());
        }
        assertFalse(two.isFinishing());
    }

    @Test
    public void stepTwoNeedsTheAgreementTicked() {
        RegisterTwoActivity two = start(RegisterTwoActivity.class);
        type(two, R.id.phone_et, "new123");
        type(two, R.id.etInputAmout, "new123");
        // Clicking the agreement box takes its tick away, after which the step is refused.
        click(two, R.id.confirm_rdbtn);
        click(two, R.id.next_btn);
        assertEquals("请先阅读并同意《注册遵守的相关协议》", toast());
        assertFalse(two.isFinishing());
    }

    /** The view in the dialog that shows this text. */
    private static View withText(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // When no view shows the text, the failure message names it.
        assertFalse(text, views.isEmpty());
        return views.get(0);
    }
}
