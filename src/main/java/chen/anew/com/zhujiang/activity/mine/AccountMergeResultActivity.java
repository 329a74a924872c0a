/*
 * Screen at route "/mine/account_merge_result" that asks the server, once as it opens, for the
 * accounts merged into the current customer. It then shows them in a list or shows the empty view
 * instead. A progress dialog covers the request and is dismissed on either outcome. Failures only
 * show the server message as a tip, leaving both views as the layout set them.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.AccountMergeAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetMergeListReq;
import chen.anew.com.zhujiang.bean.GetMergeListResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 账户合并结果：已合并的账户
 */
@Route(path = "/mine/account_merge_result")
public class AccountMergeResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvAccountMerge)
    ListView lvAccountMerge;
    @BindView(R.id.no_data)
    View noData;

    @Override
    protected void initViews() {
        tvTitle.setText("合并结果");
        showProgressDialog();
        // Fetches everything in one request: page "1" with a page size of "1000", so the list
        // shows at most that many entries and no further pages are loaded.
        GetMergeListReq.PageParamsBean pageParams = new GetMergeListReq.PageParamsBean();
        pageParams.setCurrentPage("1");
        pageParams.setPageSize("1000");
        pageParams.setQueryAll("");
        GetMergeListReq req = new GetMergeListReq();
        // The customer is taken from the shared Common.customer_id at the moment the screen opens.
        req.setCustomerId(Common.customer_id);
        req.setPageParams(pageParams);
        NetRequest.getInstance().addRequest(RequestURL.GetMergedUserList, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The result is turned to a string and parsed as GetMergeListResp, from which only
                // the merged-user list is used.
                List<GetMergeListResp.MergedUserListBean> data = JSONObject.parseObject(String.valueOf(result), GetMergeListResp.class).getMergedUserList();
                // A null list and an empty list are treated the same, so both show the empty view.
                boolean empty = data == null || data.isEmpty();
                if (!empty) {
                    // An adapter is only built when there are rows; in the empty case the list
                    // keeps no adapter and is simply hidden.
                    AccountMergeAdpter adpter = new AccountMergeAdpter(AccountMergeResultActivity.this);
                    adpter.setUpdate(data);
                    lvAccountMerge.setAdapter(adpter);
                }
                // Exactly one of the two views is visible after a successful response.
                lvAccountMerge.setVisibility(empty ? View.GONE : View.VISIBLE);
                noData.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // On failure the visibility of the list and the empty view is not changed, so the
                // screen shows whatever the layout started with.
                dismissProgressDialog();
                MyTips.makeText(AccountMergeResultActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_merge_result;
    }
}
