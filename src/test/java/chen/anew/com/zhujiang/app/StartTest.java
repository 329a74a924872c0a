/*
 * Checks app start: a saved login restored after a process restart, the saved user refreshed from
 * the backend and redrawn, and the permissions the main screen asks for. The first two tests log
 * in and then restart the process, so the state comes only from what was saved.
 */
package chen.anew.com.zhujiang.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.fragment.MineFragment;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.CHANGE_NETWORK_STATE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** S1 the launcher restoring the saved login, S4 the user refreshed at start, S10 the permission request. */
public class StartTest extends StartedAppTest {

    @Test
    public void launcherRestoresTheSavedLogin() {
        login();
        restartProcess();
        MainActivity main = openMain();
        assertEquals("C0001", Common.customer_id);
        assertEquals("C0001", Common.userInfo.getCustomerId());
        // A logged-in main screen has three pages and shows the logout footer.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.foot).getVisibility());
        assertEquals("C0001", PushServiceFactory.account);
    }

    @Test
    public void startRefreshesTheSavedUserAndRedrawsDrawerAndMineTab() {
        login();
        UserInfoDao dao = MyApp.getApplication().getDaoSession().getUserInfoDao();
        // The saved user is made stale, with an old name and an unverified state, so the refresh
        // at start must replace both.
        Common.userInfo.setRealName("旧名");
        Common.userInfo.setIdAuth("0");
        dao.insertOrReplace(Common.userInfo);
        restartProcess();
        MainActivity main = openMain();
        TextView name = main.findViewById(R.id.name_tv);
        // Waits for the backend's answer to redraw the drawer's name.
        waitFor("refreshed user", () -> "张三".equals(name.getText().toString()));
        assertEquals("已认证", text(main, R.id.tvTitle1));
        // A verified user's label takes the tv_authed color.
        assertEquals(main.getResources().getColor(R.color.tv_authed), ((TextView) main.findViewById(R.id.tvTitle1)).getCurrentTextColor());
        // The refreshed values are written back to the database row.
        assertEquals("1", dao.load("C0001").getIdAuth());
        assertEquals("张三", dao.load("C0001").getRealName());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) assertEquals("张三", ((TextView) f.getView().findViewById(R.id.tv_toolbar)).getText().toString());
        }
    }

    @Test
    public void mainScreenAsksForItsPermissions() {
        // Starts at the launcher and follows it to main, which requests these four permissions in
        // this order with request code 100.
        start(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(follow(MainActivity.class)).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CHANGE_NETWORK_STATE, READ_PHONE_STATE, CAMERA}, request.requestedPermissions);
    }
}
