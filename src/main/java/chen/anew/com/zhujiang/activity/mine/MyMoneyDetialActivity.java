/*
 * Shows the holdings of one asset category. onCreate reads the AssetDetailListBean that
 * MyMoneyActivity put under "data", and getDetial requests that category's entries for
 * Common.customer_id. The success callback fills a MyMoneyDetailAdpter from contList. A failure
 * only shows a tip and leaves the list without an adapter.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.MyMoneyDetailAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetMyMoneyDetialReq;
import chen.anew.com.zhujiang.bean.GetMyMoneyDetialResp;
import chen.anew.com.zhujiang.bean.GetMyMoneyResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;

/**
 * Must equal the path MyMoneyActivity builds on a row click, or navigation will not reach this
 * screen.
 */
@Route(path = "/mine/money_detial")
public class MyMoneyDetialActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvMyMoneyDetail)
    ListView lvMyMoneyDetail;
    private GetMyMoneyResp.AssetDetailListBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_money_detial;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The activity requires a "data" extra, because getDetial dereferences bean immediately
        // for its category code.
        bean  = (GetMyMoneyResp.AssetDetailListBean) intent.getSerializableExtra("data");
        getDetial(bean);
    }

    private void getDetial(GetMyMoneyResp.AssetDetailListBean bean){
        showProgressDialog();
        GetMyMoneyDetialReq req = new GetMyMoneyDetialReq();
        req.setCustomerId(Common.customer_id);
        req.setCateCode(bean.getProductCateCode());
        // Only page 1 is fetched, with up to 500 rows and queryAll "false", and nothing asks for
        // later pages; all paging values are sent as strings.
        GetMyMoneyDetialReq.PageParamsBean page = new GetMyMoneyDetialReq.PageParamsBean();
        page.setCurrentPage("1");
        page.setPageSize("500");
        page.setQueryAll("false");
        req.setPageParams(page);
        NetRequest.getInstance().addRequest(RequestURL.GetMyMoneyDetial, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                GetMyMoneyDetialResp resp = JSONObject.parseObject(String.valueOf(result), GetMyMoneyDetialResp.class);
                // A new adapter is built per response and set on the list, replacing any previous
                // one.
                MyMoneyDetailAdpter myMoneyDetailAdpter = new MyMoneyDetailAdpter(MyMoneyDetialActivity.this);
                myMoneyDetailAdpter.setUpdate(resp.getContList());
                lvMyMoneyDetail.setAdapter(myMoneyDetailAdpter);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(MyMoneyDetialActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    @Override
    protected void initViews() {
        tvTitle.setText("我的资产明细");
    }
}
