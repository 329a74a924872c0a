/*
 * Tests the policy query reached through the ARouter route "/policy/query", without logging in.
 * sendCode fills the policy number and ID number and presses the send button. The code the holder
 * received is read with sms and typed before querying. A successful query starts
 * QueryPolicyResultActivity, whose list is read with PolicyDetailTest.shown. The second test
 * checks the refusals in order: incomplete input, a mismatched ID number, a query with no code, a
 * wrong code, and a correct code typed under a different policy number.
 */
package chen.anew.com.zhujiang.policy;

import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.query.QueryPolicyActivity;
import chen.anew.com.zhujiang.activity.query.QueryPolicyResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P3: a policy queried by policy no., ID no. and the SMS code sent to the policy holder, and its result. */
public class PolicyQueryTest extends PolicyAppTest {

    private QueryPolicyActivity open() {
        ARouter.getInstance().build("/policy/query").navigation();
        // The route starts the activity through the application, so follow picks it up from the
        // started intents.
        return follow(QueryPolicyActivity.class);
    }

    private static void sendCode(QueryPolicyActivity screen, String contNo, String idNo) {
        type(screen, R.id.etPolicyNo, contNo);
        type(screen, R.id.etIDcardNo, idNo);
        click(screen, R.id.btnSendcode);
    }

    @Test
    public void queryWithPolicyNoIdNoAndSmsCode() throws Exception {
        QueryPolicyActivity screen = open();
        sendCode(screen, "P2024000102", "110105198505052340");
        waitForToast("验证码已发送");
        // A successful send starts a countdown on the button, here shown at 60 seconds.
        assertEquals("重新发送(60)", text(screen, R.id.btnSendcode));
        type(screen, R.id.etVerificationcode, sms("13800000001"));
        click(screen, R.id.btnQuery);
        // The query answers asynchronously, so the test waits for an activity start before
        // following it.
        waitFor("result", () -> shadowOf(app).peekNextStartedActivity() != null);
        QueryPolicyResultActivity result = follow(QueryPolicyResultActivity.class);
        ListView list = result.findViewById(R.id.lvShowDetailData);
        waitFor("columns", () -> list.getCount() == 4);
        String shown = PolicyDetailTest.shown(list);
        assertTrue(shown, shown.startsWith("[保单信息]保单号=P2024000102;稳赢两全保险（分红型）;保单状态=有效;"));
        assertTrue(shown, shown.contains("[被保人信息]姓名=李四;与投保人关系=配偶;"));
        // By the time the result has loaded, the send button has dropped its countdown seconds.
        assertEquals("重新发送", text(screen, R.id.btnSendcode));
    }

    @Test
    public void incompleteMismatchedOrWrongCodeIsRefused() throws Exception {
        QueryPolicyActivity screen = open();
        // With the ID number empty, the screen refuses locally and the toast is there at once,
        // with no wait.
        sendCode(screen, "P2024000102", "");
        assertEquals("请将信息补充完整", toast());
        // This ID number differs from the holder's only in its last digit; the server refuses it,
        // so the toast is waited for.
        sendCode(screen, "P2024000102", "110101198001011233");
        waitForToast("保单号与证件号码不匹配");
        // No code has been typed yet, so the query is refused before reaching the server.
        click(screen, R.id.btnQuery);
        assertEquals("验证码错误", toast());

        sendCode(screen, "P2024000102", "110101198001011232");
        waitForToast("验证码已发送");
        // This picks a code certain to be wrong: "000000", or "111111" when the real code happens
        // to be "000000".
        type(screen, R.id.etVerificationcode, "000000".equals(sms("13800000001")) ? "111111" : "000000");
        click(screen, R.id.btnQuery);
        assertEquals("验证码错误", toast());
        // the code goes with the policy no. typed at query time: another policy's holder got no code
        type(screen, R.id.etVerificationcode, sms("13800000001"));
        type(screen, R.id.etPolicyNo, "P2019000201");
        click(screen, R.id.btnQuery);
        waitForToast("验证码错误或已过期");
        // No result screen was started by any of the refused queries.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
