/*
 * Reads android:text once in the constructor and draws it in white 11sp centred text over an
 * accent-coloured triangle on each onDraw. There is no setter, so the label only comes from layout
 * XML.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import chen.anew.com.zhujiang.R;

/**
 * Corner ribbon: a triangle filling the top-left corner, with the android:text of its layout
 * written along the diagonal.
 */
public class CornerLabelView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private CharSequence text;

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute array has one entry, so index 0 is android:text. recycle hands the
        // TypedArray back.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = a.getText(0);
        a.recycle();
        fillPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, fillPaint);
        if (text != null) {
            canvas.save();
            // The pivot (w/4, h/4) lies halfway between the corner and the hypotenuse, e.g. (20,
            // 20) for an 80×80 view. Rotating -45° there lays the text parallel to the hypotenuse
            // when the view is square.
            canvas.rotate(-45, w / 4f, h / 4f);
            // Subtracting (ascent + descent) / 2, with ascent negative, moves the baseline so the
            // glyphs are centred vertically on the pivot.
            canvas.drawText(text.toString(), w / 4f, h / 4f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            canvas.restore();
        }
    }
}
