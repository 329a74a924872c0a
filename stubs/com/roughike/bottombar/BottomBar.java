// Stand-in for the BottomBar library (com.roughike.bottombar): tabs from an XML tab resource (app:bb_tabXmlResource), a red dot on the last tab.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<View> tabs = new ArrayList<>();
    private View dot;
    private int selected;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int xml = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "bb_tabXmlResource", 0);
        if (xml != 0) readTabs(xml);
        mark();
    }

    private void readTabs(int xml) {
        XmlResourceParser parser = getResources().getXml(xml);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                int id = NO_ID, icon = 0;
                String title = null;
                // Only the id, icon and title attributes of each tab element are read here. The
                // BottomBar library also applies other tab attributes, such as activeColor,
                // inActiveColor and barColorWhenSelected, which this stub ignores.
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    if ("id".equals(name)) id = parser.getAttributeResourceValue(i, NO_ID);
                    else if ("icon".equals(name)) icon = parser.getAttributeResourceValue(i, 0);
                    else if ("title".equals(name)) {
                        int res = parser.getAttributeResourceValue(i, 0);
                        title = res != 0 ? getResources().getString(res) : parser.getAttributeValue(i);
                    }
                }
                addTab(id, icon, title);
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        } finally {
            parser.close();
        }
    }

    private void addTab(int id, int icon, String title) {
        float d = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setId(id);
        tab.setPadding(0, (int) (6 * d), 0, (int) (6 * d));
        FrameLayout iconBox = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        if (icon != 0) image.setImageResource(icon);
        iconBox.addView(image, new FrameLayout.LayoutParams((int) (24 * d), (int) (24 * d)));
        dot = new View(getContext());
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.RED);
        dot.setBackground(red);
        dot.setVisibility(GONE);
        iconBox.addView(dot, new FrameLayout.LayoutParams((int) (8 * d), (int) (8 * d), Gravity.TOP | Gravity.END));
        tab.addView(iconBox);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(12);
        tab.addView(text);
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
    }

    private void mark() {
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setAlpha(i == selected ? 1f : 0.6f);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && !tabs.isEmpty()) listener.onTabSelected(tabs.get(selected).getId());
    }

    public void selectTabAtPosition(int position) {
        if (position == selected) return;
        selected = position;
        mark();
        if (listener != null) listener.onTabSelected(tabs.get(position).getId());
    }

    // the red dot sits on the last tab
    public void controlShowCircle() {
        dot.setVisibility(VISIBLE);
    }

    public void hideShowCircle() {
        dot.setVisibility(GONE);
    }
}
