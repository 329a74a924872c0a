/*
 * Shares web pages to WeChat through the page's invite menu item and checks the intent the WeChat
 * SDK starts toward the com.tencent.mm package. The test reads the link, title, description,
 * thumbnail and scene from that intent's extras. share() clears queued starts, opens the dialog,
 * taps one target and waits for the resulting intent, so it can be called repeatedly on one page.
 * One test shares a product opened from the home list; the other covers the invitation link with
 * its code, and a page that has nothing to share.
 */
package chen.anew.com.zhujiang.web;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.bean.GetProductResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.h5.WebActivity;
import chen.anew.com.zhujiang.net.RequestURL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W3: sharing the product page (or the invitation) to WeChat, shown by the request the app hands to the WeChat SDK. */
public class ShareProductTest extends WebTest {

    /** Opens the share dialog from the page's menu, taps one of its targets and returns what the WeChat SDK sends to WeChat. */
    private Intent share(WebActivity page, int target) {
        // Clearing earlier starts ensures that the next started intent can only come from this
        // share.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(page).clickMenuItem(R.id.invitation_freind);
        View root = page.getWindow().getDecorView();
        // The dialog's targets are looked up from the page's decor view and must be shown before
        // they are tapped.
        waitFor("share dialog", () -> root.findViewById(target) != null && root.findViewById(target).isShown());
        click(root.findViewById(target));
        Intent[] sent = new Intent[1];
        waitFor("WeChat", () -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The intent is printed as the failure message if its package is wrong.
        assertEquals(sent[0].toString(), "com.tencent.mm", sent[0].getComponent().getPackageName());
        return sent[0];
    }

    @Test
    public void homeProductIsSharedToWeChatFriendsAndMoments() {
        MainActivity main = start(MainActivity.class);
        ListView products = main.findViewById(R.id.lvHome);
        // The home list fills asynchronously from the server.
        waitFor("products", () -> products.getAdapter().getCount() > 0);
        GetProductResp.ItemListBean item = (GetProductResp.ItemListBean) products.getAdapter().getItem(0);
        // Tapping the first row opens its product page, whose title must be the item's name.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        WebActivity page = followPage("item.action");
        assertEquals(item.getItemName(), text(page, R.id.tv_title));

        Intent friends = share(page, R.id.friends);
        // The shared link is the product page address built from the item's code, not whatever URL
        // the view loaded.
        String link = RequestURL.H5Host + "/mobile/item/item.action?action=getItemInfo&itemCode=" + item.getItemCode();
        assertEquals(link, friends.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(item.getItemName(), friends.getStringExtra("_wxobject_title"));
        assertEquals(item.getItemDesc(), friends.getStringExtra("_wxobject_description"));
        assertTrue(friends.getByteArrayExtra("_wxobject_thumbdata").length > 0);
        // Scene 0 is sent for friends and scene 1 for moments.
        assertEquals(0, friends.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        Intent moments = share(page, R.id.timeline);
        assertEquals(link, moments.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, moments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void invitationCarriesTheInviteCodeAndAPageWithoutShareContentSaysSo() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("loginSuccess", true));
        // Opens the share page with the output of Common.encrypt() appended to the share URL.
        H5Router.toActivity(main, Common.URL_SHARE + Common.encrypt(), "邀请有礼", "20170618");
        String link = share(followPage("sharePage.do"), R.id.friends).getStringExtra("_wxwebpageobject_webpageUrl");
        String prefix = RequestURL.H5Host + "/web/user/share/sharePage.do?action=register&type=android&pleaseCode=";
        // The link must carry a non-empty invite code after pleaseCode=.
        assertTrue(link, link.startsWith(prefix) && link.length() > prefix.length());

        // This activity page has no share content, so the menu item shows a toast and no share
        // dialog appears.
        H5Router.toActivity(main, RequestURL.H5Host + "/web/activity/financial/initPage.do?action=sendCode", "活动详情", "20170623");
        WebActivity page = followPage("initPage.do");
        shadowOf(page).clickMenuItem(R.id.invitation_freind);
        waitForToast("无分享内容");
        assertNull(page.getWindow().getDecorView().findViewById(R.id.friends));
    }
}
