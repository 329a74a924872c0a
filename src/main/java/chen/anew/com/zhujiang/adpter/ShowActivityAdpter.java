/*
 * Shows activities in a ListView; each row has a background image loaded by Glide, a status badge
 * and a subheading. setUpdate supplies the list and redraws. getView recycles rows through a
 * ViewHolder kept in the row's tag, so views are looked up only when a row is first inflated.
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
import chen.anew.com.zhujiang.bean.GetActivityResp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 :活动展示页面
 */

public class ShowActivityAdpter extends BaseAdapter {

    /**
     * Empty until setUpdate is called, so the list shows no rows before its data arrives.
     */
    private List<GetActivityResp.ActivityBean.ActivityListBean> activityListBeanLists = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The context is kept for Glide, which ties each image load to it.
     */
    public ShowActivityAdpter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.show_activity_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivBackground = convertView.findViewById(R.id.ivBackground);
            viewHolder.ivStatue = convertView.findViewById(R.id.ivStatue);
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetActivityResp.ActivityBean.ActivityListBean activityBean = activityListBeanLists.get(position);
        // Each bind starts a new load into the same ImageView, and Glide drops any earlier load
        // into that view, so a recycled row does not end up showing the previous item's image.
        // SOURCE caching keeps the original download on disk.
        Glide.with(mContext).load(activityBean.getActivityImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(viewHolder.ivBackground);
        // Status "1" and status "0" each get their own badge; any other value, including an empty
        // string, gets the third badge. The status must be non-null, since equals is called on it.
        if (activityBean.getStatus().equals("1")) {
            viewHolder.ivStatue.setBackgroundResource(R.mipmap.ic_jinxingz);
        } else if (activityBean.getStatus().equals("0")) {
            viewHolder.ivStatue.setBackgroundResource(R.drawable.ic_jjks);
        } else {
            viewHolder.ivStatue.setBackgroundResource(R.mipmap.ic_yijieshu);
        }
        viewHolder.tvTitle.setText(activityBean.getSubheading());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return activityListBeanLists.size();
    }

    @Override
    public Object getItem(int position) {
        return activityListBeanLists.get(position);
    }

    /**
     * Holds a row's views so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        ImageView ivBackground;
        ImageView ivStatue;
        TextView tvTitle;
    }

    /**
     * Null or empty input installs a new empty list; otherwise the passed list itself is held. All
     * rows are then redrawn.
     */
    public void setUpdate(List<GetActivityResp.ActivityBean.ActivityListBean> activityBeanLists) {
        if (activityBeanLists == null || activityBeanLists.size() == 0) {
            this.activityListBeanLists = new ArrayList<>();
        } else {
            this.activityListBeanLists = activityBeanLists;
        }
        notifyDataSetChanged();
    }
}
