/*
 * Verification-code screen for resetting either the pay password (actionType 0) or the login
 * password (actionType 1). The Send button validates the phone and asks the server for a code. It
 * stores the returned code and a fresh sid, then runs a 60-second countdown on the button. The
 * Next button compares the typed code with the stored authCode. On a match it forwards sid, phone
 * and code to SetPayPasswordActivity or to the "/login/reset" route. For a logged-in pay reset,
 * onResume shows a masked, locked number, and both click paths swap it back to the real one. An
 * "is_finish" broadcast closes the screen, and onDestroy unregisters the receiver and stops the
 * countdown.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAuthCodeReq;
import chen.anew.com.zhujiang.bean.GetAuthCodeResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Route(path = "/login/forget")
public class ForgetPwdActivity extends BaseActivity {
    private static final String TAG = "ForgetPwdActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.etInputAmout)
    EditText password; //验证码输入框
    @BindView(R.id.send_btn)
    Button sendBtn;

    private MessageReceiver receiver;//广播接收者
    private Subscriber subscriber;

    /**
     * Set to true when the first countdown starts and never reset, so the "sent" toast appears
     * only after the first successful send.
     */
    private boolean isTime = false;//是否开启方法执行倒计时
    private String phoneTxt;
    /**
     * lastLogininPhone holds the real number and lastLogininPhoneFIX holds its masked display
     * form. onClick compares the field text with the masked form to recover the real number.
     */
    private String lastLogininPhone;  //之前登录使用过的
    private String lastLogininPhoneFIX;  //之前登录使用过的修改


    /**
     * 0为支付密码的重置，1为登录密码的重置
     */
    public static final int ACTION_TYPE_RESET_PAY_PASSWD = 0;
    public static final int ACTION_TYPE_RESET_LOGIN_PASSWD = 1;

    /**
     * ARouter injects this field from the launch extras. If the caller passes none, it keeps the
     * int default 0, which means a pay-password reset.
     */
    @Autowired
    public int actionType;//已登陆的用户，重置密码时瘾用到 0为支付密码的重置，1为登录密码的重置


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onResume reads actionType, and the activity lifecycle
        // guarantees that order.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.find_pwd);
        receiver = new MessageReceiver();
        // The receiver is registered here and unregistered in onDestroy. A sender must use this
        // exact action string.
        IntentFilter intentFilter = new IntentFilter("CHEN.COM.FORGETPWDACTIVITY");
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果是忘记支付密码,那就默认从UserInfo里面获取注册时候用的手机号,注册的时候就不让更改手机号了
        if (actionType == ACTION_TYPE_RESET_PAY_PASSWD && !TextUtils.isEmpty(Common.userInfo.getMobile())) {/*该用户是登录用户*/
            phoneTxt = Common.userInfo.getMobile();
            // Only an all-digit number is masked and locked. Otherwise the field stays editable
            // and lastLogininPhoneFIX stays null.
            if (!TextUtils.isEmpty(phoneTxt) && TextUtils.isDigitsOnly(phoneTxt)) {
                lastLogininPhone = phoneTxt;
                //手机号部分处理后显示
                lastLogininPhoneFIX = VerifyUtil.encryptPhone(phoneTxt);
                phoneEt.setText(lastLogininPhoneFIX);
                phoneEt.setEnabled(false);
            }
        }
    }

    @Override
    protected void getToolbarClick() {
        super.getToolbarClick();
        overridePendingTransition(R.anim.bottom_out, R.anim.fade_in);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_one;
    }

    /**
     * Both stay null until a send succeeds, so pressing Next before then always ends in "验证码错误".
     */
    private String authCode;
    private String sid;

    @OnClick({R.id.next_btn, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                String phoneTxtA = phoneEt.getText().toString();
                // While the field still shows the masked text, the real number is used in its
                // place. Any other text is used exactly as typed.
                if (lastLogininPhoneFIX != null) {
                    if (lastLogininPhoneFIX.equals(phoneTxtA)) {
                        phoneTxtA =
                                lastLogininPhone;
                    }
                }
                if (TextUtils.isEmpty(phoneTxtA) | !VerifyUtil.VerificationPhone(phoneTxtA)) {
                    ToastUtil.showShort(this, "手机号格式不对");
                    return;
                }
                //用户已登录，并且是忘记支付密码，那么输入的手机号必须为注册时使用的手机号
                if (actionType == ACTION_TYPE_RESET_PAY_PASSWD && Common.userInfo != null) {
                    if (!phoneTxtA.equals(Common.userInfo.getMobile())) {
                        ToastUtil.showShort(this, "请输入注册时的手机号码");
                        return;
                    }
                }
                getRemoteSendCode(phoneTxtA);
                break;
            case R.id.next_btn:
                String phoneTxtB = phoneEt.getText().toString();
                if (lastLogininPhoneFIX != null) {
                    if (lastLogininPhoneFIX.equals(phoneTxtB)) {
                        phoneTxtB =
                                lastLogininPhone;
                    }
                }
                String twoCodeTxt = password.getText().toString();
                if (!TextUtils.isEmpty(phoneTxtB) && VerifyUtil.VerificationPhone(phoneTxtB)) {
                    // The typed code must equal the last authCode received. A later successful
                    // send replaces authCode, so an older code no longer matches.
                    if (!TextUtils.isEmpty(twoCodeTxt) && !TextUtils.isEmpty(authCode) && authCode.equals(twoCodeTxt)) {
                        if (actionType == ACTION_TYPE_RESET_PAY_PASSWD) {
                            Intent intent = new Intent(this, SetPayPasswordActivity.class);
                            intent.putExtra("sessionId", sid);
                            intent.putExtra("phoneTxt", phoneTxtB);
                            intent.putExtra("verificationCode", authCode);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        // Any actionType other than 0 or 1 falls through to the break, and tapping
                        // Next then does nothing.
                        if (actionType == ACTION_TYPE_RESET_LOGIN_PASSWD) {
                            ARouter.getInstance().build("/login/reset")
                                    .withString("sid", sid)
                                    .withString("phoneNum", phoneTxtB)
                                    .withString("authCode", authCode)
                                    .navigation();
                            finish();
                            return;
                        }
                    } else {
                        ToastUtil.showShort(this, "验证码错误");
                        return;
                    }

                } else {
                    ToastUtil.showShort(this, "手机号格式不对");
                }
                break;
        }
    }

    private void getRemoteSendCode(String phoneTxt) {
        showProgressDialog();
        GetAuthCodeReq getAuthCodeReq = new GetAuthCodeReq();
        getAuthCodeReq.setMobile(phoneTxt);
        getAuthCodeReq.setOperateCode(phoneTxt);
        // The sid is the send time in milliseconds as a decimal string, for example 1234567890123
        // becoming "1234567890123". Next later passes it on as "sessionId" or "sid".
        sid = System.currentTimeMillis() + "";
        getAuthCodeReq.setSid(sid);
        // Without a "type" extra the operate type is "4". With one, that type is sent together
        // with Common.customer_id.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {//没有传type
            getAuthCodeReq.setOperateType("4");
        } else {//传了type,同时传当前客户号
            getAuthCodeReq.setOperateType(type);
            getAuthCodeReq.setCustomerId(Common.customer_id);
        }

        NetRequest.getInstance().addRequest(RequestURL.SendVerificationCodeUrl, getAuthCodeReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                GetAuthCodeResp getAuthCodeResp = JSONObject.parseObject(String.valueOf(result), GetAuthCodeResp.class);

                // Saves the code the server returned. onClick's Next branch compares the user's
                // input against it.
                authCode = getAuthCodeResp.getVerificationCode();
                if (!isTime) {
                    ToastUtil.showShort(ForgetPwdActivity.this, "验证码已发送");
                }
                // Starts the countdown after every successful send. The button stays unclickable
                // until the count reaches 0.
                initTime();

            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(ForgetPwdActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    //初始化计时器
    private void initTime() {
        sendBtn.setText("重新发送(60)");
        // Blocks further sends until onNext sees 0 and makes the button clickable again.
        sendBtn.setClickable(false);
        sendBtn.setBackgroundResource(R.drawable.not_btn_orange_background);
        isTime = true;

        subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Reaching 0 restores the resend label, clickability and the normal background.
                if (integer == 0) {
                    sendBtn.setText("重新发送");
                    sendBtn.setClickable(true);
                    sendBtn.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    sendBtn.setText("重新发送(" + integer + ")");
                }
            }
        };
        // interval emits 0 at once and then one value per second. The map turns tick n into 60 -
        // n, so tick 0 shows 60 and tick 60 shows 0. take(61) stops right after the 0, about 60
        // seconds in.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 60 - aLong.intValue();
                    }
                })
                .take(61)
                .subscribe(subscriber);


    }

    /**
     * An inner class, so onReceive can call the outer activity's finish().
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean flag = intent.getBooleanExtra("is_finish", false);
            // Only a true "is_finish" extra closes the screen, and the isFinishing check skips a
            // screen that is already closing.
            if (flag && !ForgetPwdActivity.this.isFinishing()) {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Unsubscribing stops the interval, so onNext no longer updates sendBtn after the activity
        // is destroyed.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
