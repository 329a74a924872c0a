// Stand-in for IRecyclerView (com.aspsine.irecyclerview): RecyclerView with a refresh header, a load-more footer (app:loadMoreFooterLayout), pull-to-refresh and load-more at the end.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IRecyclerView extends RecyclerView {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = Integer.MIN_VALUE + 1;
    protected final FrameLayout header, footer;
    private final View refreshView;
    private View loadMoreFooterView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    protected boolean refreshEnabled, loadMoreEnabled;
    private boolean refreshing;
    private float downY;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshEnabled = attrs.getAttributeBooleanValue(NS, "refreshEnabled", true);
        loadMoreEnabled = attrs.getAttributeBooleanValue(NS, "loadMoreEnabled", true);
        header = box();
        footer = box();
        LayoutInflater inflater = LayoutInflater.from(context);
        int headerLayout = attrs.getAttributeResourceValue(NS, "refreshHeaderLayout", 0);
        if (headerLayout != 0) {
            refreshView = inflater.inflate(headerLayout, header, false);
        } else {
            TextView t = new TextView(context);
            t.setText("正在刷新...");
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, dp(12), 0, dp(12));
            refreshView = t;
        }
        refreshView.setVisibility(GONE);
        header.addView(refreshView);
        int footerLayout = attrs.getAttributeResourceValue(NS, "loadMoreFooterLayout", 0);
        if (footerLayout != 0) {
            loadMoreFooterView = inflater.inflate(footerLayout, footer, false);
            footer.addView(loadMoreFooterView);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && loadMoreEnabled && loadMoreListener != null && (!canScrollVertically(1) || lastRowShown())) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** The last row is on screen: the height-less header and footer rows make the scroll range overestimated. */
    private boolean lastRowShown() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 2;
    }

    private FrameLayout box() {
        FrameLayout f = new FrameLayout(getContext());
        f.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return f;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) return;
        this.refreshing = refreshing;
        refreshView.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            scrollToPosition(0);
            if (refreshListener != null) refreshListener.onRefresh();
        }
    }

    /**
     * Refresh starts only when a finger lifts after moving more than 80 dp down with the list at
     * its top, and no header follows the drag; the library moves its refresh header with the
     * finger and reports each move through its refresh trigger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && e.getY() - downY > dp(80) && !canScrollVertically(-1)) {
            setRefreshing(true);
        }
        return super.dispatchTouchEvent(e);
    }

    public void setIAdapter(Adapter adapter) {
        super.setAdapter(new Wrapper(adapter));
    }

    private class Wrapper extends Adapter<ViewHolder> {
        private final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            // Every change of the inner adapter becomes notifyDataSetChanged, where the library
            // forwards item ranges shifted past its header rows, so item animations are lost here.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return HEADER;
            if (position == getItemCount() - 1) return FOOTER;
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != HEADER && viewType != FOOTER) return inner.onCreateViewHolder(parent, viewType);
            View v = viewType == HEADER ? header : footer;
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            return new ViewHolder(v) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != HEADER && type != FOOTER) inner.onBindViewHolder(holder, position - 1);
        }
    }
}
