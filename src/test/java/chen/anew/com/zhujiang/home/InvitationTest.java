/*
 * Checks two invitation flows. The home grid's 邀请有礼 entrance opens WebActivity on the share URL
 * with the customer id appended. The ARouter route /mine/invitation leads to a screen whose menu
 * opens a share sheet that can be closed again. HomeTest's helpers are reused to reach the grid.
 */
package chen.anew.com.zhujiang.home;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import java.time.Duration;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.InvitationActivity;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.InvationLiftActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.WebActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5: the invitation pages: the home entry's share page for the customer, the invite screen with its share sheet. */
public class InvitationTest extends AppTest {

    @Test
    public void homeInvitationOpensTheCustomersSharePage() {
        login();
        View home = HomeTest.home(start(MainActivity.class));
        waitFor("entrances", () -> HomeTest.grid(home).getCount() == 10);
        assertEquals("邀请有礼", HomeTest.row(HomeTest.grid(home), 3, R.id.tvTitle));
        shadowOf(app).clearNextStartedActivities();
        HomeTest.tapItem(HomeTest.grid(home), 3).run();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("EXTRA_URL");
        // URL_SHARE is pinned in full on the H5 host and ends at customerId=. The real URL only
        // has to start with it and run more than 100 characters further, so the id itself is not
        // fixed.
        assertEquals(HomeTest.H5 + "/web/user/share/sharePage.do?ajax=true&action=sendCode&type=android&customerId=", Common.URL_SHARE);
        assertTrue(url, url.startsWith(Common.URL_SHARE) && url.length() > Common.URL_SHARE.length() + 100); // + encrypted customer id
        assertEquals("邀请有礼", page.getStringExtra("EXTRA_TITLE"));
        assertEquals("20170618", page.getStringExtra("ITEM_CODE"));
    }

    @Test
    public void inviteScreenOpensAndClosesItsShareSheet() {
        // Navigates by route string, and follow() then picks up the activity this started.
        ARouter.getInstance().build("/mine/invitation").navigation();
        InvationLiftActivity invite = follow(InvationLiftActivity.class);
        assertEquals("邀请有礼", text(invite, R.id.tv_title));
        // tvExit belongs to the share sheet, so its absence before the menu tap and after the
        // close shows the sheet is shut.
        assertNull(invite.findViewById(R.id.tvExit));
        shadowOf(invite).clickMenuItem(R.id.invitation_freind);
        idle();
        assertNotNull(invite.findViewById(R.id.friends));
        click(invite, R.id.tvExit);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sheet's closing animation
        assertNull(invite.findViewById(R.id.tvExit));

        // InvitationActivity is a separate screen with its own title.
        assertEquals("邀请关注", text(start(InvitationActivity.class), R.id.tv_title));
    }
}
