/*
 * Runs the first step of a withdrawal or surrender for one policy. It reads the policy from the
 * intent, asks the server for refund info, and then lets the user type an amount or fill in the
 * whole account value. The amount is compared in fen with the server's values to decide whether
 * the request is a full one. A calculation request is then sent with that flag. If the calculation
 * succeeds, the amount, entry, result and flag are passed to SurrenderEntryStepTwoActivity and
 * this screen closes.
 */
package chen.anew.com.zhujiang.activity.mine;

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
import chen.anew.com.zhujiang.bean.ContList;
import chen.anew.com.zhujiang.bean.PolicyInfoReq;
import chen.anew.com.zhujiang.bean.ProlicyCountReq;
import chen.anew.com.zhujiang.bean.ProlicyCountResp;
import chen.anew.com.zhujiang.bean.SurrenderEntry;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.widget.StateProgressBar;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class SurrenderEntryStepOneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.usage_stateprogressbar)
    StateProgressBar usageStateprogressbar;
    @BindView(R.id.insuredno_tv)
    TextView insurednoTv;
    @BindView(R.id.productname_tv)
    TextView productnameTv;
    @BindView(R.id.accountAmount)
    TextView accountAmount;
    @BindView(R.id.allamount_btn)
    Button btnAllamount;
    @BindView(R.id.etInputAmout)
    EditText etInputAmout;


    private ContList contList;
    /**
     * Refund info from the server, null until getInfo succeeds. updateView, onClick and getCount
     * all read it.
     */
    private SurrenderEntry entry;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_surrenderentry_one;
    }

    @Override
    protected void initViews() {
        // The parcelable extra is tried first. The JSON string extra is parsed only when no
        // parcelable was passed.
        contList = getIntent().getParcelableExtra("data");
        if (contList == null) {
            String json = getIntent().getStringExtra("dataJSON");
            contList = JSONObject.parseObject(json, ContList.class);
        }
        tvTitle.setText(R.string.receive_surrender);

        usageStateprogressbar.setStateSize(40);

        usageStateprogressbar.setStateNumberTextSize(20);
        usageStateprogressbar.setStateLineThickness(10);
        usageStateprogressbar.setStateDescriptionSize(15);
        // One label for each of the two states; the bar starts on the first state.
        String[] descriptionData = {"领取/退保", "确认退保"};
        usageStateprogressbar.setStateDescriptionData(descriptionData);
        usageStateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);

        insurednoTv.setText(contList.getContNo());
        productnameTv.setText(contList.getMainRiskName());

        getInfo(contList.getContNo());
    }

    private void getInfo(String contNo) {
        showProgressDialog();
        PolicyInfoReq req = new PolicyInfoReq();
        req.setContNo(contNo);
        NetRequest.getInstance().addRequest(RequestURL.GetRefundInfoUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object resultObj) {
                dismissProgressDialog();
                String result = String.valueOf(resultObj);
                entry = JSONObject.parseObject(result, SurrenderEntry.class);
                updateView();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // Closes the screen on failure, since the amount fields and the next step all
                // depend on entry.
                dismissProgressDialog();
                MyTips.makeText(SurrenderEntryStepOneActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                finish();
            }
        });
    }

    private void updateView() {
        // Only the pair of part-withdrawal "0" and product type "7" fixes the amount to the
        // available money and hides the amount rows and the all-amount button.
        if ("0".equals(entry.getIsPartWithdraw()) && "7".equals(entry.getProductType())) { //不允许部分领取
            etInputAmout.setText(entry.getAvailableMoney()+ "元");
            findViewById(R.id.rlAmount).setVisibility(View.GONE);
            findViewById(R.id.rlAmountLine).setVisibility(View.GONE);
            findViewById(R.id.allamount_btn).setVisibility(View.GONE);
        }
        // Any one of the three flags locks the input. For example, part-withdrawal "1" with
        // hesitation "1" still locks it.
        if ("0".equals(entry.getIsPartWithdraw()) || "1".equals(entry.getIsHesitation()) || "1".equals(entry.getIsMustCancel())) {
            etInputAmout.setEnabled(false);
        }
        accountAmount.setText(entry.getContValue());
    }

    @OnClick({R.id.next_btn, R.id.allamount_btn})
    public void onClick(View view) {
        // entry is set only in getInfo's success callback, so this handler relies on that callback
        // having run.
        final String accountValue = entry.getContValue();
        switch (view.getId()) {
            case R.id.allamount_btn:
                etInputAmout.setText(accountValue + "元");
                break;
            case R.id.next_btn:
                String amount = etInputAmout.getText().toString();
                // Removes the unit suffix that this class itself appends, so "1000元" becomes
                // "1000" before the empty check and the fen comparison.
                if (amount.contains("元")) {
                    amount = amount.replaceAll("元","");
                }
                if (TextUtils.isEmpty(amount)) {
                    MyTips.makeText(this, "请输入金额", Toast.LENGTH_SHORT);
                    MyTips.show();
                    return;
                }
                String val;
                // When part-withdrawal is "0" the target is the available money; otherwise it is
                // the account value.
                if ("0".equals(entry.getIsPartWithdraw())) {
                    val = entry.getAvailableMoney();
                } else {
                    val = entry.getContValue();
                }
                // Compared in fen, so "100" against a value of "100.00" counts as full, and so
                // does the account value the all-amount button fills in.
                final boolean isFull = toFen(val) == toFen(amount) || toFen(accountValue) == toFen(amount);
                getCount(isFull, amount);
                break;
        }
    }

    private void getCount(final boolean isFull, final String amount) {
        final String flag;
        // The same flag fills both the cancel-policy field and the withdraw-all field, so a full
        // amount is always sent as a cancellation.
        if (isFull) {
            flag = "1";
        } else {
            flag = "0";
        }
        showProgressDialog();
        ProlicyCountReq req = new ProlicyCountReq();
        req.setContNo(entry.getContNo());
        req.setOrderNo(entry.getOrderNo());
        req.setIsCancelPolicy(flag);
        req.setIsWithdrawAll(flag);
        req.setWithdrawMoney(amount);
        NetRequest.getInstance().addRequest(RequestURL.GetRefundCalUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object resultObj) {
                dismissProgressDialog();
                String result = String.valueOf(resultObj);
                ProlicyCountResp resp = JSONObject.parseObject(result, ProlicyCountResp.class);
                // Result code "0" keeps the user on this screen with the server's message. Any
                // other code opens step two and closes this screen, so going back does not return
                // here.
                if ("0".equals(resp.getResultCode())) {
                    MyTips.makeText(SurrenderEntryStepOneActivity.this, resp.getResultMessage(), Toast.LENGTH_SHORT);
                    MyTips.show();
                } else {
                    Intent intent = new Intent(SurrenderEntryStepOneActivity.this, SurrenderEntryStepTwoActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("data", entry);
                    intent.putExtra("resp", resp);
                    intent.putExtra("isFull", isFull);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(SurrenderEntryStepOneActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    /**
     * Converts a yuan string to whole fen by multiplying by 100 and truncating: "12.345" gives
     * 1234.5, which becomes 1234. Null, empty or non-numeric input is caught and gives 0.
     */
    private int toFen(String amount) {
        int fen = 0;
        try {
            BigDecimal yuan = new BigDecimal(amount);
            BigDecimal hundred = new BigDecimal(100);
            BigDecimal fenValue = yuan.multiply(hundred);
            fen = fenValue.intValue();
        } catch (Exception e) {
        }
        return fen;
    }
}
