/*
 * Walks the withdrawal and surrender flow from my policies. stepOne logs in, presses the action
 * button on the policy's row, and waits for SurrenderEntryStepOneActivity to show the refund info.
 * next submits the amount and follows step two once step one finishes. sendCode waits for the
 * countdown label, and confirm types the SMS code and follows the result screen. The policies
 * field keeps the list screen so a test can check it closed after success. The tests then read
 * TestBackend's stored policies and acceptances.
 */
package chen.anew.com.zhujiang.policy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.SurrenderEntryStepOneActivity;
import chen.anew.com.zhujiang.activity.mine.SurrenderEntryStepTwoActivity;
import chen.anew.com.zhujiang.activity.revoke.RevokeResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6: withdrawal or surrender from the policy list: refund info and amount, the SMS confirmation and the result. */
public class SurrenderTest extends PolicyAppTest {
    /**
     * Set by stepOne, so it must be called before anything that checks the list screen.
     */
    private MyPolicyActivity policies;

    /** Step one, opened by the surrender button of the policy's row in my policies. */
    private SurrenderEntryStepOneActivity stepOne(String contNo) {
        login();
        policies = start(MyPolicyActivity.class);
        // Tab 0 lists every policy, so any policy number can be found there.
        RecyclerView all = tabList(policies, 0);
        // The row is matched by its policy number label, so a policy must be on that tab for
        // stepOne to work.
        click(row(all, R.id.tvContValue, "保单号：" + contNo).findViewById(R.id.btnAction));
        SurrenderEntryStepOneActivity one = follow(SurrenderEntryStepOneActivity.class);
        // An empty account amount means the refund info has not loaded yet.
        waitFor("refund info", () -> !text(one, R.id.accountAmount).isEmpty());
        return one;
    }

    private SurrenderEntryStepTwoActivity next(SurrenderEntryStepOneActivity one) {
        click(one, R.id.next_btn);
        // Step one finishes itself when it moves on; step two is followed only after that, so
        // follow sees its start.
        waitFor("step two", () -> one.isFinishing());
        return follow(SurrenderEntryStepTwoActivity.class);
    }

    private void sendCode(SurrenderEntryStepTwoActivity two) {
        click(two, R.id.btnSendAuthCode);
        // The label switches to the countdown only after a successful send, so its prefix marks
        // the code as sent.
        waitFor("code sent", () -> text(two, R.id.btnSendAuthCode).startsWith("重新发送("));
    }

    private RevokeResultActivity confirm(SurrenderEntryStepTwoActivity two) throws Exception {
        // On step two the code field reuses the id etInputAmout.
        type(two, R.id.etInputAmout, sms("13800000001"));
        click(two, R.id.next_btn);
        waitFor("result", () -> two.isFinishing());
        return follow(RevokeResultActivity.class);
    }

