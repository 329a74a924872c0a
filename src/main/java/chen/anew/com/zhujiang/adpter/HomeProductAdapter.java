/*
 * Feeds product rows to a list, each showing a Glide-loaded picture plus name, description and
 * price. setDataChanged replaces or clears the backing list and triggers a redraw. getView
 * inflates home_listview_item only for rows that are not recycled, and keeps child views in a
 * tagged ViewHolder.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetProductResp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends BaseAdapter {

    /**
     * Empty until setDataChanged is called, giving a zero count at first.
     */
    private List<GetProductResp.ItemListBean> itemListBeans = new ArrayList<>();
    private Context context;

    public HomeProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemListBeans.size();
    }

    @Override
    public GetProductResp.ItemListBean getItem(int position) {
        return itemListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            // The inflater comes from the constructor's context on each new row. Recycled rows
            // skip this and the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_listview_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.info = convertView.findViewById(R.id.info);
            viewHolder.tvProductAmount = convertView.findViewById(R.id.tvProductAmount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetProductResp.ItemListBean product = itemListBeans.get(position);
        // Shows loading1 while the image loads and also when the load fails.
        // DiskCacheStrategy.SOURCE caches the original download on disk. Loading into the reused
        // ImageView makes Glide replace any earlier request for that view.
        Glide.with(context).load(product.getItemPicUrl()).placeholder(R.drawable.loading1).error
                (R.drawable.loading1).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                .into(viewHolder.img);
        viewHolder.title.setText(product.getItemName());
        viewHolder.info.setText(product.getItemDesc());
        // getItemPrice is passed straight to setText, so its type decides whether a string or a
        // resource id is used.
        viewHolder.tvProductAmount.setText(product.getItemPrice());
        return convertView;
    }

    public void setDataChanged(List<GetProductResp.ItemListBean> itemListBeans) {
        // clear() empties whichever list is currently held. After an earlier non-empty call, that
        // is the list object the caller passed in.
        if (itemListBeans == null || itemListBeans.isEmpty()) {
            this.itemListBeans.clear();
        } else {
            // A non-empty list is kept by reference, not copied.
            this.itemListBeans = itemListBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * Holds one row's image and three text views.
     */
    private class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView info;
        public TextView tvProductAmount;
    }
}
