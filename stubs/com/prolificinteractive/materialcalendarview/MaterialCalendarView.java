// Stand-in for MaterialCalendarView 1.x (com.prolificinteractive.materialcalendarview): a month grid of day TextViews with previous/next buttons and day decorators.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final TextView[] days = new TextView[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnMonthChangedListener listener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout bar = row();
        bar.addView(pager("<", -1));
        title = cell(bar, "");
        bar.addView(pager(">", 1));
        LinearLayout week = row();
        // The weekday headers are fixed Chinese names starting on Sunday whatever the locale,
        // while the library takes them from the locale.
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) cell(week, w);
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            // Day cells get no click listener, so tapping a date selects nothing, unlike the
            // library, whose default selection mode selects the tapped date.
            for (int c = 0; c < 7; c++) days[r * 7 + c] = cell(line, "");
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout r = new LinearLayout(getContext());
        addView(r, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return r;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private TextView pager(String arrow, final int delta) {
        TextView t = new TextView(getContext());
        t.setText(arrow);
        t.setTextSize(20);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, delta);
                render();
                if (listener != null) listener.onMonthChanged(MaterialCalendarView.this, CalendarDay.from(month.getTime()));
            }
        });
        return t;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.listener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    private void render() {
        // The title is always year, 年, month number, 月, whatever the locale, while the library
        // formats the month title from the locale by default.
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        Calendar c = (Calendar) month.clone();
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days.length; i++) {
            int d = i - offset + 1;
            TextView t = days[i];
            t.setBackground(null);
            if (d < 1 || d > count) {
                t.setText("");
                continue;
            }
            c.set(Calendar.DAY_OF_MONTH, d);
            CalendarDay day = CalendarDay.from(c.getTime());
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            SpannableString s = new SpannableString(String.valueOf(d));
            for (Object span : facade.spans) s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            t.setText(s);
            Drawable bg = facade.background;
            t.setBackground(bg == null || bg.getConstantState() == null ? bg : bg.getConstantState().newDrawable());
        }
    }
}
