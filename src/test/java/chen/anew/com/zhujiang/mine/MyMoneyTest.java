/*
 * Tests the assets screen. Reached by its route after login, it shows the totals and one row per
 * asset category. Opening a category shows its policies, whose detail and surrender buttons start
 * the matching activities with the policy number. row() builds a ListView row through the adapter
 * and is reused by other tests here. Further cases drive the policy adapter directly for refused
 * surrenders, and log in as a customer with no assets.
 */
package chen.anew.com.zhujiang.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.Arrays;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.MyMoneyActivity;
import chen.anew.com.zhujiang.activity.mine.MyMoneyDetialActivity;
import chen.anew.com.zhujiang.activity.mine.PolicyItemActivity;
import chen.anew.com.zhujiang.activity.mine.SurrenderEntryStepOneActivity;
import chen.anew.com.zhujiang.adpter.MyMoneyDetailAdpter;
import chen.anew.com.zhujiang.bean.GetMyMoneyDetialResp;

import static chen.anew.com.zhujiang.mine.MineTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M2: my assets by category, and one category's policies with their detail and surrender entries. */
public class MyMoneyTest extends AppTest {

    /**
     * Passing null as the convert view makes the adapter build and bind a new row, so each call
     * reflects the adapter's current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void assetsByCategoryOpenTheCategoryPolicies() {
        login();
        ARouter.getInstance().build("/mine/money").navigation();
        MyMoneyActivity money = follow(MyMoneyActivity.class);
        ListView cats = money.findViewById(R.id.lvShowTotalData);
        // The totals and categories are read only once the category list has an adapter, which
        // marks the answer as handled.
        waitFor("assets", () -> cats.getAdapter() != null);
        assertEquals("71496.32", text(money, R.id.tvCurrentMonery));
        assertEquals("1496.32", text(money, R.id.tvTotalMoney));
        assertEquals(2, cats.getCount());
        assertEquals("短期理财", shown(row(cats, 0), R.id.tvProductCateName));
        View ml = row(cats, 1);
        // Name, account value and total earning of the second category, joined by spaces.
        assertEquals("中长期理财 50030.00 30.00", shown(ml, R.id.tvProductCateName) + " " + shown(ml, R.id.tvProductAccValue) + " " + shown(ml, R.id.tvProductTotalEarning));

        cats.performItemClick(ml, 1, 1);
        MyMoneyDetialActivity detail = follow(MyMoneyDetialActivity.class);
        ListView policies = detail.findViewById(R.id.lvMyMoneyDetail);
        waitFor("policies", () -> policies.getAdapter() != null);
        assertEquals(1, policies.getCount());
        View p = row(policies, 0);
        assertEquals("P2024000102", shown(p, R.id.tvOrderNum));
        assertEquals("50030.00元", shown(p, R.id.tvValue));
        click(p.findViewById(R.id.btnDetial));
        // The intent is taken from the shadow's started-activity queue right after the click,
        // without following it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicyItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2024000102", next.getStringExtra("contNo"));
        click(p.findViewById(R.id.btnAction));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(SurrenderEntryStepOneActivity.class.getName(), next.getComponent().getClassName());
        // The surrender step receives the whole policy as JSON in dataJSON, and its contNo is
        // checked from that.
        assertEquals("P2024000102", JSON.parseObject(next.getStringExtra("dataJSON")).getString("contNo"));
    }

    @Test
    public void refusedSurrenderShowsItsMessageOrTheRefusal() {
        GetMyMoneyDetialResp.ContListBean withMessage = new GetMyMoneyDetialResp.ContListBean();
        // A surrender flag of the form "2#text" carries a message after the "#", while a plain "2"
        // carries none. The first row must toast that text and the second a fixed refusal.
        withMessage.setIsSurrenderRseceive("2#请到柜面办理");
        GetMyMoneyDetialResp.ContListBean withoutMessage = new GetMyMoneyDetialResp.ContListBean();
        withoutMessage.setIsSurrenderRseceive("2");
        // The adapter is given the two beans directly, and its rows are built against a plain
        // ListView, with no screen or network involved.
        MyMoneyDetailAdpter adapter = new MyMoneyDetailAdpter(app);
        adapter.setUpdate(Arrays.asList(withMessage, withoutMessage));
        ListView list = new ListView(app);
        click(adapter.getView(0, null, list).findViewById(R.id.btnAction));
        assertEquals("请到柜面办理", toast());
        click(adapter.getView(1, null, list).findViewById(R.id.btnAction));
        assertEquals("不允许退保", toast());
    }

    @Test
    public void noAssetsShowsTheEmptyImage() {
        // This customer holds no assets, so the screen shows the empty image, a zero total and a
        // hidden category list.
        login("13800000003", PASSWORD);
        MyMoneyActivity money = start(MyMoneyActivity.class);
        waitFor("answer", () -> money.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(money, R.id.tvCurrentMonery));
        assertEquals(View.GONE, money.findViewById(R.id.lvShowTotalData).getVisibility());
    }
}
