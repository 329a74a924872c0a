/*
 * Runs the first step of changing the account's mobile number: it proves ownership of the current
 * number before moving on to enter the new one. The send button requests a code for the stored
 * mobile under a session id taken from the current time, then starts a 60-second countdown that
 * disables the button. The next menu item sends the typed code, the old number and that same
 * session id to the server for checking. A result of "1" opens ModifyPhone2Activity with the new
 * number and closes this screen. The countdown subscriber is shared state that onDestroy cancels.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.CheckCodeResp;
import chen.anew.com.zhujiang.bean.CheckVerificationCodeReq;
import chen.anew.com.zhujiang.bean.GetAuthCodeReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ModifyPhone1Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    protected TextView etPhone;
    protected EditText etPhoneNew;
    protected EditText etCode;
    protected Button btnSendCode;
    protected RelativeLayout rlNew;

    /**
     * Becomes true after the first successful send and is never reset, so it only decides whether
     * the "code sent" toast appears.
     */
    private boolean isTime = false;
    private Subscriber subscriber;
    /**
     * sessionId is replaced on every send and reused by the check request, so a code can only be
     * checked against the session of the latest send.
     */
    private String code, sessionId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_phone1;
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        // onClick only reacts to btnSendCode, so taps on the code field reach it but trigger
        // nothing.
        etCode.setOnClickListener(this);
        btnSendCode = findViewById(R.id.btnSendCode);
        btnSendCode.setOnClickListener(this);
        etPhoneNew = findViewById(R.id.etPhoneNew);
        rlNew = findViewById(R.id.rlNew);
        // The field shows the stored mobile after VerifyUtil.encryptPhone and is disabled, so it
        // cannot be edited here.
        etPhone.setText(VerifyUtil.encryptPhone(Common.userInfo.getMobile()));
        etPhone.setEnabled(false);
        tvTitle.setText("修改手机号码");
    }

    private String phoneTxt;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSendCode) {
            //发送验证码
            phoneTxt = Common.userInfo.getMobile();
            if (TextUtils.isEmpty(phoneTxt)
                    || !VerifyUtil.VerificationPhone(phoneTxt)) {
                ToastUtil.showShort(ModifyPhone1Activity.this, "手机号格式不对");
            } else {
                getRemoteSendCode();
            }
        }
    }

    /**
     * Re-checks phoneTxt before any request is built; the empty-input message refers to the new
     * number, although phoneTxt holds the stored one.
     */
    private void getRemoteSendCode() {
        if (TextUtils.isEmpty(phoneTxt)) {
            MyTips.makeText(this, "请输入新手机号", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        } else if (!VerifyUtil.VerificationPhone(phoneTxt)) {
            MyTips.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        }
        // The current time in milliseconds, as a string, serves as the session id that ties this
        // send to the later check.
        sessionId = String.valueOf(System.currentTimeMillis());

        GetAuthCodeReq getAuthCodeReq = new GetAuthCodeReq();
        getAuthCodeReq.setOperateType("2");
        getAuthCodeReq.setOperateCode(phoneTxt);
        getAuthCodeReq.setCustomerId(Common.customer_id);
        getAuthCodeReq.setMobile(phoneTxt);
        getAuthCodeReq.setSid(sessionId);

        NetRequest.getInstance().addRequest(RequestURL.SendVerificationCodeUrl, getAuthCodeReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // Only the first successful send shows a toast; later resends restart the
                // countdown without one.
                if (!isTime) {
                    ToastUtil.showShort(ModifyPhone1Activity.this, "验证码已发送");
                }
                // The countdown starts before the body is parsed, so it runs even if the parse
                // below fails.
                initTime();
                MyLogUtil.i("msg", "-验证码-responseBody-2-");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(String.valueOf(result));

                    // If the response lacks verificationCode, the JSONException is caught and the
                    // code field keeps its earlier value.
                    ModifyPhone1Activity.this.code = jsonObject.getString("verificationCode");
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                ToastUtil.showShort(ModifyPhone1Activity.this, message);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Locks the send button and counts down on it once per second until it can be pressed again.
     */
    private void initTime() {
        btnSendCode.setText("重新发送(60)");
        btnSendCode.setClickable(false);
        btnSendCode.setBackgroundResource(R.drawable.not_btn_orange_background);
        isTime = true;
        subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer time) {
                if (time == 0) {
                    btnSendCode.setText("重新发送");
                    btnSendCode.setClickable(true);
                    btnSendCode.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    btnSendCode.setText("重新发送(" + time + ")");
                }
            }
        };
        // interval emits 0, 1, 2 and so on, starting at once. The map turns these into 60, 59, …
        // and take(61) stops after the value 0. That gives 61 ticks over 60 seconds, and the
        // button is unlocked on the last one.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())// 指定 subscribe() 发生在主线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return 60 - increaseTime.intValue();
                    }
                }).take(61).subscribe(subscriber);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks run in order and stop at the first failure: code present, new number present,
        // stored number valid, new number valid. On failure the method returns false and never
        // reaches the superclass.
        if (item.getItemId() == R.id.next_iv) {
            String code = etCode.getText().toString();
            String oldPhone = Common.userInfo.getMobile();
            String newPhone = etPhoneNew.getText().toString();
            if (TextUtils.isEmpty(code)) {
                MyTips.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
                MyTips.show();
                return false;
            } else if (TextUtils.isEmpty(newPhone)) {
                MyTips.makeText(this, "请输入新手机号", Toast.LENGTH_SHORT);
                MyTips.show();
                return false;
            } else if (!VerifyUtil.VerificationPhone(oldPhone)) {
                MyTips.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT);
                MyTips.show();
                return false;
            } else if (!VerifyUtil.VerificationPhone(newPhone)) {
                MyTips.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT);
                MyTips.show();
                return false;
            }
            // The check uses the same operate type "2", the stored number and the session id from
            // the last send, so it matches the code request that was issued.
            CheckVerificationCodeReq checkVerificationCodeReq = new CheckVerificationCodeReq();

            checkVerificationCodeReq.setSid(sessionId);
            checkVerificationCodeReq.setCustomerId(Common.customer_id);
            checkVerificationCodeReq.setMobile(oldPhone);
            checkVerificationCodeReq.setVerificationCode(code);
            checkVerificationCodeReq.setOperateCode(oldPhone);
            checkVerificationCodeReq.setOperateType("2");

            showProgressDialog();

            NetRequest.getInstance().addRequest(RequestURL.checkVerificationCode, checkVerificationCodeReq, new ResultListener() {
                @Override
                public void onSuccess(int code, String message, Object result) {
                    dismissProgressDialog();
                    CheckCodeResp checkCodeResp = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(result), CheckCodeResp.class);
                    // Only a result of exactly "1" moves on. The new number is passed on with
                    // canModify set to false, and this screen is closed so back does not return to
                    // it.
                    if ("1".equals(checkCodeResp.getResult())) {
                        Intent intent = new Intent(ModifyPhone1Activity.this, ModifyPhone2Activity.class);
                        intent.putExtra("phone", newPhone);
                        intent.putExtra("canModify", false);
                        startActivity(intent);
                        finish();
                    } else {
                        MyTips.makeText(ModifyPhone1Activity.this, checkCodeResp.getResultMessage(), Toast.LENGTH_SHORT);
                        MyTips.show();
                    }
                }

                @Override
                public void onFailed(int code, String message, Object result) {
                    dismissProgressDialog();

                    MyTips.makeText(ModifyPhone1Activity.this, message, Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            });
        }


        // Reached both when next_iv starts the check and for any other menu item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an unfinished countdown, so onNext no longer updates the button of a destroyed
        // activity.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
