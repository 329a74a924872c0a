// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): RecyclerView with pull-to-refresh and a load-more footer built in code (reuses the IRecyclerView stand-in).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;

public class XRecyclerView extends IRecyclerView {
    private final TextView foot;
    private LoadingListener listener;
    private boolean loading, noMore;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        foot = new TextView(context);
        foot.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        foot.setPadding(0, pad, 0, pad);
        foot.setVisibility(GONE);
        footer.addView(foot);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh();
            }
        });
        // Load more fires on any downward scroll near the end, even while a refresh runs; the
        // library asks only once scrolling stops and no refresh is running.
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loading || noMore || listener == null) return;
                loading = true;
                foot.setText("正在加载...");
                foot.setVisibility(VISIBLE);
                listener.onLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setIAdapter(adapter);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
        if (!noMore) foot.setVisibility(GONE);
    }

    public void refreshComplete() {
        setRefreshing(false);
        setNoMore(false);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        foot.setText("没有更多了");
        foot.setVisibility(noMore ? VISIBLE : GONE);
    }
}
