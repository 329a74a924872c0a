/*
 * Shows a title, a ListView backed by a CustomAdapter, and a cancel button in a platform
 * DialogFragment. The styling setters only store values, and onViewCreated copies them into the
 * adapter, so they must be called before the view is created. setDataChanged and
 * setOnDeleteListener go straight to the adapter and work at any time. onStart centers the window
 * at 36% of the screen width and 80% of its height, with no dimming. The cancel button only
 * notifies its listener and does not dismiss the dialog itself.
 */
package com.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.ui.baseview.R;

import java.util.List;

public class CustomDialog extends DialogFragment {

    private TextView tvTitle;

    private int resId;
    private int leftTextSize;
    private int leftTextColor;
    private int rightTextSize;
    private int rightTextColor;
    /**
     * Created together with the fragment, so data and a delete listener can be set before the view
     * exists.
     */
    private CustomAdapter customAdapter = new CustomAdapter();

    private Context context;
    private String title;

    private OnCancelListener onCancelListener;
    private OnItemClickListener onItemClickListener;

    /**
     * The title travels in the arguments Bundle, which the framework restores on recreation. The
     * listeners and styling fields are not restored.
     */
    public static CustomDialog newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(bundle);
        return customDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance. Without arguments, getArguments()
        // returns null.
        title = getArguments().getString("title");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must happen before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉Dialog默认的padding
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.view_customdialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        RoundTextView rtvCancel = view.findViewById(R.id.rtvCancel);
        ListView lvContent = view.findViewById(R.id.lvContent);
        // Copies the styling fields at this moment. Later setter calls reach the adapter only if
        // the view is created again.
        customAdapter.setIcon(resId);
        customAdapter.setLeftTextSize(leftTextSize);
        customAdapter.setLeftTextColor(leftTextColor);
        customAdapter.setRightTextSize(rightTextSize);
        customAdapter.setRightTextColor(rightTextColor);
        lvContent.setAdapter(customAdapter);

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // Forwards the ListView arguments unchanged.
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

        rtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog is left to the listener, for example by calling dismiss.
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized here because the window is shown by super.onStart, so the attributes set here
        // replace its initial layout.
        init();
    }

    private void init() {
        //根据手机屏幕尺寸设置
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();

        //居中显示
        layoutParams.gravity = Gravity.CENTER;
        // 0 removes the dimming behind the dialog.
        layoutParams.dimAmount = 0.0f;
        DisplayMetrics d = getResources().getDisplayMetrics();
        // Uses the resources' display metrics. On a 1080x1920 screen the width is (int) 388.8 =
        // 388 px and the height is 1536 px.
        layoutParams.width = (int) (d.widthPixels * 0.36);
        layoutParams.height = (int) (d.heightPixels * 0.8);
        getDialog().getWindow().setAttributes(layoutParams);

    }

    public void setIcon(int id) {
        resId = id;
    }

    public void setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    /**
     * The raw List is passed on unchecked. Any element that is not a RecycleItem fails with a
     * ClassCastException in the adapter's getView.
     */
    public void setDataChanged(List datas) {
        customAdapter.setDataChanged(datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(CustomAdapter.OnDeleteListener onDeleteListener) {
        customAdapter.setOnDeleteListener(onDeleteListener);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {

        public void onCancel();

    }

    public interface OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
