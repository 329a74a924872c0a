/*
 * Exercises MiddleActivity, the screen the deep-link SDK opens with a LinkProperties extra. The
 * link's "view" control param picks the branch; each branch starts at most one screen and then
 * finishes itself. Web branches are checked only through the URL and title extras handed to
 * WebActivity. The login state and the gesture-password preference decide where the prize link
 * leads. NOMainActivity is checked to close without opening anything.
 */
package chen.anew.com.zhujiang.app;

import android.content.Intent;
import android.net.Uri;

import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;

import chen.anew.com.zhujiang.activity.MiddleActivity;
import chen.anew.com.zhujiang.activity.NOMainActivity;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.WebActivity;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S9: the deep-link screen's branches (the web pages are only handed on, not loaded) and NOMainActivity. */
public class DeepLinkTest extends StartedAppTest {
    /** A link on the H5 host the app talks to: the backend replacement. */
    private static final String OWN = RequestURL.H5Host + "/draw?id=7";

    /** Opens the deep-link screen as the deep-link SDK does, with the link's control params. */
    private void link(String... params) {
        LinkProperties link = new LinkProperties();
        // Params come in key/value pairs, so the even index is the key and the next index is its
        // value; with no params the control map stays empty.
        for (int i = 0; i < params.length; i += 2) link.getControlParams().put(params[i], params[i + 1]);
        MiddleActivity middle = start(MiddleActivity.class, new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", link));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void activityLinkOpensTheCampaignPage() {
        link("view", "Activity");
        Intent page = started(WebActivity.class);
        assertEquals(Common.URL_SEND_CODE, page.getStringExtra("EXTRA_URL"));
        assertEquals("活动详情", page.getStringExtra("EXTRA_TITLE"));
        login();
        link("view", "Activity");
        String url = started(WebActivity.class).getStringExtra("EXTRA_URL");
        // Once logged in, the campaign URL gains a customerId parameter. "&customerId=" is 12
        // characters, so a length above base + 20 proves that the id has at least 9 characters and
        // is not empty.
        assertTrue(url, url.startsWith(Common.URL_SEND_CODE + "&customerId=") && url.length() > Common.URL_SEND_CODE.length() + 20);
    }

    @Test
    public void luckdrawOpensOnlyLinksOnOwnHosts() {
        link("view", "Luckdraw", "url", OWN);
        // Logged out, an own-host link gets type=android and an empty customerId appended.
        assertEquals(OWN + "&type=android&customerId=", started(WebActivity.class).getStringExtra("EXTRA_URL"));
        String host = Uri.parse(RequestURL.Host).getHost();
        // Every rejected form mentions the app's host without being that host: a foreign host, the
        // host as a subdomain label, a backslash-@ userinfo form, a javascript scheme and a null
        // url. None of them may start an activity.
        for (String url : new String[]{"https://draw.example/draw?id=7", "https://" + host + ".draw.example/draw?id=7",
                "https://draw.example\\@" + host + "/draw?id=7", "javascript://" + host + "/%0aalert(1)", null}) {
            link("view", "Luckdraw", "url", url);
            assertNull(url, shadowOf(app).peekNextStartedActivity());
        }
    }

    @Test
    public void myPrizeLinkNeedsALogin() {
        // Reset first, so the assertion after the redirect to login shows that the prize branch
        // sets it.
        Common.showGetEka = false;
        link("view", "MyPrize");
        started(LoginActivity.class);
        assertTrue(Common.showGetEka);
        // With the gesture password on, a logged-out user goes to the gesture screen in login mode
        // instead of to login.
        SharedPreferencesUtils.setParam(app, "UseGesturepsw", true);
        link("view", "MyPrize");
        assertTrue(started(GesturePatternActivity.class).getBooleanExtra("isLogin", false));
        login();
        link("view", "MyPrize");
        started(MyPrizeActivity.class);
    }

    @Test
    public void otherLinksAndNoMainScreenOnlyClose() {
        link("view", "Other");
        // A link with no params at all, and so no view, also just closes.
        link();
        assertTrue(start(NOMainActivity.class).isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
