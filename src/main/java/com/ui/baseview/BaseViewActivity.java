/*
 * Builds the whole screen in code during onCreate: a vertical root with a fixed-height bar on top
 * and the ProgressLayout filling the rest. Subclasses must call super.onCreate first, then
 * setMainView with their layout, and may call showTitleBack and setTitleText; calling any of these
 * before super.onCreate hits null views. The back label only forwards taps to onBackPressed.
 */
package com.ui.baseview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ui.progress.ProgressLayout;

/**
 * Screen made of a title bar (optional back button, title) and a ProgressLayout holding the
 * view given to setMainView.
 */
public class BaseViewActivity extends AppCompatActivity {
    protected ProgressLayout progresser;
    private TextView tvBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 48dp converted to pixels for this display, e.g. 144 px at density 3.0; the back label's
        // side padding is a third of it, 48 px there.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        // Hidden until showTitleBack, so screens that never call it show the title alone.
        tvBack.setVisibility(View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(tvBack, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Centred in the frame on its own, so the title stays in the middle whether or not the
        // back label shows.
        bar.addView(tvTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        progresser = new ProgressLayout(this);
        // Height 0 with weight 1 gives the ProgressLayout all the height left under the bar.
        root.addView(progresser, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    protected void setMainView(int layoutRes) {
        // attachToRoot true adds the inflated views through ProgressLayout's addView override, so
        // they sit below its spinner and error text.
        LayoutInflater.from(this).inflate(layoutRes, progresser, true);
    }

    protected void showTitleBack() {
        tvBack.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String title) {
        tvTitle.setText(title);
    }
}
