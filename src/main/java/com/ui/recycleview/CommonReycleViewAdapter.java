/*
 * Binds a list of RecycleItem rows, each with up to four text columns, a right-hand image, a
 * divider and a delete area. Row backgrounds alternate by position parity through the two view
 * types. The current item list, the selected index and the style values are shared by every holder
 * and bind. Binding shows or hides each column by whether its text is null, puts a tick on the
 * selected row or the set icon on all rows, and applies only those styles that have been set. Row
 * taps and delete taps call back with an index and its item, and a delete also refreshes the whole
 * list.
 */
package com.ui.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ui.baseview.R;

import java.util.ArrayList;
import java.util.List;

public class CommonReycleViewAdapter extends RecyclerView.Adapter<CommonReycleViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * View types chosen by row parity: even positions get the single selector background, odd
     * positions the double one.
     */
    private final static int VIEWFIRST = 0;
    private final static int VIEWSECOND = 1;
    /**
     * setDataChanged replaces this with the caller's list rather than copying it, so binds and
     * taps always read the list most recently passed in.
     */
    private List<RecycleItem> items = new ArrayList<>();

    /**
     * Drawable resource id. Any value above 0 shows this image on the right of every row in place
     * of the tick, and turns on the delete area for holders built afterwards.
     */
    private int icon;
    /**
     * These count as unset when a size is 0 or less or a color is exactly 0, and an unset value
     * leaves the inflated style alone.
     */
    private int leftTextSize;
    private int leftTextColor;
    private int centerLeftTextSize;
    private int centerLeftTextColor;
    private int centerRightTextSize;
    private int centerRightTextColor;
    private int rightTextSize;
    private int rightTextColor;

    /**
     * Column weights. A weight above 0 replaces that column's params with width 0, height
     * MATCH_PARENT and this weight.
     */
    private int leftWeight;
    private int centerLeftWeight;
    private int centerRightWeight;
    private int rightWeight;

    /**
     * -1 matches no position, so no row shows the tick.
     */
    private int selectedIndex = -1;
    private OnItemClickListener onItemClickListener;
    private OnDeleteListener onDeleteListener;

    public interface OnItemClickListener {
        void onItemClicked(int index, RecycleItem recycleItem);
    }

    public interface OnDeleteListener {
        void onDelete(int index, RecycleItem recycleItem);
    }


    /**
     * Holds the views of one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvLeft;
        public TextView tvCenterLeft;
        public TextView tvCenterRight;
        public TextView tvRight;
        public ImageView ivRight;
        public View vLine;
        public LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            tvLeft = view.findViewById(R.id.tvLeft);
            tvCenterLeft = view.findViewById(R.id.tvCenterLeft);
            tvCenterRight = view.findViewById(R.id.tvCenterRight);
            tvRight = view.findViewById(R.id.tvRight);
            ivRight = view.findViewById(R.id.ivRight);
            vLine = view.findViewById(R.id.vLine);
            llDelete = view.findViewById(R.id.llDelete);

            // Each row tap passes the row's layout position, together with the item at that index
            // in the current list.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(position, items.get(position));
                    }
                }
            });
            // The delete area is only wired when an icon was set before the holder was created
            if (icon > 0) {
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteListener != null) {
                            // The adapter position, not the layout one: after a removal the row
                            // has none until the next layout pass, and the tap is ignored.
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            onDeleteListener.onDelete(position, items.get(position));
                            // The same list is passed back in, which keeps it and notifies a full
                            // change, so every row rebinds to whatever the listener did to that
                            // list.
                            setDataChanged(items);
                        }
                    }
                });
            }
        }
    }

    public CommonReycleViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so it gets layout params, but not attached; RecyclerView
        // attaches the holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_recycleview, parent, false);
        // For example, position 0 gets the single background, 1 the double and 2 the single again.
        if (viewType == VIEWFIRST) {
            view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_recycleview_single_selector));
        } else {
            view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_recycleview_double_selector));
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty list nothing is bound; the view keeps what it last showed.
        if (items.size() > 0) {
            RecycleItem recycleItem = items.get(position);
            // A null column text hides that column, as in a new row, so a recycled row shows no
            // text of the item it showed before. The line is never hidden here.
            if (recycleItem.getColumnOneText() != null) {
                holder.tvLeft.setText(recycleItem.getColumnOneText());
                holder.tvLeft.setVisibility(View.VISIBLE);

                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLeft.setVisibility(View.GONE);
            }
            if (recycleItem.getColumnTwoText() != null) {
                holder.tvCenterLeft.setText(recycleItem.getColumnTwoText());
                holder.tvCenterLeft.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvCenterLeft.setVisibility(View.GONE);
            }
            if (recycleItem.getColumnThreeText() != null) {
                holder.tvCenterRight.setText(recycleItem.getColumnThreeText());
                holder.tvCenterRight.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvCenterRight.setVisibility(View.GONE);
            }
            if (recycleItem.getColumnFourText() != null) {
                holder.tvRight.setText(recycleItem.getColumnFourText());
                holder.tvRight.setVisibility(View.VISIBLE);
            } else {
                holder.tvRight.setVisibility(View.GONE);
            }

            // Only the selected row shows the tick. Other rows hide the image as INVISIBLE, which
            // still keeps its space in the layout.
            if (selectedIndex == position) {
                holder.ivRight.setImageResource(R.drawable.ic_tick);
                holder.ivRight.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.ivRight.setVisibility(View.INVISIBLE);
            }

            // This runs after the tick step, so a set icon replaces the tick on the selected row
            // as well and is shown on every row.
            if (icon > 0) {
                holder.ivRight.setImageResource(icon);
                holder.ivRight.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.VISIBLE);
            }
            // Styles are applied only when set and never reset. TextView.setTextSize without a
            // unit uses sp, so a size of 14 means 14sp.
            if (leftTextColor != 0) {
                holder.tvLeft.setTextColor(leftTextColor);
            }
            if (leftTextSize > 0) {
                holder.tvLeft.setTextSize(leftTextSize);
            }
            if (centerLeftTextColor != 0) {
                holder.tvCenterLeft.setTextColor(centerLeftTextColor);
            }
            if (centerLeftTextSize > 0) {
                holder.tvCenterLeft.setTextSize(centerLeftTextSize);
            }
            if (centerRightTextColor != 0) {
                holder.tvCenterRight.setTextColor(centerRightTextColor);
            }
            if (centerRightTextSize > 0) {
                holder.tvCenterRight.setTextSize(centerRightTextSize);
            }
            if (rightTextColor != 0) {
                holder.tvRight.setTextColor(rightTextColor);
            }
            if (rightTextSize > 0) {
                holder.tvRight.setTextSize(rightTextSize);
            }

            // Each set weight builds new params for its column on every bind.
            if (leftWeight > 0) {
                holder.tvLeft.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, leftWeight));
            }
            if (centerLeftWeight > 0) {
                holder.tvCenterLeft.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, centerLeftWeight));
            }
            if (centerRightWeight > 0) {
                holder.tvCenterRight.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, centerRightWeight));
            }
            if (rightWeight > 0) {
                holder.tvRight.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, rightWeight));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Parity check: 4 % 2 is 0, giving VIEWFIRST; 5 % 2 is 1, giving VIEWSECOND.
        return position%2==0?VIEWFIRST:VIEWSECOND;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Refreshes every row, so the old tick clears and the new one shows.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Stores the value only. Rows already bound keep their look until they are bound again.
     */
    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    public void setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
    }

    public void setCenterLeftTextSize(int centerLeftTextSize) {
        this.centerLeftTextSize = centerLeftTextSize;
    }

    public void setCenterLeftTextColor(int centerLeftTextColor) {
        this.centerLeftTextColor = centerLeftTextColor;
    }

    public void setCenterRightTextSize(int centerRightTextSize) {
        this.centerRightTextSize = centerRightTextSize;
    }

    public void setCenterRightTextColor(int centerRightTextColor) {
        this.centerRightTextColor = centerRightTextColor;
    }

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setLayoutWeight(int left, int centerLeft, int centerRight, int right) {
        this.leftWeight = left;
        this.centerLeftWeight = centerLeft;
        this.centerRightWeight = centerRight;
        this.rightWeight = right;
    }

    /**
     * A null list clears the current list in place, which also empties a list the caller passed in
     * earlier. Any other list becomes the backing list by reference. The raw List must hold only
     * RecycleItem elements, or reading a row throws ClassCastException.
     */
    public void setDataChanged(List datas) {
        if (datas == null) {
            this.items.clear();
        } else {
            this.items = datas;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
