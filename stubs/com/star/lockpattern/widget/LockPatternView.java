// Stand-in for the lock pattern library (com.star.lockpattern.widget): a 3x3 grid; touch and drag select cells (index row*3+column) and the drawn pattern is reported.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

    public static final class Cell {
        private static final Cell[] ALL = new Cell[9];

        static {
            for (int i = 0; i < 9; i++) ALL[i] = new Cell(i);
        }

        private final int index;

        private Cell(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum DisplayMode {
        DEFAULT, NORMAL, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clearPattern = new Runnable() {
        @Override
        public void run() {
            setPattern(DisplayMode.DEFAULT);
        }
    };
    private DisplayMode mode = DisplayMode.DEFAULT;
    private OnPatternListener listener;
    private boolean drawing;
    private float fingerX, fingerY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    // DEFAULT clears the pattern; NORMAL and ERROR show the drawn pattern in their colour
    public void setPattern(DisplayMode mode) {
        this.mode = mode;
        if (mode == DisplayMode.DEFAULT) pattern.clear();
        invalidate();
    }

    public void postClearPatternRunnable(long delay) {
        postDelayed(clearPattern, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPattern);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        int side = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        fingerX = e.getX();
        fingerY = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing = false;
                pattern.clear();
            case MotionEvent.ACTION_MOVE:
                touch(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    if (listener != null) listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
        }
        invalidate();
        return true;
    }

    private void touch(float x, float y) {
        float cw = getWidth() / 3f, ch = getHeight() / 3f;
        int col = (int) (x / cw), row = (int) (y / ch);
        if (x < 0 || y < 0 || col > 2 || row > 2) return;
        if (Math.hypot(x - (col + 0.5f) * cw, y - (row + 0.5f) * ch) > radius() * 1.5f) return;
        Cell cell = Cell.ALL[row * 3 + col];
        if (pattern.contains(cell)) return;
        if (!drawing) {
            drawing = true;
            if (listener != null) listener.onPatternStart();
            pattern.clear();
            mode = DisplayMode.DEFAULT;
        }
        if (!pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1).index, lr = last / 3, lc = last % 3;
            if ((lr + row) % 2 == 0 && (lc + col) % 2 == 0) {
                Cell middle = Cell.ALL[(lr + row) / 2 * 3 + (lc + col) / 2];
                if (!pattern.contains(middle)) pattern.add(middle);
            }
        }
        pattern.add(cell);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 3f * 0.3f;
    }

    private float cx(Cell c) {
        return (c.index % 3 + 0.5f) * getWidth() / 3f;
    }

    private float cy(Cell c) {
        return (c.index / 3 + 0.5f) * getHeight() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        int color = mode == DisplayMode.ERROR ? 0xFFE53935 : mode == DisplayMode.NORMAL ? 0xFF43A047 : 0xFF1E88E5;
        paint.setColor(color);
        paint.setStrokeWidth(r / 4);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(cx(pattern.get(i - 1)), cy(pattern.get(i - 1)), cx(pattern.get(i)), cy(pattern.get(i)), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cx(last), cy(last), fingerX, fingerY, paint);
        }
        for (Cell c : Cell.ALL) {
            boolean on = pattern.contains(c);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? color : Color.LTGRAY);
            canvas.drawCircle(cx(c), cy(c), on ? r * 0.6f : r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
