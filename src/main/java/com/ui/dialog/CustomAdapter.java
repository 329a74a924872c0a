/*
 * A ListView adapter that draws each RecycleItem as a row with up to two text columns and an
 * optional icon. Inflated rows keep a ViewHolder in their tag, so recycled rows skip the view
 * lookups. Text size and color setters are stored and applied on every getView call when set. A
 * click on the delete area calls the delete listener and then passes the same list back through
 * setDataChanged to redraw.
 */
package com.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ui.baseview.R;
import com.ui.recycleview.RecycleItem;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseAdapter {

    /**
     * Drawable resource id. 0 or a negative value hides nothing but also sets no image and no
     * delete click handler.
     */
    private int icon;
    /**
     * setDataChanged replaces this with the caller's list reference, so later changes the caller
     * makes to that list show up on the next redraw.
     */
    private List<RecycleItem> items = new ArrayList<>();

    /**
     * A value of 0 for any size or color below means keep the layout's own value.
     */
    private int leftTextSize;
    private int leftTextColor;
    private int rightTextSize;
    private int rightTextColor;

    private OnDeleteListener onDeleteListener;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is only inflated when no recycled view is passed in; the tag set here is read back
        // in the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.llDelete = convertView.findViewById(R.id.llDelete);
            viewHolder.tvLeft = convertView.findViewById(R.id.tvLeft);
            viewHolder.tvRight = convertView.findViewById(R.id.tvRight);
            viewHolder.ivRight = convertView.findViewById(R.id.ivRight);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Guards the items.get call against an empty list.
        if (items.size() > 0) {
            final RecycleItem item = items.get(position);
            // A null column hides its TextView. The divider is made visible whenever any column or
            // the icon is shown.
            if (item.getColumnOneText() != null) {
                viewHolder.tvLeft.setText(item.getColumnOneText());
                viewHolder.tvLeft.setVisibility(View.VISIBLE);
                viewHolder.vLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvLeft.setVisibility(View.GONE);
            }

            if (item.getColumnTwoText() != null) {
                viewHolder.tvRight.setText(item.getColumnTwoText());
                viewHolder.tvRight.setVisibility(View.VISIBLE);
                viewHolder.vLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvRight.setVisibility(View.GONE);
            }

            // The delete handler is only attached when an icon is set. The closure captures this
            // call's position and item.
            if (icon > 0) {
                viewHolder.ivRight.setImageResource(icon);
                viewHolder.ivRight.setVisibility(View.VISIBLE);
                viewHolder.vLine.setVisibility(View.VISIBLE);

                viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteListener != null) {
                            // The listener is expected to change the list it was given. The list
                            // is then passed back as the same reference, so the call only triggers
                            // notifyDataSetChanged.
                            onDeleteListener.onDelete(position, item);
                            setDataChanged(items);
                        }
                    }
                });

            }
        }

        if (leftTextSize > 0) {
            // TextView.setTextSize(float) reads the value as sp, so 14 means 14 sp.
            viewHolder.tvLeft.setTextSize(leftTextSize);
        }

        // Because 0 means unset, a fully transparent color (0x00000000) cannot be applied here.
        if (leftTextColor != 0) {
            viewHolder.tvLeft.setTextColor(leftTextColor);
        }

        if (rightTextSize > 0) {
            viewHolder.tvRight.setTextSize(rightTextSize);
        }

        if (rightTextColor != 0) {
            viewHolder.tvRight.setTextColor(rightTextColor);
        }

        return convertView;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setDataChanged(List<RecycleItem> items) {
        // null clears the currently held list in place. If that list came from an earlier caller,
        // the caller's list is emptied too.
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }

        notifyDataSetChanged();
    }

    public void setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public class ViewHolder {
        public LinearLayout llDelete;
        public View vLine;
        public TextView tvLeft;
        public TextView tvRight;
        public ImageView ivRight;
    }

    /**
     * Receives the adapter position and the item whose delete area was clicked.
     */
    public interface OnDeleteListener {

        public void onDelete(int pos, RecycleItem item);
    }
}
