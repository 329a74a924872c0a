/*
 * Runs the second registration step: it takes sid, phone and verification code from the extras set
 * by RegisterOneActivity, checks the two password entries and the agreement box, and posts them as
 * a SignInWrapper to the registration URL. A registerResult of "0" shows the server's message. Any
 * other result reads the userInfo object, stores the customer id and an MD5 hash of the password
 * in shared preferences, and closes the screen.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.RegistUrlResp;
import chen.anew.com.zhujiang.bean.SignInReq;
import chen.anew.com.zhujiang.bean.SignInWrapper;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.rxandroid.DialogSubscriber;
import chen.anew.com.zhujiang.rxandroid.SubscriberOnNextListener;
import chen.anew.com.zhujiang.utils.Md5Util;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * 注册二
 */
public class RegisterTwoActivity extends BaseActivity {

    /**
     * Read in onClick as the first password entry, not as a phone number.
     */
    @BindView(R.id.phone_et)
    EditText phoneEt;
    /**
     * Confirmation password entry; its value is the one sent and hashed.
     */
    @BindView(R.id.etInputAmout)
    EditText password;
    //确定同意协议
    @BindView(R.id.confirm_rdbtn)
    CheckBox confirmRdbtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.xieyi_tv)
    TextView xieyi_tv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * These three come from the step-one extras and stay null if an extra is missing.
     */
    private String phoneTxt;
    private String sessionId;
    private String verificationCode;
    private SubscriberOnNextListener<String> subscriberOnNextListener;
    private DialogSubscriber dialogSubscriber;

    protected void initViews() {
        tvTitle.setText(R.string.set_password);


        // 协议文字着色
        SpannableString spanText = new SpannableString("已阅读《注册遵守的相关协议》");
        // The span starts at index 3, the opening 《, and runs to the end of the 14-character text,
        // so only the first three characters keep the default color.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.refresh_blue)), 3,
                spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        xieyi_tv.setText(spanText);


        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("sessionId");
            phoneTxt = intent.getStringExtra("phoneTxt");
            verificationCode = intent.getStringExtra("verificationCode");
        }

        subscriberOnNextListener = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {

            }
        };


        // Highlights the next button once both password fields have text; only edits in the
        // confirmation field trigger it, and the old style is never restored.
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
    protected int getContentViewId() {
        return R.layout.activity_register_two;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialogSubscriber != null && dialogSubscriber.isUnsubscribed()) {
            dialogSubscriber.unsubscribe();
        }
    }

    @OnClick(R.id.next_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String loginPassTxt = phoneEt.getText().toString();
                String confrimPassTxt = password.getText().toString();

                // Lengths are untrimmed, so spaces count; the single | checks both, so "12345"
                // with "123456" fails on the first.
                boolean isPassNull = loginPassTxt.length() < 6 | confrimPassTxt.length() < 6;
                if (isPassNull) {
                    ToastUtil.showShort(RegisterTwoActivity.this, "密码不能少于6位");
                    return;
                }

                // Exact comparison, so "abc123" and "abc123 " count as different.
                if (!loginPassTxt.equals(confrimPassTxt)) {
                    ToastUtil.showShort(RegisterTwoActivity.this, "两次输入的密码不一样");
                    return;
                }

                if (!confirmRdbtn.isChecked()) {
                    ToastUtil.showShort(RegisterTwoActivity.this, "请先阅读并同意《注册遵守的相关协议》");
                    return;
                }


                // The confirmation entry, already equal to the first, is sent with the code, phone
                // and sid from step one.
                SignInReq signInReq = new SignInReq();
                signInReq.setPassword(confrimPassTxt);
                signInReq.setVerificationCode(verificationCode);
                signInReq.setMobile(phoneTxt);
                signInReq.setSid(sessionId);

                SignInWrapper signInWrapper = new SignInWrapper();
                signInWrapper.setUserInfo(signInReq);

                showProgressDialog();

                NetRequest.getInstance().addRequest(RequestURL.RegistUrl, signInWrapper, new ResultListener() {
                    @Override
                    public void onSuccess(int code, String message, Object result) {
                        // Closed first so every success branch, including a parse error, leaves no
                        // dialog behind.
                        dismissProgressDialog();

                        Gson gson = new Gson();

                        try {

                            // Only the literal "0" takes the failure branch; any other value,
                            // including null, is handled as success.
                            RegistUrlResp registUrlResp = JSONObject.parseObject(String.valueOf(result), RegistUrlResp.class);

                            if ("0".equals(registUrlResp.getRegisterResult())) {
                                //注册失败
                                MyTips.makeText(RegisterTwoActivity.this, registUrlResp.getResultMessage(), Toast.LENGTH_SHORT);
                                MyTips.show();
                            } else {
                                //成功

                                org.json.JSONObject jsonObject = new org.json.JSONObject(String.valueOf(result));
                                String userInfoJson = jsonObject.getString("userInfo");
                                UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);

                                // Reads the confirmation field when the response arrives, so the
                                // hash reflects its content at that moment.
                                String confrimPassTxt = password.getText().toString();
                                SharedPreferencesUtils.setParam(RegisterTwoActivity.this, "customer_id_", userInfo.getCustomerId());
                                // Only the MD5 hash is stored, under customer_password; the id
                                // goes under customer_id_.
                                SharedPreferencesUtils.setParam(RegisterTwoActivity.this, "customer_password", Md5Util.MD5(confrimPassTxt));

                                MyTips.makeText(RegisterTwoActivity.this, "注册成功", Toast.LENGTH_SHORT);
                                MyTips.show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(RegisterTwoActivity.this, "数据解析异常");
                        }


                    }

                    @Override
                    public void onFailed(int code, String message, Object result) {

                        // The server message is shown and the screen stays open for another
                        // attempt.
                        ToastUtil.showShort(RegisterTwoActivity.this, message);

                        dismissProgressDialog();

                    }
                });

                break;
        }
    }
}
