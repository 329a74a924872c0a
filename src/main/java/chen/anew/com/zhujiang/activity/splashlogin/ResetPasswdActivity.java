/*
 * Sets a new password at the end of the forgot-password flow, opened through the route
 * "/login/reset". onCreate injects phone number, auth code and sid from the intent. The OK button
 * checks the two entries and calls doResetPasswd, which posts them with the new password. On
 * success it shows the server message, broadcasts a finish signal and closes; on failure it shows
 * the message when the body parses, then also closes.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.ForgetPasswdReq;
import chen.anew.com.zhujiang.bean.ForgetPasswdResp;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;

@Route(path = "/login/reset")
public class ResetPasswdActivity extends BaseActivity {

    private static final String TAG = "ResetPasswdActivity";
    /**
     * Filled by ARouter.inject in onCreate from extras with the same names.
     */
    @Autowired
    public String phoneNum, authCode, sid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.phone_tag)
    TextView phoneTag;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordComfim)
    EditText etPasswordComfim;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R.id.btnOK)
    Button btnOK;
    /**
     * Set by onClick just before doResetPasswd reads it.
     */
    private String passwd;

    @Override
    protected void initViews() {
        tvTitle.setText("重置密码");


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_passwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate returns, so anything executed inside super.onCreate
        // still sees these fields as null.
        ARouter.getInstance().inject(this);
    }

    private void doResetPasswd() {
        showProgressDialog();

        ForgetPasswdReq forgetPasswdReq = new ForgetPasswdReq();
        forgetPasswdReq.setSessionId(sid);
        forgetPasswdReq.setVerificationCode(authCode);
        forgetPasswdReq.setMobile(phoneNum);
        // The phone number fills both mobile and operate code; sid and auth code come from the
        // injected extras.
        forgetPasswdReq.setOperateCode(phoneNum);
        forgetPasswdReq.setPassword(passwd);
        forgetPasswdReq.setOperateType("4");

        NetRequest.getInstance().addRequest(RequestURL.appForgetPasswordUrl, forgetPasswdReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {

                ForgetPasswdResp forgetPasswdResp = JSONObject.parseObject(String.valueOf(result), ForgetPasswdResp.class);

                MyTips.makeText(ResetPasswdActivity.this, forgetPasswdResp.getResultMessage(), Toast.LENGTH_SHORT);
                MyTips.show();

                // Sends this action with is_finish=true so any receiver registered for it can
                // close its own screen.
                Intent intent = new Intent("CHEN.COM.FORGETPWDACTIVITY");
                intent.putExtra("is_finish", true);

                sendBroadcast(intent);
                finish();
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String message, Object result) {

                // A body that cannot be parsed skips the message silently; the dialog is still
                // dismissed and the screen still closes.
                try {
                    ForgetPasswdResp forgetPasswdResp = JSONObject.parseObject(String.valueOf(result), ForgetPasswdResp.class);
                    MyTips.makeText(ResetPasswdActivity.this, forgetPasswdResp.getResultMessage(), Toast.LENGTH_SHORT);
                    MyTips.show();
                } catch (Exception e) {

                }

                dismissProgressDialog();
                finish();

            }
        });
    }

    @OnClick(R.id.btnOK)
    public void onClick() {


        passwd = etPassword.getText().toString();
        String newPasswd = etPasswordComfim.getText().toString();

        // No trim, so a password of only spaces passes this check.
        boolean isNull = TextUtils.isEmpty(passwd) || TextUtils.isEmpty(newPasswd);

        if (isNull) {
            //密码为空
            MyTips.makeText(ResetPasswdActivity.this, "请输入密码", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        }

        // Example: "abc123" and "abc124" differ, so the toast shows and no request is sent.
        boolean isRepeat = newPasswd.equals(passwd);
        if (!isRepeat) {
            //密码不一致
            MyTips.makeText(ResetPasswdActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            doResetPasswd();
        }
    }
}
