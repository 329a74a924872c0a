/*
 * Shows a confirm dialog that cannot be cancelled, built on BaseDialogFragment with a custom
 * AlertDialog view whose texts come from the arguments. The listeners must be set before
 * onCreateDialog, because initView decides from the two-button listener whether the back button is
 * shown. The 0.8 width weight set there is applied by the base class's onStart. Listeners are
 * dropped on detach and are not restored after recreation.
 */
package com.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ui.baseview.R;

public class NoticeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;

    private String title;
    private String content;
    private String yesTxt;
    private String noTxt;
    private DialogHelper.DialogCallbackAndNo listener;
    private DialogHelper.DialogCallback simpleListener;

    /**
     * Leaves yesTxt and noTxt out of the Bundle. getString then returns null and the buttons keep
     * their layout text.
     */
    public static NoticeDialogFragment newInstance(String title, String content) {
        NoticeDialogFragment dialogFragment = new NoticeDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("content", content);
        dialogFragment.setArguments(mBundle);
        return dialogFragment;
    }

    public static NoticeDialogFragment newInstance(String title, String content, String yesTxt, String noTxt) {
        NoticeDialogFragment dialogFragment = new NoticeDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("content", content);
        mBundle.putString("yesTxt", yesTxt);
        mBundle.putString("noTxt", noTxt);
        dialogFragment.setArguments(mBundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            yesTxt = getArguments().getString("yesTxt");
            noTxt = getArguments().getString("noTxt");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        //重新布局样式
        View view = inflater.inflate(R.layout.dialog_notice, null);
        initView(view);
        builder.setView(view);
        // DialogFragment applies its own cancelable flag to the dialog it owns, so the fragment
        // flag is what keeps back-press and outside touches from closing it.
        builder.setCancelable(false);
        setCancelable(false);
        // Only stored here. BaseDialogFragment.onStart turns it into 864 px on a 1080 px wide
        // screen, and the height stays wrap content.
        setDialogWidth(0.8f);
        return builder.create();
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        tvContent.setGravity(Gravity.CENTER);
        view.findViewById(R.id.btOk).setOnClickListener(this);
        view.findViewById(R.id.btBack).setOnClickListener(this);
        // Null or empty values keep the texts from the layout.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        if (!TextUtils.isEmpty(yesTxt)) {
            TextView btOk = view.findViewById(R.id.btOk);
            btOk.setText(yesTxt);
        }
        if (!TextUtils.isEmpty(noTxt)) {
            TextView btBack = view.findViewById(R.id.btBack);
            btBack.setText(noTxt);
        }

        // With only the one-button callback, or none, the back button and its divider are removed.
        if (listener == null) {
            view.findViewById(R.id.sBtnDiv).setVisibility(View.GONE);
            view.findViewById(R.id.btBack).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // If both callbacks are set, both run on OK.
        if (R.id.btOk == view.getId()) {
            if (listener != null)
                listener.callback();
            if (simpleListener != null)
                simpleListener.callback();
            // Goes through BaseDialogFragment.dismiss, which hides the keyboard first.
            dismiss();
        } else if (R.id.btBack == view.getId()) {
            if (listener != null)
                listener.callbackNo();
            dismiss();
        }
    }

    public void setListener(DialogHelper.DialogCallbackAndNo listener) {
        this.listener = listener;
    }

    public void setSimpleListener(DialogHelper.DialogCallback listener) {
        this.simpleListener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callbacks stops the fragment from keeping the caller's objects after it
        // leaves the activity. A recreated instance shows buttons that notify no one.
        listener = null;
        simpleListener = null;
    }
}
