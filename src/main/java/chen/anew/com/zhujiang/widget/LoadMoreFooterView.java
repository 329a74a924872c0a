/*
 * Holds a spinner row and an end text in one FrameLayout and shows at most one, chosen by
 * setStatus. Callers ask canLoadMore before starting a page and isLoadding while one is in flight.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer of a list: GONE shows nothing and allows loading, LOADING shows a spinner,
 * THE_END tells that no more pages exist.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    private Status status = Status.GONE;
    private final View loadingView;
    private final View theEndView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(0, pad, 0, pad);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loading.addView(bar);
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载...");
        loadingText.setPadding(pad, 0, 0, 0);
        loading.addView(loadingText);
        TextView end = new TextView(context);
        end.setText("没有更多了");
        end.setGravity(Gravity.CENTER);
        end.setPadding(0, pad, 0, pad);
        // Fields are assigned before setStatus below, which reads them.
        loadingView = loading;
        theEndView = end;
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(theEndView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Both children were added visible, and this hides them. With both gone, the FrameLayout
        // measures to its padding alone.
        setStatus(Status.GONE);
    }

    /**
     * Status and visibility change together, so isLoadding and canLoadMore always match what is
     * shown. THE_END stays until setStatus is called again.
     */
    public void setStatus(Status status) {
        this.status = status;
        loadingView.setVisibility(status == Status.LOADING ? VISIBLE : View.GONE);
        theEndView.setVisibility(status == Status.THE_END ? VISIBLE : View.GONE);
    }

    /**
     * True only for LOADING; THE_END is neither loading nor able to load.
     */
    public boolean isLoadding() {
        return status == Status.LOADING;
    }

    public boolean canLoadMore() {
        return status == Status.GONE;
    }
}
