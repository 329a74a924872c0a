/*
 * Payment-password menu screen. One row opens ModifyPayPasswordActivity to change the payment
 * password and the other opens ForgetPwdActivity; initViews sets the title.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

/**
 * 描述：支付密码
 */
public class PayPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.pay_pwd);
    }

    /**
     * Butter Knife routes a click here only for ids listed in this annotation, so a case added to
     * the switch without adding its id here would never run.
     */
    @OnClick({R.id.modifypaypwd_relayout, R.id.forget_paypwd_relayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modifypaypwd_relayout://修改密码
                startActivity(new Intent(this,ModifyPayPasswordActivity.class));
                break;
            case R.id.forget_paypwd_relayout: //忘记密码
                Intent intent=new Intent(this,ForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }
}
