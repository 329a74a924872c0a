/*
 * Opens the real-name result screen directly through its ARouter route with a chosen state, then
 * checks the title, state text, masked ID, failure reason and retry button. result() builds the
 * route from Common.userInfo, so a login must come before it. In the states used here, 99 reads as
 * verified, -1 as under review and -99 as a failed review.
 */
package chen.anew.com.zhujiang.realname;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.common.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R4: the result screen for a verified user, one under review, and one whose review failed (reason, retry). */
public class RealNameResultTest extends RealNameTest {

    /**
     * Passes the logged-in user's name and ID and the given state as route extras, then waits for
     * the screen to start.
     */
    private RealnameAuthenticationSuccessActivity result(int state) {
        ARouter.getInstance().build("/realname/success").withString("name", Common.userInfo.getRealName())
                .withString("id", Common.userInfo.getIdNo()).withInt("state", state).navigation();
        return next(RealnameAuthenticationSuccessActivity.class);
    }

    @Test
    public void verifiedAndUnderReview() {
        login();
        RealnameAuthenticationSuccessActivity done = result(99);
        assertEquals("实名认证", text(done, R.id.tv_title));
        assertEquals("实名认证成功", text(done, R.id.tvState));
        assertEquals("张三", text(done, R.id.etRealName));
        // The ID keeps its first six and last four digits and shows eight asterisks between them.
        assertEquals("110101********1232", text(done, R.id.etIdCardNo));
        assertEquals(View.GONE, done.findViewById(R.id.btnRetry).getVisibility());

        // State -1 gives the under-review text and keeps the reason hidden.
        RealnameAuthenticationSuccessActivity review = result(-1);
        assertEquals("实名认证审核中", text(review, R.id.tvState));
        assertEquals(View.GONE, review.findViewById(R.id.tvReason).getVisibility());
    }

    @Test
    public void failedReviewShowsTheReasonAndRetryOpensTheServersPath() throws Exception {
        // A certify entry with result 0 carries the message and the inspection time that the
        // failed screen joins into its reason line.
        customer("C0003", "idAuth", "\"03\"", "realName", "\"王五\"", "idNo", "\"110101199003071233\"", "certify",
                "{\"result\":\"0\",\"resultMessage\":\"身份证已过有效期，请上传有效证件\",\"inspectTime\":\"2026-12-01 10:00:00\"}");
        login(C3, PASSWORD);
        RealnameAuthenticationSuccessActivity failed = result(-99);
        assertEquals("实名认证审核失败", text(failed, R.id.tvState));
        // The reason is fetched after the screen appears, so its visibility is polled.
        waitFor("reason", () -> failed.findViewById(R.id.tvReason).getVisibility() == View.VISIBLE);
        assertEquals("失败原因:身份证已过有效期，请上传有效证件\n审核时间:2026-12-01 10:00:00", text(failed, R.id.tvReason));

        // Retry opens the fast path and closes the result screen.
        click(failed, R.id.btnRetry);
        next(FastAuthenticationActivity.class);
        assertTrue(failed.isFinishing());
    }
}
