package chen.anew.com.zhujiang.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.pay.demo.AlipayLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5: WeChat and Alipay login through their entry screens and the "thirdlogin" broadcast. */
public class ThirdLoginTest extends AppTest {

    private String wechat(String account) {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        click(login, R.id.ivWechatLogin);
        WXEntryActivity entry = follow(WXEntryActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(entry.isFinishing());
        waitFor("WeChat login", login::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WX", Common.userInfo.getThirdUserType());
        assertEquals(account, Common.userInfo.getOpenId());
        assertNotNull(TokenMgr.getToken());
        screen.destroy();
        return Common.customer_id;
    }

    @Test
    public void logsInWithWeChatAsTheSameCustomerEachTime() {
        String first = wechat("wx_zhang");
        Common.userInfo = null;
        assertEquals(first, wechat("wx_zhang"));
        Common.userInfo = null;
        assertNotEquals(first, wechat("wx_li"));
    }

    @Test
    public void logsInWithAlipay() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ivAlipayLogin);
        follow(AlipayLoginActivity.class);
        waitFor("Alipay login", login::isFinishing);
        assertEquals("ALIPAY", Common.userInfo.getThirdUserType());
        assertNotNull(Common.customer_id);
    }
}
