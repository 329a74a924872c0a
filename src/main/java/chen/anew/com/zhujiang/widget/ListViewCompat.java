/*
 * All logic is in onTouchEvent. ACTION_DOWN picks the SlideView under the finger as
 * focusedItemView, and each event of that gesture goes to it before the list.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import chen.anew.com.zhujiang.adpter.SlideView;

/**
 * ListView of SlideView rows: passes each touch to the row under the finger so it can slide open,
 * and closes the row opened before when another row is touched.
 */
public class ListViewCompat extends ListView {
    private SlideView focusedItemView;

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index.
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            SlideView touched = child instanceof SlideView ? (SlideView) child : null;
            // Touching anywhere else, including outside any row, shrinks the open row.
            if (focusedItemView != null && focusedItemView != touched) focusedItemView.shrink();
            focusedItemView = touched;
        }
        if (focusedItemView != null) {
            MotionEvent rowEvent = MotionEvent.obtain(event);
            // The copy is shifted into row coordinates, while the original stays in list
            // coordinates for super.
            rowEvent.offsetLocation(-focusedItemView.getLeft(), -focusedItemView.getTop());
            boolean sliding = focusedItemView.onRequireTouchEvent(rowEvent);
            rowEvent.recycle();
            if (sliding) {
                // When the row returns true, the list gets ACTION_CANCEL so it drops its own
                // press, click and scroll for this gesture.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
