/*
 * Drives the policy detail screen in Robolectric and checks what it draws. open starts
 * PolicyItemActivity with a policy number and waits until its list holds the expected number of
 * columns. shown flattens every column into one string that the assertions match, and
 * revisitOffered looks for the toolbar's revisit item. The first test reads the four columns, then
 * clicks a rider row and checks the risk detail it opens. The second answers the revisit dialog
 * and checks that neither policy offers the revisit afterwards. shown and column are
 * package-visible, so PolicyQueryTest reuses them on its result list.
 */
package chen.anew.com.zhujiang.policy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.PolicyItemActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** P2: policy detail with its columns and value, the risk detail behind a row, revisit info and the online revisit. */
public class PolicyDetailTest extends PolicyAppTest {

    /** Opens the detail as the policy list's row does. */
    private PolicyItemActivity open(String contNo, int columns) {
        // canRevisit is always "1" here. So when a reopened screen shows no revisit item, the
        // screen decided that from its own loading, not from this extra.
        Intent intent = new Intent(app, PolicyItemActivity.class).putExtra("contNo", contNo).putExtra("productType", "3").putExtra("canRevisit", "1");
        PolicyItemActivity screen = start(PolicyItemActivity.class, intent);
        ListView list = screen.findViewById(R.id.lvShowDetailData);
        // The columns are filled only after loading. Reading earlier would find no adapter or too
        // few columns, so the wait needs both conditions.
        waitFor("columns", () -> list.getAdapter() != null && list.getCount() == columns);
        return screen;
    }

    /** The label and value texts of a detail list's columns as it draws them: "label=value;" per row, titles as "[title]". */
    static String shown(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int c = 0; c < list.getCount(); c++) {
            View column = column(list, c);
            // Each column opens with its title in brackets, e.g. "[保单信息]", which lets one string
            // hold all columns in order.
            b.append('[').append(((TextView) column.findViewById(R.id.tvShowTitle)).getText()).append(']');
            ViewGroup rows = column.findViewById(R.id.llOrderDetail);
            for (int r = 0; r < rows.getChildCount(); r++) {
                // Children that are not ViewGroups are skipped, so only row layouts add text.
                if (!(rows.getChildAt(r) instanceof ViewGroup)) continue;
                ViewGroup row = (ViewGroup) rows.getChildAt(r);
                b.append(((TextView) row.getChildAt(0)).getText());
                // A row with one child is written as its label alone, e.g. a product name line. A
                // row with two children always gets "=", even when the value is empty, which is
                // why risk rows end as "name=;".
                if (row.getChildCount() > 1) b.append('=').append(((TextView) row.getChildAt(1)).getText());
                b.append(';');
            }
        }
        return b.toString();
    }

    static View column(ListView list, int i) {
        // The adapter binds a new view with no recycled one, so the text comes from its data and
        // not from whatever the ListView has laid out.
        return list.getAdapter().getView(i, null, list);
    }

    private static boolean revisitOffered(PolicyItemActivity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // A null lookup means the screen never added the complete_iv item, i.e. no revisit is
        // offered.
        return toolbar.getMenu().findItem(R.id.complete_iv) != null;
    }

    @Test
    public void detailShowsColumnsValueAndRiskDetail() {
        login();
        PolicyItemActivity screen = open("P2024000102", 4);
        String shown = shown(screen.findViewById(R.id.lvShowDetailData));
        assertTrue(shown, shown.startsWith("[保单信息]保单号=P2024000102;稳赢两全保险（分红型）;保单状态=有效;"));
        assertTrue(shown, shown.contains("账户价值=50030.00元;[投保人信息]姓名=张三;证件号码=110101********1232;"));
        assertTrue(shown, shown.endsWith("[险种信息]稳赢两全保险（分红型）=;附加意外伤害保险=;"));
        // The query image turning visible marks the end of loading, so the revisit check after it
        // sees the final menu.
        waitFor("query points animation", () -> screen.findViewById(R.id.query_imageview).getVisibility() == View.VISIBLE);
        assertTrue(revisitOffered(screen));

        ListView list = screen.findViewById(R.id.lvShowDetailData);
        // Column 3 is the risk column. Child 1 of its rows is expected to be the rider, whose
        // detail is checked below.
        ViewGroup risks = column(list, 3).findViewById(R.id.llOrderDetail);
        click(risks.getChildAt(1));
        // Clicking a risk row starts another PolicyItemActivity rather than expanding in place.
        PolicyItemActivity risk = follow(PolicyItemActivity.class);
        ListView riskList = risk.findViewById(R.id.lvShowDetailData);
        waitFor("risk column", () -> riskList.getCount() == 1);
        // The risk detail is a single column titled with the risk's name, holding its code, sum
        // insured, premium and term.
        assertEquals("[附加意外伤害保险]附加意外伤害保险;险种代码=R1902;保险金额=100000.00元;保费=0.00元;保险期间=5年;", shown(riskList));
        // A risk's detail never offers the revisit, unlike the policy detail that opened it.
        assertFalse(revisitOffered(risk));
    }

    @Test
    public void onlineRevisit() {
        login();
        PolicyItemActivity screen = open("P2024000102", 4);
        // The menu item appears only after loading, so it is waited for before its action is
        // performed.
        waitFor("revisit menu", () -> revisitOffered(screen));
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.complete_iv, 0);
        // The dialog is waited for until its question text view exists, not just until it is
        // showing.
        waitFor("questions", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String questions = ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString();
        assertTrue(questions, questions.startsWith("1. 您是否本人亲自投保并在投保单上签名？\n\n2. "));
        assertTrue(questions, questions.contains("\n\n3. 您是否知晓犹豫期内退保可全额退还保费？"));
        // The confirm button sends the revisit; success is reported by a toast, and the dialog
        // closes.
        click(dialog.findViewById(R.id.konw_btn));
        waitForToast("回访成功，感谢您的配合");
        assertFalse(dialog.isShowing());

        // Both policies are opened afresh: the revisited one no longer offers the revisit, and the
        // other one does not offer it either.
        assertFalse(revisitOffered(open("P2024000102", 4)));
        assertFalse(revisitOffered(open("P2023000101", 4)));
    }
}
