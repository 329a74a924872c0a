/*
 * Scrolls its own content left to reveal a delete label laid out just past its right edge. The
 * host feeds touches to onRequireTouchEvent, which starts a drag only on clear horizontal
 * movement, follows it clamped to the label width, and on release animates to fully open or closed
 * through the Scroller, whose steps computeScroll applies. Drag start, open and close go to
 * OnSlideListener; shrink closes the row from outside.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * List row that slides left to uncover a delete button behind its right edge. The hosting
 * ListViewCompat passes the row's touch events to onRequireTouchEvent.
 */
public class SlideView extends ViewGroup {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    private final FrameLayout content;
    private final TextView delete;
    private final Scroller scroller;
    /**
     * 80 dp in pixels, e.g. 240 at density 3.0; also the largest scroll offset.
     */
    private final int deleteWidth;
    private final int touchSlop;
    private OnSlideListener onSlideListener;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideView(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content);
        delete = new TextView(context);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#E53935"));
        delete.setGravity(Gravity.CENTER);
        addView(delete);
        scroller = new Scroller(context);
        deleteWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        onSlideListener = listener;
    }

    public void addOnDelListener(View.OnClickListener listener) {
        delete.setOnClickListener(listener);
    }

    /** Closes the row (slides the delete button out of sight). */
    public void shrink() {
        if (getScrollX() != 0) smoothScrollTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Content measures to the full width; its height then fixes both the delete label's height
        // and the row's.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        delete.measure(MeasureSpec.makeMeasureSpec(deleteWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        content.layout(0, 0, w, h);
        // The label begins at x = w, off screen, so only a positive scrollX shows it.
        delete.layout(w, 0, w + deleteWidth, h);
    }

    /** Follows a horizontal drag; returns true while the row is being slid. */
    public boolean onRequireTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running animation so dragging resumes from the current
                // offset.
                if (!scroller.isFinished()) scroller.abortAnimation();
                downX = lastX = x;
                downY = y;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Needs movement beyond the touch slop and more horizontal than vertical;
                // otherwise sliding stays false and the event is reported unclaimed.
                if (!sliding && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    notifySlide(SLIDE_STATUS_START_SCROLL);
                }
                if (sliding) {
                    // A leftward move raises scrollX by the distance moved, clamped to
                    // 0..deleteWidth: with width 240 at offset 200, moving from x 300 to 250 gives
                    // 250, clamped to 240.
                    int scrollX = (int) Math.max(0, Math.min(deleteWidth, getScrollX() + lastX - x));
                    scrollTo(scrollX, 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    // Opens past half the label: with width 240, offset 130 opens and 120 closes.
                    boolean open = getScrollX() > deleteWidth / 2;
                    smoothScrollTo(open ? deleteWidth : 0);
                    notifySlide(open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                    sliding = false;
                    // Returned explicitly because sliding was just reset and the final return
                    // would give false.
                    return true;
                }
                break;
        }
        return sliding;
    }

    private void notifySlide(int status) {
        if (onSlideListener != null) onSlideListener.onSlide(this, status);
    }

    private void smoothScrollTo(int x) {
        // Three ms per pixel, e.g. 240 px takes 720 ms; invalidate starts the computeScroll loop.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, Math.abs(x - getScrollX()) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
