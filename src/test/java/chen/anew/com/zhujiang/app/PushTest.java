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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** S7: the account bound to push at start; a pushed id fetched into the DB; the customer's own message vibrates. */
public class PushTest extends StartedAppTest {

    /** What the push service does when a message id arrives. */
    private void push(String id) {
        Intent intent = new Intent(app, QueryMessageService.class).putExtra("id", id);
        Robolectric.buildService(QueryMessageService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushedMessageIsSavedAndTheOwnOneVibrates() throws Exception {
        login();
        MainActivity main = openMain();
        assertEquals("C0001", PushServiceFactory.account);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        PushMsgRespDao dao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();

        push("N001");
        waitFor("notice saved", () -> dao.load("N001") != null);
        assertNull(shadowOf(vibrator).getPattern());

        push("T001");
        waitFor("message saved", () -> dao.load("T001") != null);
        PushMsgResp msg = dao.load("T001");
        assertEquals("保单生效通知", msg.getTitle());
        assertFalse(msg.getIsRead());
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void unknownMessageSavesNothing() throws Exception {
        login();
        openMain();
        PushMsgRespDao dao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();
        push("X404");
        answered();
        assertEquals(0, dao.count());
    }
}
