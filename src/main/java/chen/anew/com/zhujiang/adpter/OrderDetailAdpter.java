/*
 * Renders a list of grouped detail sections. Each row shows a column title, then builds in code
 * one horizontal line per item of that column, inside a container that is cleared first. setUpdate
 * swaps in the column list and triggers a redraw, after which getCount and getView read from it.
 * Items of type "02" become tappable lines: the item's value is split into a path and key=value
 * pairs, the path is joined to RequestURL.Host, and both are handed to PolicyItemActivity. An item
 * labelled "险种名称" is shown as a single full-width value, and a thin divider follows any item
 * labelled "保险期间".
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.PolicyItemActivity;
import chen.anew.com.zhujiang.bean.OrderDetialColumn;
import chen.anew.com.zhujiang.bean.OrderDetialItem;
import chen.anew.com.zhujiang.net.RequestURL;

import cn.qqtheme.framework.util.ScreenUtils;

import com.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保全详情的item
 */
public class OrderDetailAdpter extends BaseAdapter {

    /**
     * Empty until setUpdate gives it rows.
     */
    private List<OrderDetialColumn> orderDetialColumns = new ArrayList<OrderDetialColumn>();

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    /**
     * Kept for building the per-item TextViews and LinearLayouts in code, reading colors and
     * drawables, and starting PolicyItemActivity from the click listeners.
     */
    private Context context;

    public OrderDetailAdpter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailAdpter.ViewHolder viewHolder;
        // A new row is inflated and its two child views cached in a ViewHolder only when no
        // recycled view is offered; otherwise the cached holder is read back from the tag set
        // below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_order_detail_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tvShowTitle = (TextView) convertView
                    .findViewById(R.id.tvShowTitle);
            viewHolder.llOrderDetail = (LinearLayout) convertView
                    .findViewById(R.id.llOrderDetail);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderDetailAdpter.ViewHolder) convertView.getTag();
        }

        final OrderDetialColumn orderDetialColumn = orderDetialColumns.get(position);
        if (orderDetialColumn != null) {

            viewHolder.tvShowTitle.setText(orderDetialColumn.getColumnDisplayName());
            // A recycled row still holds the previous column's item lines, so they are cleared
            // before rebuilding; without this the lines would pile up each time the row is reused.
            viewHolder.llOrderDetail.removeAllViews();
            for (int i = 0; i < orderDetialColumn.getItemList().size(); i++) {
                LinearLayout itemLayout = new LinearLayout(context);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayout.setGravity(Gravity.CENTER_VERTICAL);

                final int secId;
                // An item labelled "险种名称" shows only its value, in one full-width black TextView,
                // with no label and no click action.
                if (TextUtils.equals(orderDetialColumn.getItemList().get(i).getItemLabelName(), "险种名称")) {
                    TextView tvTitle = new TextView(context);
                    tvTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tvTitle.setPadding(40, 20, 40, 20);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                    tvTitle.setText(orderDetialColumn.getItemList().get(i).getItemValue());
                    itemLayout.addView(tvTitle);
                } else {
                    TextView tvTitle = new TextView(context);
                    // The label is kept between one third and 70% of the screen width; on a 1080
                    // px wide screen that is 360 to 756 px, and the rest of the line goes to the
                    // right-aligned value.
                    tvTitle.setMinWidth(ScreenUtils.widthPixels(context) / 3);
                    tvTitle.setMaxWidth((int) (ScreenUtils.widthPixels(context) * 0.7));
                    tvTitle.setPadding(40, 20, 20, 20);
                    tvTitle.setText(orderDetialColumn.getItemList().get(i).getItemLabelName());
                    itemLayout.addView(tvTitle);

                    TextView tvContent = new TextView(context);
                    tvContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tvContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    tvContent.setPadding(80, 20, 40, 20);
                    tvContent.setTextColor(context.getResources().getColor(R.color.black));

                    // Type "02" marks a link: the value is not shown, an arrow drawable is put on
                    // the right and the whole line becomes clickable.
                    if (orderDetialColumn.getItemList().get(i).getItemType().equals("02")) {
                        // The loop index is not final, so it is copied here for the click listener
                        // to look up the same item later.
                        secId = i;
                        tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                        tvContent.setText("");
                        tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_next), null);
                        itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    OrderDetialItem detialItem = orderDetialColumn.getItemList().get(secId);
                                    String tempStr = detialItem.getItemValue();
                                    // Everything from the first '&' on is the query part. For a
                                    // value "a/b.do&x=1&y=2" this gives "&x=1&y=2", the url
                                    // becomes RequestURL.Host + "a/b.do" and params becomes {x=1,
                                    // y=2}. A value without '&' makes indexOf return -1, so
                                    // substring throws; that lands in the catch below and no
                                    // screen is started.
                                    String paramStr = tempStr.substring(tempStr.indexOf("&"));
                                    String url = RequestURL.Host + tempStr.replace(paramStr, "");

                                    if (paramStr.startsWith("&"))
                                        paramStr = paramStr.substring(1);

                                    String[] paramStrs = paramStr.split("&");
                                    String[] key_value;
                                    Map<String, String> params = new HashMap<String, String>();
                                    for (String keyValue : paramStrs) {
                                        key_value = keyValue.split("=");
                                        // Only exact key=value pairs are kept; a piece such as "x"
                                        // or "x=1=2" is logged and skipped.
                                        if (key_value.length == 2) {
                                            params.put(key_value[0], key_value[1]);
                                        } else {
                                            Logger.w("参数错误：" + keyValue);
                                        }
                                    }
                                    Intent intent = new Intent(context, PolicyItemActivity.class);
                                    intent.putExtra("url", url);
                                    // HashMap implements Serializable, so the map can travel as an
                                    // Intent extra.
                                    intent.putExtra("param", (Serializable) params);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Plain lines show the value as text, with no arrow and no click action.
                        tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tvContent.setText(orderDetialColumn.getItemList().get(i).getItemValue());
                        itemLayout.setOnClickListener(null);
                    }
                    itemLayout.addView(tvContent);
                }


                viewHolder.llOrderDetail.addView(itemLayout);

                // After the line labelled "保险期间" a 3 px divider in the background color is added,
                // splitting the section at that point.
                if (TextUtils.equals(orderDetialColumn.getItemList().get(i).getItemLabelName(), "保险期间")) {
                    TextView div = new TextView(context);
                    div.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,3));
                    div.setBackgroundColor(context.getResources().getColor(R.color.background));
                    viewHolder.llOrderDetail.addView(div);
                }
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return orderDetialColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetialColumns.get(position);
    }

    /** 更新数据方法 */
    public void setUpdate(List<OrderDetialColumn> orderDetialColumns) {
        // A null or empty list is replaced with a new empty list, so getCount returns 0 instead of
        // failing; a non-empty list is kept by reference, not copied.
        if (orderDetialColumns == null || orderDetialColumns.size() == 0) {
            this.orderDetialColumns = new ArrayList<OrderDetialColumn>();
        } else {
            this.orderDetialColumns = orderDetialColumns;
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        /** 分组标题 */
        TextView tvShowTitle;

        /** 内容 */
        LinearLayout llOrderDetail;
    }
}
