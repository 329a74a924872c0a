/*
 * Shows the update message from an AppUpdateResp with Cancel and Download buttons. newInstance
 * stores the response as a Serializable argument so it survives fragment re-creation.
 * onCreateDialog reads the response back and derives mustUpdate, then initView fills the text and
 * wires both buttons to onClick. When mustUpdate is true, the dialog cannot be cancelled and
 * Cancel is hidden, leaving only Download. Download calls the listener set with setListener and
 * does not dismiss the dialog.
 */
package chen.anew.com.zhujiang.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.AppUpdateResp;

import com.ui.dialog.BaseDialogFragment;

public class UpdateInfoDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	
	private static final String ARGS_INFO = "info";
	
	private UpdateInfoListener listener;
	private TextView tvMsg;
	private Button btnCancel, btnDownload;
	private AppUpdateResp resp;
	/**
	 * True only when the response's mustUpdate field is "1".
	 */
	private boolean mustUpdate;
	
	public static UpdateInfoDialogFragment newInstance(AppUpdateResp resp) {
		UpdateInfoDialogFragment dialogFragment = new UpdateInfoDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGS_INFO, resp);
		dialogFragment.setArguments(bundle);
		return dialogFragment;
	}

	public UpdateInfoListener getListener() {
		return listener;
	}

	public void setListener(UpdateInfoListener listener) {
		this.listener = listener;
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
        View view = inflater.inflate(R.layout.dialog_update_info, null);
        // Must be read before mustUpdate and initView, which both depend on resp.
        resp = (AppUpdateResp) getArguments().getSerializable(ARGS_INFO);
        // Any value other than "1", including null, makes the update optional.
        mustUpdate = "1".equals(resp.getMustUpdate());
        initView(view);
        builder.setView(view);
        // Both flags follow mustUpdate, so a forced update blocks back-press and outside-touch
        // dismissal.
        builder.setCancelable(!mustUpdate);
        setCancelable(!mustUpdate);
        AlertDialog alertDialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return alertDialog;
	}
	
	private void initView(View view) {
		if(resp == null) {
			dismiss();
			return;
		}
		tvMsg = view.findViewById(R.id.tvMsg);
		tvMsg.setText(resp.getResultMessage());
		btnCancel = view.findViewById(R.id.btnCancel);
		btnDownload = view.findViewById(R.id.btnDownload);
		
		btnCancel.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		
		// Hidden with GONE, so it takes no layout space when the update is forced.
		btnCancel.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		case R.id.btnDownload:
			// Without a listener, Download does nothing. Either way the dialog stays open, so the
			// listener decides what follows.
			if(listener != null) {
				listener.goDownload();
			}
			break;
		}
	}
	
	public interface UpdateInfoListener {
		public void goDownload();
	}

}
