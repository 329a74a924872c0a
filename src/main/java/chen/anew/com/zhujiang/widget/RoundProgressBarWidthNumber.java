/*
 * Keeps ProgressBar's progress state but replaces measuring and drawing. It is always square and
 * paints a grey ring, a colorPrimary arc and the integer percent.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import chen.anew.com.zhujiang.R;

/** Ring progress bar with the percentage written in its centre (setProgress from ProgressBar). */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // Horizontal style with indeterminate off, so getProgress gives a determinate value from 0
        // to max.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (80 * getResources().getDisplayMetrics().density);
        // The side is the smaller resolved dimension. With density 2 the default is 160 px, so an
        // exact 200 px width and a wrap_content height in a large enough parent give 160.
        int size = Math.min(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = ringWidth / 2;
        // Inset by half the stroke width, because strokes straddle the path and the ring's outer
        // half would otherwise be clipped.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Starts at -90°, the top, and sweeps clockwise: progress 25 of 100 gives 90°.
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        // Integer division: progress 33 of max 200 gives 3300 / 200 = 16%.
        canvas.drawText(getProgress() * 100 / getMax() + "%", oval.centerX(), oval.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
