/*
 * Runs a two-step phone check. The send button posts a verification-code request for the number,
 * and the toolbar's complete item posts that number with the typed code. A verify result of "1"
 * stores the number in the cached user info. The number is prefilled from the "phone" extra or the
 * cached mobile; when "canModify" is false the field is masked and disabled, and both requests
 * read the raw extra instead. The verify request reuses the sessionId made by the latest send,
 * which is null before any send. A sixty-second countdown locks the send button between sends and
 * is unsubscribed in onDestroy.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAuthCodeReq;
import chen.anew.com.zhujiang.bean.MobileAuthReq;
import chen.anew.com.zhujiang.bean.MobileAuthResp;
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

/*
* 修改手机号码页面
* 1.输入手机号发送验证码
* 2.输入验证码进行验证，修改本地缓存
* **/

public class ModifyPhone2Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    protected Button btnSendCode;
    protected EditText etPhone;
    protected EditText etCode;
    /**
     * Set true when a countdown starts and only read to decide whether to toast "code sent", so
     * that toast appears on the first successful send of this screen.
     */
    private boolean isTime=false;
    /**
     * Millisecond timestamp string made on each send and passed as the sid of the verify request,
     * linking the two calls.
     */
    private String sessionId;
    /**
     * Holds the verificationCode value parsed from the send response, or its earlier value if
     * parsing fails.
     */
    private String code;
    /**
     * Kept so onDestroy can unsubscribe the running countdown.
     */
    private Subscriber subscriber;
    /**
     * Taken from the "canModify" extra, defaulting to true when it is absent.
     */
    private boolean canModify;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_phone2;
    }

    @Override
    protected void initViews() {
        tvTitle= findViewById(R.id.tv_title);
        toolbar= findViewById(R.id.toolbar);
        etPhone= findViewById(R.id.etPhone);
        etCode= findViewById(R.id.etCode);
        etCode.setOnClickListener(this);
        btnSendCode= findViewById(R.id.btnSendCode);
        btnSendCode.setOnClickListener(this);
        canModify=getIntent().getBooleanExtra("canModify",true);
        String title=getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else {
            tvTitle.setText("修改手机号码");
        }
        String phone;
        // A "phone" extra takes precedence over the cached user's mobile; if neither gives text,
        // the field keeps whatever the layout shows.
        if(getIntent().hasExtra("phone")){
            phone=getIntent().getStringExtra("phone");
        }else {
            phone = Common.userInfo.getMobile();
        }
        if (!TextUtils.isEmpty(phone)) {
            if (canModify) {
                etPhone.setText(phone);
            } else {
                // The field now shows VerifyUtil.encryptPhone output and cannot be edited, which
                // is why onClick and the verify step read the extra rather than the field text.
                etPhone.setText(VerifyUtil.encryptPhone(phone));
                etPhone.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btnSendCode){
            String phone=etPhone.getText().toString();
            // When locked, the field holds the masked display value, so the raw extra is used; if
            // there is no "phone" extra this is null and the format toast is shown.
            if(!canModify){
                phone=getIntent().getStringExtra("phone");
            }
            if (!TextUtils.isEmpty(phone)&& VerifyUtil.VerificationPhone(phone)) {
                getRemoteSendCode(phone);
            }else {
                ToastUtil.showShort(this,"手机号格式不对");
            }
        }
    }
    /**
     * Repeats the empty and format checks, then posts operate type "2" with the number as both
     * operate code and mobile. On success it starts the countdown and parses verificationCode; on
     * failure it toasts the server message.
     */
    private void getRemoteSendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            MyTips.makeText(ModifyPhone2Activity.this, "请输入手机号", Toast.LENGTH_SHORT);
            MyTips.show();
        } else if (!VerifyUtil.VerificationPhone(phone)) {
            MyTips.makeText(ModifyPhone2Activity.this, "手机号输入错误", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            // A fresh sid per send, so the verify step always pairs with the most recent code
            // request.
            sessionId=System.currentTimeMillis()+"";
            GetAuthCodeReq req=new GetAuthCodeReq();
            req.setOperateType("2");//手机号码修改
            req.setOperateCode(phone);
            req.setMobile(phone);
            req.setSid(sessionId);
            req.setCustomerId(Common.customer_id);
            NetRequest.getInstance().addRequest(RequestURL.SendVerificationCodeUrl,req, new ResultListener() {
                @Override
                public void onSuccess(int _code, String message, Object result) {
                    if (!isTime){
                        ToastUtil.showShort(ModifyPhone2Activity.this,"验证码已发送");
                    }
                    // The countdown starts before the body is parsed, so the button is locked even
                    // when the result is not valid JSON.
                    initTime();
                    MyLogUtil.i("msg", "-验证码-responseBody-2-");
                    try {
                        JSONObject jsonObject=new JSONObject(String.valueOf(result));
                        code=jsonObject.getString("verificationCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int code, String message, Object result) {
                    ToastUtil.showShort(ModifyPhone2Activity.this, message);
                    dismissProgressDialog();
                }
            });
        }
    }
    /**
     * Locks the button and counts down on it. interval(0, 1s) emits 0, 1, 2, … with the first tick
     * at once, map turns tick n into 60 − n, and take(61) stops after the value 0. Tick 15 shows
     * "重新发送(45)", and tick 60 yields 0, which unlocks the button about sixty seconds after the
     * send.
     */
    private void initTime() {
        btnSendCode.setText("重新发送" + "(" + 60 +")");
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
            public void onNext(Integer integer) {
                // 0 is the last value allowed through take(61), so this branch restores the text,
                // clickability and normal background exactly once per countdown.
                if (integer == 0) {
                    btnSendCode.setText("重新发送");
                    btnSendCode.setClickable(true);
                    btnSendCode.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    btnSendCode.setText("重新发送" + "(" + integer +")");
                }
            }
        };
        // Observed on the main thread because onNext changes the button's views.
        Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long increaseTime) {
                return 60 - increaseTime.intValue();
            }
        }).take(61).subscribe(subscriber);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    /**
     * The complete item checks that the code and the number are non-empty, in that order; the
     * number is not format-checked here. It then posts verify type "2" with an empty password, the
     * typed code and the stored sid. An empty input returns false without calling the base
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.complete_iv){
            String verificationCodeStr= etCode.getText().toString();
            String verificationPhoneStr= etPhone.getText().toString();
            if(!canModify){
                verificationPhoneStr=getIntent().getStringExtra("phone");
            }
            if(TextUtils.isEmpty(verificationCodeStr)){
                MyTips.makeText(ModifyPhone2Activity.this,"请输入验证码",Toast.LENGTH_SHORT);
                MyTips.show();
                return false;
            }
            if(TextUtils.isEmpty(verificationPhoneStr)){
                MyTips.makeText(ModifyPhone2Activity.this,"请输入手机号",Toast.LENGTH_SHORT);
                MyTips.show();
                return false;
            }
            showProgressDialog();
            MobileAuthReq req=new MobileAuthReq();
            req.setVerifyType("2");
            req.setCustomerId(Common.customer_id);
            req.setMobile(verificationPhoneStr);
            req.setPassword("");
            req.setVerificationCode(verificationCodeStr);
            req.setSid(sessionId);
            // A final copy, because verificationPhoneStr is reassigned and the anonymous listener
            // needs an unchanging value.
            final String finalPhone=verificationPhoneStr;
            NetRequest.getInstance().addRequest(RequestURL.mobileAuth,req, new ResultListener() {
                @Override
                public void onSuccess(int code, String message, Object result) {
                    dismissProgressDialog();
                    // The result is parsed with fastjson into MobileAuthResp, and only a
                    // verifyResult of "1" counts as success.
                    MobileAuthResp resp=com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(result),MobileAuthResp.class);
                    if ("1".equals(resp.getVerifyResult())){
                        // The cached object is changed before the DAO update so that the persisted
                        // row carries the new mobile.
                        Common.userInfo.setMobile(finalPhone);
                        MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                        Common.updateUserInfo(ModifyPhone2Activity.this);
                        ModifyPhone2Activity.this.finish();
                    }else {
                        ToastUtil.showShort(ModifyPhone2Activity.this,resp.getResultMessage());
                    }
                }

                @Override
                public void onFailed(int code, String message, Object result) {
                    dismissProgressDialog();
                    MyTips.makeText(ModifyPhone2Activity.this, message, Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            });
        }
        // Other items, and a complete item that passed the input checks, go on to the base
        // handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onNext no longer touches the button after the screen is
        // destroyed.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
