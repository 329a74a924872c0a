// Stand-in for WheelPicker DatePick (com.aigestudio.wheelpicker.widgets): bottom dialog with year/month/day NumberPickers; confirm reports the date as yyyy-MM-dd.
package com.aigestudio.wheelpicker.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePick extends Dialog {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private DatePick(final Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String[] chose = b.dateChose.split("-");
        final NumberPicker year = picker(b, b.minYear, b.maxYear, Integer.parseInt(chose[0]));
        final NumberPicker month = picker(b, 1, 12, Integer.parseInt(chose[1]));
        final NumberPicker day = picker(b, 1, 31, Integer.parseInt(chose[2]));
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        fixDays.onValueChange(year, 0, 0);
        Button cancel = button(b, b.textCancel, b.colorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = button(b, b.textConfirm, b.colorConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int y = year.getValue(), m = month.getValue(), d = day.getValue();
                b.listener.onDatePickCompleted(y, m, d, String.format(Locale.US, "%d-%02d-%02d", y, m, d));
            }
        });
        LinearLayout bar = new LinearLayout(b.context);
        bar.addView(cancel);
        bar.addView(new View(b.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        LinearLayout wheels = new LinearLayout(b.context);
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static NumberPicker picker(Builder b, int min, int max, int value) {
        NumberPicker p = new NumberPicker(b.context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextSize(b.viewTextSize * b.context.getResources().getDisplayMetrics().scaledDensity);
        }
        return p;
    }

    private static Button button(Builder b, String text, int color) {
        Button button = new Button(b.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(b.btnTextSize);
        return button;
    }

    public void showPopWin(Activity activity) {
        show();
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm, textCancel, dateChose;
        private int btnTextSize, viewTextSize, colorCancel, colorConfirm, minYear, maxYear;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePick build() {
            return new DatePick(this);
        }
    }
}
