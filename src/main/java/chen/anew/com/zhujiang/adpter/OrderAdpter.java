/*
 * Binds each OrderList to one list_myorder row showing product name, order number, amount with a 元
 * suffix, creation date and status label, and routes a row click to the order detail page. The
 * list is held by reference and replaced as a whole through updateView.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.OrderList;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * 我的订单列表. A row click opens the order detail ("/mine/set/OrderInfo") with its "orderNo".
 */
public class OrderAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caches the five text views of one inflated row so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName;
        TextView tvOrderNo;
        TextView tvAmount;
        TextView tvDate;
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }

    /**
     * Public and read directly by getItemCount and onBindViewHolder, so changes made to it from
     * outside show only after a notify call.
     */
    public ArrayList<OrderList> datas;
    private Context context;

    public OrderAdpter(ArrayList<OrderList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void updateView(ArrayList<OrderList> datas) {
        this.datas = datas;
        // Redraws every row, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_myorder, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture this row's order; each bind installs a
        // fresh listener, replacing the one left from the row's previous item.
        final OrderList order = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvProductName.setText(order.getItemName());
        viewHolder.tvOrderNo.setText("订单号：" + order.getOrderNo());
        viewHolder.tvAmount.setText(order.getOrderAmount() + "元");
        viewHolder.tvDate.setText("下单日期：" + order.getCreateDate());
        viewHolder.tvStatus.setText(order.getOrderStatusLabel());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/set/OrderInfo").withString("orderNo", order.getOrderNo()).navigation(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
