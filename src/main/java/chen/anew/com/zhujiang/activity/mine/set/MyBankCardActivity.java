/*
 * Shows the customer's bound bank cards and lets one be unbound. initViews() creates the adapter,
 * registers this activity as its delete listener and loads the list. Each delete reported through
 * onDel() sends a delete request and, on success, reloads the list through getBankCards(). Both
 * requests show a progress dialog and dismiss it in either callback. On failure, the server
 * message is shown as a tip.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.MyBankUsedListAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.BankCardReq;
import chen.anew.com.zhujiang.bean.EbizUserBindcardDTO;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.widget.ListViewCompat;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 我的银行卡：列表，左滑解绑
 */
public class MyBankCardActivity extends BaseActivity implements MyBankUsedListAdpter.OnDelListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.no_policy)
    ImageView noPolicy;
    @BindView(R.id.recyclerview)
    ListViewCompat commonRecyclerview;

    private MyBankUsedListAdpter adpter;

    @Override
    protected void initViews() {
        tvTitle.setText("我的银行卡");
        // The adapter must exist before the list is fetched, because the fetch callback calls
        // adpter.updateView.
        adpter = new MyBankUsedListAdpter(this);
        adpter.setOnDelListener(this);
        commonRecyclerview.setAdapter(adpter);
        getBankCards();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_bankcard;
    }

    private void getBankCards() {
        showProgressDialog();
        BankCardReq req = new BankCardReq();
        // Common.customer_id is shared static state. SplashActivity.restoreLogin is one place that
        // sets it.
        req.setCustomerId(Common.customer_id);
        NetRequest.getInstance().addRequest(RequestURL.GetBindCardListUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The result is parsed as a JSON object, and its bindCardList string is parsed
                // again as an array of cards. cards can be null when bindCardList is absent, and
                // the empty check below handles that.
                List<EbizUserBindcardDTO> cards = JSON.parseArray(JSON.parseObject(String.valueOf(result)).getString("bindCardList"), EbizUserBindcardDTO.class);
                adpter.updateView(cards);
                // Example: a null or empty list shows the noPolicy image and hides the list. One
                // or more cards do the reverse.
                boolean empty = cards == null || cards.isEmpty();
                noPolicy.setVisibility(empty ? View.VISIBLE : View.GONE);
                commonRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                showTips(message);
            }
        });
    }

    /**
     * 解绑银行卡，成功后刷新列表
     */
    @Override
    public void onDel(String id) {
        // id is the card id handed over by the adapter. It is sent together with the customer id
        // to identify the binding to remove.
        showProgressDialog();
        BankCardReq req = new BankCardReq();
        req.setCustomerId(Common.customer_id);
        req.setCardId(id);
        NetRequest.getInstance().addRequest(RequestURL.DeleteBindCardUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                showTips("删除成功");
                // Reloading from the server, rather than removing the row locally, keeps the list
                // in step with the server. This call opens its own progress dialog.
                getBankCards();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                showTips(message);
            }
        });
    }

    private void showTips(String message) {
        // MyTips is configured by makeText and then shown by a separate static show() call, so the
        // two must run in this order.
        MyTips.makeText(this, message, Toast.LENGTH_SHORT);
        MyTips.show();
    }
}
