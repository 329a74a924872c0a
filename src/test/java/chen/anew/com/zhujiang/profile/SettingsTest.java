/*
 * Tests the settings screen, reached from the main screen's my tab, and the login-password change
 * screen. It checks the version label, the intents the store and company rows start, feedback
 * submission and the stored password. change fills the old, new and confirm fields and taps
 * complete. Length and match checks show their toast at once, while a wrong old password needs the
 * backend's answer and so waitForToast. Backend records are checked as JSON substrings.
 */
package chen.anew.com.zhujiang.profile;

import android.content.Intent;


import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.AboutActivity;
import chen.anew.com.zhujiang.activity.mine.FeedbackActivity;
import chen.anew.com.zhujiang.activity.mine.set.ModifyPwdActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetActivity;
import chen.anew.com.zhujiang.h5.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U5: the settings screen, About and Feedback; U6: modify the login password. */
public class SettingsTest extends ProfileTest {

    @Test
    public void settingsOpenTheStoreTheCompanyPageFeedbackAndAbout() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_my);
        // Cleared after the tab switch so that each getNextStartedActivity below returns the
        // intent of the row just clicked.
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.set_relayout);
        SetActivity set = follow(SetActivity.class);
        assertEquals("V1.1.1", text(set, R.id.tvVersion));
        click(set, R.id.goscore_relayout);
        // The store row starts a market URI naming this app's package; only the intent is checked,
        // and nothing is followed.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        click(set, R.id.onzhujiang_relayout);
        Intent company = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("关于示例人寿", company.getStringExtra("EXTRA_TITLE"));

        click(set, R.id.helpfeedback_relayout);
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // Empty feedback is refused before anything is sent.
        menu(feedback, R.id.complete_iv);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.feedback_et, "希望增加夜间模式");
        menu(feedback, R.id.complete_iv);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // The backend's stored feedback must carry the logged-in customer's id next to the
        // content.
        assertTrue(TestBackend.list("feedbacks").contains("\"customerId\":\"C0001\",\"content\":\"希望增加夜间模式\""));

        click(set, R.id.versionnum_relayout);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("V1.1.1", text(about, R.id.tvVersion));
    }

    @Test
    public void modifiesTheLoginPassword() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.llLoginPsw);
        ModifyPwdActivity pwd = follow(ModifyPwdActivity.class);
        assertEquals("修改登录密码", text(pwd, R.id.tv_title));
        change(pwd, PASSWORD, "xyz789", "xyz789");
        waitForToast("密码修改成功");
        assertTrue(pwd.isFinishing());
        assertTrue(TestBackend.customer("C0001").contains("\"password\":\"xyz789\""));
    }

    @Test
    public void refusesShortOrUnequalPasswordsAndAWrongOldOne() throws Exception {
        login();
        ModifyPwdActivity pwd = start(ModifyPwdActivity.class);
        // Each case breaks one rule, in the order old length, new length, confirm length, then a
        // mismatch, and names the toast that must follow.
        String[][] cases = {{"abc12", "xyz789", "xyz789", "旧密码的长度不得少于6位"}, {PASSWORD, "xyz78", "xyz789", "新密码的长度不得少于6位"},
                {PASSWORD, "xyz789", "xyz78", "确认密码的长度不得少于6位"}, {PASSWORD, "xyz789", "xyz788", "新设置的密码不一致"}};
        for (String[] c : cases) {
            change(pwd, c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
        // This input passes every local check, so the backend refuses it; the stored password and
        // the open screen stay as they were.
        change(pwd, "abc999", "xyz789", "xyz789");
        waitForToast("原密码错误");
        assertFalse(pwd.isFinishing());
        assertTrue(TestBackend.customer("C0001").contains("\"password\":\"abc123\""));
    }

    private static void change(ModifyPwdActivity pwd, String old, String password, String confirm) {
        type(pwd, R.id.oldpwd_et, old);
        type(pwd, R.id.newpwd_et, password);
        type(pwd, R.id.confirmpwd_et, confirm);
        click(pwd, R.id.complete_btn);
    }
}
