/*
 * Runs the first registration step: it checks the phone number, asks the server whether that
 * mobile is already registered, and if not requests an SMS verification code and starts a
 * 60-second countdown on the send button. The send path fills the shared fields phoneTxt,
 * sessionId and code. The next path compares the typed code with code and hands phone, sid and
 * code to RegisterTwoActivity. Because code stays null until a send-code response supplies it, the
 * next button cannot pass before a successful send.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAuthCodeReq;
import chen.anew.com.zhujiang.bean.GetMobileAuthReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 注册一
 */
public class RegisterOneActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    /**
     * Holds the verification code the user types; the next button reads it as twoCodeTxt.
     */
    @BindView(R.id.etInputAmout)
    EditText password;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.send_btn)
    Button sendBtn;
    private String phoneTxt;
    /**
     * Code from the last successful send-code response; null until then, and left unchanged if a
     * response lacks the field.
     */
    private String code;
    /**
     * Set true by the first countdown and never reset, so only the first successful send shows the
     * "sent" toast.
     */
    private boolean isTime = false;
    /**
     * New timestamp string per send request; sent to the server as sid and forwarded to step two.
     */
    private String sessionId;
    /**
     * Latest countdown subscriber, kept so onDestroy can unsubscribe it.
     */
    private Subscriber subscriber;

    protected void initViews() {
        tvTitle.setText(R.string.user_register);

        // Highlights the next button once both fields have text. Only edits in the code field
        // trigger it, and nothing here restores the old style when a field is cleared.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNum = phoneEt.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(s)) {
                    nextBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    nextBtn.setBackgroundResource(R.drawable.btn_green_border_background_off);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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

    @OnClick({R.id.send_btn, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                phoneTxt = phoneEt.getText().toString();
                boolean isPhoneNull = TextUtils.isEmpty(phoneTxt);

                // The single | evaluates both sides, so VerificationPhone also runs on an empty
                // string; either failure stops before any dialog or request.
                if (isPhoneNull | !VerifyUtil.VerificationPhone(phoneTxt)) {
                    ToastUtil.showShort(this, "手机号格式不对");
                    return;
                }

                // The dialog stays up across both chained requests and is dismissed on each exit:
                // parse error, already registered, auth-check failure, or either send-code
                // callback.
                showProgressDialog();

                GetMobileAuthReq mobileAuthReq = new GetMobileAuthReq();
                mobileAuthReq.setMobile(phoneTxt);

                NetRequest.getInstance().addRequest(RequestURL.GetIsMobileAuthUrl, mobileAuthReq, new ResultListener() {
                    @Override
                    public void onSuccess(int code, String message, Object result) {
                        // A missing mobileAuthFlag key makes getString throw into the catch; any
                        // flag other than "1" counts as an available number.
                        String mobileAuthFlag = null;
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(result));
                            mobileAuthFlag = jsonObject.getString("mobileAuthFlag");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error just closes the dialog, with no toast and no code
                            // request.
                            dismissProgressDialog();
                            return;
                        }
                        // 手机号已注册
                        if ("1".equals(mobileAuthFlag)){
                            dismissProgressDialog();
                            showMobileDialog();
                        }else {
                            // 可用手机号
                            getRemoteSendCode();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, Object result) {

                        ToastUtil.showShort(RegisterOneActivity.this, message);
                        dismissProgressDialog();
                    }
                });

                break;
            case R.id.next_btn:

                // The phone field is read again, so the number forwarded is whatever the field
                // holds now, paired with the stored code.
                phoneTxt = phoneEt.getText().toString();
                String twoCodeTxt = password.getText().toString();

                boolean isPhoneEmpty = TextUtils.isEmpty(phoneTxt);

                if (isPhoneEmpty | !VerifyUtil.VerificationPhone(phoneTxt)) {
                    ToastUtil.showShort(this, "手机号格式不对");
                    return;
                }

                boolean isZEROCode = TextUtils.isEmpty(twoCodeTxt);
                // An empty entry fails, and a filled one must equal code exactly: typing "1234"
                // while code is still null makes equals return false and shows the error.
                if (isZEROCode | !twoCodeTxt.equals(code)) {
                    ToastUtil.showShort(this, "验证码错误");
                    return;
                }

                Intent intent = new Intent(this, RegisterTwoActivity.class);
                // These keys must match the ones RegisterTwoActivity reads with getStringExtra.
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("phoneTxt", phoneTxt);
                intent.putExtra("verificationCode", code);

                startActivity(intent);
                // Closing this screen means going back from step two does not return here.
                finish();
                break;
        }

    }

    /**
     * Non-cancelable, so the user must choose: re-enter clears the phone field, while login
     * finishes this activity.
     */
    private void showMobileDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content("该手机号已注册")
                .cancelable(false)
                .positiveText("重新输入")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        phoneEt.setText("");
                        dialog.dismiss();
                    }
                })
                .negativeText("立即登录")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .cancelable(false)
                .build();
        materialDialog.show();
    }

    /**
     * 发送验证码
     */
    private void getRemoteSendCode() {
        sessionId = String.valueOf(System.currentTimeMillis());

        GetAuthCodeReq getAuthCodeReq = new GetAuthCodeReq();

        getAuthCodeReq.setOperateType("7");
        getAuthCodeReq.setOperateCode(phoneTxt);
        getAuthCodeReq.setMobile(phoneTxt);
        getAuthCodeReq.setSid(sessionId);
        getAuthCodeReq.setCustomerId(Common.customer_id);


        NetRequest.getInstance().addRequest(RequestURL.SendVerificationCodeUrl, getAuthCodeReq, new ResultListener() {

            @Override
            public void onSuccess(int _code, String message, Object result) {
                if (!isTime) {
                    ToastUtil.showShort(RegisterOneActivity.this, "验证码已发送");
                }
                // The countdown starts before the body is parsed, so it runs even if the code
                // cannot be read; code then keeps its earlier value.
                initTime();
                MyLogUtil.i("msg", "-验证码-responseBody-2-" + result);

                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(result));
                    code = jsonObject.getString("verificationCode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();

            }

            @Override
            public void onFailed(int code, String message, Object result) {
                ToastUtil.showShort(RegisterOneActivity.this, message);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Locks the send button and counts down from 60 to 0 once a second, restoring the button at 0.
     * The button stays unclickable meanwhile, so a new countdown can only begin after the old one
     * ends.
     */
    private void initTime() {
        sendBtn.setText("重新发送(60)");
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
                // Zero is the last value emitted, so this branch runs once per countdown and
                // re-enables the button.
                if (integer == 0) {
                    sendBtn.setText("重新发送");
                    sendBtn.setClickable(true);
                    sendBtn.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    sendBtn.setText("重新发送(" + integer + ")");
                }
            }
        };
        //从观察到，每隔1秒后返回一次，
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                //然后让其返回值为原来的时间减去，已经运行的时间，
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // interval emits 0 at once, then 1, 2, ... each second: tick 0 gives 60,
                        // tick 45 gives 15, tick 60 gives 0. take(61) passes exactly ticks 0
                        // through 60, and values arrive on the main thread so onNext can touch the
                        // button.
                        return 60 - increaseTime.intValue();
                    }
                })
                //take取多少次数据，到最后减法变成0，观察者取数据取到结束；
                .take(60 + 1)
                .subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a running countdown so onNext no longer updates the button after the activity is
        // gone.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
