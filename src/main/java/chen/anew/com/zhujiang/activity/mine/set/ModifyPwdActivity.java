/*
 * Changes an account password. The completion button, wired by Butter Knife, reads the old, new
 * and confirmation fields and validates them on the device. Only then does it show a progress
 * dialog and send a ResetPasswdReq for Common.customer_id. The server's LogicResult message is
 * always shown, and the screen closes only when operationResult is "1". initViews takes the title
 * from the "title" extra, or uses the modify-payment-password string when that extra is absent or
 * empty.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.LogicResult;
import chen.anew.com.zhujiang.bean.ResetPasswdReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：修改密码
 */
public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.oldpwd_et)
    EditText oldpwdEt;
    @BindView(R.id.newpwd_et)
    EditText newpwdEt;
    @BindView(R.id.confirmpwd_et)
    EditText confirmpwdEt;

    @Override
    protected void initViews() {
        final String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else {
            tvTitle.setText(R.string.modify_pay_pwd);
        }
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_pwd;
    }
    @OnClick({R.id.complete_btn})
    public void onClick() {
        String oldpassword=oldpwdEt.getText().toString();
        String newpassword=newpwdEt.getText().toString();
        String confirmnewpassword=confirmpwdEt.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast appears. For
        // example, old "abc123", new "abcdef" and confirm "abcdeg" pass every length check and
        // then fail the match check.
        if (oldpassword.length()<6){
            ToastUtil.showShort(this,"旧密码的长度不得少于6位");
        }else if (newpassword.length()<6) {
            ToastUtil.showShort(this, "新密码的长度不得少于6位");
        }else if (confirmnewpassword.length()<6) {
            ToastUtil.showShort(this, "确认密码的长度不得少于6位");
        }else if (!newpassword.equals(confirmnewpassword)) {
            ToastUtil.showShort(this, "新设置的密码不一致");
        }else {
            // The dialog appears only after the input passes. Both callbacks dismiss it, so every
            // reply path closes it.
            showProgressDialog();
            ResetPasswdReq req=new ResetPasswdReq();
            req.setCustomerId(Common.customer_id);
            req.setFormerPassword(oldpassword);
            req.setNewPassword(newpassword);
            
            NetRequest.getInstance().addRequest(RequestURL.changePasswordUrl, req, new ResultListener() {
                @Override
                public void onSuccess(int responseCode, String successMsg, Object bean) {
                     dismissProgressDialog();
                    LogicResult success = JSONObject.parseObject(String.valueOf(bean), LogicResult.class);
                      MyTips.makeText(ModifyPwdActivity.this,success.getResultMessage(),Toast.LENGTH_SHORT);
                      MyTips.show();
                      // For any other value the user stays on the form, with the server's message
                      // already shown.
                      if("1".equals(success.getOperationResult())){
                          finish();
                      }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg, Object exception) {
                    dismissProgressDialog();
                     // On a network or server error the error text is shown and the inputs stay
                     // filled for another try.
                     MyTips.makeText(ModifyPwdActivity.this,errorMsg,Toast.LENGTH_SHORT);
                      MyTips.show();
                }
            });
        }
    }
}
