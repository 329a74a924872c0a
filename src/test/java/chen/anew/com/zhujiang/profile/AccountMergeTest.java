/*
 * Tests merging accounts that share customer C0001's ID number. Before each test, two more such
 * customers are added to TestBackend: C0008 with one policy and C0009 with none. The merge screen
 * therefore lists C0002, C0008 and C0009. openMerge reaches AccountMergeActivity by its route and
 * waits for its records link. row joins the texts of chosen views of a freshly bound row, and box
 * reads the checkbox of a laid-out child. The tests cover a merge and its records and result, a
 * recycled row, empty adapters, refusals, and opening the records screen by its route.
 */
package chen.anew.com.zhujiang.profile;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.AccountMergeActivity;
import chen.anew.com.zhujiang.activity.mine.AccountMergeResultActivity;
import chen.anew.com.zhujiang.activity.mine.MergeListActivity;
import chen.anew.com.zhujiang.adpter.AccountDetailAdpter;
import chen.anew.com.zhujiang.adpter.AccountMergeAdpter;
import chen.anew.com.zhujiang.adpter.MyAssetAdpter;
import chen.anew.com.zhujiang.adpter.MyMoneyDetailAdpter;
import chen.anew.com.zhujiang.adpter.MyPointAdpter;
import chen.anew.com.zhujiang.adpter.OrderDetailAdpter;
import chen.anew.com.zhujiang.adpter.OrderItemDetailAdpter;
import chen.anew.com.zhujiang.adpter.ShowAccountAdpter;
import chen.anew.com.zhujiang.adpter.ShowActivityAdpter;
import chen.anew.com.zhujiang.common.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U9: merge the accounts under the customer's ID number; the merge records and the merge result. */
public class AccountMergeTest extends ProfileTest {
    /**
     * The ID number every mergeable account must share with C0001.
     */
    private static final String ID = "110101198001011232";

    /** Two more accounts under C0001's ID number besides C0002: C0008 with a policy, C0009 with none. */
    @Before
    public void moreAccounts() throws Exception {
        // Each entry holds the customer id, mobile number and source channel written into the new
        // record.
        String[][] more = {{"C0008", "13800000008", "微信"}, {"C0009", "13800000009", "官网"}};
        for (String[] c : more)
            TestBackend.add("customers", "{\"customerId\":\"" + c[0] + "\",\"name\":\"zs_" + c[0] + "\",\"realName\":\"张三\",\"mobile\":\"" + c[1]
                    + "\",\"mobileAuth\":\"1\",\"idType\":\"0\",\"idNo\":\"" + ID + "\",\"idAuth\":\"0\",\"customerSource\":\"" + c[2]
                    + "\",\"password\":\"abc123\",\"payPassword\":\"\",\"signins\":[],\"points\":[],\"thirds\":[],\"cards\":[]}");
        // Only C0008 gets a policy, so its policy count is 1 and C0009's is 0.
        TestBackend.add("policies", "{\"contNo\":\"P2019000801\",\"customerId\":\"C0008\",\"itemCode\":\"I1004\",\"contStatus\":\"00\","
                + "\"vlidDate\":\"2019-09-01\",\"premium\":5000,\"accountValue\":5100,\"appnt\":{\"name\":\"张三\",\"idNo\":\"" + ID + "\"},"
                + "\"insured\":{\"name\":\"张三\",\"idNo\":\"" + ID + "\"},\"risks\":[]}");
    }

    private AccountMergeActivity openMerge() {
        ARouter.getInstance().build("/mine/account_merge").navigation();
        AccountMergeActivity merge = follow(AccountMergeActivity.class);
        // The records link turning visible marks the account list as loaded.
        waitFor("merge records", () -> merge.findViewById(R.id.llListUrl).getVisibility() == View.VISIBLE);
        return merge;
    }

    private static String row(ListView list, int i, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each id binds a fresh view of row i; the texts are joined with single spaces.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
        return b.toString();
    }

    private static CheckBox box(ListView list, int i) {
        // Unlike row, this reads the laid-out child, because clicks must reach the checkbox the
        // list actually shows.
        return list.getChildAt(i).findViewById(R.id.cbChoose);
    }

