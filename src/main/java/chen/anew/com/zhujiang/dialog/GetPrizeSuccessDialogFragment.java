/*
 * Shows a claim-success alert naming the prize's gift, with a button that opens the prize's detail
 * screen. newInstance stores the prize in the fragment arguments and onCreateDialog reads it back,
 * so the fragment must be created through newInstance or getArguments() is null.
 */
package chen.anew.com.zhujiang.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import chen.anew.com.zhujiang.activity.mine.MyPrizeDetailActivity;
import chen.anew.com.zhujiang.bean.MyPrizeDetail;

import com.ui.dialog.BaseDialogFragment;

/**
 * Tells that a prize was claimed; "查看详情" opens MyPrizeDetailActivity with the prize as "prize1".
 */
public class GetPrizeSuccessDialogFragment extends BaseDialogFragment {

    public static GetPrizeSuccessDialogFragment newInstance(MyPrizeDetail prize) {
        GetPrizeSuccessDialogFragment fragment = new GetPrizeSuccessDialogFragment();
        Bundle args = new Bundle();
        // The framework keeps arguments when it recreates the fragment, so the prize survives a
        // configuration change; putSerializable takes a Serializable, so MyPrizeDetail must
        // implement it.
        args.putSerializable("prize1", prize);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MyPrizeDetail prize = (MyPrizeDetail) getArguments().getSerializable("prize1");
        setDialogWidth(0.8f);
        // Both buttons dismiss the alert; only the positive one also starts the detail activity,
        // passing the same prize object read from the arguments.
        return new AlertDialog.Builder(getActivity())
                .setTitle("领取成功")
                .setMessage("恭喜您获得：" + prize.getGiftName())
                .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), MyPrizeDetailActivity.class);
                        intent.putExtra("prize1", prize);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("关闭", null)
                .create();
    }
}
