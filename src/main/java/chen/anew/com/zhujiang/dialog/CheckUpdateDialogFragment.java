/*
 * Non-cancelable dialog showing a round progress bar for an app download. The owner creates it
 * with newInstance, shows it, then passes percentages to onProgress. onProgress dismisses the
 * dialog when the value equals exactly 100.
 */
package chen.anew.com.zhujiang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.widget.RoundProgressBarWidthNumber;

import com.log.Logger;
import com.ui.dialog.BaseDialogFragment;

public class CheckUpdateDialogFragment extends BaseDialogFragment {

	private RelativeLayout rlUpdate;
	private RoundProgressBarWidthNumber rbProgress;
	
	public static CheckUpdateDialogFragment newInstance() {
		return new CheckUpdateDialogFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_check_update, null);
        initView(view);
        builder.setView(view);
        builder.setCancelable(false);
        setDialogWidth(0.6f);
        // Both the builder and the fragment are made non-cancelable; the fragment's own setting
        // governs back presses on the shown dialog.
        setCancelable(false);
		return builder.create();
	}
	
	private void initView(View view) {
		rbProgress = view.findViewById(R.id.rbProgress);
		rlUpdate = view.findViewById(R.id.rlUpdate);
	}
	
	/**
	 * The dialog must already be created, or rbProgress is null. Values past 100, such as 101,
	 * never dismiss it.
	 */
	public void onProgress(int progress) {
		rbProgress.setProgress(progress);
		if(progress == 100) {
			Logger.i("下载完成");
			dismiss();
		}
	}

}