    @Test
    public void mergesTheCheckedAccountsAndListsTheRecords() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_my);
        // Intents started while opening the tab are cleared, so follow finds the merge screen.
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.llAccountCon);
        AccountMergeActivity merge = follow(AccountMergeActivity.class);
        waitFor("merge records", () -> merge.findViewById(R.id.llListUrl).getVisibility() == View.VISIBLE);
        ListView accounts = merge.findViewById(R.id.lvAccoutData);
        int[] cols = {R.id.tvAccountName, R.id.tvComeFrom, R.id.tvAccountNum};
        assertEquals(3, accounts.getAdapter().getCount());
        // Columns are name, source and policy count: C0002 from the counter, C0008 from WeChat,
        // C0009 from the website.
        assertEquals("张三 柜面 1", row(accounts, 0, cols));
        assertEquals("张三 微信 1", row(accounts, 1, cols));
        assertEquals("张三 官网 0", row(accounts, 2, cols));
        // An account with no policies gets a disabled checkbox, so it cannot be chosen.
        assertFalse(((CheckBox) accounts.getAdapter().getView(2, null, accounts).findViewById(R.id.cbChoose)).isEnabled());
        click(box(accounts, 0));
        click(box(accounts, 1));
        assertEquals("合并", text(merge, R.id.btnMerge));
        click(merge, R.id.btnMerge);
        // A successful merge finishes the screen, which is waited for before checking the toast.
        waitFor("merged", merge::isFinishing);
        assertEquals("合并成功", toast());
        assertTrue(TestBackend.customer("C0002").contains("\"mergedInto\":\"C0001\""));
        assertTrue(TestBackend.customer("C0008").contains("\"mergedInto\":\"C0001\""));
        // The unchecked account C0009 is left unmerged.
        assertFalse(TestBackend.customer("C0009").contains("mergedInto"));
        // After the merge the app's stored policy count is refreshed, to the string "5".
        waitFor("policy count of the merged account", () -> "5".equals(Common.contNum));

        AccountMergeActivity again = openMerge();
        // Only C0009 remains to merge.
        assertEquals(1, ((ListView) again.findViewById(R.id.lvAccoutData)).getAdapter().getCount());
        click(again, R.id.tvMerge);
        MergeListActivity records = follow(MergeListActivity.class);
        ListView list = records.findViewById(R.id.lvAccountDetail);
        int[] recordCols = {R.id.tvAccountName, R.id.tvAccountFrom, R.id.tvPhoneNum, R.id.orderNum};
        // One record per merged account, in the order they were checked.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三 柜面 138****0002 1", row(list, 0, recordCols));
        assertEquals("张三 微信 138****0008 1", row(list, 1, recordCols));

        ARouter.getInstance().build("/mine/account_merge_result").navigation();
        AccountMergeResultActivity result = follow(AccountMergeResultActivity.class);
        ListView merged = result.findViewById(R.id.lvAccountMerge);
        waitFor("merge result", () -> merged.getAdapter() != null && merged.getAdapter().getCount() == 2);
        // The result screen's rows use the same columns as the records screen.
        assertEquals("张三 微信 138****0008 1", row(merged, 1, recordCols));
    }

    @Test
    public void aRecycledRowShowsTheCheckOfTheAccountItNowShows() throws Exception {
        login();
        AccountMergeActivity merge = openMerge();
        ListView accounts = merge.findViewById(R.id.lvAccoutData);
        click(box(accounts, 0));
        View row = accounts.getChildAt(0);
        CheckBox box = row.findViewById(R.id.cbChoose);
        assertTrue(box.isChecked());
        // the row that showed the checked account is used for the two others, then for it again
        accounts.getAdapter().getView(1, row, accounts);
        assertFalse(box.isChecked());
        accounts.getAdapter().getView(2, row, accounts);
        assertFalse(box.isChecked());
        // Binding position 0 again restores its check, so the state comes from the adapter's data,
        // not the recycled view.
        accounts.getAdapter().getView(0, row, accounts);
        assertTrue(box.isChecked());
        click(merge, R.id.btnMerge);
        waitFor("merged", merge::isFinishing);
        assertTrue(TestBackend.customer("C0002").contains("\"mergedInto\":\"C0001\""));
        // Only the account checked at position 0 was merged.
        assertFalse(TestBackend.customer("C0008").contains("mergedInto"));
    }

    /** A list shown before its data arrives has no rows. */
    @Test
    public void listsAttachedBeforeTheirDataShowNoRows() {
        // Each adapter is built with only a context, so none has data yet.
        BaseAdapter[] adapters = {new AccountDetailAdpter(app), new AccountMergeAdpter(app), new ShowAccountAdpter(app),
                new MyAssetAdpter(app), new MyMoneyDetailAdpter(app), new MyPointAdpter(app), new OrderDetailAdpter(app),
                new OrderItemDetailAdpter(app), new ShowActivityAdpter(app)};
        for (BaseAdapter adapter : adapters) {
            ListView list = new ListView(app);
            list.setAdapter(adapter);
            // The adapter's class name is the failure message, so a failing adapter is named.
            assertEquals(adapter.getClass().getSimpleName(), 0, list.getCount());
        }
    }

    @Test
    public void refusesAnEmptyChoiceAndAnAccountNoLongerMergeable() throws Exception {
        login();
        AccountMergeActivity merge = openMerge();
        ListView accounts = merge.findViewById(R.id.lvAccoutData);
        click(merge, R.id.btnMerge);
        assertEquals("请选择合并账户", toast());
        click(box(accounts, 0));
        // The second click unchecks the box, leaving the choice empty again.
        click(box(accounts, 0));
        click(merge, R.id.btnMerge);
        assertEquals("请选择合并账户", toast());
        // C0002's ID number changed meanwhile: the server refuses the merge and the screen stays
        TestBackend.customer("C0002", "idNo", "\"110101199003074514\"");
        click(box(accounts, 0));
        click(merge, R.id.btnMerge);
        // The refusal names the account and comes from the server, so it is waited for.
        waitForToast("账户C0002不能合并");
        assertFalse(merge.isFinishing());
        assertFalse(TestBackend.customer("C0002").contains("mergedInto"));

        // no records yet: the records screen shows its empty state
        click(merge, R.id.tvMerge);
        MergeListActivity records = follow(MergeListActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void recordsScreenOpenedByItsRouteLoadsTheRecords() throws Exception {
        // C0002 is stored as already merged with one policy, so records exist without any merge in
        // this test.
        TestBackend.customer("C0002", "mergedInto", "\"C0001\"", "mergedContNum", "\"1\"");
        login();
        ARouter.getInstance().build("/mine/account_merge_list").navigation();
        MergeListActivity records = follow(MergeListActivity.class);
        ListView list = records.findViewById(R.id.lvAccountDetail);
        // The records load after the screen opens; the adapter is set only once they arrive.
        waitFor("records", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张三 柜面 138****0002 1", row(list, 0, R.id.tvAccountName, R.id.tvAccountFrom, R.id.tvPhoneNum, R.id.orderNum));
        // With records present, the content is shown rather than the empty state.
        assertEquals(View.VISIBLE, records.findViewById(R.id.content).getVisibility());
    }
}
