/*
 * Tests of the acceptance-records list, opened through a router path, and of the detail screen for
 * one record. Records for two customers are added to the backend. Only the logged-in customer's
 * added record appears, ahead of its seeded one, and a customer with no records sees the empty
 * image.
 */
package chen.anew.com.zhujiang.policy;

import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.PolicyDetialActivity;
import chen.anew.com.zhujiang.activity.mine.AcceptListActivity;

import static org.junit.Assert.assertEquals;

/** P4: the customer's acceptance records, newest first, and the detail of one. */
public class AcceptRecordsTest extends PolicyAppTest {

    private AcceptListActivity open() {
        // The router starts the activity, and follow takes the resulting intent and builds the
        // screen.
        ARouter.getInstance().build("/mine/accept_list").navigation();
        return follow(AcceptListActivity.class);
    }

    private static String row(View row) {
        // Each of the five shown fields is followed by a bar, so the expected strings end in "|".
        int[] ids = {R.id.tvTitle, R.id.tvApplyAmount, R.id.tvOrderNo, R.id.tvHandleDate, R.id.tvHandleTitleState};
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(((android.widget.TextView) row.findViewById(id)).getText()).append('|');
        return b.toString();
    }

    @Test
    public void recordsAndRecordDetail() throws Exception {
        TestBackend.add("acceptances", "{customerId:'C0001',contNo:'P2023000101',edorNo:'E2025000009',acceptType:'部分领取',channel:'APP',"
                + "applyDate:'2025-03-01',status:'已受理',withdrawMoney:'970.00'}");
        // A record of another customer, which must not appear in the list.
        TestBackend.add("acceptances", "{customerId:'C0002',contNo:'P2019000201',edorNo:'E2025000010',acceptType:'退保',channel:'柜面',"
                + "applyDate:'2025-03-02',status:'已受理',withdrawMoney:'100.00'}");
        login();
        AcceptListActivity screen = open();
        ListView list = screen.findViewById(R.id.lvShowRecordDetail);
        // Two rows: the record added for this customer and its seeded one, with the newer
        // application first.
        waitFor("records", () -> list.getChildCount() == 2);
        assertEquals("部分领取|970.00|E2025000009|2025-03-01|已受理|", row(list.getChildAt(0)));
        assertEquals("退保|1850.00|E2023000001|2023-05-08|已结案|", row(list.getChildAt(1)));
        assertEquals(View.GONE, screen.findViewById(R.id.no_data).getVisibility());

        // The state-detail link of the older, seeded record opens the detail screen, whose six
        // fields are checked in order.
        click(list.getChildAt(1).findViewById(R.id.tvHandleStateDetail));
        PolicyDetialActivity detail = follow(PolicyDetialActivity.class);
        assertEquals("受理详情", text(detail, R.id.tv_title));
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
        String[] values = {"P2021000103", "E2023000001", "退保", "柜面", "2023-05-08", "已结案"};
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(detail, ids[i]));
    }

    @Test
    public void noRecordsShowsTheEmptyImage() {
        // This customer has no records, so the empty image shows and the list holds no items.
        login("13800000003", PASSWORD);
        AcceptListActivity screen = open();
        waitFor("empty image", () -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) screen.findViewById(R.id.lvShowRecordDetail)).getCount());
    }
}
