/*
 * Covers the forgotten-password path of the login screen, from the number check to a login with
 * the new password. sendCode() opens the SMS screen from a login screen and taps send without
 * waiting, so each caller decides whether to read the toast at once for a local format check or to
 * wait for the server's answer. The reset test keeps the original login screen open underneath.
 * After the reset it types into that same screen to prove that the old password is refused and the
 * new one accepted.
 */
package chen.anew.com.zhujiang.account;

import android.content.Intent;

import org.junit.Test;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.set.ForgetPwdActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.activity.splashlogin.ResetPasswdActivity;
import chen.anew.com.zhujiang.common.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A4: forgotten login password from the login screen: SMS check, then a new password to log in with. */
public class ForgetPasswordTest extends AppTest {

    private ForgetPwdActivity sendCode(LoginActivity login, String mobile) {
        click(login, R.id.forget_tv);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        type(forget, R.id.phone_et, mobile);
        click(forget, R.id.send_btn);
        return forget;
    }

    @Test
    public void resetsTheLoginPasswordAfterAnSmsCheck() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ForgetPwdActivity forget = sendCode(login, MOBILE);
        waitForToast("验证码已发送");
        // The code typed is whatever sms() reports as sent to this number, so the step does not
        // rely on a fixed code.
        type(forget, R.id.etInputAmout, sms(MOBILE));
        click(forget, R.id.next_btn);
        // The SMS screen must close as soon as the code is accepted, before the reset screen is
        // looked for.
        assertTrue(forget.isFinishing());
        ResetPasswdActivity reset = follow(ResetPasswdActivity.class);
        type(reset, R.id.etPassword, "xyz789");
        type(reset, R.id.etPasswordComfim, "xyz789");
        click(reset, R.id.btnOK);
        waitForToast("密码重置成功，请重新登录");
        assertTrue(reset.isFinishing());

        type(login, R.id.email, MOBILE);
        type(login, R.id.etInputAmout, PASSWORD);
        click(login, R.id.login_btn);
        // The old password must now be refused; the same screen then logs in with the new one.
        waitForToast("用户名或密码错误");
        type(login, R.id.etInputAmout, "xyz789");
        click(login, R.id.login_btn);
        waitFor("login", login::isFinishing);
        assertEquals("C0001", Common.customer_id);
    }

    @Test
    public void smsCheckRefusesBadNumbersAndWrongCodes() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ForgetPwdActivity forget = sendCode(login, "1380000");
        // A short number is refused before any request, so the toast is read at once without
        // waiting.
        assertEquals("手机号格式不对", toast());
        type(forget, R.id.phone_et, "13900000009");
        click(forget, R.id.send_btn);
        // A well-formed number that has no account is refused by the server, so its toast is
        // awaited.
        waitForToast("该手机号未注册");
        type(forget, R.id.phone_et, MOBILE);
        click(forget, R.id.send_btn);
        waitForToast("验证码已发送");
        // Picks a code that surely differs from the one sent: if the real code is 000000 the wrong
        // one is 111111, otherwise it is 000000.
        type(forget, R.id.etInputAmout, "000000".equals(sms(MOBILE)) ? "111111" : "000000");
        click(forget, R.id.next_btn);
        assertEquals("验证码错误", toast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void resetChecksThePasswordsAndShowsTheServersRefusal() throws Exception {
        // Starts the reset screen straight away with a made-up session and code, so its local
        // checks can be reached without the SMS step and the final request is refused by the
        // server.
        Intent intent = new Intent(app, ResetPasswdActivity.class).putExtra("sid", "1").putExtra("phoneNum", MOBILE)
                .putExtra("authCode", "000000");
        ResetPasswdActivity reset = start(ResetPasswdActivity.class, intent);
        // An empty password is checked first, then the two entries must match; both checks are
        // local and their toasts are read at once.
        click(reset, R.id.btnOK);
        assertEquals("请输入密码", toast());
        type(reset, R.id.etPassword, "xyz789");
        type(reset, R.id.etPasswordComfim, "xyz788");
        click(reset, R.id.btnOK);
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.etPasswordComfim, "xyz789");
        click(reset, R.id.btnOK);
        waitForToast("验证码错误或已过期");
        // The reset screen closes even when the server refuses the reset.
        assertTrue(reset.isFinishing());
    }
}
