/*
 * Tests the bound bank card list. openCards logs in, opens MyBankCardActivity from the main
 * screen, and waits until both stored cards are laid out. slideOpen feeds the ListView a synthetic
 * leftward drag, so a SlideView row scrolls its delete button into view. row reads the bank name
 * and masked number of a laid-out child. The first test slides the second card open, deletes it,
 * and checks the list and the backend. The second has the backend lose a card before its delete,
 * then shows the empty state when no card is left.
 */
package chen.anew.com.zhujiang.profile;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.set.MyBankCardActivity;
import chen.anew.com.zhujiang.adpter.SlideView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** U8: the bound bank cards, one deleted by sliding its row open. */
public class BankCardTest extends ProfileTest {

    private MyBankCardActivity openCards() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.llMyBankInfo);
        MyBankCardActivity cards = follow(MyBankCardActivity.class);
        ListView list = cards.findViewById(R.id.recyclerview);
        // The list is shown and has two laid-out children only once the cards have loaded.
        waitFor("cards", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        return cards;
    }

    /** A finger dragged from the row's right edge to the left over the list. */
    private static void slideOpen(ListView list, int row) {
        View v = list.getChildAt(row);
        // The drag runs along the row's vertical middle, starting 10 pixels inside the list's
        // right edge.
        float y = v.getTop() + v.getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 pixels, 10 ms apart, carry the finger 400 pixels left. The up event
        // lands at that same point at 120 ms.
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        // Letting the main looper idle lets the row finish settling open before any assertion.
        idle();
    }

    private static String row(ListView list, int i) {
        View v = list.getChildAt(i);
        return text(v, R.id.bankName) + " " + text(v, R.id.bankNumber);
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void slidesACardOpenAndDeletesIt() throws Exception {
        MyBankCardActivity cards = openCards();
        ListView list = cards.findViewById(R.id.recyclerview);
        assertEquals("工商银行 6222 **** **** 4567", row(list, 0));
        assertEquals("招商银行 6225 **** **** 4321", row(list, 1));
        SlideView second = (SlideView) list.getChildAt(1);
        // The SlideView's second child is the delete button, hidden off to the right until the row
        // is slid.
        View delete = second.getChildAt(1);
        assertEquals(0, second.getScrollX());
        slideOpen(list, 1);
        // Fully open means the row scrolled exactly by the delete button's width.
        assertEquals(delete.getWidth(), second.getScrollX());
        // The button's left edge, shifted by the scroll, lies inside the row, so it is visible.
        assertTrue(delete.getLeft() - second.getScrollX() < second.getWidth());
        delete.performClick();
        waitFor("list without the card", () -> list.getChildCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("工商银行 6222 **** **** 4567", row(list, 0));
        String c = TestBackend.customer("C0001");
        // Card B1 is kept and B2 is gone from the stored customer.
        assertTrue(c.contains("\"id\":\"B1\"") && !c.contains("\"id\":\"B2\""));
    }

    @Test
    public void showsTheEmptyStateAndARefusedDelete() throws Exception {
        MyBankCardActivity cards = openCards();
        ListView list = cards.findViewById(R.id.recyclerview);
        // The server now holds only B2, while the screen still shows both cards.
        TestBackend.customer("C0001", "cards", "[{\"id\":\"B2\",\"bankCode\":\"0308\",\"bankName\":\"招商银行\",\"cardNo\":\"6225880100007654321\"}]");
        // the first card is gone on the server meanwhile: its delete is refused and the list stays
        slideOpen(list, 0);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        waitForToast("银行卡不存在");
        // The refused delete leaves both rows in the list.
        assertEquals(2, list.getChildCount());
        TestBackend.customer("C0001", "cards", "[]");
        // A new screen is started after emptying the cards, so it loads the empty list.
        MyBankCardActivity empty = start(MyBankCardActivity.class);
        waitFor("empty state", () -> empty.findViewById(R.id.no_policy).getVisibility() == View.VISIBLE);
        // In the empty state the list itself is not shown.
        assertFalse(((ListView) empty.findViewById(R.id.recyclerview)).isShown());
    }
}
