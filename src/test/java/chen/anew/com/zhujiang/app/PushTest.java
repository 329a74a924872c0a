/*
 * Follows a pushed message from arrival to storage. After login the push account is bound. A
 * broadcast with the push SDK's action reaches the app's receiver, which starts
 * QueryMessageService for that message id. The test runs the service by hand, then waits for the
 * fetched message to appear unread in the greenDAO table under the same id, and for the vibrator
 * to play its pattern.
 */
package chen.anew.com.zhujiang.app;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.bean.PushMsgResp;
import chen.anew.com.zhujiang.greendao.gen.PushMsgRespDao;
import chen.anew.com.zhujiang.push.QueryMessageService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** S7: the account bound to push at start; a pushed message handed to the app's receiver is fetched into the DB and vibrates. */
public class PushTest extends StartedAppTest {

    @Test
    public void pushedMessageIsSavedAndVibrates() throws Exception {
        login();
        MainActivity main = openMain();
        assertEquals("C0001", PushServiceFactory.account);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        PushMsgRespDao dao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();

        // the push service's part: it broadcasts the arriving message to the app's receiver
        app.sendBroadcast(new Intent("com.alibaba.push2.action.MESSAGE_RECEIVED").setPackage(app.getPackageName()).putExtra("messageId", "T001"));
        // Idling lets the receiver run, and the receiver must start the query service.
        idle();
        Intent query = shadowOf(app).getNextStartedService();
        assertEquals(QueryMessageService.class.getName(), query.getComponent().getClassName());
        Robolectric.buildService(QueryMessageService.class, query).create().startCommand(0, 1);
        waitFor("message saved", () -> dao.load("T001") != null);
        PushMsgResp msg = dao.load("T001");
        assertEquals("保单生效通知", msg.getTitle());
        assertFalse(msg.getIsRead());
        waitFor("vibrate", () -> shadowOf(vibrator).getPattern() != null);
        // The vibration pattern alternates off and on: wait 100 ms, buzz 400 ms, and then the same
        // again.
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());
    }
}
