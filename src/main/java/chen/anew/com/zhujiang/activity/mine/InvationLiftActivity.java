/*
 * An invitation screen that shows a fixed title and offers sharing through an options menu.
 * Choosing the menu item with id invitation_freind calls showShare. showShare builds a DialogPlus
 * from a share layout plus a footer. Tapping any item or the footer's exit text dismisses that
 * same dialog. The rule button is bound to invite() through the view binding's debounced click
 * listener.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 邀请有礼
 */
@Route(path = "/mine/invitation")
public class InvationLiftActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnRule)
    Button btnRule;
    @BindView(R.id.btnPersonNum)
    Button btnPersonNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText("邀请有礼");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation_lift;
    }

    @OnClick(R.id.btnRule)
    public void invite() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated invitation menu show in the action bar.
        getMenuInflater().inflate(R.menu.menu_invation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the invitation item is consumed here. Every other id falls through to the
        // superclass, which decides the result for it.
        switch (item.getItemId()) {
            case R.id.invitation_freind:
                showShare();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void showShare() {
        // Any item tap, whatever its position, closes the dialog. The footer layout is attached at
        // build time so it can be looked up after create().
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.share_dialog_item))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        dialog.dismiss();
                    }
                }).setFooter(R.layout.share_dialog_foot)
                .setExpanded(false)
                .create();
        dialog.show();
        // The footer view is read from the created dialog, so the exit listener can only be
        // attached after create(). tvExit must exist in share_dialog_foot, or findViewById returns
        // null here.
        View footerView = dialog.getFooterView();
        footerView.findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
