/*
 * Shows the invitation screen with no behaviour of its own: getContentViewId supplies the layout,
 * initViews only sets the title text on the bound view, and onCreate just defers to BaseActivity.
 */
package chen.anew.com.zhujiang.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void initViews() {
        tvTitle.setText("邀请关注");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
