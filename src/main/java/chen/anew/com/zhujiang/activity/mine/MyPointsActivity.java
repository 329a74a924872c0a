/*
 * Shows the customer's point balances and recent point history. onCreate opens the progress dialog
 * and calls getMyPoints, whose success callback starts getMyPointsDetial and then fills four
 * balance views. The detail success callback fills the history list. The history request is sent
 * only after the balance request succeeds, and the dialog is closed either by the detail callbacks
 * or by the balance failure. An options menu item opens a points rule page titled 积分规则 through
 * Router.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.MyPointAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetMyPointsDetialReq;
import chen.anew.com.zhujiang.bean.GetMyPointsDetialResp;
import chen.anew.com.zhujiang.bean.GetMyPointsReq;
import chen.anew.com.zhujiang.bean.GetMyPointsResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;

@Route(path = "/mine/points")
public class MyPointsActivity extends BaseActivity {

    @BindView(R.id.tvMyPoint)
    TextView tvMyPoint;
    @BindView(R.id.tvMyMoney)
    TextView tvMyMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvGoldAmount)
    TextView tvGoldAmount;
    @BindView(R.id.tvKimAmount)
    TextView tvKimAmount;
    @BindView(R.id.lvShowPointDetail)
    ListView lvShowPointDetail;

    @Override
    protected void initViews() {
        tvTitle.setText("我的积分");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMyPoints();
    }

    /**
     * Asks only for the first 20 history rows; the empty customer name, history type and validity
     * date are sent as empty strings.
     */
    private void getMyPointsDetial() {
        GetMyPointsDetialReq.PageParamsBean bean = new GetMyPointsDetialReq.PageParamsBean();
        bean.setCurrentPage("1");
        bean.setQueryAll("false");
        bean.setPageSize("20");
        BaseReqWrapper wrapper = new BaseReqWrapper();
        GetMyPointsDetialReq req = new GetMyPointsDetialReq();
        req.setCustomerId(Common.customer_id);
        req.setCustomerName("");
        req.setPointHistoryType("");
        req.setPointValidateDate("");
        req.setPageParams(bean);

        // Unlike the balance request, this one is sent inside a BaseReqWrapper that carries an
        // order type and a plat type around the request object.
        wrapper.setOrderType("32");
        wrapper.setPlatType("1");
        wrapper.setRequestObject(req);

        NetRequest.getInstance().addRequest(RequestURL.GetMyPointsDetial, wrapper, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // Closes the dialog opened in getMyPoints, which stays up across the whole
                // balance-then-history chain.
                dismissProgressDialog();
                GetMyPointsDetialResp resp = JSONObject.parseObject(String.valueOf(result), GetMyPointsDetialResp.class);
                MyPointAdpter myPonitAdapter = new MyPointAdpter(MyPointsActivity.this);
                myPonitAdapter.setUpdate(resp.getData());
                lvShowPointDetail.setAdapter(myPonitAdapter);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                ToastUtil.showShort(MyPointsActivity.this, message);
            }
        });
    }

    private void getMyPoints() {
        showProgressDialog();
        GetMyPointsReq req = new GetMyPointsReq();
        req.setCustomerId(Common.customer_id);
        req.setCustomerName("");
        NetRequest.getInstance().addRequest(RequestURL.GetMyPoints, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // The history request goes out before this response is parsed, and the dialog is
                // deliberately left open here for the detail callbacks to close.
                getMyPointsDetial();
                GetMyPointsResp resp = JSONObject.parseObject(String.valueOf(result), GetMyPointsResp.class);
                showMyPoint(resp);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // A failure here ends the chain with no history request, so the dialog must be
                // closed in this callback.
                dismissProgressDialog();
                ToastUtil.showShort(MyPointsActivity.this, message);
            }
        });
    }

    private void showMyPoint(GetMyPointsResp resp){
        // A null parse result leaves all four balance views unchanged.
        if(resp != null){
            tvMyPoint.setText(resp.getGoldCoin());
            tvMyMoney.setText(resp.getGoldBead());
            tvGoldAmount.setText(resp.getFreezeCoin());
            tvKimAmount.setText(resp.getFreezeBead());
        }
    }

    //菜单功能.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_points_detial, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only points_detial is handled here; every item, handled or not, is still passed to
        // super.onOptionsItemSelected, and its result is returned.
        switch (item.getItemId()){
            case R.id.points_detial:
                RouterReqBuilder builder = new RouterReqBuilder();
                builder.path("https://service.example/mobile/decorators/rule.jsp");
                builder.title("积分规则");
                // Router opens the page at the path given to the builder, with 积分规则 as its title.
                Router.getInstance().to(this, builder.build());
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
