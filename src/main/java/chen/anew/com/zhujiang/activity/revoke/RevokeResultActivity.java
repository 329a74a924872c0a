/*
 * Renders a result passed in through extras. On success it also shows the remaining amount and
 * sends a local broadcast. On failure it hides the amount line. The complete button simply closes
 * the screen.
 */
package chen.anew.com.zhujiang.activity.revoke;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

/**
 * 退保/领取结果。extras "flag"（"1" 成功）、"info"、"transAmount"（剩余可领取金额）
 */
public class RevokeResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvTransAmount)
    TextView tvTransAmount;

    @Override
    protected void initViews() {
        tvTitle.setText("申请结果");
        // Only the exact string "1" counts as success. A missing flag gives null and is treated as
        // failure.
        boolean success = "1".equals(getIntent().getStringExtra("flag"));
        tvResult.setText(success ? "申请成功" : "申请失败");
        tvInfo.setText(getIntent().getStringExtra("info"));
        if (success) {
            // If transAmount is absent, string concatenation prints the word null inside the text.
            tvTransAmount.setText("剩余可领取金额：" + getIntent().getStringExtra("transAmount") + "元");
            // 保单已变化，关闭保单列表
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("MyPolicy"));
        } else {
            tvTransAmount.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_revoke_result;
    }

    @OnClick(R.id.btnComplete)
    public void onClick() {
        finish();
    }
}
