/*
 * The setters convert dp or sp into the pixel fields. Those that change height call requestLayout,
 * and the rest only invalidate. onMeasure takes its height from the circle, an 8 dp gap and one
 * line of description. onDraw lays the steps out in equal cells, lines first and circles on top.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import chen.anew.com.zhujiang.R;

/**
 * Step indicator: one numbered circle per description, joined by lines, with the description
 * under each. Steps up to the current one are drawn in colorPrimary. Sizes are in dp (text in sp).
 */
public class StateProgressBar extends View {

    public enum StateNumber {
        ONE(1), TWO(2);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }
    }

    private final float density = getResources().getDisplayMetrics().density;
    private final float scaled = getResources().getDisplayMetrics().scaledDensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int doneColor;
    private final int todoColor = Color.parseColor("#CCCCCC");
    private float stateSize = 25 * density;
    private float numberTextSize = 15 * scaled;
    private float lineThickness = 4 * density;
    private float descriptionSize = 13 * scaled;
    private String[] descriptions = new String[0];
    /**
     * One-based: 1 marks the first step as done, matching the StateNumber values.
     */
    private int current = 1;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        doneColor = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStateSize(float dp) {
        stateSize = dp * density;
        requestLayout();
    }

    public void setStateNumberTextSize(float sp) {
        numberTextSize = sp * scaled;
        invalidate();
    }

    public void setStateLineThickness(float dp) {
        lineThickness = dp * density;
        invalidate();
    }

    public void setStateDescriptionSize(float sp) {
        descriptionSize = sp * scaled;
        requestLayout();
    }

    /**
     * onDraw reads data.length, so an empty array, not null, means no descriptions.
     */
    public void setStateDescriptionData(String[] data) {
        descriptions = data;
        invalidate();
    }

    public void setCurrentStateNumber(StateNumber number) {
        current = number.value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 1.4 factor leaves room for one line of description below the gap. Width is left to
        // the parent.
        int h = (int) (getPaddingTop() + getPaddingBottom() + stateSize + 8 * density + descriptionSize * 1.4f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Step count is the larger of descriptions and current, so a current past the descriptions
        // still gets circles, with no text under them.
        int n = Math.max(descriptions.length, current);
        // With width 300 and 3 steps, each cell is 100 and the centres are at 50, 150 and 250.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float cy = getPaddingTop() + stateSize / 2;
        paint.setStrokeWidth(lineThickness);
        for (int i = 0; i + 1 < n; i++) {
            // Segment i joins steps i+1 and i+2 and is done only when both are: with current 2 of
            // 3, segment 0 is done and segment 1 is not.
            paint.setColor(i + 2 <= current ? doneColor : todoColor);
            canvas.drawLine(getPaddingLeft() + cell * (i + 0.5f), cy, getPaddingLeft() + cell * (i + 1.5f), cy, paint);
        }
        for (int i = 0; i < n; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            boolean done = i + 1 <= current;
            paint.setColor(done ? doneColor : todoColor);
            // Circles are drawn after the lines so they cover the line ends.
            canvas.drawCircle(cx, cy, stateSize / 2, paint);
            paint.setColor(done ? Color.WHITE : Color.DKGRAY);
            paint.setTextSize(numberTextSize);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
            if (i < descriptions.length) {
                paint.setColor(done ? doneColor : Color.GRAY);
                paint.setTextSize(descriptionSize);
                // Subtracting ascent from the baseline puts the top of the text 8 dp below the
                // circle.
                canvas.drawText(descriptions[i], cx, cy + stateSize / 2 + 8 * density - paint.ascent(), paint);
            }
        }
    }
}
