/*
 * Covers the main screen's side drawer. For a logged-out user every row and the avatar lead to
 * login, or to the gesture screen in login mode when that option is on. For a logged-in user the
 * header shows the user and each row opens its own screen. The pay-password row branches on the
 * user. The footer logs out after a confirm dialog and clears memory, the token, preferences, the
 * database row and the push binding. The default login is C0001, verified; 13800000003 is
 * unverified and is sent to the pay-password setup screen.
 */
package chen.anew.com.zhujiang.app;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.AccountMergeActivity;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.PersonalActivity;
import chen.anew.com.zhujiang.activity.mine.set.ModifyPwdActivity;
import chen.anew.com.zhujiang.activity.mine.set.MyBankCardActivity;
import chen.anew.com.zhujiang.activity.mine.set.PayPasswordActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetPayPasswordActivity;
import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.fragment.MineFragment;
import chen.anew.com.zhujiang.push.QueryMessageService;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S2 the drawer and its login gate, S3 the pay-password entry, S6 logout. */
public class MainDrawerTest extends StartedAppTest {
    /**
     * The six drawer rows, each of which needs a login.
     */
    private static final int[] ROWS = {R.id.llAuthRealName, R.id.llAccountCon, R.id.llMyInfo, R.id.llLoginPsw, R.id.llPayPsw, R.id.llMyBankInfo};

    /** Opens the drawer as a logged-in user does: the name on the mine tab's toolbar. */
    private static DrawerLayout openDrawer(MainActivity main) {
        // The drawer opens from the mine tab's toolbar title, so that tab is selected first; the
        // fragment is found by its type.
        click(main, R.id.tab_my);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) click(f.getView().findViewById(R.id.tv_toolbar));
        }
        // Lets the drawer animation finish before checking that it is open.
        settle(main);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    @Test
    public void drawerRowsSendALoggedOutUserToLogin() {
        MainActivity main = openMain();
        assertEquals("请登录", text(main, R.id.name_tv));
        // Logged out, the verification label and the logout footer are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tvTitle1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.foot).getVisibility());
        // Each row must start LoginActivity on its own.
        for (int row : ROWS) {
            click(main, row);
            started(LoginActivity.class);
        }
        click(main, R.id.head_img);
        started(LoginActivity.class);
        // Once the gesture option is on, the same row goes to the gesture screen in login mode.
        SharedPreferencesUtils.setParam(app, "UseGesturepsw", true);
        click(main, R.id.llMyInfo);
        assertTrue(started(GesturePatternActivity.class).getBooleanExtra("isLogin", false));
    }

    @Test
    public void drawerShowsTheUserAndOpensEachRow() {
        login();
        MainActivity main = openMain();
        DrawerLayout drawer = openDrawer(main);
        assertEquals("张三", text(main, R.id.name_tv));
        assertEquals("已认证", text(main, R.id.tvTitle1));
        ImageView head = main.findViewById(R.id.head_img);
        // The avatar loads through Glide, so the test waits for its drawable; the image URL ends
        // in the customer id.
        waitFor("avatar", () -> head.getDrawable() instanceof GlideDrawable);
        assertTrue(Common.userHeadImgUrl, Common.userHeadImgUrl.endsWith("/img/head-C0001.png"));
        click(main, R.id.llMyInfo);
        started(PersonalActivity.class);
        // Opening a row also closes the drawer.
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        click(main, R.id.llLoginPsw);
        assertEquals("修改登录密码", started(ModifyPwdActivity.class).getStringExtra("title"));
        click(main, R.id.llMyBankInfo);
        started(MyBankCardActivity.class);
        click(main, R.id.llAuthRealName);
        Intent success = started(RealnameAuthenticationSuccessActivity.class);
        assertEquals("张三", success.getStringExtra("name"));
        // The success screen receives the user's real name and id number as extras.
        assertEquals("110101198001011232", success.getStringExtra("id"));
        click(main, R.id.llAccountCon);
        started(AccountMergeActivity.class);
    }

    @Test
    public void unverifiedUserIsSentToRealNameAuthentication() {
        login("13800000003", PASSWORD);
        MainActivity main = openMain();
        assertEquals("未认证", text(main, R.id.tvTitle1));
        click(main, R.id.llAccountCon);
        // For an unverified user, account merge first asks in a dialog: cancel closes it without
        // navigating, while the other choice leads to fast authentication, where the real-name row
        // goes directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickText(dialog, "取消");
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        click(main, R.id.llAccountCon);
        clickText(ShadowDialog.getLatestDialog(), "去认证");
        started(FastAuthenticationActivity.class);
        click(main, R.id.llAuthRealName);
        started(FastAuthenticationActivity.class);
    }

    @Test
    public void payPasswordRowOpensTheHubOrSettingIt() {
        login();
        MainActivity main = openMain();
        click(main, R.id.llPayPsw);
        started(PayPasswordActivity.class);
        // Logging in as the second user and reopening main makes the same row open the setup
        // screen instead.
        login("13800000003", PASSWORD);
        main = openMain();
        click(main, R.id.llPayPsw);
        started(SetPayPasswordActivity.class);
    }

    @Test
    public void logoutAsksThenForgetsTheUser() {
        login();
        MainActivity main = openMain();
        // Login binds the push account to the customer id.
        assertEquals("C0001", PushServiceFactory.account);
        openDrawer(main);
        click(main, R.id.foot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the dialog keeps the session.
        clickText(dialog, "取消");
        assertEquals("C0001", Common.customer_id);
        click(main, R.id.foot);
        dialog = ShadowDialog.getLatestDialog();
        clickText(dialog, "确定");
        // Confirming clears the user from memory, the token store, preferences and the database.
        assertNull(Common.userInfo);
        assertNull(Common.customer_id);
        assertNull(TokenMgr.getToken());
        assertEquals("", SharedPreferencesUtils.getParam(app, "customer_id_", ""));
        assertNull(MyApp.getApplication().getDaoSession().getUserInfoDao().load("C0001"));
        assertTrue(main.isFinishing());
        // Logout passes the unbind to QueryMessageService as an extra; the service is run by hand
        // because Robolectric does not start services, and running it clears the push account.
        Intent unbind = shadowOf(app).getNextStartedService();
        assertEquals("C0001", unbind.getStringExtra("unbind"));
        Robolectric.buildService(QueryMessageService.class, unbind).create().startCommand(0, 1);
        assertNull(PushServiceFactory.account);
        started(LoginActivity.class);
    }
}
