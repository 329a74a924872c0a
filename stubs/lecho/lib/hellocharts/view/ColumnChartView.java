// Stand-in for hellocharts (lecho.lib.hellocharts.view): draws the columns of its data on a Canvas, scaled to the largest value, with axes.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Unlike hellocharts, this view has no touch selection, zooming, scrolling or animation.
 */
public class ColumnChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColumnChartData data;

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null data leaves the view blank here, whereas hellocharts swaps in generated dummy data.
     */
    public void setColumnChartData(ColumnChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getColumns().isEmpty()) return;
        float d = getResources().getDisplayMetrics().density;
        float max = 0;
        for (Column c : data.getColumns()) for (SubcolumnValue v : c.getValues()) max = Math.max(max, v.getValue());
        // The scale always runs from zero to the largest value, unlike hellocharts, whose viewport
        // also covers negative values.
        if (max <= 0) max = 1;
        paint.setTextSize(11 * d);
        // the ticks show as many decimals as the step between them needs; the plot starts right of the widest
        String[] ticks = new String[5];
        int decimals = Math.max(0, (int) Math.ceil(-Math.log10(max / 4)));
        float left = 36 * d, top = 16 * d, right = getWidth() - 8 * d, bottom = getHeight() - 24 * d;
        for (int i = 1; i <= 4; i++) {
            ticks[i] = String.format(Locale.US, "%." + decimals + "f", max * i / 4);
            left = Math.max(left, paint.measureText(ticks[i]) + 6 * d);
        }
        paint.setStrokeWidth(d);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        Axis y = data.getAxisYLeft(), x = data.getAxisXBottom();
        if (y != null) {
            for (int i = 1; i <= 4; i++) {
                float yy = bottom - (bottom - top) * i / 4;
                if (y.hasLines()) canvas.drawLine(left, yy, right, yy, paint);
                canvas.drawText(ticks[i], 2 * d, yy + 4 * d, paint);
            }
            if (y.getName() != null) canvas.drawText(y.getName(), 2 * d, top - 4 * d, paint);
        }
        if (x != null && x.getName() != null) canvas.drawText(x.getName(), (left + right) / 2, getHeight() - 6 * d, paint);
        List<Column> columns = data.getColumns();
        float cw = (right - left) / columns.size();
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            List<SubcolumnValue> values = c.getValues();
            float sw = cw * 0.6f / values.size(), x0 = left + cw * i + cw * 0.2f;
            for (int j = 0; j < values.size(); j++) {
                SubcolumnValue v = values.get(j);
                float h = (bottom - top) * v.getValue() / max;
                paint.setColor(v.getColor());
                canvas.drawRect(x0 + j * sw, bottom - h, x0 + (j + 1) * sw, bottom, paint);
                if (c.hasLabels() && !c.hasLabelsOnlyForSelected()) { // no bar is ever selected here
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(String.format(Locale.US, "%.1f", v.getValue()), x0 + j * sw, bottom - h - 2 * d, paint);
                }
            }
        }
    }
}
