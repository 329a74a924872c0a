/*
 * Collects a new pay password twice and submits it. The intent extras pick the title: an oldpwd
 * extra means a change, a phoneTxt extra means a reset, and neither means a first-time setup. Each
 * tap on a menu item advances a small state held in firstPassword. The first valid entry is stored
 * and the second is compared against it. A match calls setPayPassword(), which sends the password
 * with the extras and, on success, broadcasts a finish signal and closes.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.SetPayPasswordReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.garvolin.lib.PasswordInput;

/**
 * 描述：设置支付密码（输入两次）。oldpwd：修改；phoneTxt(+sessionId、verificationCode)：忘记后重置
 */
public class SetPayPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.passwordInput_first)
    PasswordInput passwordInputFirst;

    /**
     * Null until the first valid entry. It holds that entry while the user retypes and is reset to
     * null on a mismatch.
     */
    private String firstPassword;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setone_paypassword;
    }

    @Override
    protected void initViews() {
        // oldpwd is tested first, so an intent carrying both extras gets the change title.
        if (getIntent().hasExtra("oldpwd")) {
            tvTitle.setText("修改支付密码");
        } else if (getIntent().hasExtra("phoneTxt")) {
            tvTitle.setText("重置支付密码");
        } else {
            tvTitle.setText("设置支付密码");
        }
        msgTv.setText("请设置6位数字支付密码");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not inspected, so any menu item runs this flow.
        String password = passwordInputFirst.getText().toString();
        // Only a minimum length is checked here. A 5-character entry is refused and the state is
        // left as it was.
        if (password.length() < 6) {
            ToastUtil.showShort(this, "支付密码不能少于6位");
        } else if (firstPassword == null) {
            firstPassword = password;
            passwordInputFirst.setText("");
            msgTv.setText("请再次输入支付密码");
        } else if (!firstPassword.equals(password)) {
            ToastUtil.showShort(this, "两次输入的密码不一致");
            firstPassword = null;
            passwordInputFirst.setText("");
            msgTv.setText("请设置6位数字支付密码");
        } else {
            setPayPassword(password);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setPayPassword(String password) {
        showProgressDialog();
        SetPayPasswordReq req = new SetPayPasswordReq();
        req.setCustomerId(Common.customer_id);
        req.setPayPassword(password);
        // getStringExtra returns null for an absent extra, so only the fields for the current mode
        // carry values.
        req.setOldPayPassword(getIntent().getStringExtra("oldpwd"));
        req.setMobile(getIntent().getStringExtra("phoneTxt"));
        req.setSessionId(getIntent().getStringExtra("sessionId"));
        req.setVerificationCode(getIntent().getStringExtra("verificationCode"));
        NetRequest.getInstance().addRequest(RequestURL.SetPayPasswordUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The server message is preferred. An empty one falls back to a default success
                // text.
                MyTips.makeText(SetPayPasswordActivity.this, TextUtils.isEmpty(message) ? "设置成功" : message, Toast.LENGTH_SHORT);
                MyTips.show();
                // The intent is sent with sendBroadcast, carrying is_finish set to true, so any
                // receiver registered for this action learns the flow is done.
                Intent intent = new Intent("CHEN.COM.MODIFYPAYPASSWORDACTIVITY");
                intent.putExtra("is_finish", true);
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(SetPayPasswordActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }
}
