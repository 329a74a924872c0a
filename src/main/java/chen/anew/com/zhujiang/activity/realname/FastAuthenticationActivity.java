/*
 * Collects a name, ID number and SMS code to run quick real-name authentication, then opens the
 * success page. initViews fills the form from Common.userInfo. sendCode validates the form, stores
 * name and id in fields, and calls getAuthCode, which creates the sid and asks the server for a
 * code. doRealAuth sends that name, id and sid with the typed code. A successful code request
 * starts a 60-second countdown on the send button, and onDestroy cancels it.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyPhone2Activity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAuthCodeResp;
import chen.anew.com.zhujiang.bean.RealAuthReq;
import chen.anew.com.zhujiang.bean.RealNameSendVerificationCodeReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ui.dialog.DialogHelper;
import com.ui.dialog.NoticeDialogFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Route(path = "/realname/fastauth")
public class FastAuthenticationActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.etIDcard)
    EditText etIDcard;
    @BindView(R.id.etVerificationcode)
    EditText etVerificationcode;
    @BindView(R.id.btnSendcode)
    Button btnSendcode;
    @BindView(R.id.fast_auth_form)
    LinearLayout fastAuthForm;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Filled by sendCode and read later by doRealAuth and jump. If confirm is tapped before any
     * code was requested, they are still null when the request is built.
     */
    private String id, name;
    /**
     * The code returned by the server in getAuthCode's response, passed on to the success page;
     * doRealAuth declares a local of the same name for the typed code.
     */
    private String authCode;
    /**
     * Kept only so onDestroy can cancel the running countdown.
     */
    private Subscriber subscriber;
    /**
     * Session id created per code request and sent again with the authentication request, so both
     * requests carry the same value.
     */
    private String sid;

    @Override
    protected void initViews() {
        tvTitle.setText("快捷认证");
        ARouter.getInstance().inject(this);
        etName.setText(Common.userInfo.getRealName());
        etIDcard.setText(Common.userInfo.getIdNo());
        // Locks both fields once a profile exists or authentication has succeeded, so the values
        // from userInfo are the ones submitted.
        if (Common.hasProfile() || Common.isRealNameAuth()) {    //审核中或者已经成功的，姓名和身份证号不能修改
            etName.setEnabled(false);
            etIDcard.setEnabled(false);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fast_authentication;
    }

    @OnClick({R.id.btnSendcode,R.id.btnConfirm})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.btnSendcode:
                sendCode();
                break;
            case R.id.btnConfirm: //提交验证码进行实名认证
                doRealAuth();
                break;
        }
    }
    //提交验证码进行实名认证
    private void doRealAuth() {
        String authCode = etVerificationcode.getText().toString();
        // Only checks for an empty code; the format and correctness are left to the server.
        if (TextUtils.isEmpty(authCode)) {
            MyTips.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            showProgressDialog();
            RealAuthReq authReq = new RealAuthReq();
            authReq.setCustomerId(Common.customer_id);
            // id, name and sid come from the last sendCode/getAuthCode call, not from the current
            // text in the fields, so edits made after requesting the code are not sent.
            authReq.setIdNo(id);
            authReq.setName(name);
            authReq.setSessionId(sid);
            authReq.setIdType("1");
            authReq.setOperateType("2");
            authReq.setVerificationCode(authCode);
            authReq.setAuthenticationType("0");
            authReq.setSource("1");
            BaseReqWrapper baseReqWrapper = new BaseReqWrapper();
            baseReqWrapper.setOrderType("32");
            baseReqWrapper.setPlatType("1");
            baseReqWrapper.setRequestObject(authReq);
            NetRequest.getInstance().addRequest(RequestURL.RealNameAuthentication, baseReqWrapper, new ResultListener() {
                @Override
                public void onSuccess(int resultCode, String message, Object result) {
                    dismissProgressDialog();
                    // On success the local user record is updated in memory and written through
                    // the DAO before the refresh calls, so they see the new name, ID and auth
                    // flag.
                    Common.userInfo.setIdNo(id);
                    Common.userInfo.setIdType("0");
                    Common.userInfo.setRealName(name);
                    Common.userInfo.setIdAuth("1");
                    MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                    Common.updateUserImg(FastAuthenticationActivity.this);
                    Common.updateUserInfo(FastAuthenticationActivity.this);
                    // Navigates first and then finishes, so closing this page does not return the
                    // user here.
                    jump();
                    finish();
                }

                @Override
                public void onFailed(int resultCode, String message, Object result) {
                    dismissProgressDialog();
                    MyTips.makeText(FastAuthenticationActivity.this, message, Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            });
        }
    }

    private void jump() {
        // Passes the field authCode from the code response, not the code the user typed.
        ARouter.getInstance().build("/realname/success")
                .withString("name", name)
                .withString("id", id)
                .withString("authCode", authCode)
                .withString("sid", sid)
                .navigation();
    }

    //发送验证码
    private void sendCode() {
        name = etName.getText().toString();
        id = etIDcard.getText().toString();
        // Stores the current field text even when validation fails, so the fields always hold the
        // last attempted values.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            MyTips.makeText(this, "请将信息补充完整", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            // The server sends the SMS to the account's phone, so a missing mobile number stops
            // the request before it is sent.
            if (Common.userInfo == null || TextUtils.isEmpty(Common.userInfo.getMobile())) {
                MyTips.makeText(this, "手机号为空", Toast.LENGTH_SHORT);
                MyTips.show();
            } else {
                getAuthCode();
            }
        }
    }

    //获取短信验证码
    private void getAuthCode() {
        showProgressDialog();
        // The current time in milliseconds serves as the session id. Each new code request
        // replaces it, so an older code is tied to an sid that is no longer sent.
        sid = String.valueOf(System.currentTimeMillis());
        RealNameSendVerificationCodeReq sendVerificationCodeReq = new RealNameSendVerificationCodeReq();
        sendVerificationCodeReq.setCustomerId(Common.customer_id);
        sendVerificationCodeReq.setName(name);
        sendVerificationCodeReq.setIdNo(id);
        sendVerificationCodeReq.setSessionId(sid);
        sendVerificationCodeReq.setIdType("1");
        sendVerificationCodeReq.setOperateType("2");
        sendVerificationCodeReq.setSource("1");
        BaseReqWrapper baseReqWrapper = new BaseReqWrapper();
        baseReqWrapper.setOrderType("32");
        baseReqWrapper.setPlatType("1");
        baseReqWrapper.setRequestObject(sendVerificationCodeReq);
        NetRequest.getInstance().addRequest(RequestURL.RealNameSendVerificationCode, baseReqWrapper, new ResultListener() {
            @Override
            public void onSuccess(int resultCode, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(FastAuthenticationActivity.this, "验证码发送成功", Toast.LENGTH_SHORT);
                MyTips.show();
                // result is turned into a string and parsed as JSON into the response bean; the
                // countdown starts only after a successful send.
                GetAuthCodeResp authCodeResp = JSONObject.parseObject(result + "", GetAuthCodeResp.class);
                authCode = authCodeResp.getVerificationCode();
                initTime();
            }

            @Override
            public void onFailed(int resultCode, String message, Object result) {
                dismissProgressDialog();
                // Result code 2 offers phone verification instead and code 3 offers ID-card
                // authentication. Any other failure just shows the server message. Choosing cancel
                // in either dialog leaves the user on this page.
                if (resultCode == 2) {  //认证提示操作
                    NoticeDialogFragment authDialog = NoticeDialogFragment.newInstance("提示", message, "手机认证", "取消");
                    authDialog.setListener(new DialogHelper.DialogCallbackAndNo() {
                        @Override
                        public void callback() {
                            Intent intent = new Intent(FastAuthenticationActivity.this, ModifyPhone2Activity.class);
                            intent.putExtra("title", "手机认证");
                            startActivity(intent);
                            // Finishes this page so that, after phone verification, the user does
                            // not come back to a stale form.
                            finish();
                        }

                        @Override
                        public void callbackNo() {

                        }
                    });
                    authDialog.show(getSupportFragmentManager(), "authDialog");
                } else if (resultCode == 3) { //认证提示操作
                    NoticeDialogFragment authDialog = NoticeDialogFragment.newInstance("提示", message, "普通认证", "取消");
                    authDialog.setListener(new DialogHelper.DialogCallbackAndNo() {
                        @Override
                        public void callback() {
                            ARouter.getInstance().build("/realname/idcardauth").navigation();
                            finish();
                        }

                        @Override
                        public void callbackNo() {

                        }
                    });
                    authDialog.show(getSupportFragmentManager(), "authDialog");
                }else {
                    MyTips.makeText(FastAuthenticationActivity.this, message, Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            }
        });
    }

    //开启倒数60秒
    private void initTime() {
        btnSendcode.setText("重新发送(60)");
        // The button stays unclickable until the countdown emits 0, so another code cannot be
        // requested mid-countdown.
        btnSendcode.setClickable(false);
        btnSendcode.setBackgroundResource(R.drawable.not_btn_orange_background);
        subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // At 0 the button gets its normal text, click handling and background back.
                if (integer == 0) {
                    btnSendcode.setText("重新发送");
                    btnSendcode.setClickable(true);
                    btnSendcode.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    btnSendcode.setText("重新发送" + "(" + integer + ")");
                }
            }
        };
        //用于显示倒计时
        final long increaseTime = 1;
        // interval emits 0, 1, 2… every second starting at once. The map turns each tick into 60
        // minus the tick, and take(61) stops after the tick 60. That emits 60, 59 … 0: 61 items
        // spanning 60 seconds. For example, tick 15 shows "(45)". Observing on the main thread is
        // required because onNext changes the button.
        Observable.interval(0, increaseTime, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long increaseTime) {
                return 60 - increaseTime.intValue();
            }
        }).take(60 + 1).subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the interval, so onNext no longer touches the button of a destroyed
        // activity.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
