/*
 * A settings row that inflates one layout, keeps references to its left and right image and text,
 * a switch and a divider line, and adds the layout as a child. Each public method makes one of
 * those views visible and, for images and texts, fills it. No method hides a view again. Every
 * constructor makes the row clickable and focusable.
 */
package com.ui.setting;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ui.baseview.R;

/**
 * 左右相对布局的item:支持左侧显示图片和文字
 * 支持右侧显示图片和文字或者switch按钮
 */
public class SettingItemView extends RelativeLayout {

    private int DEFAULT_TEXT_SIZE = 18;
    private static final int DEFAULT_DRAWABLE_PADDING = 10;
    private int DEFAULT_LINE_COLOR = Color.parseColor("#d8d8d8");

    private View vLine;

    private String itemName;
    private String itemValue;
    private int lineColor = -1;
    private int drawLeftPadding = -1; //左侧padding

    private int leftIcon, rightIcon;

    private ImageView ivLeft, ivRight;

    private TextView tvLeft, tvRight;
    private SwitchCompat sbtnRight;

    public SettingItemView(Context context) {
        super(context);
        init();
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as parent but not attached, so the child lookups below run before
        // addView.
        View headerView = layoutInflater.inflate(R.layout.item_setting_view, this, false);

        ivLeft = headerView.findViewById(R.id.ivLeft);
        tvLeft = headerView.findViewById(R.id.tvLeft);
        ivRight = headerView.findViewById(R.id.ivRight);
        tvRight = headerView.findViewById(R.id.tvRight);
        sbtnRight = headerView.findViewById(R.id.sbtnRight);
        vLine = headerView.findViewById(R.id.vLine);

        // Set in all three constructors, so the row takes clicks and focus however it is built.
        setClickable(true);
        setFocusable(true);
        addView(headerView);
    }

    /**
     * The view is made visible first, whatever the layout set for it, and then filled. The same
     * order holds for the other three setters.
     */
    public void setIvLeftIcon(int resId) {
        ivLeft.setVisibility(VISIBLE);
        ivLeft.setImageResource(resId);
    }

    public void setTvLeftText(String text) {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
    }

    public void setIvRightIcon(int resId) {
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(resId);
    }

    public void setTvRightText(String text) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    public void showLine() {
        vLine.setVisibility(VISIBLE);
    }

    /**
     * Only makes the switch visible; its checked state stays as inflated, and no method here reads
     * or changes it.
     */
    public void showSwitch() {
        sbtnRight.setVisibility(VISIBLE);
    }

}
