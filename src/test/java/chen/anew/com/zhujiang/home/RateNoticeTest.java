/*
 * Tests the rate notice screen, which holds a settlement fragment and a loan fragment under tabs.
 * The settlement fragment fills a spinner with two products; choosing one and pressing OK draws
 * that product's rates in a hellocharts column chart, which chart() reads back by reflection as
 * text. The loan fragment lists rate rows dated relative to today. Further cases build the
 * settlement fragment from its factory, check that the rate and product answer beans serialize,
 * and check that with no network both fragments show the offline message and OK sends no query.
 */
package chen.anew.com.zhujiang.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.iterestnotice.IterestNoticeActivity;
import chen.anew.com.zhujiang.bean.GetRateProductResp;
import chen.anew.com.zhujiang.bean.ProductResp;
import chen.anew.com.zhujiang.fragment.LoanNoticeFragment;
import chen.anew.com.zhujiang.fragment.SettleNoticeFragment;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** H4: the rate notices: settlement rates of a chosen product as a chart, and the loan rates. */
public class RateNoticeTest extends AppTest {

    /**
     * Returns the view of the first fragment of the given type held by the activity's fragment
     * manager, and fails the test when none of that type is there.
     */
    static View page(IterestNoticeActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The chart as drawn: per column its values, and the name of the x axis. */
    static String chart(View settle) {
        // The drawn data sits in ColumnChartView's private field "data", so it is read by
        // reflection; a reflection failure is turned into an AssertionError.
        ColumnChartData data;
        try {
            Field f = ColumnChartView.class.getDeclaredField("data");
            f.setAccessible(true);
            data = (ColumnChartData) f.get(settle.findViewById(R.id.settltChart));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Example: one column holding 0.317 and an x axis named X gives "0.317 | X"; three
        // one-value columns give "0.37 | 0.375 | 0.39 | X". With no columns only the axis name is
        // left, as in the offline case.
        StringBuilder b = new StringBuilder();
        for (Column c : data.getColumns()) {
            for (SubcolumnValue v : c.getValues()) b.append(v.getValue()).append(' ');
            b.append("| ");
        }
        return b.append(data.getAxisXBottom().getName()).toString();
    }

    @Test
    public void settlementRatesOfAChosenProductAreChartedAndLoanRatesListed() throws Exception {
        IterestNoticeActivity notice = fromHome("利率公告", IterestNoticeActivity.class);
        assertEquals("利率公告", text(notice, R.id.tv_title));
        TabLayout tabs = notice.findViewById(R.id.tabs);
        assertEquals("结算利率公告", tabs.getTabAt(0).getText());
        View settle = page(notice, SettleNoticeFragment.class);
        Spinner products = settle.findViewById(R.id.materialSpinner);
        // Both products must be in the spinner before anything else is checked, because they
        // arrive after the screen opens.
        waitFor("products", () -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
        answered();
        // The loading dialog must already be closed once the product answer is handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("金利宝年金保险（万能型）", products.getAdapter().getItem(0));

        products.setSelection(1);
        // The rates of the selected product are requested only on pressing btnOk, and the chart is
        // awaited because the answer comes later.
        click(settle.findViewById(R.id.btnOk));
        waitFor("鑫享 rates", () -> chart(settle).equals("0.317 | X"));

        products.setSelection(0);
        click(settle.findViewById(R.id.btnOk));
        // one column per rate, newest first: 30, 60 and 400 days ago
        waitFor("金利宝 rates", () -> chart(settle).equals("0.37 | 0.375 | 0.39 | X"));

        tabs.getTabAt(1).select();
        // Runs pending main-thread work after the tab change before the loan list is looked up.
        idle();
        assertEquals("借贷利率公告", tabs.getTabAt(1).getText());
        View loan = page(notice, LoanNoticeFragment.class);
        ListView rows = loan.findViewById(R.id.lvLoanRate);
        waitFor("loan rates", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The first loan row joins the date ten days before today with the monthly and daily
        // rates, so the expected text is built from LocalDate.now() instead of being fixed.
        assertEquals(LocalDate.now().minusDays(10) + "    月利率 0.442%    日利率 0.0145%", rows.getAdapter().getItem(0));
        assertEquals(View.GONE, loan.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void rateAnswersWithRatesCanBePassedAsSerializable() throws Exception {
        GetRateProductResp rates = new GetRateProductResp();
        rates.setList(Collections.singletonList(new GetRateProductResp.ListBean()));
        ProductResp products = new ProductResp();
        products.setList(Collections.singletonList(new ProductResp.ListBean()));
        // Both answer beans, each with one list entry, must be writable by Java serialization; the
        // case passes by not throwing.
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(rates);
            out.writeObject(products);
        }
    }

    @Test
    public void settleNoticeFromItsFactoryShowsTheSettlementProducts() {
        IterestNoticeActivity host = start(IterestNoticeActivity.class);
        Fragment settle = SettleNoticeFragment.newInstance(new Bundle());
        // commitNow adds the fragment at once, so its view exists when the spinner is looked up
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settle).commitNow();
        idle();
        Spinner products = settle.getView().findViewById(R.id.materialSpinner);
        waitFor("products", () -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
    }

    @Test
    public void offlineNoticesShowTheMessageAndQueryNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the activity starts makes every first load meet the
        // offline state.
        shadowOf(cm).setActiveNetworkInfo(null);
        IterestNoticeActivity notice = start(IterestNoticeActivity.class);
        View settle = page(notice, SettleNoticeFragment.class);
        assertEquals("暂时没有可用的网络", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ((Spinner) settle.findViewById(R.id.materialSpinner)).getSelectedItem());
        // The toast count is taken before pressing OK so that an unchanged count afterwards shows
        // no new message, such as a repeated offline toast.
        int toasts = ShadowToast.shownToastCount();
        click(settle.findViewById(R.id.btnOk));
        assertEquals(toasts, ShadowToast.shownToastCount()); // no product: no query
        // With no query made, the chart still has no columns, only the axis name.
        assertEquals("X", chart(settle));
        assertEquals("暂时没有可用的网络", ((TextView) page(notice, LoanNoticeFragment.class).findViewById(R.id.tvNoData)).getText().toString());
    }
}
