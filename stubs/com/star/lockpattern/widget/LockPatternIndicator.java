// Stand-in for the lock pattern library (com.star.lockpattern.widget): a small 3x3 preview of a chosen pattern.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class LockPatternIndicator extends View {
    private final boolean[] on = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(List<LockPatternView.Cell> cells) {
        Arrays.fill(on, false);
        for (LockPatternView.Cell c : cells) on[c.getIndex()] = true;
        invalidate();
    }

    public void setDefaultIndicator() {
        Arrays.fill(on, false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 3f, ch = getHeight() / 3f, r = Math.min(cw, ch) * 0.25f;
        paint.setStrokeWidth(r / 3);
        for (int i = 0; i < 9; i++) {
            paint.setStyle(on[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on[i] ? 0xFF1E88E5 : Color.LTGRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cw, (i / 3 + 0.5f) * ch, r, paint);
        }
    }
}
