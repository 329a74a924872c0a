/*
 * Drives both third-party logins without their real apps. For WeChat the test starts the entry
 * screen a second time and calls onResp() itself with an OK answer, as WeChat would when it
 * returns to the app. The login screen must then close, and the user must carry the WeChat type
 * and open id. For Alipay the login screen opens the Alipay entry screen, and the test only waits
 * for the login to finish.
 */
package chen.anew.com.zhujiang.account;

import android.content.Intent;

import com.alipay.sdk.pay.demo.AlipayLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5: WeChat and Alipay login through their entry screens and the "thirdlogin" broadcast. */
public class ThirdLoginTest extends AppTest {

    @Test
    public void logsInWithWeChat() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ivWechatLogin);
        // The first entry screen only sends the sign-in request and closes at once.
        assertTrue(follow(WXEntryActivity.class).isFinishing());
        // WeChat's part: it opens the entry screen again with its OK answer to the sign-in request
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.openId = "wx_zhang";
        start(WXEntryActivity.class).onResp(resp);
        // The answer reaches the login screen, still open, which logs in and closes.
        waitFor("WeChat login", login::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WX", Common.userInfo.getThirdUserType());
        assertEquals("wx_zhang", Common.userInfo.getOpenId());
        assertNotNull(TokenMgr.getToken());
    }

    @Test
    public void logsInWithAlipay() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ivAlipayLogin);
        follow(AlipayLoginActivity.class);
        waitFor("Alipay login", login::isFinishing);
        // The Alipay user gets its own type and a customer id.
        assertEquals("ALIPAY", Common.userInfo.getThirdUserType());
        assertNotNull(Common.customer_id);
    }
}
