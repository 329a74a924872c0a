/*
 * Tests fast real-name authentication for account C3: name and ID number request an SMS code, and
 * the code then confirms the verification. open logs in and reaches the screen through the router
 * path; sendCode fills both fields and taps send. The success test checks the success screen, the
 * shown status, the local user record and the backend. The others cover local refusals, a server
 * refusal, a wrong code, and dialogs sending the user to ID-card or phone authentication.
 */
package chen.anew.com.zhujiang.realname;

import android.widget.Button;

import org.junit.Test;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyPhone2Activity;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.IdcardAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.common.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** R2: fast authentication with name, ID no. and the SMS code the server sends. */
public class FastAuthenticationTest extends RealNameTest {

    private FastAuthenticationActivity open() {
        login(C3, PASSWORD);
        return route("/realname/fastauth", FastAuthenticationActivity.class);
    }

    private void sendCode(FastAuthenticationActivity fast, String name, String id) {
        type(fast, R.id.etName, name);
        type(fast, R.id.etIDcard, id);
        click(fast, R.id.btnSendcode);
    }

    @Test
    public void nameIdAndSmsCodeVerifyTheUser() throws Exception {
        FastAuthenticationActivity fast = open();
        sendCode(fast, LISI, LISI_ID);
        waitForToast("验证码发送成功");
        Button send = fast.findViewById(R.id.btnSendcode);
        // Once a code is sent, the button is relabeled and stops taking clicks.
        assertTrue(send.getText().toString().startsWith("重新发送"));
        assertFalse(send.isClickable());

        type(fast, R.id.etVerificationcode, sms(C3));
        click(fast, R.id.btnConfirm);
        RealnameAuthenticationSuccessActivity done = next(RealnameAuthenticationSuccessActivity.class);
        assertTrue(fast.isFinishing());
        assertEquals(LISI, text(done, R.id.etRealName));
        assertEquals("110105********2340", text(done, R.id.etIdCardNo));
        assertEquals("已认证", Common.getRealNameStatus());
        // The verified ID number must also reach the user record stored on the device.
        assertEquals(LISI_ID, MyApp.getApplication().getDaoSession().getUserInfoDao().load("C0003").getIdNo());
        assertEquals("1", customer("C0003").getString("idAuth"));
        assertEquals(LISI, customer("C0003").getString("realName"));
    }

    @Test
    public void emptyFieldsWrongCodeAndRefusals() throws Exception {
        FastAuthenticationActivity fast = open();
        // An empty name is refused locally, and confirming with no code entered is refused too.
        sendCode(fast, "", LISI_ID);
        assertEquals("请将信息补充完整", toast());
        click(fast, R.id.btnConfirm);
        assertEquals("请输入正确的验证码", toast());

        // A 17-digit ID number is refused with a toast that comes later, so it is awaited rather
        // than read at once.
        sendCode(fast, LISI, "11010519850505234");
        waitForToast("请输入正确的姓名和身份证号码");

        sendCode(fast, LISI, LISI_ID);
        waitForToast("验证码发送成功");
        // Picks a code that can't equal the one sent.
        type(fast, R.id.etVerificationcode, "000000".equals(sms(C3)) ? "111111" : "000000");
        click(fast, R.id.btnConfirm);
        waitForToast("验证码错误或已过期");
        // A wrong code leaves the backend's idAuth at 0 and the screen open.
        assertEquals("0", customer("C0003").getString("idAuth"));
        assertFalse(fast.isFinishing());
    }

    @Test
    public void serverSendsUnknownPersonToIdCardAndUnconfirmedPhoneToPhoneAuth() throws Exception {
        FastAuthenticationActivity fast = open();
        // For a person the backend doesn't know, a dialog offers ID-card authentication instead.
        sendCode(fast, "王五", "110101199003071233");
        waitFor("dialog", () -> isDialogUp("普通认证"));
        clickInDialog("普通认证");
        next(IdcardAuthenticationActivity.class);
        assertTrue(fast.isFinishing());

        // Marks the phone as unconfirmed on the backend, so the same valid details now lead to the
        // phone-authentication dialog.
        customer("C0003", "mobileAuth", "\"0\"");
        FastAuthenticationActivity again = route("/realname/fastauth", FastAuthenticationActivity.class);
        sendCode(again, LISI, LISI_ID);
        waitFor("dialog", () -> isDialogUp("手机认证"));
        clickInDialog("手机认证");
        assertEquals("手机认证", next(ModifyPhone2Activity.class).getIntent().getStringExtra("title"));
        assertTrue(again.isFinishing());
    }
}
