/*
 * Shows a dialog whose window is sized as a fraction of the screen. onStart clears the window
 * background, adds a translucent status bar, then calls setWeight, which turns the two stored
 * weights into pixel sizes. A negative weight means wrap content. Subclasses should set the
 * weights before onStart runs, for example while building the dialog. dismiss hides the soft
 * keyboard before the dialog closes.
 */
package com.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 公共基类对话框，设置宽高比重
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Fraction of the screen width or height, for example 0.8. The default -1 means unset, so that
     * side wraps its content.
     */
    private float dialogWidthWeight = -1f;
    private float dialogHeightWeight = -1f;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 原理：对话框弹出的时候主要是Window控制，Window的宽高可以通过LayoutParams设置,Window由于
     * 是依附在屏幕上，所以Widow的宽高也就是屏幕的宽高.
     * 由于需要自定义宽高，并且这个宽高和屏幕的绝对百分比相关，所以可以在对话框出来以后再重新设置
     * 对话框的宽高。
     */
    @Override
    public void onStart() {
        super.onStart();
        // 去掉Dialog默认的padding
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 透明状态栏
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Runs after super.onStart, which shows the dialog, so the size set here replaces the
        // layout the window was given when shown.
        setWeight();
    }


    public void setWeight() {
        //根据手机屏幕的尺寸设置
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //weight代表宽高占屏幕的百分比
        //weight < 0代表是用户没有设置的，那么用包裹内容
        int dialogWidth = dialogWidthWeight < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * dialogWidthWeight);
        int dialogHeight = dialogHeightWeight < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * dialogHeightWeight);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }


    /**
     * The value is only stored; it takes effect the next time setWeight runs, normally in onStart.
     */
    public void setDialogWidth(float dialogWidth) {
        this.dialogWidthWeight = dialogWidth;
    }


    public void setDialogHeight(float dialogHeight) {
        this.dialogHeightWeight = dialogHeight;
    }

    public float getDialogWidth() {
        return -1f;
    }


    public float getDialogHeight() {
        return -1f;
    }

    /**
     * Does nothing unless the input method is active. A null editText falls back to the token of
     * the view focused in the dialog, if there is one.
     */
    public void closeSoftInput(@NonNull EditText editText) {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            if (isOpen) {
                if (editText != null)
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                else if (getDialog() != null && getDialog().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Skipped when the fragment is detached or the message is null or empty.
     */
    protected void showMessage(String msg) {
        if (getActivity() != null&&!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, while the dialog and its focused view still exist.
        closeSoftInput(null);
        super.dismiss();
    }
}
