/*
 * Shows one order, fetched using the order number from the launching intent, and offers a pay card
 * when the server returns a payment URL. initViews hides the card, registers a local-broadcast
 * receiver, shows a progress dialog and posts the detail request. The success callback passes the
 * parsed JSON to showOrder, which fills the text rows and the detail list and stores payUrl and
 * payParams. onClick hands those two values to H5Router, a "PAYSUCCESS" broadcast closes the
 * screen, and onDestroy unregisters the receiver.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.OrderItemDetailAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.OrderDetailReq;
import chen.anew.com.zhujiang.bean.OrderItemDetail;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 订单详情，待支付订单可立即支付。extra "orderNo"
 */
@Route(path = "/mine/set/OrderInfo")
public class OrderItemActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.orderno_tv)
    TextView ordernoTv;
    @BindView(R.id.respectivesums_tv)
    TextView respectivesumsTv;
    @BindView(R.id.insuranceproduct_tv)
    TextView insuranceproductTv;
    @BindView(R.id.effectivedate_tv)
    TextView effectivedateTv;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.documenttype_tv)
    TextView documenttypeTv;
    @BindView(R.id.identificationnumber_tv)
    TextView identificationnumberTv;
    @BindView(R.id.phonecode_tv)
    TextView phonecodeTv;
    @BindView(R.id.insurancename_tv)
    TextView insurancenameTv;
    @BindView(R.id.protectionperiod_tv)
    TextView protectionperiodTv;
    @BindView(R.id.paymentmethods_tv)
    TextView paymentmethodsTv;
    @BindView(R.id.insurance_tv)
    TextView insuranceTv;
    @BindView(R.id.immediatepayment_cardview)
    CardView immediatepaymentCardview;
    @BindView(R.id.lvShowOrderDetailData)
    ListView lvShowOrderDetailData;
    @BindView(R.id.immediatepayment_btn)
    Button immediatepaymentBtn;

    /**
     * Both fields are set only by showOrder from the server response, so they are null until the
     * details have loaded, and onClick passes them on as they are.
     */
    private String payUrl;
    private String payParams;

    /**
     * Finishes this screen when a local broadcast with action "PAYSUCCESS" arrives while the
     * receiver is registered, which is between initViews and onDestroy.
     */
    private BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void initViews() {
        tvTitle.setText("订单详情");
        // The pay card stays hidden until a response carries a non-empty payUrl, so no payment can
        // be started before the details load.
        immediatepaymentCardview.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // LocalBroadcastManager keeps a reference to the receiver until it is unregistered.
        LocalBroadcastManager.getInstance(this).registerReceiver(paySuccessReceiver, new IntentFilter("PAYSUCCESS"));
        showProgressDialog();
        OrderDetailReq req = new OrderDetailReq();
        req.setCustomerId(Common.customer_id);
        req.setOrderNo(getIntent().getStringExtra("orderNo"));
        // The same request, with isShowColumn "1", is sent by OrderItemBaseActivity to the same
        // endpoint.
        req.setIsShowColumn("1");
        NetRequest.getInstance().addRequest(RequestURL.GetOrderDetailUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The result is turned into a string and parsed as a JSON object, and showOrder
                // expects the order fields at its top level.
                showOrder(JSON.parseObject(String.valueOf(result)));
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                // On failure the server's message is shown in a tip, the text views keep their
                // layout defaults and the pay card stays hidden.
                MyTips.makeText(OrderItemActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    /**
     * getString returns null for a missing key, and setText shows null as empty text, so an absent
     * field leaves its row blank.
     */
    private void showOrder(JSONObject order) {
        ordernoTv.setText(order.getString("orderNo"));
        respectivesumsTv.setText(order.getString("respectiveSums"));
        insuranceproductTv.setText(order.getString("insuranceProduct"));
        effectivedateTv.setText(order.getString("effectiveDate"));
        usernameTv.setText(order.getString("userName"));
        documenttypeTv.setText(order.getString("documentType"));
        identificationnumberTv.setText(order.getString("identificationNumber"));
        phonecodeTv.setText(order.getString("phoneCode"));
        insurancenameTv.setText(order.getString("insuranceName"));
        protectionperiodTv.setText(order.getString("protectionPeriod"));
        paymentmethodsTv.setText(order.getString("paymentMethods"));
        insuranceTv.setText(order.getString("insurance"));
        OrderItemDetailAdpter adpter = new OrderItemDetailAdpter(this);
        // detailList arrives as a JSON array string and is parsed into OrderItemDetail beans for
        // the list adapter.
        adpter.setUpdate(JSON.parseArray(order.getString("detailList"), OrderItemDetail.class));
        lvShowOrderDetailData.setAdapter(adpter);
        payUrl = order.getString("payUrl");
        payParams = order.getString("payParams");
        // Example: a payUrl that is absent or "" gives GONE, while any non-empty value shows the
        // card, so the response decides whether the order can still be paid.
        immediatepaymentCardview.setVisibility(TextUtils.isEmpty(payUrl) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_item;
    }

    /**
     * 立即支付
     */
    public void onClick() {
        // Opens the payment page with the stored payUrl and payParams; if a "PAYSUCCESS" broadcast
        // follows, paySuccessReceiver finishes this screen.
        H5Router.toPay(this, payUrl, payParams, "订单支付");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initViews, so no broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paySuccessReceiver);
    }
}
