/*
 * Tests of the my-orders screen with its unpaid, paid and cancelled tabs, the order detail, and
 * paying an unpaid order through the web pay page. Five unpaid orders are added so that the unpaid
 * tab needs a second page. The pay test opens the pay page in WebActivity, posts the form to the
 * local test server directly as the page would, and reopens the order to see it paid. Other tests
 * cover refresh when offline and after a lost session, a paid order's detail, and an unknown
 * order.
 */
package chen.anew.com.zhujiang.policy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.OrderActivity;
import chen.anew.com.zhujiang.activity.mine.OrderItemActivity;
import chen.anew.com.zhujiang.h5.WebActivity;
import chen.anew.com.zhujiang.net.RequestURL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5: my orders by status, five a page with load more, the order detail and paying an unpaid order through the H5 pay page. */
public class OrderTest extends PolicyAppTest {

    /**
     * Each of the five shown fields is followed by a bar, so prefixes and suffixes can be matched.
     */
    private static String row(View row) {
        int[] ids = {R.id.tvProductName, R.id.tvOrderNo, R.id.tvAmount, R.id.tvDate, R.id.tvStatus};
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(((TextView) row.findViewById(id)).getText()).append('|');
        return b.toString();
    }

    /**
     * Reads WebActivity's private url field by reflection; if the field can't be read, the test
     * fails with an AssertionError.
     */
    private static String url(WebActivity web) {
        try {
            return String.valueOf(field(web, "url"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Five unpaid orders besides the seeded ones, so that the unpaid tab has a second page. */
    private static void addUnpaidOrders() throws Exception {
        // The single-digit index keeps the order numbers and dates well formed.
        for (int i = 1; i <= 5; i++) {
            // orderStatus '1' places these orders in the unpaid tab, and they belong to the
            // customer who logs in.
            TestBackend.add("orders", "{orderNo:'O20250000" + i + "',customerId:'C0001',itemCode:'I1001',orderAmount:'100" + i + ".00',orderStatus:'1',"
                    + "createDate:'2020-01-0" + i + " 10:00:00',contNo:''}");
        }
    }

    @Test
    public void ordersByStatusDetailAndPay() throws Exception {
        addUnpaidOrders();
        login();
        OrderActivity orders = start(OrderActivity.class);
        RecyclerView unpaid = tabList(orders, 0);
        // Five rows on the first page, then six: the five added orders plus one seeded unpaid
        // order.
        assertEquals(5, count(unpaid));
        loadMore(unpaid, 6);
        toEnd(unpaid);
        waitFor("end of the list", () -> atEnd(unpaid));

        RecyclerView paid = tabList(orders, 1);
        assertEquals(2, count(paid));
        String shown = row(rows(paid).get(0));
        // Only the product, number and amount at the start and the status at the end are fixed, so
        // of the date only its trailing ":00" is checked.
        assertTrue(shown, shown.startsWith("稳赢两全保险（分红型）|订单号：O2024000102|50000.00元|下单日期：") && shown.endsWith(":00|已支付|"));
        shown = row(rows(tabList(orders, 2)).get(0));
        assertTrue(shown, shown.startsWith("安康重大疾病保险|订单号：O2024000105|3000.00元|") && shown.endsWith("|已取消|"));

        // The seeded unpaid order is found by scrolling the unpaid tab.
        View first = row(tabList(orders, 0), R.id.tvOrderNo, "订单号：O2024000104");
        click(first);
        OrderItemActivity detail = follow(OrderItemActivity.class);
        waitFor("order", () -> text(detail, R.id.orderno_tv).equals("O2024000104"));
        assertEquals("鑫享年金保险", text(detail, R.id.insuranceproduct_tv));
        assertEquals("10000.00元", text(detail, R.id.respectivesums_tv));
        assertEquals("张三", text(detail, R.id.username_tv));
        // The ID number is shown masked.
        assertEquals("110101********1232", text(detail, R.id.identificationnumber_tv));
        assertEquals(3, ((ListView) detail.findViewById(R.id.lvShowOrderDetailData)).getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.immediatepayment_cardview).getVisibility());

        // Paying starts WebActivity with post set, the pay path as its URL and the order number
        // inside the JSON params.
        click(detail, R.id.immediatepayment_btn);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("post", false));
        assertEquals("订单支付", pay.getStringExtra("EXTRA_TITLE"));
        assertEquals("/mobile/order/pay.action?action=submitPay", pay.getStringExtra("EXTRA_URL"));
        assertEquals("O2024000104", JSON.parseObject(pay.getStringExtra("params")).getString("orderNo"));
        WebActivity web = start(WebActivity.class, pay);
        // The web screen prefixes the path with the H5 host before loading it.
        waitFor("pay page", () -> url(web).startsWith(RequestURL.H5Host + "/mobile/order/pay.action?action=submitPay"));
        // the page's form (JSPOST.html) posts the order number: the order is paid and its policy issued
        HttpURLConnection form = (HttpURLConnection) new URL(url(web)).openConnection();
        // Writing to the connection turns it into a POST, and the success text in the answer shows
        // the order was paid.
        form.setDoOutput(true);
        form.getOutputStream().write("orderNo=O2024000104".getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("支付成功"));
        // Going back from the pay page finishes both the detail screen and the orders screen.
        web.onBackPressed();
        idle();
        assertTrue(detail.isFinishing());
        assertTrue(orders.isFinishing());
        // Reopened through the router, the order shows as paid, without a pay card and with its
        // document type filled.
        ARouter.getInstance().build("/mine/set/OrderInfo").withString("orderNo", "O2024000104").navigation();
        OrderItemActivity after = follow(OrderItemActivity.class);
        waitFor("paid order", () -> text(after, R.id.orderno_tv).equals("O2024000104"));
        assertEquals(View.GONE, after.findViewById(R.id.immediatepayment_cardview).getVisibility());
        assertEquals("身份证", text(after, R.id.documenttype_tv));
    }

    @Test
    public void offlineRefreshAndLoadMoreStopAndTheNextPageComesOnceOnline() throws Exception {
        addUnpaidOrders();
        login();
        OrderActivity orders = start(OrderActivity.class);
        RecyclerView unpaid = tabList(orders, 0);
        assertEquals(5, count(unpaid));
        offlinePullAndLoadMoreStopThenLoadMore(unpaid, 6);
    }

    @Test
    public void refreshRefusedForALostSessionEmptiesTheListAndStops() throws Exception {
        login();
        OrderActivity orders = start(OrderActivity.class);
        RecyclerView unpaid = tabList(orders, 0);
        lostSessionPullEmptiesAndStops(unpaid);
    }

    @Test
    public void paidOrderOffersNoPayAndAnUnknownOrderIsRefused() {
        login();
        // A paid order shows no pay card.
        ARouter.getInstance().build("/mine/set/OrderInfo").withString("orderNo", "O2024000102").navigation();
        OrderItemActivity paid = follow(OrderItemActivity.class);
        waitFor("order", () -> text(paid, R.id.orderno_tv).equals("O2024000102"));
        assertEquals(View.GONE, paid.findViewById(R.id.immediatepayment_cardview).getVisibility());
        // An unknown order number still opens the detail screen, which only shows a toast that the
        // order doesn't exist.
        ARouter.getInstance().build("/mine/set/OrderInfo").withString("orderNo", "O0000000000").navigation();
        follow(OrderItemActivity.class);
        waitForToast("订单不存在");
    }
}
