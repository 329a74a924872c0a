/*
 * A RecyclerView that lays its rows out with a LinearLayoutManager and creates its own row adapter
 * in every constructor. Each public setter only forwards to that adapter, so callers fill and
 * style the list through the view without reaching the adapter. Data and selection changes refresh
 * the rows there. Style values are only stored and take effect on the next bind.
 */
package com.ui.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

public class CommonRecycleView extends RecyclerView {
    /**
     * Set once in init and never replaced, so every setter reaches the same adapter.
     */
    private CommonReycleViewAdapter commonReycleViewAdapter;

    public CommonRecycleView(Context context) {
        super(context);
        init(context);
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from all three constructors, so the adapter exists before any setter can be called on
     * the view.
     */
    private void init(Context context) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        commonReycleViewAdapter = new CommonReycleViewAdapter(context);
        setAdapter(commonReycleViewAdapter);
    }

    /**
     * The adapter keeps this list object rather than a copy, so later changes to it show after the
     * next refresh. A null list empties the rows.
     */
    public void setDataChanged(List datas) {
        commonReycleViewAdapter.setDataChanged(datas);
    }

    /**
     * Set this before rows are created if their delete area should respond, since each holder
     * checks the icon only once, when it is built.
     */
    public void setIcon(int res) {
        commonReycleViewAdapter.setIcon(res);
    }

    /**
     * Style setters like this one refresh nothing, so call them before setDataChanged or call it
     * again afterwards.
     */
    public void setLeftTextSize(int size) {
        commonReycleViewAdapter.setLeftTextSize(size);
    }

    public void setLeftTextColor(int color) {
        commonReycleViewAdapter.setLeftTextColor(color);
    }

    public void setCenterLeftTextSize(int size) {
        commonReycleViewAdapter.setCenterLeftTextSize(size);
    }

    public void setCenterLeftTextColor(int color) {
        commonReycleViewAdapter.setCenterLeftTextColor(color);
    }

    public void setCenterRightTextSize(int size) {
        commonReycleViewAdapter.setCenterRightTextSize(size);
    }

    public void setCenterRightTextColor(int color) {
        commonReycleViewAdapter.setCenterRightTextColor(color);
    }

    public void setRightTextSize(int size) {
        commonReycleViewAdapter.setRightTextSize(size);
    }

    public void setRightTextColor(int color) {
        commonReycleViewAdapter.setRightTextColor(color);
    }

    /**
     * A weight of 0 or less leaves that column's layout params as inflated.
     */
    public void setLayoutWeight(int left, int centerLeft, int centerRight, int right) {
        commonReycleViewAdapter.setLayoutWeight(left, centerLeft, centerRight, right);
    }

    /**
     * Use -1 to show no tick; the adapter then refreshes every row.
     */
    public void setSelectedIndex(int selectedIndex) {
        commonReycleViewAdapter.setSelectedIndex(selectedIndex);
    }

    public void setOnItemClickLstener(CommonReycleViewAdapter.OnItemClickListener onItemClickLstener) {
        commonReycleViewAdapter.setOnItemClickListener(onItemClickLstener);
    }

    public void setOnDeleteListener(CommonReycleViewAdapter.OnDeleteListener onDeleteListener) {
        commonReycleViewAdapter.setOnDeleteListener(onDeleteListener);
    }
}
