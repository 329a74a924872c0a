/*
 * Shows a list of title/content text pairs. setUpdate supplies the list and triggers a redraw, and
 * getView fills one inflated row per item with that item's title and content.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.OrderItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 保全详情的item
 */
public class OrderItemDetailAdpter extends BaseAdapter {

    /**
     * Empty until setUpdate gives it rows.
     */
    private List<OrderItemDetail> orderItemDetails = new ArrayList<OrderItemDetail>();

    private LayoutInflater inflater;

    public OrderItemDetailAdpter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemDetailAdpter.ViewHolder viewHolder;
        // A new row is inflated and its two TextViews cached in a ViewHolder only when no recycled
        // view is supplied; recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_detail_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tvItemTitle = (TextView) convertView
                    .findViewById(R.id.tvItemTitle);
            viewHolder.tvItemContent = (TextView) convertView
                    .findViewById(R.id.tvItemContent);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderItemDetailAdpter.ViewHolder) convertView.getTag();
        }

        OrderItemDetail orderItemDetail = orderItemDetails.get(position);

        // For a non-null item both texts are overwritten on each bind, so the row shows nothing
        // from its previous item.
        if (orderItemDetail != null) {
            viewHolder.tvItemTitle.setText(orderItemDetail.getTitle());
            viewHolder.tvItemContent.setText(orderItemDetail.getContent());
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return orderItemDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return orderItemDetails.get(position);
    }

    /** 更新数据方法 */
    public void setUpdate(List<OrderItemDetail> orderItemDetails) {
        // Null or empty input becomes a fresh empty list, so getCount and getItem never work on
        // null; otherwise the caller's list is kept as is, not copied.
        if (orderItemDetails == null || orderItemDetails.size() == 0) {
            this.orderItemDetails = new ArrayList<OrderItemDetail>();
        } else {
            this.orderItemDetails = orderItemDetails;
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's two TextViews so that findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        /** 标题 */
        TextView tvItemTitle;

        /** 内容 */
        TextView tvItemContent;
    }
}
