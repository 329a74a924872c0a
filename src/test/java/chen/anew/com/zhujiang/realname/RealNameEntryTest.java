/*
 * Checks which screen the real-name drawer row and the /realname/auth route open as the backend's
 * C0003 record changes, with the app running under Robolectric against the test backend. Each step
 * edits the record through customer(), then taps or routes and waits with next() for the expected
 * activity. Finishing each screen before the next tap keeps the started-activity queue in step
 * with the taps. Common.userInfo is shared state, and the assertions on it after each tap show the
 * app reloading it on entry.
 */
package chen.anew.com.zhujiang.realname;

import org.junit.Test;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.IdcardAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.common.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1: the real-name entry chooses fast, ID-card or result screen by the user's state on the server. */
public class RealNameEntryTest extends RealNameTest {

    @Test
    public void drawerRowChoosesThePathByTheUsersState() throws Exception {
        // With C0003's record untouched, the first tap opens the fast path.
        login(C3, PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.llAuthRealName);
        next(FastAuthenticationActivity.class).finish();

        customer("C0003", "mobileAuth", "\"0\"");      // server offers the ID-card path
        click(main, R.id.llAuthRealName);
        next(IdcardAuthenticationActivity.class).finish();

        // With idAuth 01 and a name and ID on record, the same tap opens the result screen in
        // state -1, and Common reports the status as under review (审核中).
        customer("C0003", "idAuth", "\"01\"", "realName", "\"王五\"", "idNo", "\"110101199003071233\"");
        click(main, R.id.llAuthRealName);
        RealnameAuthenticationSuccessActivity review = next(RealnameAuthenticationSuccessActivity.class);
        assertEquals(-1, review.state);
        assertEquals("01", Common.userInfo.getIdAuth());
        assertEquals("审核中", Common.getRealNameStatus());
        review.finish();

        // Changing idAuth to 03 gives state -99 instead, and the refreshed userInfo carries the
        // new value.
        customer("C0003", "idAuth", "\"03\"");
        click(main, R.id.llAuthRealName);
        assertEquals(-99, next(RealnameAuthenticationSuccessActivity.class).state);
        assertEquals("03", Common.userInfo.getIdAuth());
    }

    @Test
    public void verifiedUserSeesTheResultAndTheEntryScreenPicksTheServersPath() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.llAuthRealName);
        RealnameAuthenticationSuccessActivity done = next(RealnameAuthenticationSuccessActivity.class);
        assertEquals("张三", done.name);
        assertEquals("110101198001011232", done.id);
        assertEquals(0, done.state);

        // Clearing userInfo drops the first user's cached record before logging in as C0003.
        Common.userInfo = null;
        login(C3, PASSWORD);
        RealnameAuthenticationActivity entry = route("/realname/auth", RealnameAuthenticationActivity.class);
        next(FastAuthenticationActivity.class);
        // The entry screen closes itself once it hands off to the fast path.
        assertTrue(entry.isFinishing());

        // under review: the entry screen stays, shows the state and ignores taps
        customer("C0003", "idAuth", "\"01\"", "certify", "{\"result\":\"2\",\"submitTime\":" + System.currentTimeMillis() + "}");
        RealnameAuthenticationActivity reviewing = route("/realname/auth", RealnameAuthenticationActivity.class);
        // The status text is filled in asynchronously, so it is polled rather than read once.
        waitFor("review state", () -> "审核中".equals(text(reviewing, R.id.tvBtmStatus)));
        assertFalse(reviewing.isFinishing());
        // While the review is pending, a tap must start nothing; the empty queue below checks
        // this.
        click(reviewing, R.id.reFast);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUploadUnderReviewKeepsTheEntryScreenThoughTheServerOffersAPath() throws Exception {
        login(C3, PASSWORD);
        // the uploaded ID is under review while the server still offers the fast path (auth way 0)
        customer("C0003", "certify", "{\"result\":\"2\",\"submitTime\":" + System.currentTimeMillis() + "}");
        RealnameAuthenticationActivity entry = route("/realname/auth", RealnameAuthenticationActivity.class);
        waitFor("review state", () -> "审核中".equals(text(entry, R.id.tvBtmStatus)));
        // After answered(), the screen must still be open and no activity started, even though the
        // server's record would otherwise pick the fast path.
        answered();
        assertFalse(entry.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
