/*
 * Tests the message centre. After login it is opened from the mine tab's toolbar menu and shows
 * one row per message kind with its unread count; opening a kind lists its messages and clears
 * that kind's count. The read marks must be stored in the greenDAO push message table. They must
 * also survive a later visit, on which a new trade message, produced by claiming a prize through
 * Backend, raises only the trade count.
 */
package chen.anew.com.zhujiang.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.MessageActivity;
import chen.anew.com.zhujiang.activity.mine.MessageKindListActivity;
import chen.anew.com.zhujiang.greendao.gen.PushMsgRespDao;

import static chen.anew.com.zhujiang.mine.MineTabTest.mineTab;
import static chen.anew.com.zhujiang.mine.MineTabTest.shown;
import static chen.anew.com.zhujiang.mine.MyMoneyTest.row;
import static org.junit.Assert.assertEquals;

/** M7: the message centre with a row per kind and its unread count; a kind's list; read marks that stay. */
public class MessageTest extends AppTest {

    /**
     * Renders a kind row as title, unread count and latest text joined by spaces, with "-"
     * standing in when the count view is not visible; "公告消息 - ..." therefore means the notices
     * have nothing unread.
     */
    private static String kind(ListView list, int position) {
        View row = row(list, position);
        View num = row.findViewById(R.id.tvNum);
        return shown(row, R.id.tvTitle) + " " + (num.getVisibility() == View.VISIBLE ? shown(row, R.id.tvNum) : "-") + " " + shown(row, R.id.tvInfo);
    }

    private static ListView kinds(MessageActivity a, String first) {
        ListView list = a.findViewById(R.id.lvData);
        // Both the number of kinds and the whole first row are matched, so a list still showing
        // older counts is not taken.
        waitFor("kinds", () -> list.getCount() == 2 && kind(list, 0).equals(first));
        return list;
    }

    @Test
    public void openingAKindListsItsMessagesAndMarksThemRead() throws Exception {
        login();
        View mine = mineTab(start(MainActivity.class));
        ((Toolbar) mine.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.msg_iv, 0);
        MessageActivity centre = follow(MessageActivity.class);
        ListView list = kinds(centre, "交易消息 1 您的保单P2024000102已生效。");
        assertEquals("公告消息 2 本月万能账户结算利率为4.50%。", kind(list, 1));

        // Row 1 is the notice kind with two unread messages; clicking it opens that kind's list.
        list.performItemClick(row(list, 1), 1, 1);
        MessageKindListActivity notices = follow(MessageKindListActivity.class);
        assertEquals("公告消息", text(notices, R.id.tv_title));
        RecyclerView items = notices.findViewById(R.id.lvData);
        assertEquals(2, items.getAdapter().getItemCount());
        // The first item is created and bound by hand through the adapter, which gives a view to
        // read without relying on the RecyclerView's own layout.
        RecyclerView.ViewHolder first = items.getAdapter().onCreateViewHolder(items, items.getAdapter().getItemViewType(0));
        items.getAdapter().onBindViewHolder(first, 0);
        assertEquals("结算利率公告", shown(first.itemView, R.id.tvTitle));
        // Rendering row 1 of the centre list again now shows the count hidden.
        assertEquals("公告消息 - 本月万能账户结算利率为4.50%。", kind(list, 1));

        PushMsgRespDao dao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();
        // Both messages of type "2" must end up marked read in the database; this is awaited
        // because the saving is not done by the time the list shows.
        waitFor("read marks saved", () -> dao.queryBuilder().where(PushMsgRespDao.Properties.Type.eq("2"), PushMsgRespDao.Properties.IsRead.eq(true)).count() == 2);
        // a new trade message (a claimed prize) comes in on the next visit; the notices stay read
        Backend.call("AcceptMyPrize", "{\"giftId\":\"1\",\"giftCode\":\"G-7F3K2\"}");
        // A fresh centre now counts two trade messages, with the prize claim as the newest text,
        // while the notices keep their read state.
        ListView again = kinds(start(MessageActivity.class), "交易消息 2 您已领取奖品：50元话费充值卡");
        assertEquals("公告消息 - 本月万能账户结算利率为4.50%。", kind(again, 1));
    }
}
