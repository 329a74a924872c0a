/*
 * Asks for the current payment password, has the server check it, and on success opens
 * SetPayPasswordActivity with the entry as the "oldpwd" extra, then closes itself. Butter Knife
 * fills the view fields in onCreate. initViews sets the texts and registers a MessageReceiver for
 * the "CHEN.COM.MODIFYPAYPASSWORDACTIVITY" action, and onDestroy unregisters it. Pressing a menu
 * item starts the check, and the server's result code decides between moving on and showing its
 * message. Another screen can close this one by sending that broadcast with is_finish set to true.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.CheckPasswdReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.BaseRespSuccess;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.garvolin.lib.PasswordInput;

/**
 * 描述：修改支付密码
 */
public class ModifyPayPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.passwordInput_first)
    PasswordInput passwordInputFirst;

    /**
     * Holds the entry read on the last menu press. The success callback reads this field, not the
     * method argument, to pass the checked value to the next screen.
     */
    private String oldpassword;
    /**
     * Created and registered in initViews and unregistered in onDestroy, so the two calls must
     * stay paired; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private MessageReceiver receiver;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_setone_paypassword;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.modify_pay_pwd);
        msgTv.setText(R.string.confirm_old_paypassword);
        receiver=new MessageReceiver();
        IntentFilter filter=new IntentFilter("CHEN.COM.MODIFYPAYPASSWORDACTIVITY");
        // The receiver is registered at runtime, so only broadcasts sent while this activity is
        // alive can close it.
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated ModifyPayPasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
       // Unregisters before super.onDestroy, so the receiver cannot fire on an activity that is
       // being torn down.
       unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not inspected, so every menu item runs this check.
        oldpassword = passwordInputFirst.getText().toString();
        // Only the length is checked on the device. For example, "12345" (5 characters) shows a
        // toast and sends nothing, while "123456" goes to the server.
        if (oldpassword.length() < 6) {
            ToastUtil.showShort(this,"支付密码不能少于6位");
        } else {
            valPayPasswrod(oldpassword);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 验证旧支付密码是否正确
     */
    private void valPayPasswrod(String password) {
        CheckPasswdReq req=new CheckPasswdReq();
        req.setCustomerId(Common.customer_id);
        req.setPayPassword(password);

        NetRequest.getInstance().addRequest(RequestURL.ValidateAccountSecurityUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int responseCode, String successMsg, Object bean) {
                // The bean's string form is parsed as BaseRespSuccess. A resultCode of 1 means the
                // password was accepted; any other code shows the server's resultMessage and keeps
                // the user here.
                BaseRespSuccess success = JSONObject.parseObject(String.valueOf(bean), BaseRespSuccess.class);
                if (1 == success.getResultCode()) {
                    Intent intent=new Intent(ModifyPayPasswordActivity.this,SetPayPasswordActivity.class);
                    intent.putExtra("oldpwd",oldpassword);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // next screen skips it.
                    finish();
                }else {
                    MyTips.makeText(ModifyPayPasswordActivity.this,success.getResultMessage(),Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Object exception) {
                MyTips.makeText(ModifyPayPasswordActivity.this,errorMsg,Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }


    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
             // A missing extra defaults to false, so only a broadcast that sets is_finish to true
             // closes the screen. The isFinishing check avoids calling finish a second time.
             boolean flag=intent.getBooleanExtra("is_finish",false);
            if(flag&&!ModifyPayPasswordActivity.this.isFinishing()){
                finish();
            }

        }
    }
}
