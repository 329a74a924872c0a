/*
 * Lists an order's detail entries as title and content rows. initViews sends the same order-detail
 * request as OrderItemActivity, using the intent's "orderNo", and the success callback inflates
 * one row per detailList entry into llCards. On failure the server's message is shown in a tip.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.OrderDetailReq;
import chen.anew.com.zhujiang.bean.OrderItemDetail;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 订单基本信息：detailList 每项一行（标题、内容）。extra "orderNo"
 */
public class OrderItemBaseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llCards)
    LinearLayout llCards;

    @Override
    protected void initViews() {
        tvTitle.setText("订单信息");
        showProgressDialog();
        OrderDetailReq req = new OrderDetailReq();
        req.setCustomerId(Common.customer_id);
        req.setOrderNo(getIntent().getStringExtra("orderNo"));
        req.setIsShowColumn("1");
        NetRequest.getInstance().addRequest(RequestURL.GetOrderDetailUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The result is turned into a string and parsed as an object, then its detailList
                // string is parsed again into OrderItemDetail beans; a missing list leaves the
                // card area empty.
                List<OrderItemDetail> items = JSON.parseArray(JSON.parseObject(String.valueOf(result)).getString("detailList"), OrderItemDetail.class);
                if (items == null) {
                    return;
                }
                for (OrderItemDetail item : items) {
                    // Inflating with llCards as the parent but attachToRoot false applies the
                    // container's layout params. Each row is then attached by addView below, in
                    // list order.
                    View row = getLayoutInflater().inflate(R.layout.order_detail_item, llCards, false);
                    ((TextView) row.findViewById(R.id.tvItemTitle)).setText(item.getTitle());
                    ((TextView) row.findViewById(R.id.tvItemContent)).setText(item.getContent());
                    llCards.addView(row);
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(OrderItemBaseActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_item_base;
    }
}
