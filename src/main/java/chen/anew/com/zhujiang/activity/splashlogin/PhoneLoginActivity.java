/*
 * Signs a user in with a phone number and an SMS verification code. onClick validates the typed
 * number, then either requests a code through getAuthCode or submits one through login. A
 * successful code request starts the initTime countdown, which locks the send button for 60
 * seconds. Both requests share the sid field: getAuthCode sets it to the current time in
 * milliseconds and login sends that value back. A successful login updates the token, the stored
 * user and shared preferences, sends broadcasts and closes the screen, opening MainActivity first
 * unless justLogin was set by ARouter injection.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAuthCodeReq;
import chen.anew.com.zhujiang.bean.GetAuthCodeResp;
import chen.anew.com.zhujiang.bean.LoginReq;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Route(path = "/login/phone")
public class PhoneLoginActivity extends BaseActivity {

    private boolean isTime = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.etPhoneNo)
    EditText etPhoneNo;

    @BindView(R.id.etVerificationcode)
    EditText etVerificationcode;
    @BindView(R.id.btnSendcode)
    TextView btnSendcode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Filled by ARouter.inject in onCreate from the "justLogin" intent extra. When true, a
     * successful login only closes this screen instead of opening MainActivity.
     */
    @Autowired
    public boolean justLogin;

    private String authCode;
    private String phoneNum;
    /**
     * Holds the current countdown subscriber so that onDestroy can stop it.
     */
    private Subscriber subscriber;
    private UserInfoDao userDao;
    /**
     * Set by each code request. It is null until getAuthCode has run in this activity, in which
     * case login sends a null sid.
     */
    private String sid;
    @Override
    protected void initViews() {
        tvTitle.setText("手机验证");
        // Prefills the phone number saved after the last successful login. The default "" leaves
        // the field empty.
        phoneNum = (String) SharedPreferencesUtils.getParam(this, "customer_phone", "");
        if(!TextUtils.isEmpty(phoneNum)){
            etPhoneNo.setText(phoneNum);
        }
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the phone field each time the code text changes. Only when both fields are
                // non-empty does the login button switch to colorPrimary text and the green border
                // background.
                String phoneNum = etPhoneNo.getText().toString();
                if(!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(s)){
                    btnLogin.setTextColor(getResources().getColor(R.color.colorPrimary));
                    btnLogin.setBackgroundResource(R.drawable.btn_green_border_background_off);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
        // justLogin holds the intent value only after this call. The login success callback is
        // where it is read.
        ARouter.getInstance().inject(this);
    }

    /**
     * 根据手机号获取验证码
     * @param phoneNum
     */
    private void getAuthCode(String phoneNum) {
        showProgressDialog();
        GetAuthCodeReq getAuthCodeReq = new GetAuthCodeReq();
        getAuthCodeReq.setCustomerId("");
        // The phone number is sent both as mobile and as operateCode, with an empty customer id.
        getAuthCodeReq.setMobile(phoneNum);
        getAuthCodeReq.setOperateCode(phoneNum);
        // Each request replaces sid with the current epoch milliseconds, so login sends whichever
        // sid the most recent request set.
        sid = String.valueOf(System.currentTimeMillis());
        getAuthCodeReq.setSid(sid);
        getAuthCodeReq.setOperateType("4");
        NetRequest.getInstance().addRequest(RequestURL.SendVerificationCodeUrl, getAuthCodeReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(PhoneLoginActivity.this, "验证码发送成功", Toast.LENGTH_SHORT);
                MyTips.show();
                // The response is parsed with fastjson and its code is kept in authCode. The
                // 60-second lockout starts only after a successful send.
                GetAuthCodeResp getAuthCodeResp = JSONObject.parseObject(String.valueOf(result), GetAuthCodeResp.class);
                authCode = getAuthCodeResp.getVerificationCode();
                initTime();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                // On failure the server message is shown and the send button stays usable, because
                // initTime is not called.
                MyTips.makeText(PhoneLoginActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });

    }

    /**
     * 登陆请求
     */
    private void login(String phoneNum,String code) {
        showProgressDialog();
        LoginReq loginReq = new LoginReq();
        loginReq.setLoginType("2");
        loginReq.setUser(phoneNum);
        // The code is the raw text of the code field and is not trimmed, unlike the phone number.
        loginReq.setVerificationCode(code);
        loginReq.setSid(sid);
        NetRequest.getInstance().addRequest(RequestURL.LoginUrl, loginReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                try {
                    // The result is parsed again with org.json. A missing loginResult,
                    // resultMessage, token or userInfo key throws JSONException, which ends in the
                    // parse-error toast.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(String.valueOf(result));
                    String loginResult = jsonObject.getString("loginResult");
                    // "0" shows the server's resultMessage, "1" completes the login, and any other
                    // value only dismisses the dialog.
                    if ("0".equals(loginResult)) {
                        String resultMessage = jsonObject.getString("resultMessage");
                        ToastUtil.showShort(PhoneLoginActivity.this, resultMessage);
                    } else if ("1".equals(loginResult)) {
                        String token = jsonObject.getString("token");
                        TokenMgr.updateToken(token);
                        String userInfoStr = jsonObject.getString("userInfo");
                        // Gson turns the userInfo JSON string into a UserInfo, and Common.userInfo
                        // and customer_id are set from it before the broadcasts go out.
                        UserInfo userInfo = gson.fromJson(userInfoStr, UserInfo.class);
                        MyLogUtil.i("msg", "-userInfo-" + userInfo.toString());
                        Common.userInfo = userInfo;
                        Common.customer_id = userInfo.getCustomerId();
                        Common.updateUserInfo(PhoneLoginActivity.this);
                        //通知登录成功
                        LocalBroadcastManager.getInstance(PhoneLoginActivity.this).sendBroadcast(new Intent("login"));
                        //通知更新个人信息
                        LocalBroadcastManager.getInstance(PhoneLoginActivity.this).sendBroadcast(new Intent("CHEN.COM.UPDATEPERSONDATA"));
                        //通知更新个人头像
                        LocalBroadcastManager.getInstance(PhoneLoginActivity.this).sendBroadcast(new Intent("CHEN.COM.UPDATEPERSONDATA_IMG"));

                        // insertOrReplace stores the user through greenDAO, replacing any row with
                        // the same key.
                        userDao.insertOrReplace(userInfo);

                        // Saves the customer id and phone and clears the stored password.
                        // customer_phone is the key initViews reads to prefill the number next
                        // time.
                        SharedPreferencesUtils.setParam(PhoneLoginActivity.this, "customer_id_", Common.customer_id);
                        SharedPreferencesUtils.setParam(PhoneLoginActivity.this, "customer_phone", phoneNum);
                        SharedPreferencesUtils.setParam(PhoneLoginActivity.this, "phone", phoneNum);
                        SharedPreferencesUtils.setParam(PhoneLoginActivity.this, "passwd", "");
                        Common.isLoggin = false;
                        if(!justLogin){
                            Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity and
                            // clears the activities above it, and loginSuccess=true travels with
                            // the intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("loginSuccess",true);
                            startActivity(intent);
                        }
                        // finish runs in both cases, so when justLogin is true control goes back
                        // to whichever screen opened this one.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(PhoneLoginActivity.this, "数据解析异常");
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(PhoneLoginActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    @OnClick({R.id.btnSendcode,R.id.btnLogin})
    public void onClick(View view) {
        // The number is trimmed before validation. An empty or invalid number blocks both buttons,
        // so neither a code request nor a login is sent.
        String phoneNum = etPhoneNo.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNum) || !VerifyUtil.VerificationPhone(phoneNum)){
            MyTips.makeText(PhoneLoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            MyTips.show();
        }else{
            switch (view.getId()) {
                case R.id.btnSendcode:
                    getAuthCode(phoneNum);
                    break;
                case R.id.btnLogin:
                    login(phoneNum,etVerificationcode.getText().toString());
                    break;
            }
        }

    }

    private void initTime() {
        // Shows 60 at once, matching the first emitted value, and makes the button unclickable so
        // taps cannot start a second countdown.
        btnSendcode.setText("重新发送(60)");
        btnSendcode.setClickable(false);
        btnSendcode.setBackgroundResource(R.drawable.not_btn_orange_background);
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
                // The final value 0 restores the label, clickability and style so that a new code
                // can be requested.
                if(integer==0){
                    btnSendcode.setText("重新发送");
                    btnSendcode.setClickable(true);
                    btnSendcode.setBackgroundResource(R.drawable.green_border_btn_selector);
                }else {
                    btnSendcode.setText("重新发送(" + integer + ")");
                }

            }
        };

        // 60 秒倒计时，每秒发出剩余秒数
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return 60 - increaseTime.intValue();
                    }
                })
                .take(61)
                .subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping an unfinished countdown keeps onNext from updating btnSendcode after the
        // activity is destroyed. subscriber is null if no code was ever sent.
        if(subscriber != null){
            if(!subscriber.isUnsubscribed()){
                subscriber.unsubscribe();
            }
        }
    }
}
