/*
 * Edits the user's ID card number and its validity. A text watcher derives age and sex through
 * VerifyUtil once the text is a valid number 15 or 18 characters long, and marks the ID long-term
 * when the age is above 45. The long-term radio and the date button only follow or use that
 * derived state. Submitting sends the number with ID type "0"; on success the number, type, sex,
 * validity type and any chosen end date go into Common.userInfo, are saved with insertOrReplace
 * and Common.updateUserInfo, and the screen closes.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.UpdateUserInfoReq;
import chen.anew.com.zhujiang.bean.UpdateUserInfoResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.aigestudio.wheelpicker.widgets.DatePick;
import com.alibaba.fastjson.JSONObject;

/**
 * 修改身份证信息
 */
public class ModifyIdNoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.idno_et)
    EditText idnoEt;
    @BindView(R.id.checkdate_btn)
    Button checkdateBtn;
    /**
     * Reread from the field at submit and on each click; the success callback saves this value.
     */
    private String IdNo;
    private String sexname;
    /**
     * "2" when the derived age is over 45, "1" otherwise; null until the watcher has accepted a
     * number.
     */
    private String validType;
    @BindView(R.id.radio_longtime)
    RadioButton radioLongtime;
    /**
     * Stays 0 until a valid number is typed, which counts as not over 45.
     */
    private int age;
    /**
     * Set only by the date picker; null means the stored end date is kept.
     */
    private String endTime;

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.set_identification_number));
        if (!TextUtils.isEmpty(Common.userInfo.getIdNo())) {
            // This runs before the watcher is attached below, so the prefilled number derives no
            // age, sex or validity type; they are derived only after the user edits the field.
            idnoEt.setText(Common.userInfo.getIdNo());
        }

        idnoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String identification = idnoEt.getText().toString();

                // Invalid or partial input changes nothing, so the last valid number's values
                // stay. For example, age 50 sets validType "2" and checks long-term, while age 30
                // sets "1" and unchecks it.
                if (VerifyUtil.checkIdNo(identification) && (identification.length() == 18 | identification.length() == 15)) {

                    age = VerifyUtil.getAge(identification);
                    sexname = VerifyUtil.getSex(identification);
                    if (age > 45) {
                        validType = "2";
                        radioLongtime.setChecked(true);
                    } else {
                        validType = "1";
                        radioLongtime.setChecked(false);
                    }
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete_iv:
                IdNo = idnoEt.getText().toString();
                if (TextUtils.isEmpty(IdNo)) {
                    ToastUtil.showShort(this, "身份证号码不能为空");
                } else if (!VerifyUtil.checkIdNo(IdNo)) {
                    ToastUtil.showShort(this, "身份证号码格式不对");
                } else {
                    showProgressDialog();
                    UpdateUserInfoReq req = new UpdateUserInfoReq();
                    req.setCustomerId(Common.customer_id);
                    req.setIdNo(IdNo);
                    // ID type "0" is sent, and stored on success, for every number submitted here.
                    req.setIdType("0");
                    NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, req, new ResultListener() {
                        @Override
                        public void onSuccess(int cocde, String message, Object result) {
                            dismissProgressDialog();
                            UpdateUserInfoResp.ResponseObjectBean resp = JSONObject.parseObject(String.valueOf(result), UpdateUserInfoResp.ResponseObjectBean.class);
                            if ("1".equals(resp.getUpdateResult())) {
                                Common.userInfo.setIdNo(IdNo);
                                Common.userInfo.setIdType("0");
                                // A sexname other than these two leaves the stored sex unchanged.
                                if ("男".equals(sexname)) {

                                    Common.userInfo.setSex("0");
                                } else if ("女".equals(sexname)) {

                                    Common.userInfo.setSex("1");
                                }

                                // validType also comes from the text watcher; the stored one is
                                // kept when the number was not edited here.
                                if (!TextUtils.isEmpty(validType)) {
                                    Common.userInfo.setValidType(validType);
                                }
                                if (!TextUtils.isEmpty(endTime)) {
                                    Common.userInfo.setValidEndDate(endTime);
                                }
                                // insertOrReplace writes the row whether or not it exists, while
                                // the address and email screens call update.
                                MyApp.getApplication().getDaoSession().getUserInfoDao().insertOrReplace(Common.userInfo);
                                Common.updateUserInfo(ModifyIdNoActivity.this);
                                finish();
                            } else {
                                // Any result other than "1" shows the server message and keeps the
                                // screen open.
                                MyTips.makeText(ModifyIdNoActivity.this, resp.getResultMessage(), Toast.LENGTH_SHORT);
                                MyTips.show();
                            }
                        }

                        @Override
                        public void onFailed(int code, String message, Object result) {
                            dismissProgressDialog();
                            MyTips.makeText(ModifyIdNoActivity.this, message, Toast.LENGTH_SHORT);
                            MyTips.show();
                        }
                    });

                }
                break;
        }
        // The superclass also receives every item and supplies the return value.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_noid;
    }

    @OnClick({R.id.radio_longtime, R.id.checkdate_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The radio cannot be toggled by hand: each click resets it to the age rule, so an
            // unedited prefilled number (age 0) unchecks it.
            case R.id.radio_longtime:
                IdNo = idnoEt.getText().toString();
                if (TextUtils.isEmpty(IdNo)) {
                    ToastUtil.showShort(ModifyIdNoActivity.this, "请先填写身份证信息");
                    radioLongtime.setChecked(false);
                } else {
                    if (age > 45) {
                        radioLongtime.setChecked(true);
                    } else {
                        radioLongtime.setChecked(false);
                    }
                    ToastUtil.showShort(ModifyIdNoActivity.this, "根据身份证已自动判断");
                }


                break;
            case R.id.checkdate_btn:
                IdNo = idnoEt.getText().toString();
                if (TextUtils.isEmpty(IdNo)) {
                    ToastUtil.showShort(ModifyIdNoActivity.this, "请先填写身份证号码");
                } else if (radioLongtime.isChecked()) {
                    ToastUtil.showShort(ModifyIdNoActivity.this, "长期不用选证件有限期");
                } else {
                    // The chosen date string becomes endTime and the button label, and it is saved
                    // only on a later successful submit. The selectable years are bounded by
                    // minYear and maxYear below.
                    DatePick pickerPopWin = new DatePick.Builder(this, new DatePick.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            endTime = dateDesc;
                            checkdateBtn.setText(dateDesc);
                        }
                    }).textConfirm("确定") //text of confirm button
                            .textCancel("取消") //text of cancel button
                            .btnTextSize(16)// button text size
                            .viewTextSize(25) // pick view text size
                            .colorCancel(Color.parseColor("#999999"))//color of cancel button
                            .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                            .minYear(2017) //min year in loop
                            .maxYear(2060) // max year in loop
                            .dateChose("2030-06-15") // date chose when init popwindow
                            .build();
                    // The popup is shown over this activity; nothing changes until a date is
                    // confirmed.
                    pickerPopWin.showPopWin(this);
                }
                break;
        }
    }
}
