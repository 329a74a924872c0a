/*
 * A merge-records screen that lists the accounts merged into the current customer. If another
 * screen passed the records in the "recordData" extra, onCreate uses them. Otherwise initData
 * fetches them from the GetMergedUserList endpoint. Both routes end in showAccoutsDetail, which
 * either fills the list or shows the empty view. The progress dialog opened before the request is
 * closed in both the success and the failure callback.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.AccountDetailAdpter;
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

@Route(path = "/mine/account_merge_list")
public class MergeListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvAccountDetail)
    ListView lvAccountDetail;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.content)
    View content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "recordData" extra the records are loaded from the server.
        GetMergeListResp resp = (GetMergeListResp) getIntent().getSerializableExtra("recordData");
        if (resp != null) {
            showAccoutsDetail(resp);
        } else {
            initData();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("合并记录");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_merge_list;
    }

    private void initData() {
        showProgressDialog();
        // A single request asks for page 1 with a page size of 1000, with the page values sent as
        // strings. The list therefore holds at most what the server returns for that one page.
        GetMergeListReq.PageParamsBean pageParamsBean = new GetMergeListReq.PageParamsBean();
        pageParamsBean.setCurrentPage("1");
        pageParamsBean.setPageSize("1000");
        pageParamsBean.setQueryAll("");
        GetMergeListReq getMergeListReq = new GetMergeListReq();
        getMergeListReq.setCustomerId(Common.customer_id);
        getMergeListReq.setPageParams(pageParamsBean);
        NetRequest.getInstance().addRequest(RequestURL.GetMergedUserList,
                getMergeListReq, new ResultListener() {
                    @Override
                    public void onSuccess(int code, String message, Object result) {
                        dismissProgressDialog();
                        // The result is turned into text and parsed with fastjson into the same
                        // response type the intent extra carries, so both paths share
                        // showAccoutsDetail.
                        GetMergeListResp resp = JSONObject.parseObject(String.valueOf(result), GetMergeListResp.class);
                        showAccoutsDetail(resp);
                    }

                    @Override
                    public void onFailed(int code, String message, Object result) {
                        dismissProgressDialog();
                        // On failure the server's message is shown as a toast. The list and empty
                        // views keep whatever visibility the layout gave them.
                        MyTips.makeText(MergeListActivity.this, message, Toast.LENGTH_SHORT);
                        MyTips.show();
                    }
                });
    }

    private void showAccoutsDetail(GetMergeListResp resp) {
        // A new adapter is built on every call, and it is attached to the list only when there is
        // data to show.
        AccountDetailAdpter accountDetailAdataper = new AccountDetailAdpter(this);
        List<GetMergeListResp.MergedUserListBean> data = resp.getMergedUserList();
        // A null or empty record list shows no_data and hides content. Otherwise the adapter is
        // filled and the two visibilities are swapped the other way.
        if (data != null && !data.isEmpty()) {
            accountDetailAdataper.setUpdate(data);
            lvAccountDetail.setAdapter(accountDetailAdataper);
            no_data.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
    }
}
