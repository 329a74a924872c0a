/*
 * Screen where the user enters a policy number and an ID card number, asks the server for a
 * verification code, and then queries the policy (保单查询, policy query). getCode sends both numbers
 * with a new session id made from the current time in milliseconds. On result code "1" it keeps
 * the returned code in verificationCode and starts a 60-second countdown that locks the send
 * button. doQuery checks the typed code against the stored one, then sends the policy number, the
 * stored code and that same session id. A parsed response goes to QueryPolicyResultActivity as the
 * "data" extra and stops the countdown, so a query works only after a successful getCode on this
 * screen.
 */
package chen.anew.com.zhujiang.activity.query;

import android.content.Intent;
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
import chen.anew.com.zhujiang.bean.GetPolicyCodeReq;
import chen.anew.com.zhujiang.bean.GetPolicyCodeResp;
import chen.anew.com.zhujiang.bean.ProlicyItemResp;
import chen.anew.com.zhujiang.bean.QueryPolicyDetialReq;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 保单查询
 */
@Route(path = "/policy/query")
public class QueryPolicyActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.etPolicyNo)
    EditText etPolicyNo;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;

    @BindView(R.id.etIDcardNo)
    EditText etIDcardNo;
    @BindView(R.id.tvVerificationcode)
    TextView tvVerificationcode;

    @BindView(R.id.etVerificationcode)
    EditText etVerificationcode;
    @BindView(R.id.btnSendcode)
    Button btnSendcode;
    @BindView(R.id.btnQuery)
    Button btnQuery;
    /**
     * Code returned by the last successful send; it stays null until then, so doQuery rejects
     * every attempt before a code has been sent.
     */
    private String verificationCode;
    private boolean isTime = false;
    /**
     * Countdown subscription created by initTime and replaced on each successful send; a
     * successful query and onDestroy unsubscribe it.
     */
    private Subscriber subscriber;
    /**
     * Millisecond timestamp made in getCode and sent again with the query, which ties the query to
     * the code request that produced verificationCode.
     */
    private String sessionId;


    @Override
    protected void initViews() {

        tvTitle.setText("保单查询");
        ARouter.getInstance().inject(this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_policy;
    }


    /**
     * Both buttons route here, and the branch is chosen by view id.
     */
    @OnClick({R.id.btnSendcode, R.id.btnQuery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendcode:
                getCode();
                break;
            case R.id.btnQuery:
                doQuery();
                break;
        }
    }


    private void doQuery() {
        // A null or empty stored code (no successful send yet) and a mismatch with the typed text
        // both show "验证码错误" (wrong code) and stop before any request is made.
        if (TextUtils.isEmpty(verificationCode) || !TextUtils.equals(verificationCode, etVerificationcode.getText().toString())) {
            MyTips.makeText(this, "验证码错误", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        }

        // 进入下一个页面
        toNext();
    }

    private void toNext() {
        // The policy number is read from the field again when the query runs, not taken from the
        // code request.
        String centNo = etPolicyNo.getText().toString();
        doQuery(centNo);
    }

    /**
     * The session id and code sent here are the ones saved by the most recent successful getCode.
     */
    private void doQuery(final String contNo) {
        showProgressDialog();
        QueryPolicyDetialReq req = new QueryPolicyDetialReq();
        req.setContNo(contNo);
        req.setVerificationCode(verificationCode);
        req.setSessionId(sessionId);
        NetRequest.getInstance().addRequest(RequestURL.GetPolicyQueryInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The raw result is parsed twice: first as a loose JSON object to check for
                // resultCode "0", which is treated as a failure that only shows resultMessage; a
                // missing code or any other value falls through to mapping onto ProlicyItemResp.
                JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                if (jsonObject.containsKey("resultCode")) {
                    if ("0".equals(jsonObject.getString("resultCode"))) {
                        MyTips.makeText(QueryPolicyActivity.this, jsonObject.getString("resultMessage"), Toast.LENGTH_SHORT);
                        MyTips.show();
                        return;
                    }
                }
                ProlicyItemResp resp = JSONObject.parseObject(String.valueOf(result), ProlicyItemResp.class);
                Intent intent = new Intent(QueryPolicyActivity.this, QueryPolicyResultActivity.class);
                // The result screen reads this back with getSerializableExtra("data").
                intent.putExtra("data", resp);
                startActivity(intent);
                // 查询成功则取消计时
                subscriber.unsubscribe();
                // The cancelled countdown never reaches zero, so the button is put back into the
                // same state the final tick would set.
                btnSendcode.setText("重新发送");
                btnSendcode.setClickable(true);
                btnSendcode.setBackgroundResource(R.drawable.green_border_btn_selector);
                isTime = false;
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(QueryPolicyActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    /**
     * Both inputs must be non-empty; otherwise a "请将信息补充完整" (please complete the information) tip
     * is shown and no request is made.
     */
    public void getCode() {
        String cardId = etIDcardNo.getText().toString();
        String centNo = etPolicyNo.getText().toString();
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(centNo)) {
            MyTips.makeText(this, "请将信息补充完整", Toast.LENGTH_SHORT);
            MyTips.show();
            return;
        }
        showProgressDialog();
        GetPolicyCodeReq req = new GetPolicyCodeReq();
        req.setContNo(centNo);
        req.setCardIdNo(cardId);
        // Regenerated on every send, so a later send replaces the id the query will use.
        sessionId = String.valueOf(System.currentTimeMillis());
        req.setSessionId(sessionId);
        NetRequest.getInstance().addRequest(RequestURL.GetPolicyQueryCodeUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                GetPolicyCodeResp resp = JSONObject.parseObject(String.valueOf(result), GetPolicyCodeResp.class);
                // Only result code "1" counts as sent; any other code shows the server's
                // resultMessage and leaves the previous verificationCode in place.
                if ("1".equals(resp.getResultCode())) {
                    MyTips.makeText(QueryPolicyActivity.this, "验证码已发送", Toast.LENGTH_SHORT);
                    MyTips.show();
                    verificationCode = resp.getVerificationCode();
                    // 开始60s倒计时
                    initTime();
                } else {
                    MyTips.makeText(QueryPolicyActivity.this, resp.getResultMessage(), Toast.LENGTH_SHORT);
                    MyTips.show();
                }

            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(QueryPolicyActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });


    }

    /**
     * The button shows "重新发送(60)" at once and cannot be clicked until the countdown's last tick
     * re-enables it.
     */
    private void initTime() {
        btnSendcode.setText("重新发送(" + 60 + ")");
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
                // Zero is the last value because take(61) stops after ticks 0 to 60 have been
                // mapped to 60 down to 0.
                if (integer == 0) {
                    btnSendcode.setText("重新发送");
                    btnSendcode.setClickable(true);
                    btnSendcode.setBackgroundResource(R.drawable.green_border_btn_selector);
                } else {
                    btnSendcode.setText("重新发送(" + integer + ")");
                }
            }
        };
        // interval emits 0, 1, 2, … once a second, starting immediately; values are observed on
        // the main thread because onNext changes the button.
        Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long increaseTime) {
                // Tick n becomes 60 - n; for example tick 15 shows "重新发送(45)".
                return 60 - increaseTime.intValue();
            }
        }).take(61).subscribe(subscriber);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriber is null until the first successful send, and may already be unsubscribed
        // after a successful query.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
