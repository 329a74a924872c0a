/*
 * A settings row that inflates one layout, adds it as a child and keeps references to its images,
 * texts, edit field, switch and divider line. Each content setter makes one of those views
 * visible, fills it and shows the line. The two-argument constructor reads the CommonItem
 * styleable attributes and routes them through the same setters, while the other two constructors
 * only inflate. Getters expose each child for direct changes. A click listener is installed on the
 * inflated root, and the right text and right icon forward their taps to it only if they are
 * visible when the listener is set.
 */
package com.ui.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ui.baseview.R;

public class CommonItem extends RelativeLayout {
    /**
     * The inflated row; it, not this layout, is given the click listener.
     */
    private View rootView;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private EditText etRight;
    private SwitchCompat scRight;
    private ImageView ivRight;
    private ImageView ivRightBottom;
    private View vLine;


    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public EditText getEtRight() {
        return etRight;
    }

    public SwitchCompat getScRight() {
        return scRight;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvRightBottom() {
        return ivRightBottom;
    }

    public View getvLine() {
        return vLine;
    }

    /**
     * Reads no attributes, so a row built in code gets its content only through the setters.
     */
    public CommonItem(Context context) {
        super(context);
        init();
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attributes are read after init because every setter used below writes into the inflated
        // children.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        String strLeftText = typedArray.getString(R.styleable.CommonItem_textLeft);
        if (strLeftText != null) {
            setLeftText(strLeftText);
        }
        String strCenterText = typedArray.getString(R.styleable.CommonItem_textCenter);
        if (strCenterText != null) {
            setCenterText(strCenterText);
        }
        String strRightText = typedArray.getString(R.styleable.CommonItem_textRight);
        if (strRightText != null) {
            setRightText(strRightText);
        }

        // A size of 0 or less, the default when the attribute is absent, keeps the layout's size.
        // getDimension gives pixels, so the size is set in pixels and not scaled again.
        float leftSize = typedArray.getDimension(R.styleable.CommonItem_textLeftSize, 0);
        if (leftSize > 0) {
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        }

        float centerSize = typedArray.getDimension(R.styleable.CommonItem_textCenterSize, 0);
        if (centerSize > 0) {
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerSize);
        }

        float rightSize = typedArray.getDimension(R.styleable.CommonItem_textRightSize, 0);
        if (rightSize > 0) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
            // The right size and color apply to both the right text and the edit field.
            etRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }

        // -1 is the fallback for a missing color, so a color that equals -1 as an int (opaque
        // white, 0xFFFFFFFF) is also treated as absent.
        int leftColor = typedArray.getColor(R.styleable.CommonItem_textLeftColor, -1);
        if (leftColor != -1) {
            tvLeft.setTextColor(leftColor);
        }

        int centerColor = typedArray.getColor(R.styleable.CommonItem_textCenterColor, -1);
        if (centerColor != -1) {
            tvCenter.setTextColor(centerColor);
        }

        int rightColor = typedArray.getColor(R.styleable.CommonItem_textRightColor, -1);
        if (rightColor != -1) {
            tvRight.setTextColor(rightColor);
            etRight.setTextColor(rightColor);
        }

        // -1 marks a missing reference. A found id goes through the same setter that code would
        // call.
        int idLeft = typedArray.getResourceId(R.styleable.CommonItem_ivLeft, -1);
        if (idLeft != -1) {
            setLeftIcon(idLeft);
        }

        int idRight = typedArray.getResourceId(R.styleable.CommonItem_ivRight, -1);
        if (idRight != -1) {
            setRightIcon(idRight);
        }

        int rightIconRiD = typedArray.getResourceId(R.styleable.CommonItem_ivRightBottom, -1);
        if (rightIconRiD != -1) {
            setRightBottomIcon(rightIconRiD);
        }

        String rightEditText = typedArray.getString(R.styleable.CommonItem_etTextRight);
        if (rightEditText != null) {
            setRightEditText(rightEditText);
        }

