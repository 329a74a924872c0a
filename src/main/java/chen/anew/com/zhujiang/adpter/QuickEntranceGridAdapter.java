/*
 * Fills a grid whose cells each show an icon and title from one EntranceItem, plus a corner image
 * only when the item has a corner picture URL. Cells are recycled through a holder kept in the
 * view tag, and setDataChanged swaps the list.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetQuickEntranceResp;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Home quick-entrance grid: icon, title and an optional corner mark per entrance. */
public class QuickEntranceGridAdapter extends BaseAdapter {
    private List<GetQuickEntranceResp.EntranceItem> items = new ArrayList<>();
    private Context context;

    public QuickEntranceGridAdapter(Context context) {
        this.context = context;
    }

    public void setDataChanged(List<GetQuickEntranceResp.EntranceItem> items) {
        // Null becomes an empty list so getCount returns zero instead of failing; nothing is
        // notified here, so callers call notifyDataSetChanged for the change to show.
        this.items = items == null ? new ArrayList<GetQuickEntranceResp.EntranceItem>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GetQuickEntranceResp.EntranceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a cell inflates it and stores its views in a holder set as the tag;
        // recycled cells read that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quick_entrance, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = convertView.findViewById(R.id.ivIcon);
            holder.ivCorner = convertView.findViewById(R.id.ivCorner);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetQuickEntranceResp.EntranceItem item = items.get(position);
        Glide.with(context).load(item.getPictureUrl()).into(holder.ivIcon);
        // Hidden explicitly because a recycled cell may still show the previous item's corner
        // picture.
        if (TextUtils.isEmpty(item.getCornerPicUrl())) {
            holder.ivCorner.setVisibility(View.GONE);
        } else {
            holder.ivCorner.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getCornerPicUrl()).into(holder.ivCorner);
        }
        holder.tvTitle.setText(item.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivIcon;
        ImageView ivCorner;
        TextView tvTitle;
    }
}