    @Test
    public void partialWithdrawalWithSmsConfirmation() throws Exception {
        SurrenderEntryStepOneActivity one = stepOne("P2023000101");
        assertEquals("金利宝年金保险（万能型）", text(one, R.id.productname_tv));
        assertEquals("21466.32", text(one, R.id.accountAmount));
        // For this policy the amount field is editable, so a partial amount can be typed.
        assertTrue(one.findViewById(R.id.etInputAmout).isEnabled());
        type(one, R.id.etInputAmout, "1000");
        SurrenderEntryStepTwoActivity two = next(one);
        // Each expected text pairs with the id at the same index. The first is the value left
        // after the withdrawal: 21466.32 − 1000 = 20466.32.
        String[] values = {"20466.32", "1000", "0.00", "970.00", "工商银行(4567)", "张三", "138****0001"};
        int[] ids = {R.id.tvAmountFour, R.id.tvAmoutOne, R.id.tvAmountTwo, R.id.tvAmountThree, R.id.tvAccount, R.id.tvAccountOwnner, R.id.tvPhone};
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(two, ids[i]));
        sendCode(two);
        RevokeResultActivity result = confirm(two);
        assertEquals("申请成功", text(result, R.id.tvResult));
        assertTrue(text(result, R.id.tvInfo).startsWith("申请已受理，受理号E"));
        assertEquals("剩余可领取金额：970.00元", text(result, R.id.tvTransAmount));
        // After success the policy list screen is finished as well as the steps.
        assertTrue(policies.isFinishing());
        // The backend records a partial withdrawal from the APP channel and lowers the account
        // value by the 1000 withdrawn.
        assertTrue(TestBackend.list("acceptances").contains("\"acceptType\":\"部分领取\",\"channel\":\"APP\""));
        assertTrue(TestBackend.list("policies").contains("\"accountValue\":20466.32"));
    }

    @Test
    public void fullSurrenderInTheHesitationPeriod() throws Exception {
        SurrenderEntryStepOneActivity one = stepOne("P2024000102");
        assertEquals("50000.00", text(one, R.id.accountAmount));
        // Here the amount field is disabled, so only the full-amount button can fill it.
        assertFalse(one.findViewById(R.id.etInputAmout).isEnabled());
        click(one, R.id.allamount_btn);
        // The button writes the whole value with its "元" suffix into the field.
        assertEquals("50000.00元", text(one, R.id.etInputAmout));
        SurrenderEntryStepTwoActivity two = next(one);
        // A full surrender leaves 0.00 of value; 50000.00 is expected under tvAmountThree.
        assertEquals("0.00", text(two, R.id.tvAmountFour));
        assertEquals("0.00", text(two, R.id.tvAmountTwo));
        assertEquals("50000.00", text(two, R.id.tvAmountThree));
        sendCode(two);
        assertEquals("申请成功", text(confirm(two), R.id.tvResult));
        // The match needs these fields in this exact order and shows status "01" for the
        // surrendered policy.
        assertTrue(TestBackend.list("policies").contains("\"contNo\":\"P2024000102\",\"customerId\":\"C0001\",\"itemCode\":\"I1002\",\"orderNo\":\"O2024000102\",\"contStatus\":\"01\""));
    }

    /** The backend's current record of a policy. */
    private static JsonObject policy(String contNo) throws Exception {
        // This scans the stored policies in order and returns the first record with that policy
        // number, or null if none has it.
        for (com.google.gson.JsonElement p : JsonParser.parseString(TestBackend.list("policies")).getAsJsonArray())
            if (contNo.equals(p.getAsJsonObject().get("contNo").getAsString())) return p.getAsJsonObject();
        return null;
    }

    @Test
    public void theWholeValueTypedWithoutDecimalsSurrendersThePolicy() throws Exception {
        // A copy of P2023000101 is stored under a new number with a whole-number value of 20000.
        // Typing "20000" then equals the full value without decimals.
        JsonObject p = policy("P2023000101");
        p.addProperty("contNo", "P2023000104");
        p.addProperty("accountValue", 20000);
        TestBackend.add("policies", p.toString());
        SurrenderEntryStepOneActivity one = stepOne("P2023000104");
        assertEquals("20000.00", text(one, R.id.accountAmount));
        type(one, R.id.etInputAmout, "20000");
        SurrenderEntryStepTwoActivity two = next(one);
        sendCode(two);
        assertEquals("申请成功", text(confirm(two), R.id.tvResult));
        // Status "01" shows the typed whole value surrendered the policy rather than withdrawing
        // part of it.
        assertEquals("01", policy("P2023000104").get("contStatus").getAsString());
        JsonArray accepts = JsonParser.parseString(TestBackend.list("acceptances")).getAsJsonArray();
        // The newest acceptance, the last array element, is a surrender.
        assertEquals("退保", accepts.get(accepts.size() - 1).getAsJsonObject().get("acceptType").getAsString());
    }

    @Test
    public void amountAndCodeRules() throws Exception {
        SurrenderEntryStepOneActivity one = stepOne("P2023000101");
        // With an empty amount, the refusal toast appears at once.
        click(one, R.id.next_btn);
        assertEquals("请输入金额", toast());
        type(one, R.id.etInputAmout, "30000");
        click(one, R.id.next_btn);
        // 30000 exceeds the value of 21466.32. The refusal is waited for, and step one stays open.
        waitForToast("领取金额不能超过账户价值21466.32元");
        assertFalse(one.isFinishing());
        type(one, R.id.etInputAmout, "1000");
        SurrenderEntryStepTwoActivity two = next(one);
        // Submitting step two before any code is sent is refused at once.
        click(two, R.id.next_btn);
        assertEquals("请输入验证码", toast());
        sendCode(two);
        // This picks a code certain to be wrong, the same way the query test does.
        type(two, R.id.etInputAmout, "000000".equals(sms("13800000001")) ? "111111" : "000000");
        click(two, R.id.next_btn);
        assertEquals("验证码不正确", toast());
        assertFalse(two.isFinishing());
        // Splitting on "edorNo" gives one more piece than its occurrences, so this counts records:
        // the store still holds one, and the wrong code added none.
        assertEquals(1, TestBackend.list("acceptances").split("edorNo").length - 1);
    }
}