        // Only true shows the switch; false or a missing attribute leaves it as the layout sets
        // it.
        boolean isSwich = typedArray.getBoolean(R.styleable.CommonItem_switchCompat, false);
        if (isSwich) {
            showSwitchCompat();
        }
        // Returns the TypedArray for reuse, so no attribute may be read after this.
        typedArray.recycle();
    }

    /**
     * Unlike the two-argument constructor, this one reads no attributes, so values styled in attrs
     * or defStyleAttr are not applied.
     */
    public CommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as parent for its layout params, then added by hand; the lookups run
        // before it is attached.
        rootView = layoutInflater.inflate(R.layout.item_common, this, false);
        ivLeft = rootView.findViewById(R.id.ivLeft);
        tvLeft = rootView.findViewById(R.id.tvLeft);
        tvCenter = rootView.findViewById(R.id.tvCenter);
        tvRight = rootView.findViewById(R.id.tvRight);
        etRight = rootView.findViewById(R.id.etRight);
        scRight = rootView.findViewById(R.id.scRight);
        ivRight = rootView.findViewById(R.id.ivRight);
        ivRightBottom = rootView.findViewById(R.id.ivRightBottom);
        vLine = rootView.findViewById(R.id.vLine);

        addView(rootView);
    }

    /**
     * 改变Drawable的颜色
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The caller must use the returned wrapper, because the tint is applied to it.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Get colorPrimary from current theme attribute
     */
    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so when the theme points colorPrimary at a color
        // resource, data holds the color value itself.
        getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * Get colorPrimaryDark from current theme attribute
     */
    public int getDarkColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    /**
     * Each content setter also shows the divider line, so filling any part of the row reveals it.
     */
    public void setLeftIcon(int id) {
        ivLeft.setVisibility(VISIBLE);
        ivLeft.setImageResource(id);
        showLine();
    }

    public void setLeftText(String text) {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
        showLine();
    }

    public void setCenterText(String text) {
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(text);
        showLine();
    }

    public void setRightText(String text) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        showLine();
    }

    /**
     * The color given here replaces any right-text color set before, including one from
     * attributes.
     */
    public void setRightText(String text, int textColor) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(textColor);
        showLine();
    }

    /**
     * The string becomes the hint, not the text, so the field shows it only while it is empty.
     */
    public void setRightEditText(String hint) {
        etRight.setVisibility(VISIBLE);
        etRight.setHint(hint);
        showLine();
    }

    public void showSwitchCompat() {
        scRight.setVisibility(VISIBLE);
        showLine();
    }

    public void setRightIcon(int id) {
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(id);
        showLine();
    }

    public void setRightBottomIcon(int id) {
        ivRightBottom.setVisibility(VISIBLE);
        ivRightBottom.setImageResource(id);
        // The drawable is read back after setting the resource so that it can be wrapped and
        // tinted with the theme's colorPrimary.
        Drawable drawable = ivRightBottom.getDrawable();
        ivRightBottom.setImageDrawable(tintDrawable(drawable, ColorStateList.valueOf(getColorPrimary())));
        showLine();
    }

    /**
     * Visibility changes only when it differs from the request: true shows the line and false sets
     * it GONE.
     */
    public void setIsShowLine(boolean isShowLine) {
        boolean isShow = vLine.getVisibility() == VISIBLE;
        if (isShowLine && !isShow) {
            showLine();
        } else if (!isShowLine && isShow) {
            vLine.setVisibility(GONE);
        }
    }

    public void showLine() {
        vLine.setVisibility(VISIBLE);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommonItem.this);
                }
            }
        });
        // Visibility is checked now, so a right text or icon made visible after this call does not
        // forward taps. Forwarding through performClick runs the same listener as a tap on the
        // row.
        if (tvRight.getVisibility() == VISIBLE) {
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootView.performClick();
                }
            });
        }
        if (ivRight.getVisibility() == VISIBLE) {
            ivRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootView.performClick();
                }
            });
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
