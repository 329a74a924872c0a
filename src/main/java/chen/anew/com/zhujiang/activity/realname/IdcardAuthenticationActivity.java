/*
 * Collects name, ID number and ID-card expiry for ID-card authentication, then routes to the next
 * upload step with those values. checkId reads the age from the ID number and sets validType: over
 * 45 allows the long-term option ("2"), otherwise an end date ("1") is needed. It runs on start
 * and after every edit of the ID field. The long-term button and the date picker both depend on
 * that age and validType, and onClick checks them all before navigating. A local "finish"
 * broadcast, registered in initViews and unregistered in onDestroy, lets a later step close this
 * page.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.DataUtils;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.aigestudio.wheelpicker.widgets.DatePick;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/realname/idcardauth")
public class IdcardAuthenticationActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.etIDcardNo)
    EditText etIDcardNo;
    @BindView(R.id.tvVerificationcode)
    TextView tvVerificationcode;
    @BindView(R.id.checkdate_btn)
    Button checkdateBtn;
    @BindView(R.id.rbtnSendcode)
    RadioButton rbtnSendcode;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Age from the last ID that passed checkId; an ID that fails the check leaves the earlier age
     * in place.
     */
    private int age;
    /**
     * "2" is the long-term choice and "1" means an end date must be chosen; null until a valid ID
     * has been checked.
     */
    private String validType;
    private String IdNo;
    /**
     * Chosen expiry date text from the picker; it stays null for long-term IDs.
     */
    private String endTime;

    @Override
    protected void initViews() {
        tvTitle.setText("上传身份证认证");
        ARouter.getInstance().inject(this);
        etRealName.setText(Common.userInfo.getRealName());
        etIDcardNo.setText(Common.userInfo.getIdNo());
        // Runs once on the stored ID so the long-term choice is preset before the user edits
        // anything.
        checkId(Common.userInfo.getIdNo());
        if (Common.hasProfile() || Common.isRealNameAuth()) {    //审核中或者已经成功的，姓名和身份证号不能修改
            etRealName.setEnabled(false);
            etIDcardNo.setEnabled(false);
        }
        etIDcardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkId(String.valueOf(s));
            }
        });
        // A later step can close this page by sending a local broadcast with action "finish".
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("finish"));
    }

    //检查身份证号
    public void checkId(String idNO) {
        try {
            // An empty or invalid ID changes neither age nor validType, and any exception from the
            // ID checks is swallowed the same way. Example: age 46 gives "2" and checks the
            // button; age 45 gives "1".
            if (!TextUtils.isEmpty(idNO) && VerifyUtil.checkIdNo(idNO)) {
                age = VerifyUtil.getAge(idNO);
                if (age > 45) {
                    validType = "2";
                    rbtnSendcode.setChecked(true);
                } else {
                    validType = "1";
                    rbtnSendcode.setChecked(false);
                }
            }
        } catch (Exception e) {

        }
    }

    //选择长期
    @OnClick(R.id.rbtnSendcode)
    public void onLongDate() {
        IdNo = etIDcardNo.getText().toString();
        if (TextUtils.isEmpty(IdNo)) {
            ToastUtil.showShort(this, "请先填写身份证信息");
            rbtnSendcode.setChecked(false);
        } else {
            // Uses the age from the last valid checkId. Tapping the button cannot select long-term
            // for anyone 45 or younger, because the check state is forced back to match the age.
            if (age > 45) {
                validType = "2";
                rbtnSendcode.setChecked(true);
            } else {
                validType = "1";
                rbtnSendcode.setChecked(false);
                ToastUtil.showShort(this, "年龄必须是46周岁以上，才可以选择长期");
            }
        }
    }

    @OnClick(R.id.checkdate_btn)
    //选择到期日期
    public void onCheckDate() {
        IdNo = etIDcardNo.getText().toString();
        if (TextUtils.isEmpty(IdNo)) {
            ToastUtil.showShort(this, "请先填写身份证号码");
        } else if ("2".equals(validType)) {
            ToastUtil.showShort(this, "长期不用选证件有限期");
        } else {
            DatePick pickerPopWin = new DatePick.Builder(this, new DatePick.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    try {
                        // dateDesc is split as year-month-day. The month is 1-based, so 1 is
                        // subtracted for Calendar; "2030-06-15" becomes set(2030, 5, 15).
                        String[] infos = dateDesc.split("-");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Integer.valueOf(infos[0]), Integer.valueOf(infos[1]) - 1, Integer.valueOf(infos[2]));
                        Date date = calendar.getTime();
                        boolean isBefore = DataUtils.isSmallThenToday(date);
                        // A date earlier than today is rejected and endTime keeps its previous
                        // value.
                        if (isBefore) {
                            MyTips.makeText(IdcardAuthenticationActivity.this, "有效期不能早于今天", Toast.LENGTH_SHORT);
                            MyTips.show();
                            return;
                        }
                    } catch (Exception e) {

                    }
                    // If parsing threw, the check above is skipped and the date is still accepted.
                    endTime = dateDesc;
                    checkdateBtn.setText(dateDesc);
                }
            }).textConfirm("确定").textCancel("取消").btnTextSize(16)// button text size
                    .viewTextSize(25).colorCancel(Color.parseColor("#999999"))// color of cancel button
                    .colorConfirm(Color.parseColor("#009900"))// color of confirm button
                    .minYear(2017) // min year in loop
                    .maxYear(2060) // max year in loop
                    .dateChose(TextUtils.isEmpty(endTime) ? "2030-06-15" : endTime) // date chose when init popwindow
                    .build();
            pickerPopWin.showPopWin(this);

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_idcard_authentication;
    }

    //下一步验证
    @OnClick(R.id.btnNext)
    public void onClick() {
        String name = etRealName.getText().toString();
        IdNo = etIDcardNo.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(IdNo)) {
            MyTips.makeText(this, "请将信息补充完整", Toast.LENGTH_SHORT);
            MyTips.show();
        } else if (TextUtils.isEmpty(validType) || ("1".equals(validType) && TextUtils.isEmpty(endTime))) {
            MyTips.makeText(this, "请将信息补充完整", Toast.LENGTH_SHORT);
            MyTips.show();
        } else if (!VerifyUtil.checkIdNo(IdNo)) {
            MyTips.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT);
            MyTips.show();
        } else if (("2".equals(validType) || !TextUtils.isEmpty(endTime)) == false) {
            ToastUtil.showShort(this, "身份证有效期不能为空");
        } else if (VerifyUtil.isChinse(name) == false) {
            MyTips.makeText(this, "名字只能输入中文", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            //跳转到身份证人像认证
            ARouter.getInstance().build("/realname/sendIdcardAuth")
                    .withString("name", name)
                    .withString("IdNo", IdNo)
                    .withString("validType", validType)
                    .withString("endTime", endTime)
                    .navigation();
        }
    }

    //关闭当前页面
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any local broadcast with action "finish" closes the page, whatever its extras.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions on unregistering are ignored, so onDestroy completes even if
            // unregistering fails.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        } catch (Exception e) {

        }
    }

}
