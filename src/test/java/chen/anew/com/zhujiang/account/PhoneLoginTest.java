/*
 * Covers SMS login, which each test enters through the account login screen; that screen closes as
 * the SMS screen opens, and open() checks both and returns the new screen. The main test sends a
 * code, reads it back with sms(), logs in, and then reopens the screen to see the number kept from
 * this login. The refusal test moves from local number checks, read at once, to server refusals,
 * which are awaited.
 */
package chen.anew.com.zhujiang.account;

import android.content.Intent;

import org.junit.Test;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.activity.splashlogin.PhoneLoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: log in with phone and SMS code, reached from the login screen. */
public class PhoneLoginTest extends AppTest {

    private PhoneLoginActivity open() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.phone_login_tv);
        assertTrue(login.isFinishing());
        return follow(PhoneLoginActivity.class);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() throws Exception {
        PhoneLoginActivity phone = open();
        type(phone, R.id.etPhoneNo, MOBILE);
        click(phone, R.id.btnSendcode);
        waitForToast("验证码发送成功");
        // After a code is sent the button shows a resend countdown and takes no clicks.
        assertTrue(text(phone, R.id.btnSendcode).startsWith("重新发送("));
        assertFalse(phone.findViewById(R.id.btnSendcode).isClickable());
        type(phone, R.id.etVerificationcode, sms(MOBILE));
        click(phone, R.id.btnLogin);
        waitFor("login", phone::isFinishing);
        assertEquals("C0001", Common.customer_id);
        assertEquals(MOBILE, SharedPreferencesUtils.getParam(app, "customer_phone", ""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loginSuccess", false));
        // the next SMS login offers the number used last
        assertEquals(MOBILE, text(open(), R.id.etPhoneNo));
    }

    @Test
    public void refusesBadNumbersAndWrongCodes() throws Exception {
        PhoneLoginActivity phone = open();
        type(phone, R.id.etPhoneNo, "1380000");
        click(phone, R.id.btnSendcode);
        // The short number is refused locally, both when sending a code and when logging in.
        assertEquals("请输入正确的手机号码", toast());
        click(phone, R.id.btnLogin);
        assertEquals("请输入正确的手机号码", toast());
        type(phone, R.id.etPhoneNo, "13900000009");
        click(phone, R.id.btnSendcode);
        waitForToast("该手机号未注册");
        type(phone, R.id.etPhoneNo, MOBILE);
        click(phone, R.id.btnSendcode);
        waitForToast("验证码发送成功");
        // Any code other than the one sent: 111111 when the real code is 000000, otherwise 000000.
        type(phone, R.id.etVerificationcode, "000000".equals(sms(MOBILE)) ? "111111" : "000000");
        click(phone, R.id.btnLogin);
        waitForToast("验证码错误或已过期");
        // A wrong code leaves no user and keeps the screen open for another try.
        assertNull(Common.userInfo);
        assertFalse(phone.isFinishing());
    }
}
