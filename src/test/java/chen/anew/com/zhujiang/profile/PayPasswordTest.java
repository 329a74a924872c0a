/*
 * Drives the pay-password screens through the app's UI and checks both the prompts on screen and
 * the customer record the test backend holds. The set screen is reached three ways. For one
 * account the drawer row opens it directly. The modify screen opens it once the old password is
 * accepted, and the forgotten-password screen opens it once the SMS code is accepted. Every path
 * ends in setTwice, which enters the new password twice and waits for the success toast. The last
 * test feeds refused input to each screen and then checks that the stored pay password is
 * unchanged.
 */
package chen.anew.com.zhujiang.profile;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.set.ForgetPwdActivity;
import chen.anew.com.zhujiang.activity.mine.set.ModifyPayPasswordActivity;
import chen.anew.com.zhujiang.activity.mine.set.PayPasswordActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetPayPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U7: the pay-password hub; set a first one, modify it with the old one, reset a forgotten one by SMS. */
public class PayPasswordTest extends ProfileTest {

    private PayPasswordActivity openHub() {
        login();
        MainActivity main = start(MainActivity.class);
        // Dropping the activities MainActivity has already recorded as started means await's peek
        // fires only for the activity the row click starts.
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.llPayPsw);
        // The hub starts only after the backend answers, so await polls for the started activity
        // rather than reading it at once.
        return await(PayPasswordActivity.class);
    }

    /**
     * Types into the first password box and presses the toolbar's next item; the modify and set
     * screens both take input this way.
     */
    private static void enter(Activity screen, String password) {
        type(screen, R.id.passwordInput_first, password);
        menu(screen, R.id.next_iv);
    }

    /**
     * Only the second, equal entry saves: the first must switch the prompt to the re-enter
     * message, and the screen finishes after the success toast.
     */
    private static void setTwice(SetPayPasswordActivity set, String password) {
        enter(set, password);
        assertEquals("请再次输入支付密码", text(set, R.id.msg_tv));
        enter(set, password);
        waitForToast("支付密码设置成功");
        assertTrue(set.isFinishing());
    }

    @Test
    public void setsAFirstPayPassword() throws Exception {
        // For the account behind this number the same row opens the set screen directly instead of
        // the hub, as the await below expects.
        login("13800000003", PASSWORD);
        MainActivity main = start(MainActivity.class);
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.llPayPsw);
        SetPayPasswordActivity set = await(SetPayPasswordActivity.class);
        assertEquals("设置支付密码", text(set, R.id.tv_title));
        setTwice(set, "112233");
        // The backend record is checked as a substring of its JSON text, so the key and value must
        // match exactly, quotes included.
        assertTrue(TestBackend.customer("C0003").contains("\"payPassword\":\"112233\""));
    }

    @Test
    public void modifiesThePayPasswordWithTheOldOne() throws Exception {
        click(openHub(), R.id.modifypaypwd_relayout);
        ModifyPayPasswordActivity old = follow(ModifyPayPasswordActivity.class);
        // 123456 is the default customer's current pay password, the value the last test expects
        // to find unchanged.
        enter(old, "123456");
        // The modify screen finishes only once the backend has accepted the old password, so the
        // test polls instead of asserting at once.
        waitFor("old pay password checked", old::isFinishing);
        SetPayPasswordActivity set = follow(SetPayPasswordActivity.class);
        assertEquals("修改支付密码", text(set, R.id.tv_title));
        setTwice(set, "654321");
        assertTrue(TestBackend.customer("C0001").contains("\"payPassword\":\"654321\""));
    }

    @Test
    public void resetsAForgottenPayPasswordWithAnSmsCode() throws Exception {
        click(openHub(), R.id.forget_paypwd_relayout);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        // The reset goes to the logged-in phone number, which is shown masked in a disabled field.
        assertEquals("138****0001", text(forget, R.id.phone_et));
        assertFalse(forget.findViewById(R.id.phone_et).isEnabled());
        click(forget, R.id.send_btn);
        waitForToast("验证码已发送");
        type(forget, R.id.etInputAmout, sms(MOBILE));
        click(forget, R.id.next_btn);
        SetPayPasswordActivity set = follow(SetPayPasswordActivity.class);
        assertEquals("重置支付密码", text(set, R.id.tv_title));
        setTwice(set, "246810");
        assertTrue(TestBackend.customer("C0001").contains("\"payPassword\":\"246810\""));
    }

    @Test
    public void refusesShortUnequalOrWrongPasswordsAndAWrongCode() throws Exception {
        login();
        ModifyPayPasswordActivity old = start(ModifyPayPasswordActivity.class);
        // Five digits are refused locally, so the toast is read at once.
        enter(old, "12345");
        assertEquals("支付密码不能少于6位", toast());
        // Six wrong digits pass the local check and are refused by the backend, hence
        // waitForToast; the screen must stay open.
        enter(old, "654321");
        waitForToast("支付密码错误");
        assertFalse(old.isFinishing());

        // Started directly with the oldpwd extra, in place of the modify path.
        SetPayPasswordActivity set = start(SetPayPasswordActivity.class,
                new Intent(app, SetPayPasswordActivity.class).putExtra("oldpwd", "123456"));
        enter(set, "111111");
        enter(set, "222222");
        assertEquals("两次输入的密码不一致", toast());
        // After a mismatch the prompt returns to the first-entry message, so the user must enter
        // both again.
        assertEquals("请设置6位数字支付密码", text(set, R.id.msg_tv));

        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        click(forget, R.id.send_btn);
        waitForToast("验证码已发送");
        // Picks a code that can't equal the one sent: 111111 if the sent code is 000000, otherwise
        // 000000.
        type(forget, R.id.etInputAmout, sms(MOBILE).equals("000000") ? "111111" : "000000");
        click(forget, R.id.next_btn);
        assertEquals("验证码错误", toast());
        // None of the refused attempts may have changed C0001's stored pay password.
        assertTrue(TestBackend.customer("C0001").contains("\"payPassword\":\"123456\""));
    }
}
