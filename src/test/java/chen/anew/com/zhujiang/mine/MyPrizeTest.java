/*
 * Tests the prize list and the prize detail. The list's RecyclerView holds one header item before
 * the prizes and one more item besides them, so prizeRow shifts positions by one and prizes
 * subtracts two from the adapter count. Cases claim a prize and copy its card key, and open the
 * detail of a claimed card and of a gift. Others check that a claim already made through Backend
 * is refused, and load the second page of 25 prizes by scrolling, both after a failed load and
 * after a claim has reloaded page one.
 */
package chen.anew.com.zhujiang.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import backend.TestBackend;
import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeDetailActivity;

import static chen.anew.com.zhujiang.mine.MineTabTest.mineTab;
import static chen.anew.com.zhujiang.mine.MineTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M4: my prizes, paged; claiming one; its detail with the card key to copy. */
public class MyPrizeTest extends AppTest {

    /** The row view of the prize at position (header excluded), bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static View prizeRow(MyPrizeActivity a, int position) {
        // The holder is created for the view type at position + 1 and bound at that position,
        // giving the row as the adapter would show it without needing a laid-out RecyclerView.
        RecyclerView list = a.findViewById(R.id.rvMyPrize);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(list, rows.getItemViewType(position + 1));
        rows.onBindViewHolder(holder, position + 1);
        return holder.itemView;
    }

    static int prizes(MyPrizeActivity a) {
        // Example: three prizes give an item count of 5, and this returns 3.
        return ((RecyclerView) a.findViewById(R.id.rvMyPrize)).getAdapter().getItemCount() - 2;
    }

    @Test
    public void claimAPrizeThenCopyItsCardKey() throws Exception {
        login();
        click(mineTab(start(MainActivity.class)).findViewById(R.id.reMyPrize));
        MyPrizeActivity list = follow(MyPrizeActivity.class);
        waitFor("prizes", () -> prizes(list) == 3);
        View first = prizeRow(list, 0);
        assertEquals("50元话费充值卡", shown(first, R.id.tvGiftName));
        // The newest prize is not yet claimed, so its detail button is hidden and the claim button
        // is used.
        assertEquals(View.GONE, first.findViewById(R.id.btnQueryDetail).getVisibility());
        click(first.findViewById(R.id.btnGet));
        waitFor("claim dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得：50元话费充值卡", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The claim reloads the list, after which row 0's claim button is hidden.
        waitFor("list reloaded", () -> prizeRow(list, 0).findViewById(R.id.btnGet).getVisibility() == View.GONE);
        // The server, read through Backend, must now report giftStatus "1" for gift 1.
        assertEquals("1", Backend.call("GetMyPrizeDetail", "{\"giftId\":1}").getAsJsonArray("activityPrizeList").get(0).getAsJsonObject().get("giftStatus").getAsString());

        // The dialog's positive button leads to the detail of the prize just claimed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MyPrizeDetailActivity detail = follow(MyPrizeDetailActivity.class);
        waitFor("card key", () -> detail.findViewById(R.id.rlSecrect).getVisibility() == View.VISIBLE);
        assertEquals("50元话费充值卡", text(detail, R.id.tvGiftName));
        assertEquals("8800-1234-5678-9012", text(detail, R.id.tvCardSecrect));
        // A long click on the card key copies it to the clipboard and confirms this with a toast.
        detail.findViewById(R.id.tvCardSecrect).performLongClick();
        assertEquals("复制卡密成功", toast());
        assertEquals("8800-1234-5678-9012", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void detailOfAClaimedCardAndOfAGift() {
        login();
        MyPrizeActivity list = start(MyPrizeActivity.class);
        waitFor("prizes", () -> prizes(list) == 3);
        // newest first: the unclaimed card, the gift (type 1), the claimed card
        click(prizeRow(list, 2).findViewById(R.id.btnQueryDetail));
        MyPrizeDetailActivity card = follow(MyPrizeDetailActivity.class);
        waitFor("card key", () -> !text(card, R.id.tvCardSecrect).isEmpty());
        assertEquals("VIP-5521-0098", text(card, R.id.tvCardSecrect));
        // Only the time part of the claim time is checked.
        assertTrue(text(card, R.id.tvGetTime).endsWith(" 10:00:00"));
        // Row 1 is the gift, which has no card key, so rlSecrect must stay hidden.
        click(prizeRow(list, 1).findViewById(R.id.btnQueryDetail));
        MyPrizeDetailActivity gift = follow(MyPrizeDetailActivity.class);
        waitFor("detail", () -> !text(gift, R.id.tvGetTime).isEmpty());
        assertEquals("定制保温杯", text(gift, R.id.tvGiftName));
        assertEquals(View.GONE, gift.findViewById(R.id.rlSecrect).getVisibility());
    }

    @Test
    public void aPrizeClaimedElsewhereIsRefused() throws Exception {
        login();
        MyPrizeActivity list = start(MyPrizeActivity.class);
        waitFor("prizes", () -> prizes(list) == 3);
        // Claiming gift 1 through Backend first means the app's own claim meets a prize already
        // taken, and the server's message is shown as a toast.
        Backend.call("AcceptMyPrize", "{\"giftId\":\"1\",\"giftCode\":\"G-7F3K2\"}");
        click(prizeRow(list, 0).findViewById(R.id.btnGet));
        waitForToast("奖品已领取");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MyPrizeActivity list = firstPageOfTwentyFive();
        RecyclerView rv = list.findViewById(R.id.rvMyPrize);
        // Scrolling far past the end reaches the last item, which loads page 2; with 25 prizes
        // that adds 5 more.
        rv.scrollBy(0, 100000);
        waitFor("page 2", () -> prizes(list) == 25);
    }

    /** The prize list of a customer with 25 prizes (the seed's three and 22 older ones), its first page of 20 shown. */
    private MyPrizeActivity firstPageOfTwentyFive() throws Exception {
        // Adds 22 prizes for the same customer, with giftId 10 to 31 and giftTypes 1, all older
        // than the seed's three. That makes 25 in all: 20 on page one and 5 on page two.
        for (int i = 10; i < 32; i++)
            TestBackend.add("prizes", "{\"giftId\":" + i + ",\"customerId\":\"C0001\",\"giftName\":\"奖品" + i + "\",\"giftTypes\":\"1\",\"createdDate\":\"2020-01-" + i + "\"}");
        login();
        MyPrizeActivity list = start(MyPrizeActivity.class);
        waitFor("page 1", () -> prizes(list) == 20);
        // A short idle on the main looper lets posted work finish before the caller starts
        // scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    @Test
    public void aPageThatFailedToLoadLoadsOnTheNextScroll() throws Exception {
        MyPrizeActivity list = firstPageOfTwentyFive();
        RecyclerView rv = list.findViewById(R.id.rvMyPrize);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept for restoring later; the disconnected wifi info makes
        // the next page load fail with the offline toast.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        rv.scrollBy(0, 100000);
        waitForToast("暂时没有可用的网络");
        shadowOf(cm).setActiveNetworkInfo(online);
        // Two seconds of main-looper time pass after the network returns and before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Scrolling back up and then down again reaches the end anew, which asks for page 2 once
        // more.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        waitFor("page 2", () -> prizes(list) == 25);
    }

    @Test
    public void afterAClaimTheLaterPagesLoadAgain() throws Exception {
        MyPrizeActivity list = firstPageOfTwentyFive();
        RecyclerView rv = list.findViewById(R.id.rvMyPrize);
        rv.scrollBy(0, 100000);
        waitFor("page 2", () -> prizes(list) == 25);
        rv.scrollBy(0, -100000);
        // Claiming the first prize reloads from page one, so the count drops back to 20 and row
        // 0's claim button is hidden.
        click(prizeRow(list, 0).findViewById(R.id.btnGet));
        waitFor("page 1 reloaded", () -> prizes(list) == 20 && prizeRow(list, 0).findViewById(R.id.btnGet).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After idling, reaching the end must load page 2 again, bringing the count back to 25.
        rv.scrollBy(0, 100000);
        waitFor("page 2 again", () -> prizes(list) == 25);
    }
}
