/*
 * Tests the mobile number screens reached from personal data. A change goes through
 * ModifyPhone1Activity, which checks a code sent to the old number and takes the new one.
 * ModifyPhone2Activity then checks a code sent to the new number and saves it to Common.userInfo
 * and TestBackend. A customer whose mobile is not authenticated goes straight to
 * ModifyPhone2Activity under an authentication title. The last test starts both screens directly
 * to check the refusals for missing input, a wrong code and a number in use.
 */
package chen.anew.com.zhujiang.profile;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyPhone1Activity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyPhone2Activity;
import chen.anew.com.zhujiang.activity.mine.persondata.PersonalActivity;
import chen.anew.com.zhujiang.common.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** U4: change the bound mobile number in two steps, or authenticate it. */
public class MobileTest extends ProfileTest {
    /**
     * The number switched to; its codes are read with sms(NEW).
     */
    private static final String NEW = "13900000009";

    @Test
    public void changesTheBoundMobileInTwoSteps() throws Exception {
        login();
        PersonalActivity p = openPersonalData();
        click(p, R.id.phone_relative);
        ModifyPhone1Activity one = follow(ModifyPhone1Activity.class);
        // The first step shows the bound number masked.
        assertEquals("138****0001", text(one, R.id.etPhone));
        click(one, R.id.btnSendCode);
        waitForToast("验证码已发送");
        type(one, R.id.etCode, sms(MOBILE));
        type(one, R.id.etPhoneNew, NEW);
        // Step one moves on through a toolbar menu action, not a button.
        menu(one, R.id.next_iv);
        waitFor("old number checked", one::isFinishing);

        ModifyPhone2Activity two = follow(ModifyPhone2Activity.class);
        // The new number carries over to step two masked, in a field that cannot be edited.
        assertEquals("139****0009", text(two, R.id.etPhone));
        assertFalse(two.findViewById(R.id.etPhone).isEnabled());
        // Clearing toasts keeps the first step's identical toast from satisfying the next
        // waitForToast.
        ShadowToast.reset();
        click(two, R.id.btnSendCode);
        waitForToast("验证码已发送");
        type(two, R.id.etCode, sms(NEW));
        menu(two, R.id.complete_iv);
        waitFor("new number saved", two::isFinishing);
        assertEquals(NEW, Common.userInfo.getMobile());
        // The personal data screen, still open beneath, shows the new number masked.
        assertEquals("139****0009", text(p, R.id.phone_tv));
        assertTrue(TestBackend.customer("C0001").contains("\"mobile\":\"" + NEW + "\""));
    }

    @Test
    public void authenticatesAMobileNotYetAuthenticated() throws Exception {
        // C0003 is marked unauthenticated before logging in, so the personal data screen sends it
        // to authentication.
        TestBackend.customer("C0003", "mobileAuth", "\"0\"");
        login("13800000003", PASSWORD);
        PersonalActivity p = openPersonalData();
        click(p, R.id.phone_relative);
        ModifyPhone2Activity auth = follow(ModifyPhone2Activity.class);
        assertEquals("手机认证", text(auth, R.id.tv_title));
        // In authentication mode the number is shown in full.
        assertEquals("13800000003", text(auth, R.id.etPhone));
        click(auth, R.id.btnSendCode);
        waitForToast("验证码已发送");
        type(auth, R.id.etCode, sms("13800000003"));
        menu(auth, R.id.complete_iv);
        waitFor("mobile authenticated", auth::isFinishing);
        assertTrue(TestBackend.customer("C0003").contains("\"mobileAuth\":\"1\""));
    }

    @Test
    public void refusesMissingInputAWrongCodeAndANumberInUse() throws Exception {
        login();
        ModifyPhone1Activity one = start(ModifyPhone1Activity.class);
        // The checks run in order: first the code, then a missing new number, then its format.
        // Each toast appears at once.
        menu(one, R.id.next_iv);
        assertEquals("请输入验证码", toast());
        type(one, R.id.etCode, "000000");
        menu(one, R.id.next_iv);
        assertEquals("请输入新手机号", toast());
        type(one, R.id.etPhoneNew, "1390000");
        menu(one, R.id.next_iv);
        assertEquals("手机号输入错误", toast());
        type(one, R.id.etPhoneNew, NEW);
        click(one, R.id.btnSendCode);
        waitForToast("验证码已发送");
        // This picks a code certain to be wrong, like the other tests.
        type(one, R.id.etCode, sms(MOBILE).equals("000000") ? "111111" : "000000");
        menu(one, R.id.next_iv);
        waitForToast("验证码错误或已过期");
        // A wrong code keeps step one open.
        assertFalse(one.isFinishing());

        // The title extra starts the screen in authentication mode, where the number field can be
        // typed.
        ModifyPhone2Activity two = start(ModifyPhone2Activity.class,
                new Intent(app, ModifyPhone2Activity.class).putExtra("title", "手机认证"));
        type(two, R.id.etPhone, "1380000");
        click(two, R.id.btnSendCode);
        assertEquals("手机号格式不对", toast());
        // This number is held by another account, so the server refuses to send a code.
        type(two, R.id.etPhone, "13800000002");
        click(two, R.id.btnSendCode);
        waitForToast("该手机号已被其他账户使用");
        menu(two, R.id.complete_iv);
        assertEquals("请输入验证码", toast());
        // None of the refusals changed the stored mobile number.
        assertEquals(MOBILE, Common.userInfo.getMobile());
    }
}
