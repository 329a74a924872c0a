/*
 * Runs the confirmation step of a withdrawal/surrender flow. It reads the policy entry, the
 * requested amount and a full-withdrawal flag from the launching intent, then fills in the derived
 * amounts and the payout account details. The user requests an SMS code, which starts a 60-second
 * resend countdown, and the refund is submitted only once the typed code equals the code returned
 * by that request. Amounts are subtracted as integer fen via toFen and shown again as two-decimal
 * strings via formotFen. The countdown subscriber is kept in a field so onDestroy can release it.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.revoke.RevokeResultActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAuthCodeReq;
import chen.anew.com.zhujiang.bean.GetAuthCodeResp;
import chen.anew.com.zhujiang.bean.ProlicyCountResp;
import chen.anew.com.zhujiang.bean.RevokeReq;
import chen.anew.com.zhujiang.bean.RevokeResp;
import chen.anew.com.zhujiang.bean.SurrenderEntry;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.VerifyUtil;
import chen.anew.com.zhujiang.widget.StateProgressBar;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SurrenderEntryStepTwoActivity extends BaseActivity {
    @BindView(R.id.usage_stateprogressbar)
    StateProgressBar usageStateprogressbar;
    @BindView(R.id.etInputAmout)
    EditText password;
    @BindView(R.id.btnSendAuthCode)
    TextView btnSendAuthCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAmountFour)
    TextView tvAmountFour;
    @BindView(R.id.tvAmoutOne)
    TextView tvAmoutOne;
    @BindView(R.id.tvAmountTwo)
    TextView tvAmountTwo;
    @BindView(R.id.tvAmountThree)
    TextView tvAmountThree;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvAccountOwnner)
    TextView tvAccountOwnner;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llAmountLine)
    View llAmountLine;
    @BindView(R.id.llAmount)
    LinearLayout llAmount;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.textView)
    TextView textView;
    private SurrenderEntry entry;
    private boolean isFull;
    private String amount;

    /**
     * Delegates to divide100, which already catches its own errors, so this returns the same
     * string, or "" when conversion fails.
     */
    public static String formotFen(String amount) {
        String s = "";
        try {
            s = divide100(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Converts fen to a two-decimal string: "80025" gives "800.25". ROUND_UNNECESSARY makes an
     * input with a fractional part such as "12.5" throw; that exception, along with null or
     * non-numeric input, is caught and yields "".
     */
    public static String divide100(String amount) {
        String s = "";
        try {
            s = new BigDecimal(amount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_UNNECESSARY).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    protected void initViews() {
        // The "data" and "resp" extras must be present, because entry and resp are dereferenced
        // below without null checks.
        entry = (SurrenderEntry) getIntent().getSerializableExtra("data");
        isFull = getIntent().getBooleanExtra("isFull", false);
        amount = getIntent().getStringExtra("amount");
        tvTitle.setText(R.string.receive_surrender);
        usageStateprogressbar.setStateSize(40);
        usageStateprogressbar.setStateNumberTextSize(20);
        usageStateprogressbar.setStateLineThickness(10);
        usageStateprogressbar.setStateDescriptionSize(15);
        // Two step labels are set and the bar is placed on the second one, matching this screen's
        // place in the flow.
        String[] descriptionData = {"领取/退保", "确认退保"};
        usageStateprogressbar.setStateDescriptionData(descriptionData);
        usageStateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
        ProlicyCountResp resp = (ProlicyCountResp) getIntent().getSerializableExtra("resp");
        // Policy value minus withdraw money, computed in fen: "1000.50" and "200.25" give 100050 −
        // 20025 = 80025, which is shown as "800.25".
        tvAmountFour.setText(formotFen(String.valueOf(toFen(entry.getPoliyValue()) - toFen(resp.getWithdrawMoney()))));//收回款项
        tvAmoutOne.setText(amount);//本次申请领取款项
        // For product type "7" the second amount is fixed at "0.00". Other types show withdraw
        // money minus available money.
        if ("7".equals(entry.getProductType())) {
            tvAmountTwo.setText(formotFen("0"));//未领取款
        } else {
            tvAmountTwo.setText(formotFen(String.valueOf(toFen(resp.getWithdrawMoney()) - toFen(resp.getAvailableMoney()))));

        }
        // When type "7" also has isPartWithdraw "0", the amount row and its divider are hidden and
        // the info label is replaced.
        if ("7".equals(entry.getProductType()) && "0".equals(entry.getIsPartWithdraw())) {
            llAmount.setVisibility(View.GONE);
            llAmountLine.setVisibility(View.GONE);
            tvInfo.setText("实际退保金额");
        }
        // Available money is displayed exactly as received. next later sends this same text back
        // as availableMoney.
        tvAmountThree.setText(resp.getAvailableMoney());//剩余可领取款项
        String accNo = entry.getAccountNo();
        String s = "";
        // Only the last four characters of the account number are shown, e.g. "6222001234" becomes
        // "(1234)". Any non-empty number must therefore have at least four characters.
        if (!TextUtils.isEmpty(accNo))
            s = "(" + accNo.substring(accNo.length() - 4) + ")";
        tvAccount.setText(entry.getAccountType() + s);//领款账户账号
        tvAccountOwnner.setText(entry.getName());//领款账户户名
        tvPhone.setText(VerifyUtil.encryptPhone(entry.getCustomerMobile()));//验证码手机
    }

    /**
     * Parses a decimal amount and scales it by 100: "12.34" gives 1234. intValue truncates extra
     * digits, so "1.005" gives 100, and it keeps only the low 32 bits of very large values. Null
     * or unparsable input yields 0.
     */
    private int toFen(String amount) {
        int i = 0;
        try {
            BigDecimal bd = new BigDecimal(amount).multiply(new BigDecimal(100));
            i = bd.intValue();
        } catch (Exception e) {

        }
        return i;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_surrenderentry_two;
    }

    /**
     * A single handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btnSendAuthCode, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendAuthCode:
                sendCode();
                break;
            case R.id.next_btn:
                next();
                break;
        }
    }

    private Timer timer;
    String sid = "";
    private Subscriber subscriber;
    String authCode = "";
    private int DELAY = 0;
    private boolean isTime = false;

    /**
     * The button is disabled and relabelled before the first tick. isTime is set to true here, and
     * the subscriber is stored so onDestroy can stop the countdown.
     */
    private void initTime() {
        btnSendAuthCode.setText("重新发送(60)");
        btnSendAuthCode.setClickable(false);
        btnSendAuthCode.setBackgroundResource(R.drawable.not_btn_orange_background);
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
                // The final tick, 0, restores the plain label, clickability and the normal
                // background. Every other tick only updates the seconds shown.
                if (integer == 0) {
                    btnSendAuthCode.setText("重新发送");
                    btnSendAuthCode.setClickable(true);
                    btnSendAuthCode.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    btnSendAuthCode.setText("重新发送(" + integer + ")");
                }
            }
        };
        // interval emits 0 immediately and then once per second; map turns n into 60 − n, and
        // take(61) stops after the values 60 down to 0.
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

    /**
     * Validates the typed code locally, then posts the refund request and hands the outcome to the
     * result screen.
     */
    private void next() {
        String code = password.getText().toString();
        if (TextUtils.isEmpty(code)) {
            MyTips.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        }
        // authCode stays "" until sendCode succeeds. An empty entry is already rejected above, so
        // no typed code can pass before a code has been received.
        if (!authCode.equals(code)) {
            MyTips.makeText(this, "验证码不正确", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        }
        showProgressDialog();
        RevokeReq req = new RevokeReq();
        // The single isFull flag drives both withdraw-all and cancel-policy to the same "1" or
        // "0".
        req.setIsWithdrawAll(isFull ? "1" : "0");
        req.setIsCancelPolicy(isFull ? "1" : "0");
        req.setOrderNo(entry.getOrderNo());
        req.setContNo(entry.getContNo());
        // Both amounts are read back from the displayed text, so the request carries exactly what
        // the user saw.
        req.setWithdrawMoney(tvAmoutOne.getText().toString());
        req.setAvailableMoney(tvAmountThree.getText().toString());
        req.setVerificationCode(code);
        NetRequest.getInstance().addRequest(RequestURL.ConfirmRefundUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int statusCode, String message, Object result) {
                dismissProgressDialog();
                RevokeResp revokeResp = JSONObject.parseObject(String.valueOf(result), RevokeResp.class);
                Intent intent = new Intent(SurrenderEntryStepTwoActivity.this, RevokeResultActivity.class);
                intent.putExtra("transAmount", tvAmountThree.getText().toString());
                intent.putExtra("info", revokeResp.getResultMessage());
                // The result screen receives flag "1" only when operationResult is "1". Otherwise
                // it receives "0" and the server's message is also shown as a tip; both branches
                // finish this activity.
                if (revokeResp.getOperationResult().equals("1")) {
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                    finish();
                } else {
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                    finish();
                    MyTips.makeText(SurrenderEntryStepTwoActivity.this, revokeResp.getResultMessage(), Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            }

            @Override
            public void onFailed(int failedType, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(SurrenderEntryStepTwoActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    // 请求验证码
    private void sendCode() {
        sid = String.valueOf(System.currentTimeMillis());
        GetAuthCodeReq getAuthCodeReq = new GetAuthCodeReq();
        getAuthCodeReq.setOperateType("1");
        getAuthCodeReq.setOperateCode(entry.getCustomerMobile());
        getAuthCodeReq.setMobile(entry.getCustomerMobile());
        // The request uses the order number as sid, and the customer mobile as both operateCode
        // and mobile.
        getAuthCodeReq.setSid(entry.getOrderNo());
        getAuthCodeReq.setCustomerId(Common.customer_id);
        NetRequest.getInstance().addRequest(RequestURL.SendVerificationCodeUrl,
                getAuthCodeReq, new ResultListener() {
                    @Override
                    public void onSuccess(int statusCode, String message, Object result) {
                        dismissProgressDialog();
                        GetAuthCodeResp resp = JSONObject.parseObject(String.valueOf(result), GetAuthCodeResp.class);
                        // The returned code is kept for the comparison in next, and the countdown
                        // starts only after a successful response.
                        authCode = resp.getVerificationCode();
                        initTime();
                    }

                    @Override
                    public void onFailed(int failedType, String message, Object result) {
                        dismissProgressDialog();
                        MyTips.makeText(SurrenderEntryStepTwoActivity.this, message, Toast.LENGTH_SHORT);
                        MyTips.show();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops further ticks from updating the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
